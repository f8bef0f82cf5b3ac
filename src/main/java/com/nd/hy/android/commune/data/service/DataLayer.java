/*
 * Bundles four service implementations supplied to the constructor and hands each out unchanged
 * through its getter, so one object gives callers the user, article, course and talk operations.
 * The nested interfaces only declare operations. Most return RxJava Observables, while
 * getUserInfoNoObservable, getSelectedCourseLength, getResSelectionCourse and studyProgress return
 * their value directly. getApiService has no field of its own and reaches the ClientApi through
 * the user service, so it depends on that service being set.
 */
package com.nd.hy.android.commune.data.service;

import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.model.AddReplyResult;
import com.nd.hy.android.commune.data.model.ArticleDetail;
import com.nd.hy.android.commune.data.model.AuthorizationTccMap;
import com.nd.hy.android.commune.data.model.CatalogType;
import com.nd.hy.android.commune.data.model.CategoryMap;
import com.nd.hy.android.commune.data.model.CircleCourseInfo;
import com.nd.hy.android.commune.data.model.ClusterForMobile;
import com.nd.hy.android.commune.data.model.CourseComment;
import com.nd.hy.android.commune.data.model.CourseContent;
import com.nd.hy.android.commune.data.model.CourseContentSizeInfoMap;
import com.nd.hy.android.commune.data.model.CourseInfoEntryMap;
import com.nd.hy.android.commune.data.model.CourseLengthInfo;
import com.nd.hy.android.commune.data.model.CourseModuleSelectionBean;
import com.nd.hy.android.commune.data.model.CourseProgressListEnty;
import com.nd.hy.android.commune.data.model.CourseTotalInfo;
import com.nd.hy.android.commune.data.model.GroupPersonList;
import com.nd.hy.android.commune.data.model.LoginResult;
import com.nd.hy.android.commune.data.model.LoginResults;
import com.nd.hy.android.commune.data.model.MyBuddyInfoEntryMap;
import com.nd.hy.android.commune.data.model.MyClusterInfo;
import com.nd.hy.android.commune.data.model.MyLastStudyMap;
import com.nd.hy.android.commune.data.model.NoticeAndPlanEntryMap;
import com.nd.hy.android.commune.data.model.NoticePlanDetailMap;
import com.nd.hy.android.commune.data.model.ProofOfAcademicHoursMap;
import com.nd.hy.android.commune.data.model.QuestionEntry;
import com.nd.hy.android.commune.data.model.RecommendArticle;
import com.nd.hy.android.commune.data.model.StudyCenterInfo;
import com.nd.hy.android.commune.data.model.StudyCenterInfos;
import com.nd.hy.android.commune.data.model.StudyPortfolioEntryMap;
import com.nd.hy.android.commune.data.model.StudyProgress;
import com.nd.hy.android.commune.data.model.User;
import com.nd.hy.android.commune.data.model.WeChatLogDetail;
import com.nd.hy.android.commune.data.protocol.ClientApi;

import java.util.List;

import rx.Observable;

/**
 * 数据层:通过内部类使ArticleService, TalkService, UserService, CourseService 职责独立;
 */
public class DataLayer {

    /**
     * The four service fields are package-private and not final; only the constructor here sets
     * them, but same-package code can reassign them, and each getter returns whatever its field
     * holds at the time.
     */
    UserService mUserService;

    ArticleService mArticleService;

    CourseService  mCourseService;

    TalkService mTalkService;

    /**
     * No argument is checked, so any may be null; the matching getter then returns null, and a
     * null userService makes getApiService throw NullPointerException.
     */
    public DataLayer(UserService userService, ArticleService articleService, CourseService courseService, TalkService talkService) {
        mUserService = userService;
        mArticleService = articleService;
        mCourseService = courseService;
        mTalkService = talkService;
    }

    public UserService getUserService() {
        return mUserService;
    }

    public ArticleService getArticleService() {
        return mArticleService;
    }

    public CourseService getCourseService() {
        return mCourseService;
    }

    public TalkService getTalkService() {
        return mTalkService;
    }

