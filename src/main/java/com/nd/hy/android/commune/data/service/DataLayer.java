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

    UserService mUserService;

    ArticleService mArticleService;

    CourseService  mCourseService;

    TalkService mTalkService;

    /**
     * Stores the four services exactly as given, in the order user, article, course, talk. Nothing
     * is checked here, so a null service only shows up when a getter's result is used.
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

    public ClientApi getApiService() {
        return mUserService.getApi();
    }

    /**
     * Every method but getUserInfoNoObservable returns an RxJava Observable; that one returns its
     * result directly.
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
         * @param userId
         * @param photo 用户头像
         * @return
         */
        Observable<BaseEntry> updatePhoto(long userId,String photo);
        
        Observable<GroupPersonList> getStudentListBycircleId(long circleId);

        Observable<Integer> getMessagePushNotRead();

        /**
         * 搜索
         *
         * @return
         */
        Observable<User> searchUserFromHuanxin(String uid);

        /**
         * 答疑
         *
         * @return
         */
        Observable<Boolean> questionSubmit(String content);

        Observable<QuestionEntry.QuestionMap> questionList(int startpage, int pagesize);

        /**
         * 忘记密码
         */
        Observable<BaseEntry<String>> getSmsMessage(String username, String isModify, String newPassword, boolean isNewVersion);

        Observable<AuthorizationTccMap> getAuthorizationTcc(String accountType, String requestURI);

        /**
         * 修改密码
         *
         * @param oldPassword 旧密码
         * @param newPassword 新密码
         * @return
         */
        Observable<BaseEntry> changePwd(String oldPassword, String newPassword, String confirmPassword);

        /**
         * Returns a User directly rather than an Observable, so whatever it does runs on the
         * calling thread. isOut and circleId are boxed types, so a caller can pass null.
         */
        User getUserInfoNoObservable(String uid,Boolean isOut, Long circleId);

        Observable<User> getUserInfo(String uid);

        Observable<StudyPortfolioEntryMap> getStudyPortfolio(long versionId);

        Observable<MyBuddyInfoEntryMap> getMyBuddyList(int pageIndex, int pageSize);          //好友申请提示消息记录

        Observable<Boolean> justIsMyFriend(String uid);

        Observable<ProofOfAcademicHoursMap> getProofOfAcademicHours(long courseId);

        Observable<String> updateAvatar(String pathJson);

        Observable<BaseEntry> weChatBinding(long course_id, String user_id, String num);

        /**
         * Separate from userLogin: it takes a username instead of an account and yields
         * LoginResults, not LoginResult.
         */
        Observable<LoginResults> userLogins(String username, String password);

        Observable<WeChatLogDetail> weChatLogin(long course_id, String username, String password);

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
         * @param categoryId
         * @return
         */
        Observable<Integer> getCommonArticles(String categoryId, Integer keyword, int currentPage, int pageSize);

        /**
         * 资讯详情
         */
        Observable<ArticleDetail> getDetailArticle(String articleId, String siteId);

        /**
         * 资讯推荐列表
         */
        Observable<List<RecommendArticle>> getRecommendArticles();
    }

    /**
     * getTalkList and getTalkDetail emit an Integer, not the talk entries. The Observable<Void>
     * methods can only emit null, so callers learn only of completion or error.
     */
    public static interface TalkService {
        /**
         * 获取观点列表
         */
        Observable<Integer> getTalkList(int currentPage, int pageSize);

        /**
         * 获取观点详情
         */
        Observable<Integer> getTalkDetail(long id, int currentPage, int pageSize);

        /**
         * 删除观点详情的评论
         */
        Observable<Void> deleteTalkComment(long id, long commentId);

        /**
         * 删除观点
         */
        Observable<Void> deleteTalk(long id);
        /**
         * 发布观点
         */
        Observable<BaseEntry<Void>> writeTalk(String content);
        /**
         * 回复观点
         */
        Observable<Long> replyTalk(String content,String level, long id, long commentId,String commentUserName);

        /**
         * 赞观点
         */
        Observable<Void> praiseTalk(long id);

    }

    /**
     * Identifier types differ between methods. courseId is a long in getCourseInfo but a String in
     * getCourseComment, and courseContentId is the reverse. getMyCourseList takes starttime and
     * endtime as Strings where other methods take longs. Convert at the call site to match each
     * signature.
     */
    public static interface CourseService {
        /**
         * 课程学习进度
         */
        Observable<CourseProgressListEnty> getProgressList(String noUseParam);

        /**
         * 学习模块列表
         */
        Observable<BaseEntry<MyClusterInfo>> getMyClusterList();

        /**
         * 获取课程列表数据
         */
        Observable<List<CourseContent>> getCourseInfo(long courseId,String courseContentId,long positionId);

        /**
         * 获取课程总信息(学时/课件)
         *
         * @param courseId
         * @return
         */
        Observable<BaseEntry> courseStatics(long courseId, long clusterId, long positionId);

        /**
         * 课程评议
         */
        Observable<List<CourseComment>> getCourseComment(String courseId, long courseContentId,int currentPage, int pageSize);

        /**
         * 通知计划
         */
        Observable<NoticeAndPlanEntryMap.NoticeAndPlanEntryList> getNoticeOrPlan(String title, long type, int currentPage, int pageSize, String courseContentId);

        /**
         * 通知计划详情
         */
        Observable<NoticePlanDetailMap> getNoticeOrPlanDetail(String title, long cType, long dataId);

        /**
         * 直播列表
         */
        Observable<StudyCenterInfos> getLiveItme(long classId, long status, long type);

        /**
         * 删除评论
         */
        Observable<Void> deleteComment(String type, long id);

        /**
         * 删除我的评论
         */
        Observable<Void> deleteCommentResponse(String type, long id);

        /**
         * 删除回复
         */
        Observable<Void> deleteReply(long commentId);

        /**
         * 本地增加评论
         */
        Observable<Void> addComment(String text, long namespace_id, String type);

        /**
         * 回复评论
         */
        Observable<AddReplyResult> replyComment(String text, long itemId, String type);

        /**
         * 回复回复里的回复
         */
        Observable<AddReplyResult> replyToComment(String reply, long itemId, long replyId, String text);

        Observable<CategoryMap> getSelCourseCategoryList(boolean courseSelect, long course_id);

        Observable<StudyCenterInfo> getMyCourseList(int currentPage, int pageSize, long positionId, long resourceType, String starttime, String endtime, long courseId, boolean isNetwork);

        Observable<BaseEntry<Void>> saveResourceSelection(long course_id, long positionId, String picUrl, String title, String remark);

        /**
         * Like the other Observable<Void> methods, only completion or error carries information,
         * since Void has no value but null.
         */
        Observable<Void> delResourceSelection(long courseId, long positionId, long resourceType, long starttime, String number);

        Observable<CategoryMap> getCourseModuleList(boolean courseSelect, long dataCourseId);

        /**
         * Overloaded by the two-argument getSelectionCourseModuleList below. The argument count
         * decides which one runs and which result type comes back.
         */
        Observable<CourseModuleSelectionBean> getSelectionCourseModuleList(long starttime, long endtime, long courseId);

        /**
         * Returns its result directly rather than as an Observable, so the work runs on the
         * caller's thread. getResSelectionCourse and studyProgress behave the same way.
         */
        CourseLengthInfo getSelectedCourseLength(long starttime, long endtime);

        Observable<Boolean> judgeDelResSelectionResult(long courseId, long modeType, long courseContentId);

        /**
         * Differs from getResSelectionCourseInPage in taking no title and returning
         * CircleCourseInfo directly instead of an Observable of CourseTotalInfo.
         */
        CircleCourseInfo getResSelectionCourse(long starttime, long endtime, int currentPage, int pageSize, String picUrl, boolean isLocal);

        Observable<CourseTotalInfo> getResSelectionCourseInPage(long starttime, long endtime, int currentPage, int pageSize, String picUrl, String title, boolean isLocal);

        Observable<Void> getResourceContent(long startTime, long endTime);

        Observable<CourseInfoEntryMap> getCourseIntroduction(long roleId, long courseId);

        Observable<MyLastStudyMap> getLastStudyCourseInfo(long courseId);

        Observable<Void> offLastStudy(long starttime,long endtime);

        /**
         * Returns BaseEntry directly, so the call completes on the calling thread before the
         * result is available.
         */
        BaseEntry studyProgress(StudyProgress studyProgress, int startPosition);
        /**
         * 直播互动
         */
        Observable<Void> getWideLive(int roleId, int currentPage, String authCode, String name);
        /**
         * 讨论区
         */
        Observable<Void> recommendOrCancelHomework(long longName, long starttime, String resourceUrl);
        Observable<Integer> supportHomework(long starttime, String resourceUrl);

        /**
         * 我的社区
         */
        Observable<ClusterForMobile> getMyClusterDTOList(long starttime);

        /**
         * Takes the circle id as a String, while getStudentListBycircleId takes a long and
         * DownloadInfo stores it as a Long. The result type CourseContentSizeInfoMap declares no
         * fields.
         */
        Observable<CourseContentSizeInfoMap> getCourseContentSizeInfo(String circleId);

        /**
         * Two longs select this overload, which returns CategoryMap. Three longs select the one
         * returning CourseModuleSelectionBean.
         */
        Observable<CategoryMap> getSelectionCourseModuleList(long courseId, long clusterId);

        Observable<CategoryMap> getSelectionCourseCategoryList(long courseId, long clusterId);
    }

}
