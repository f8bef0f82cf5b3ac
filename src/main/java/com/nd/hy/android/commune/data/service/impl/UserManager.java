/*
 * Implements the user service by calling the remote API and turning each response envelope into
 * the value the caller wants. Along the way it caches users, questions, portfolio items and circle
 * members locally. Most methods follow one RxJava shape: a doOnNext step rejects error envelopes
 * with throwExceptionIfError and performs side effects such as model saves and updates to the
 * shared UserHelp username map, then a map step unwraps the payload. Where that check comes first,
 * nothing is saved from an error response. The two login methods instead wrap a callback-style
 * request in Observable.create. They pick the session token out of the response headers and hand
 * it, with the credentials, to AuthProvider before emitting the result.
 */
package com.nd.hy.android.commune.data.service.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.commons.util.code.MD5;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.base.BaseModelDao;
import com.nd.hy.android.commune.data.base.Config;
import com.nd.hy.android.commune.data.constant.UserHelp;
import com.nd.hy.android.commune.data.exception.EmptyDataException;
import com.nd.hy.android.commune.data.model.AuthorizationTccEntry;
import com.nd.hy.android.commune.data.model.AuthorizationTccMap;
import com.nd.hy.android.commune.data.model.BuddyInfoEntry;
import com.nd.hy.android.commune.data.model.GroupPersonList;
import com.nd.hy.android.commune.data.model.GroupUser;
import com.nd.hy.android.commune.data.model.IsMyFriendEntry;
import com.nd.hy.android.commune.data.model.LoginResult;
import com.nd.hy.android.commune.data.model.LoginResults;
import com.nd.hy.android.commune.data.model.MyBuddyInfoEntryMap;
import com.nd.hy.android.commune.data.model.MySystemMessageCountMap;
import com.nd.hy.android.commune.data.model.ProofOfAcademicHoursEntry;
import com.nd.hy.android.commune.data.model.ProofOfAcademicHoursMap;
import com.nd.hy.android.commune.data.model.QuestionEntry;
import com.nd.hy.android.commune.data.model.SimpleUser;
import com.nd.hy.android.commune.data.model.StudyPortfolioEntry;
import com.nd.hy.android.commune.data.model.StudyPortfolioEntryMap;
import com.nd.hy.android.commune.data.model.StudyPortfolioItem;
import com.nd.hy.android.commune.data.model.UpdateAvatarEntry;
import com.nd.hy.android.commune.data.model.User;
import com.nd.hy.android.commune.data.model.UserInfoEntryMap;
import com.nd.hy.android.commune.data.model.WeChatLogDetail;
import com.nd.hy.android.commune.data.model.WeChatLogMap;
import com.nd.hy.android.commune.data.protocol.entry.ErrorEntry;
import com.nd.hy.android.commune.data.service.DataLayer;
import com.nd.hy.android.commune.data.utils.EncDec;
import com.nd.hy.android.commune.data.utils.EncoderUtil;
import com.nd.hy.android.commune.data.utils.StringUtil;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Gets its API client through getApi from BaseManager. Each call passes a base URL from Config:
 * PASSPORT_API for userLogins, userLogin and userLogout, and RAW_API for every other endpoint.
 */
public class UserManager extends BaseManager implements DataLayer.UserService {

    /**
     * Header-value prefix that marks the session token. The login callbacks strip it and keep the
     * whole remainder, so a value "MASUSS=abc; Path=/" yields "abc; Path=/".
     */
    private static final String LOGIN_COOKIE_PREFIX = "MASUSS=";