    /**
     * Delegates on every call rather than caching, so it reflects the current mUserService's
     * getApi result.
     */
    public ClientApi getApiService() {
        return mUserService.getApi();
    }

    /**
     * Every member except getUserInfoNoObservable and getApi returns an Observable.
     */
    public static interface UserService {

        /**
         * 用户登录
         *
         * @param account   用户账号
         * @param password  用户密码
         * @return
         */
        Observable<LoginResult> userLogin(String account, String password);

        /**
         * 用户退出
         *
         * @return
         */
        Observable<LoginResult> userLogout();

        /**
         * 用户信息,个人资料(修改用户头像)
         *
         * @param circleId
         * @param path 用户头像
         * @return
         */
        Observable<BaseEntry> updatePhoto(long circleId,String path);
        
        Observable<GroupPersonList> getStudentListBycircleId(long circleId);

        Observable<Integer> getMessagePushNotRead();

        /**
         * 搜索
         *
         * @return
         */
        Observable<User> searchUserFromHuanxin(String huanxinId);

        /**
         * 答疑
         *
         * @return
         */
        Observable<Boolean> questionSubmit(String content);

        /**
         * Pages with pageIndex and pageSize, unlike the start and limit pairs used by the
         * TalkService and CourseService list calls.
         */
        Observable<QuestionEntry.QuestionMap> questionList(int pageIndex, int pageSize);

        /**
         * 忘记密码
         */
        Observable<BaseEntry<String>> getSmsMessage(String identifyType, String type, String token, boolean isAudio);

        /**
         * Both parameters are Strings, so swapping userId and userName still compiles; keep the
         * declared order.
         */
        Observable<AuthorizationTccMap> getAuthorizationTcc(String userId, String userName);

        /**
         * 修改密码
         *
         * @param oldPassword 旧密码
         * @param newPassword 新密码
         * @return
         */
        Observable<BaseEntry> changePwd(String userName, String oldPassword, String newPassword);

        /**
         * Returns a User directly rather than an Observable, so whatever it does runs on the
         * calling thread. includeInfo and circleId are boxed types, so a caller can pass null.
         */
        User getUserInfoNoObservable(String userId,Boolean includeInfo, Long circleId);

        /**
         * Observable counterpart of getUserInfoNoObservable that takes only the user id, with no
         * includeInfo or circleId.
         */
        Observable<User> getUserInfo(String userId);

        Observable<StudyPortfolioEntryMap> getStudyPortfolio(long circleId);

        Observable<MyBuddyInfoEntryMap> getMyBuddyList(int pageIndex, int pageSize);          //好友申请提示消息记录

        Observable<Boolean> justIsMyFriend(String userId);

        /**
         * Here the user id is a long, whereas getUserInfo and justIsMyFriend take it as a String.
         */
        Observable<ProofOfAcademicHoursMap> getProofOfAcademicHours(long userId);

        /**
         * Takes only a path and emits a String, whereas updatePhoto also takes a circleId and
         * emits a BaseEntry.
         */
        Observable<String> updateAvatar(String path);

        /**
         * userName is a long in weChatBinding and weChatLogin, but a String in changePwd and
         * userLogins.
         */
        Observable<BaseEntry> weChatBinding(long userName, String code, String state);

        /**
         * Takes the same two String parameters as userLogin but has a different result type,
         * LoginResults instead of LoginResult.
         */
        Observable<LoginResults> userLogins(String username, String password);

        Observable<WeChatLogDetail> weChatLogin(long userName, String code, String state);

        /**
         * The only member that returns the ClientApi; DataLayer.getApiService relies on it.
         */
        ClientApi getApi();
    }

    /**
     * 资讯类相关接口
     */
    public static interface ArticleService {
        /**
         * 获取所有的文章栏目名称列表
         *
         * @return
         */
        Observable<List<CatalogType>> getCatalogTypeList();

        /**
         * 栏目里的文章列表
         *
         * @param baseHost
         * @return
         */
        Observable<Integer> getCommonArticles(String baseHost, Integer classId, int page, int pageSize);