    /**
     * 获取用户信息
     *
     * @param userId 用户id
     * @return 返回 User 对象
     */
    @Override
    public Observable<User> getUserInfo(String userId) {
        // Fetches a profile and, in doOnNext, saves both the full User and a reduced SimpleUser
        // copy. The map step then reads the same envelope again and emits the User, or null when
        // the envelope has no data.
        return getApi().getUserInfo(Config.RAW_API, userId).doOnNext(

                new Action1<BaseEntry<UserInfoEntryMap>>() {

                    @Override
                    public void call(BaseEntry<UserInfoEntryMap> t) {
                        // Throws on an error envelope, so the error reaches the subscriber through
                        // onError and the saves below are skipped.
                        t.throwExceptionIfError();
                        UserInfoEntryMap map = t.getData();
                        // No data means nothing to cache; the map step below returns null in the
                        // same case.
                        if (map == null) return;
                        User user = map.getUser();
                        // dtoToUser runs before any getter is read, so the copy below takes its
                        // values after that call.
                        user.dtoToUser();

                        // The SimpleUser is built from four fields of the user. It is saved even
                        // when the username is blank, but only added to the shared map when the
                        // username is non-blank.
                        SimpleUser simpleUser = new SimpleUser();
                        simpleUser.setUserId(user.getUserId());
                        simpleUser.setUsername(user.getUsername());
                        simpleUser.setScreenName(user.getScreenName());
                        simpleUser.setAccountPhotoUrl(user.getAccountPhotoUrl());
                        // The shared map is keyed by the lowercased username, for example "Alice"
                        // is put under "alice"; blank names are never used as keys.
                        if (!StringUtil.isBlank(simpleUser.getUsername())) {
                            UserHelp.getmAllUsers().put(simpleUser.getUsername()
                                    .toLowerCase(),
                                    simpleUser);
                        }
                        simpleUser.save();

                        user.save();
                    }
                }

        ).map(

                new Func1<BaseEntry<UserInfoEntryMap>, User>() {

                    @Override
                    public User call(BaseEntry<UserInfoEntryMap> t) {
                        UserInfoEntryMap map = t.getData();
                        // Emits null rather than an error when the envelope carries no data.
                        if (map == null) return null;
                        User user = map.getUser();
                        user.dtoToUser();
                        return user;
                    }

                }
        );
    }

    /**
     * 获取教师资质信息
     *
     * @param userId   userId
     * @param userName userName
     * @return AuthorizationTcc
     */
    @Override
    public Observable<AuthorizationTccMap> getAuthorizationTcc(String userId, String userName) {
        // Fetches teacher qualification data and returns the inner map with the envelope's code
        // and message copied onto it, so callers read status and payload from one object.
        return getApi().getAuthorizationTcc(Config.RAW_API, userId, userName).doOnNext(

                new Action1<BaseEntry<AuthorizationTccEntry>>() {

                    @Override
                    public void call(BaseEntry<AuthorizationTccEntry> t) {
                        t.throwExceptionIfError();
                    }

                }

        ).map(

                new Func1<BaseEntry<AuthorizationTccEntry>, AuthorizationTccMap>() {
                    @Override
                    public AuthorizationTccMap call(BaseEntry<AuthorizationTccEntry> t) {
                        int code = t.getCode();
                        String message = t.getMessage();
                        AuthorizationTccEntry tcc = t.getData();
                        // Expects getData and its map to be present after the error check; if
                        // either is missing, the exception thrown inside map is delivered by
                        // RxJava as onError.
                        AuthorizationTccMap map = tcc.getAuthorizationTccMap();
                        map.setCode(code);
                        map.setMessage(message);
                        return map;
                    }
                }

        );
    }


    /**
     * 获取未读消息数量
     *
     * @return 消息未读数量
     */
    @Override
    public Observable<Integer> getMessagePushNotRead() {
        // Emits only the unread count taken from the nested DTO; a missing link in that chain
        // makes map throw, and the stream ends with onError.
        return getApi().getMessagePushNotRead(Config.RAW_API).doOnNext(

                new Action1<BaseEntry<MySystemMessageCountMap>>() {
                    @Override
                    public void call(BaseEntry<MySystemMessageCountMap> t) {
                        t.throwExceptionIfError();
                    }
                }

        ).map(

                new Func1<BaseEntry<MySystemMessageCountMap>, Integer>() {
                    @Override
                    public Integer call(BaseEntry<MySystemMessageCountMap> t) {
                        return t.getData().getMySystemMessageCountDTO().getUnReadCount();
                    }

                }

        );
    }

    /**
     * 非异步返回单个用户信息
     *
     * @param userId       用户id
     * @param includeInfo  是否联系人返回详细信息
     * @param circleId     要获取的用户详细信息所在的圈子Id
     * @return 返回 User 对象
     */
    @Override
    public User getUserInfoNoObservable(String userId, Boolean includeInfo, Long circleId) {
        // Synchronous counterpart of getUserInfo: it blocks the calling thread until the response
        // arrives and throws directly instead of through onError.
        BaseEntry<UserInfoEntryMap> userInfoEntry =
                this.getApi().getUserInfoNoObservable(Config.RAW_API, userId, includeInfo,
                        circleId);
        // Error envelopes throw here, before anything is cached.
        userInfoEntry.throwExceptionIfError();

        User user = userInfoEntry.getData().getUser();
        user.dtoToUser();
        // The circle is set only when one was requested; a null circleId leaves whatever circle
        // the user object already holds.
        if (circleId != null) {
            user.setCircleId(circleId);
        }

        SimpleUser simpleUser = new SimpleUser();
        simpleUser.setUserId(user.getUserId());
        simpleUser.setUsername(user.getUsername());
        simpleUser.setScreenName(user.getScreenName());
        simpleUser.setAccountPhotoUrl(user.getAccountPhotoUrl());
        if (!StringUtil.isBlank(simpleUser.getUsername())) {
            UserHelp.getmAllUsers().put(simpleUser.getUsername().toLowerCase(),
                    simpleUser);
        }
        simpleUser.save();

        // The full user is saved after its SimpleUser copy, and the same instance is returned to
        // the caller.
        user.save();
        return user;
    }

    /**
     * 提交问题
     * String userName, String content, String referUrl
     *
     * @param content 问题内容
     */
    @Override
    public Observable<Boolean> questionSubmit(String content) {
        // Submits a question under the logged-in username with a fixed refer URL. After
        // throwExceptionIfError has had the chance to end the stream, map emits the negation of
        // isError.
        return getApi().questionSubmit(Config.RAW_API, AuthProvider.INSTANCE.getUserName(),
                content, "http://app.example/login.do")
                .doOnNext(

                        entry -> entry.throwExceptionIfError()

                )

                .map(entityEntry -> {
                    return !entityEntry.isError();
                });
    }

    @Override
    public Observable<QuestionEntry.QuestionMap> questionList(final int pageIndex, final int pageSize) {

        // Loads one page of the current user's questions. The page is written to the database
        // inside map, before it is emitted, so subscribers receive it only after the cache is
        // updated.
        return getApi().questionList(Config.RAW_API, AuthProvider.INSTANCE.getUserName(),
                pageIndex, pageSize)
                .doOnNext(entry -> entry.throwExceptionIfError())
                .map(questionEntryBaseEntry -> {
                    QuestionEntry entry = questionEntryBaseEntry.getData();
                    QuestionEntry.QuestionMap entryQuestionMap = entry.getQuestionMap();
                    // Because caching runs inside map, an EmptyDataException from dbCache ends the
                    // stream with onError instead of emitting the page.
                    dbCache(pageIndex, pageSize, entryQuestionMap);
                    return entryQuestionMap;
                });
    }

    /**
     * Stamps every question with the current username and writes the page into the local table
     * restricted to that username, so each account's questions are kept under its own name.
     */
    private void dbCache(int pageIndex, int pageSize, QuestionEntry.QuestionMap entryQuestionMap) {
        List<QuestionEntry.MentoringQuestion> questionList = entryQuestionMap.getQuestionList()
                .getMentoringQuestions();
        // A page without a question list is reported as EmptyDataException rather than cached as
        // empty.
        if (questionList == null) {
            throw new EmptyDataException();
        }
        // The username is set on every row before saving because the DAO below selects rows by
        // that same column.
        for (QuestionEntry.MentoringQuestion mentoringQuestion : questionList) {
            mentoringQuestion.setUserName(AuthProvider.INSTANCE.getUserName());
        }

        if (questionList != null) {
            // Restricts the DAO to rows whose userName equals the logged-in user.
            ProviderCriteria criteria = new ProviderCriteria(
                    "userName", AuthProvider.INSTANCE.getUserName());
            BaseModelDao<QuestionEntry.MentoringQuestion> dao = new BaseModelDao<>
                    (QuestionEntry.MentoringQuestion.class, criteria.getWhereClause(), criteria.getWhereParams());
            // first page replaces the cache, later pages are merged at their position
            if (pageIndex == 0) {
                dao.updateList(questionList);
            } else {
                dao.updateList(questionList, pageSize, pageIndex);
            }
        }
    }