        /**
         * 资讯详情
         */
        Observable<ArticleDetail> getDetailArticle(String baseHost, String articleId);

        /**
         * 资讯推荐列表
         */
        Observable<List<RecommendArticle>> getRecommendArticles();
    }

    /**
     * Every declared operation returns an Observable: deleteTalkComment, deleteTalk and praiseTalk
     * carry Void, getTalkList and getTalkDetail carry an Integer and page with start and limit,
     * and replyTalk carries a Long.
     */
    public static interface TalkService {
        /**
         * 获取观点列表
         */
        Observable<Integer> getTalkList(int start, int limit);

        /**
         * 获取观点详情
         */
        Observable<Integer> getTalkDetail(long talkId, int start, int limit);

        /**
         * 删除观点详情的评论
         */
        Observable<Void> deleteTalkComment(long replyTalkId, long talkId);

        /**
         * 删除观点
         */
        Observable<Void> deleteTalk(long talkId);
        /**
         * 发布观点
         */
        Observable<BaseEntry<Void>> writeTalk(String content);
        /**
         * 回复观点
         */
        Observable<Long> replyTalk(String talk,String replyType, long talkId, long replyTalkId,String talkContent);

        /**
         * 赞观点
         */
        Observable<Void> praiseTalk(long talkId);

    }

    /**
     * Identifier types differ between methods. The category id is a String in getResSelectionCourse
     * but a long in getMyCourseList. Convert at the call site to match each signature.
     */
    public static interface CourseService {
        /**
         * 课程学习进度
         */
        Observable<CourseProgressListEnty> getProgressList(String userName);

        /**
         * 学习模块列表
         */
        Observable<BaseEntry<MyClusterInfo>> getMyClusterList();

        /**
         * 获取课程列表数据
         */
        Observable<List<CourseContent>> getCourseInfo(long courseId,String courseName,long syllabusId);

        /**
         * 获取课程总信息(学时/课件)
         *
         * @param courseId
         * @return
         */
        Observable<BaseEntry> courseStatics(long courseId, long syllabusId, long circleId);

        /**
         * 课程评议
         */
        Observable<List<CourseComment>> getCourseComment(String userName, long courseId,int start, int limit);

        /**
         * 通知计划
         */
        Observable<NoticeAndPlanEntryMap.NoticeAndPlanEntryList> getNoticeOrPlan(String userName, long circleId, int start, int limit, String nPType);

        /**
         * 通知计划详情
         */
        Observable<NoticePlanDetailMap> getNoticeOrPlanDetail(String userName, long circleId, long noticeAndPlanId);

        /**
         * 直播列表
         */
        Observable<StudyCenterInfos> getLiveItme(long circleId, long syllabusId, long liveId);

        /**
         * 删除评论
         */
        Observable<Void> deleteComment(String userName, long responseId);

        /**
         * 删除我的评论
         */
        Observable<Void> deleteCommentResponse(String userName, long id);

        /**
         * 删除回复
         */
        Observable<Void> deleteReply(long responseId);

        /**
         * 本地增加评论
         */
        Observable<Void> addComment(String userId, long courseId, String message);

        /**
         * 回复评论
         */
        Observable<AddReplyResult> replyComment(String userName, long commentId, String content);

        /**
         * 回复回复里的回复
         */
        Observable<AddReplyResult> replyToComment(String userName, long responseId, long commentId, String content);

        /**
         * Has the same parameters and result type as getCourseModuleList, so only the name tells
         * the two apart; getSelectionCourseCategoryList below takes a circleId instead of isId.
         */
        Observable<CategoryMap> getSelCourseCategoryList(boolean isId, long syllabusId);

        /**
         * circleId and syllabusId are adjacent longs and syllabusTypeId is a third long, so a
         * misplaced id still compiles; start and limit page the result.
         */
        Observable<StudyCenterInfo> getMyCourseList(int start, int limit, long circleId, long syllabusId, String isCompleted, String typeName, long syllabusTypeId, boolean isId);