    @Override
    public Observable<String> updateAvatar(String path) {

        // Wraps the local file as a multipart/form-data part; Retrofit reads the file when the
        // request body is written.
        TypedFile typedFile = new TypedFile("multipart/form-data", new File(path));

        // Uploads a new avatar for the logged-in user and emits the photo path from the response
        // payload.
        return getApi().changeUserAvatar(Config.RAW_API, AuthProvider.INSTANCE.getUserName(), typedFile)
                .doOnNext(new Action1<BaseEntry<UpdateAvatarEntry>>() {
                    @Override
                    public void call(BaseEntry<UpdateAvatarEntry> t) {
                        t.throwExceptionIfError();

                    }
                })
                .map(new Func1<BaseEntry<UpdateAvatarEntry>, String>() {
                    @Override
                    public String call(BaseEntry<UpdateAvatarEntry> updateAvatarEntryBaseEntry) {

                        UpdateAvatarEntry entry = updateAvatarEntryBaseEntry.getData();
                        UpdateAvatarEntry.UpdateAvatarMap avatarMap = entry.getUpdateAvatar();
                        // Expects both the payload and its avatar map to be present; otherwise map
                        // throws and the stream ends with onError.
                        return avatarMap.getPhotoPath();

                    }

                });
    }

    //上传照片
    @Override
    public Observable<BaseEntry> updatePhoto(long circleId, String path) {
        TypedFile typedFile = new TypedFile("multipart/form-data", new File(path));
        // Uploads a photo for a circle and emits the raw envelope unchanged, leaving callers to
        // read its code and data.
        return getApi().changeUserPhoto(Config.RAW_API, circleId, typedFile)
                .doOnNext(it -> {
                    // throwExceptionIfError is reached only for envelopes flagged as errors;
                    // successful ones pass through untouched.
                    if (it.isError()) {
                        it.throwExceptionIfError();
                    }

                });
    }

    /**
     * 获取学习档案接口
     *
     * @param circleID 圈子ID
     */
    @Override
    public Observable<StudyPortfolioEntryMap> getStudyPortfolio(long circleID) {
        // Fetches the current user's learning portfolio for a circle, caches its items in
        // doOnNext, and emits the inner map.
        return getApi().getStudyPortfolio(Config.RAW_API,
                AuthProvider.INSTANCE.getUserName(), circleID).doOnNext(

                new Action1<BaseEntry<StudyPortfolioEntry>>() {
                    @Override
                    public void call(BaseEntry<StudyPortfolioEntry> t) {
                        t.throwExceptionIfError();
                        // A missing payload is an error, while a missing map, a missing list or an
                        // empty item list just means there is nothing to cache. In those cases the
                        // map step still emits, possibly null.
                        if (t.getData() == null) throw new EmptyDataException();
                        if (t.getData().getStudyPortfolioEntryMap() == null) return;

                        if (t.getData().getStudyPortfolioEntryMap().getStudyPortfolioList() ==
                                null) return;


                        List<StudyPortfolioItem> items =
                                t.getData().getStudyPortfolioEntryMap().getStudyPortfolioList()
                                .getStudyPortfolioItems();
                        if (items == null || items.size() == 0) return;
                        // Each item gets the username and circle so the saved rows match the
                        // criteria used to replace them below.
                        for (StudyPortfolioItem item : items) {
                            item.setUserName(AuthProvider.INSTANCE.getUserName());
                            item.setCircleId(circleID);
                        }

                        // The criteria combine userName and circleId, so updateList only touches
                        // this user's rows for this circle.
                        ProviderCriteria criteria = new ProviderCriteria(
                                "userName",
                                AuthProvider.INSTANCE.getUserName()).addEq("circleId", circleID);

                        new BaseModelDao<>(StudyPortfolioItem.class,
                                criteria.getWhereClause(),
                                criteria.getWhereParams()).updateList(items);


                    }

                }

        ).map(

                new Func1<BaseEntry<StudyPortfolioEntry>, StudyPortfolioEntryMap>() {
                    @Override
                    public StudyPortfolioEntryMap call(BaseEntry<StudyPortfolioEntry> t) {
                        return t.getData().getStudyPortfolioEntryMap();
                    }
                }

        );
    }

    /**
     * 获取我的学时证明
     *
     * @param userId 用户id
     */
    @Override
    public Observable<ProofOfAcademicHoursMap> getProofOfAcademicHours(long userId) {
        // Emits the proof-of-hours map for the given user id once the error check has passed.
        return getApi().getProofOfAcademicHours(Config.RAW_API, userId).doOnNext(

                new Action1<BaseEntry<ProofOfAcademicHoursEntry>>() {
                    @Override
                    public void call(BaseEntry<ProofOfAcademicHoursEntry> t) {
                        t.throwExceptionIfError();
                    }
                }

        ).map(

                new Func1<BaseEntry<ProofOfAcademicHoursEntry>, ProofOfAcademicHoursMap>() {
                    @Override
                    public ProofOfAcademicHoursMap call(BaseEntry<ProofOfAcademicHoursEntry> t) {
                        return t.getData().getProofOfAcademicHoursMap();
                    }
                }

        );
    }

    /**
     * 获取组建人员列表
     *
     * @param circleID 圈子ID
     */
    @Override
    public Observable<GroupPersonList> getStudentListBycircleId(long circleID) {
        // Fetches a circle's member list, caches each member both as a GroupUser row and a
        // SimpleUser, and then emits the payload unchanged.
        return getApi().getStudentListBycircleId(Config.RAW_API, circleID)
                .doOnNext(

                        new Action1<BaseEntry<GroupPersonList>>() {
                            @Override
                            public void call(BaseEntry<GroupPersonList> t) {
                                t.throwExceptionIfError();
                                // A null payload is an error here, unlike a null or empty member
                                // list, which only skips the per-member work.
                                if (t.getData() == null) throw new EmptyDataException();
                                List<GroupUser> groupUsers = t.getData().getUsers();
                                if (groupUsers != null && groupUsers.size() > 0) {
                                    for (GroupUser groupUser : groupUsers) {
                                        // circleId is set on each member so the rows fit the
                                        // circleId criteria used by updateList below.
                                        groupUser.setCircleId(circleID);
                                        SimpleUser simpleUser = new SimpleUser();
                                        simpleUser.setUserId(groupUser.getUserId());
                                        simpleUser.setUsername(groupUser.getUsername());
                                        simpleUser.setScreenName(groupUser.getScreenName());
                                        simpleUser.setAccountPhotoUrl(groupUser
                                                .getAccountPhotoUrl());
                                        // Here the SimpleUser is saved before the blank-name
                                        // check, and the shared map is reached through the
                                        // mAllUsers field rather than getmAllUsers().
                                        simpleUser.save();
                                        if (!StringUtil.isBlank(groupUser.getUsername())) {
                                            UserHelp.mAllUsers.put(groupUser.getUsername()
                                                    .toLowerCase
                                                            (), simpleUser);
                                        }
                                    }
                                }

                                // updateList runs even when groupUsers is null or empty; the
                                // circleId criteria scope it to this circle's rows.
                                ProviderCriteria criteria = new ProviderCriteria(
                                        "circleId", circleID);

                                new BaseModelDao<>(GroupUser.class,
                                        criteria.getWhereClause(),
                                        criteria.getWhereParams()).updateList(groupUsers);

                            }
                        }

                )
                .map(

                        new Func1<BaseEntry<GroupPersonList>, GroupPersonList>() {
                            @Override
                            public GroupPersonList call(BaseEntry<GroupPersonList> t) {
                                return t.getData();
                            }
                        }

                );
    }

    /**
     * 获取我的同行者
     *
     * @param baseIndex 起始位置
     * @param exRes     结束位置
     */
    @Override
    public Observable<MyBuddyInfoEntryMap> getMyBuddyList(final int baseIndex, int exRes) {
        // Fetches a range of the user's buddies. Missing usernames and photos are filled from the
        // buddy-specific fields, and each buddy that has a name is registered in the shared map
        // and saved.
        return getApi().getMyBuddyList(Config.RAW_API, baseIndex, exRes)
                .doOnNext(

                        new Action1<BaseEntry<MyBuddyInfoEntryMap>>() {
                            @Override
                            public void call(BaseEntry<MyBuddyInfoEntryMap> t) {
                                // This step does not call throwExceptionIfError; it only rejects a
                                // null envelope and skips caching when the buddy info is absent.
                                if (t == null) throw new EmptyDataException();
                                BuddyInfoEntry buddyInfoEntry = t.getData().getBuddyInfo();
                                if (buddyInfoEntry == null || buddyInfoEntry.getBuddyInfo() ==
                                        null)
                                    return;

                                List<SimpleUser> users = buddyInfoEntry.getBuddyInfo()
                                        .getBuddyList();

                                if (users != null && users.size() > 0) {
                                    for (SimpleUser user : users) {
                                        // Fallbacks: a buddy with a blank username and buddyName
                                        // "bob" ends up with username "bob", and the photo URL
                                        // falls back the same way.
                                        if (StringUtil.isBlank(user.getUsername()))
                                            user.setUsername(user.getBuddyName());

                                        if (StringUtil.isBlank(user.getAccountPhotoUrl()))
                                            user.setAccountPhotoUrl(user.getBuddyPhotoUrl());

                                        // Buddies that still have no username after the fallback
                                        // are neither registered nor saved.
                                        if (user == null || StringUtil.isBlank(user.getUsername()))
                                            continue;
                                        // The server's own SimpleUser object is registered and
                                        // saved, not a copy as in the other methods.
                                        UserHelp.getmAllUsers().put(user.getUsername()
                                                        .toLowerCase(),
                                                user);
                                        user.save();
                                    }

                                }
                            }
                        }

                ).map(

                        new Func1<BaseEntry<MyBuddyInfoEntryMap>, MyBuddyInfoEntryMap>() {
                            @Override
                            public MyBuddyInfoEntryMap call(BaseEntry<MyBuddyInfoEntryMap> t) {
                                return t.getData();
                            }
                        }

                );
    }