        /**
         * contentIds and courseIds each go in as a single String, while delResourceSelection takes
         * one resourceId and one courseId as longs.
         */
        Observable<BaseEntry<Void>> saveResourceSelection(long circleId, long syllabusId, String contentIds, String type, String courseIds);

        /**
         * Its Observable carries Void, so no result data comes back.
         */
        Observable<Void> delResourceSelection(long circleId, long syllabusId, long resourceId, long courseId, String type);

        Observable<CategoryMap> getCourseModuleList(boolean isId, long syllabusId);

        /**
         * Overloaded with the two-argument getSelectionCourseModuleList below: this three-argument
         * form, with a long userName first, emits CourseModuleSelectionBean, while the other emits
         * CategoryMap, so adding or dropping an argument switches both the method called and its
         * result type.
         */
        Observable<CourseModuleSelectionBean> getSelectionCourseModuleList(long userName, long circleId, long syllabusId);

        /**
         * Returns a CourseLengthInfo directly rather than an Observable, so the call yields its
         * result before it returns.
         */
        CourseLengthInfo getSelectedCourseLength(long circleId, long syllabusId);

        /**
         * Takes the same circleId, syllabusId and courseId as delResourceSelection, without its
         * resourceId or type, and emits a Boolean.
         */
        Observable<Boolean> judgeDelResSelectionResult(long circleId, long syllabusId, long courseId);

        /**
         * Differs from getResSelectionCourseInPage in taking one category id and returning
         * CircleCourseInfo directly instead of an Observable of CourseTotalInfo.
         */
        CircleCourseInfo getResSelectionCourse(long circleId, long syllabusId, int start, int limit, String courseId, boolean isSelectionCourse);

        /**
         * Note the order: syllabusId comes before circleId here, the reverse of
         * getResSelectionCourse, and both are longs, so swapped arguments still compile.
         */
        Observable<CourseTotalInfo> getResSelectionCourseInPage(long syllabusId, long circleId, int start, int limit, String courseParentId, String courseRemarkId, boolean isCourseId);

        /**
         * watchCourseId comes first and circleId second; the result carries Void.
         */
        Observable<Void> getResourceContent(long watchCourseId, long circleId);

        Observable<CourseInfoEntryMap> getCourseIntroduction(long courseId, long syllabusId);

        Observable<MyLastStudyMap> getLastStudyCourseInfo(long circleId);

        /**
         * Uses the circleId-then-syllabusId order, and its result carries Void.
         */
        Observable<Void> offLastStudy(long circleId,long syllabusId);

        /**
         * Returns a BaseEntry directly, so the call yields its result before it returns;
         * timeComplete is a plain int passed alongside the StudyProgress object.
         */
        BaseEntry studyProgress(StudyProgress studyProgress, int timeComplete);
        /**
         * 直播互动
         */
        Observable<Void> getWideLive(int start, int limit, String startTime, String endTime);
        /**
         * 讨论区
         */
        Observable<Void> recommendOrCancelHomework(long id, long circleId, String operation);
        /**
         * Unlike recommendOrCancelHomework, which takes a circleId and carries Void, this takes
         * only the id and a String recommendType and emits an Integer.
         */
        Observable<Integer> supportHomework(long id, String recommendType);

        /**
         * 我的社区
         */
        Observable<ClusterForMobile> getMyClusterDTOList(long classId);

        /**
         * Takes the resource ids as one comma-separated String. The result type
         * CourseContentSizeInfoMap declares no fields.
         */
        Observable<CourseContentSizeInfoMap> getCourseContentSizeInfo(String resourceIds);

        /**
         * Two-argument overload of getSelectionCourseModuleList; see the three-argument form for
         * how the result type differs.
         */
        Observable<CategoryMap> getSelectionCourseModuleList(long circleId, long syllabusId);

        /**
         * Takes circleId and syllabusId, unlike getSelCourseCategoryList, which takes a boolean
         * isId with the syllabusId.
         */
        Observable<CategoryMap> getSelectionCourseCategoryList(long circleId, long syllabusId);
    }

}