    /**
     * 判断是否是好友
     *
     * @param userId 用户ID
     */
    @Override
    public Observable<Boolean> justIsMyFriend(String userId) {
        // Asks whether a user is a friend. Emits false instead of failing when the payload or its
        // isMyFriend part is absent.
        return getApi().justIsMyFriend(Config.RAW_API, userId).doOnNext(

                new Action1<BaseEntry<IsMyFriendEntry>>() {
                    @Override
                    public void call(BaseEntry<IsMyFriendEntry> t) {
                        t.throwExceptionIfError();
                        if (t == null) throw new EmptyDataException();

                    }
                }

        ).map(

                new Func1<BaseEntry<IsMyFriendEntry>, Boolean>() {
                    @Override
                    public Boolean call(BaseEntry<IsMyFriendEntry> t) {
                        IsMyFriendEntry isMyFriendEntry = t.getData();
                        if (isMyFriendEntry != null && isMyFriendEntry.getIsMyFriend() != null) {
                            return isMyFriendEntry.getIsMyFriend().isFriend;
                        }
                        return false;
                    }
                }

        );
    }

    /**
     * 通过环信ID获取用户信息
     *
     * @param huanxinId 环信ID
     */
    @Override
    public Observable<User> searchUserFromHuanxin(final String huanxinId) {
        // Looks up a user by huanxinId, caches only a SimpleUser copy and not the full User, and
        // emits the user after dtoToUser.
        return getApi().searchUserFromHuanxin(Config.RAW_API, huanxinId)
                .doOnNext(

                        new Action1<BaseEntry<UserInfoEntryMap>>() {
                            @Override
                            public void call(BaseEntry<UserInfoEntryMap> t) {
                                t.throwExceptionIfError();
                                UserInfoEntryMap map = t.getData();
                                // With no data the caching step is skipped.
                                if (map == null) return;
                                User user = map.getUser();
                                user.dtoToUser();

                                SimpleUser simpleUser = new SimpleUser();
                                simpleUser.setUserId(user.getUserId());
                                simpleUser.setUsername(user.getUsername());
                                simpleUser.setScreenName(user.getScreenName());
                                simpleUser.setAccountPhotoUrl(user.getAccountPhotoUrl());
                                if (!StringUtil.isBlank(simpleUser.getUsername())) {
                                    UserHelp.getmAllUsers().put(simpleUser.getUsername()
                                            .toLowerCase
                                                    (), simpleUser);
                                }
                                simpleUser.save();

                            }
                        }

                )

                .map(

                        new Func1<BaseEntry<UserInfoEntryMap>, User>() {

                            @Override
                            public User call(BaseEntry<UserInfoEntryMap> t) {

                                UserInfoEntryMap map = t.getData();
                                User user = map.getUser();
                                user.dtoToUser();
                                return user;
                            }

                        }

                );
    }

    @Override
    public Observable<WeChatLogDetail> weChatLogin(long userName, String code, String state) {
        // Sends code and state to the login endpoint and emits getWeChatLogDetail from the
        // payload; this doOnNext body is empty, so no error check happens before map.
        return getApi().weChatLogin(Config.RAW_API, userName, code, state).doOnNext(

                new Action1<BaseEntry<WeChatLogMap>>() {
                    @Override
                    public void call(BaseEntry<WeChatLogMap> t) {
                    }
                }

        ).map(

                new Func1<BaseEntry<WeChatLogMap>, WeChatLogDetail>() {
                    @Override
                    public WeChatLogDetail call(BaseEntry<WeChatLogMap> t) {
                        return t.getData().getWeChatLogDetail();
                    }
                }

        );
    }

    //微信绑定
    @Override
    public Observable<BaseEntry> weChatBinding(long userName, String code, String state) {
        // Emits the binding envelope unchanged; its doOnNext step only logs the envelope.
        return getApi().weChatBinding(Config.RAW_API, userName, code, state)
                .doOnNext(it -> {

                    Log.e("TAG", "weChatBinding:-- " + it);


                });

    }

    @Override
    public Observable<LoginResults> userLogins(final String userName, final String pwd) {

        // Wraps the callback-based login in an Observable. The request starts each time a
        // subscriber subscribes, and its outcome is forwarded as onNext or onError.
        return Observable.create(new Observable.OnSubscribe<LoginResults>() {

            @Override
            public void call(final Subscriber<? super LoginResults> subscriber) {
                Log.e("TAG", "登录接口: " + Config.PASSPORT_API);
                Log.e("TAG", "登陆用户名: " + userName);
                // Retrofit runs the request asynchronously and calls back success or failure
                // below.
                getApi().userLogins(Config.PASSPORT_API, userName, pwd, new Callback<LoginResults>() {


                    @Override
                    public void success(LoginResults result, Response response) {
                        List<Header> headers = response.getHeaders();
                        Log.e("TAG", "List<Header>: " + headers);
                        // Scans header values, not header names, for the first one starting with
                        // the token prefix. The loop stops at that header, so any later matching
                        // header is ignored.
                        for (Header header : headers) {
                            String headerValue = header.getValue();
                            // Headers with empty values are skipped before the prefix test.
                            if (TextUtils.isEmpty(headerValue)) continue;

                            if (headerValue.startsWith(LOGIN_COOKIE_PREFIX)) {
                                String maSuss = headerValue.substring(LOGIN_COOKIE_PREFIX.length());

                                // Any exception from this step is swallowed, so it never prevents
                                // the token from being cached.
                                try {
                                    String encUserName = EncoderUtil.encodeByMD5(userName);
                                    EncDec.encrypt(encUserName, pwd.getBytes());
                                } catch (Exception e) {
                                }

                                // Hands the token and credentials to AuthProvider before the
                                // result is emitted, so the session is cached by the time
                                // subscribers see it.
                                AuthProvider.INSTANCE.cacheLoginInfo(maSuss, userName, pwd);
                                break;
                            }
                        }

                        // The result is emitted even when no header carried the token; in that
                        // case nothing is cached.
                        subscriber.onNext(result);

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        ErrorEntry errorEntry = new ErrorEntry();
                        // Maps the failure to an ErrorEntry. NETWORK gets code 0 and a
                        // network-settings hint. HTTP gets code 1 and a message chosen by status.
                        // Any other kind keeps Retrofit's message and leaves the code unset.
                        switch (error.getKind()) {

                            case NETWORK:
                                errorEntry.setCode(0);
                                errorEntry.setMessage("请检查您的网络设置");
                                break;
                            case HTTP:
                                errorEntry.setCode(1);
                                // For example, status 503 matches none of the cases and falls to
                                // the default, which keeps error.getMessage().
                                int code = error.getResponse().getStatus();
                                switch (code) {
                                    case HttpURLConnection.HTTP_NOT_FOUND:
                                        errorEntry.setMessage("页面未找到");
                                        break;
                                    case HttpURLConnection.HTTP_BAD_REQUEST:
                                        errorEntry.setMessage("参数异常");
                                        break;
                                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                                        errorEntry.setMessage("服务器异常");
                                        break;
                                    default:
                                        errorEntry.setMessage(error.getMessage());
                                        break;
                                }

                                break;
                            default:
                                errorEntry.setMessage(error.getMessage());
                                break;
                        }

                        // ErrorEntry goes to onError, so subscribers receive it as the Throwable
                        // and can read its code and message.
                        subscriber.onError(errorEntry);
                    }
                });
            }
        });
    }

    @Override
    public Observable<LoginResult> userLogin(final String userName, final String pwd) {

        // Same flow as userLogins, but the request sends an extra "android" argument and the
        // Observable emits a LoginResult.
        return Observable.create(new Observable.OnSubscribe<LoginResult>() {

            @Override
            public void call(final Subscriber<? super LoginResult> subscriber) {
                Log.e("TAG", "登录接口: " + Config.PASSPORT_API);
                Log.e("TAG", "登陆用户名: " + userName);
                getApi().userLogin(Config.PASSPORT_API, userName, pwd, "android",
                        new Callback<LoginResult>() {
                            @Override
                            public void success(LoginResult result, Response response) {
                                List<Header> headers = response.getHeaders();
                                Log.e("TAG", "List<Header>: " + headers);
                                for (Header header : headers) {
                                    String headerValue = header.getValue();
                                    if (TextUtils.isEmpty(headerValue)) continue;

                                    // Token handling matches userLogins: the first matching header
                                    // wins, and everything after the prefix becomes the token.
                                    if (headerValue.startsWith(LOGIN_COOKIE_PREFIX)) {
                                        String maSuss = headerValue.substring(LOGIN_COOKIE_PREFIX
                                                .length());

                                        try {
                                            String encUserName = EncoderUtil.encodeByMD5(userName);
                                            EncDec.encrypt(encUserName, pwd.getBytes());
                                        } catch (Exception e) {
                                        }

                                        AuthProvider.INSTANCE.cacheLoginInfo(maSuss, userName,
                                                pwd);
                                        break;
                                    }
                                }

                                subscriber.onNext(result);
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                // Failure mapping is the same as in userLogins: code 0 for network
                                // errors, code 1 with a status-based message for HTTP errors.
                                ErrorEntry errorEntry = new ErrorEntry();
                                switch (error.getKind()) {

                                    case NETWORK:
                                        errorEntry.setCode(0);
                                        errorEntry.setMessage("请检查您的网络设置");
                                        break;
                                    case HTTP:
                                        errorEntry.setCode(1);
                                        int code = error.getResponse().getStatus();
                                        switch (code) {
                                            case HttpURLConnection.HTTP_NOT_FOUND:
                                                errorEntry.setMessage("页面未找到");
                                                break;
                                            case HttpURLConnection.HTTP_BAD_REQUEST:
                                                errorEntry.setMessage("参数异常");
                                                break;
                                            case HttpURLConnection.HTTP_INTERNAL_ERROR:
                                                errorEntry.setMessage("服务器异常");
                                                break;
                                            default:
                                                errorEntry.setMessage(error.getMessage());
                                                break;
                                        }

                                        break;
                                    default:
                                        errorEntry.setMessage(error.getMessage());
                                        break;
                                }

                                subscriber.onError(errorEntry);
                            }
                        });
            }
        });
    }

    /**
     * 用户修改密码
     *
     * @param userName  用户名
     * @param oldPasswd 旧密码
     * @param newPasswd 新密码
     */
    @Override
    public Observable<BaseEntry> changePwd(String userName, String oldPasswd, String newPasswd) {
        // Both passwords are passed through MD5.toMd5 before being sent; the envelope is emitted
        // unchanged after the error check.
        return getApi().changePwd(Config.RAW_API, userName, MD5.toMd5(oldPasswd), MD5.toMd5(newPasswd))
                .doOnNext(entity -> {
                    entity.throwExceptionIfError();
                    if (entity.isError()) {
                        entity.throwExceptionIfError();
                    }
                });
    }

    /**
     * 获取短信验证码
     *
     * @param identifyType mobile
     * @param type          system
     * @param token         key
     * @param isAudio       true
     */
    @Override
    public Observable<BaseEntry<String>> getSmsMessage(String identifyType, String type,
                                                       String token, boolean isAudio) {
        // Requests an SMS verification result and emits the envelope as it arrives, with no error
        // check.
        return getApi().getSmsResult(Config.RAW_API, identifyType, type, token, isAudio)
                .doOnNext(

                        new Action1<BaseEntry<String>>() {
                            @Override
                            public void call(BaseEntry<String> t) {
                                String sms = t.getData();
                            }
                        }

                );
    }

    @Override
    public Observable<LoginResult> userLogout() {
        // Logs out against the passport API and only logs whether isSuccess was true; the result
        // is emitted either way.
        return getApi().userLogout(Config.PASSPORT_API)
                .doOnNext(result -> {
                    if (result.isSuccess()) {
                        log("logout sucessful!");
                    } else {
                        log("logout failed!");
                    }
                });
    }

}
