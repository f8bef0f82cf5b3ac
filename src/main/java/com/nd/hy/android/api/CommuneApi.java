/*
 * Holds one implementation of each of five service interfaces (course, circle, upload, article and
 * user) and hands them out through getters, so callers reach every declared operation through a
 * single object. The constructor is the only method here that sets the references, and no method
 * here reassigns them, so construction must come before any getter is useful. The interfaces
 * declare methods only. Nearly all of them return rx.a of a model type, often wrapped in
 * BaseEntry, while getCircleCourseInfo, uploadStudyProgress and getCourseLength return their
 * results directly.
 */
package com.nd.hy.android.api;

import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.model.AddReplyResult;
import com.nd.hy.android.commune.data.model.AdvertisementEntry;
import com.nd.hy.android.commune.data.model.AllHomeworkEntry;
import com.nd.hy.android.commune.data.model.AllProvinceEntry;
import com.nd.hy.android.commune.data.model.ArticleDetail;
import com.nd.hy.android.commune.data.model.AuthorizationTccMap;
import com.nd.hy.android.commune.data.model.CatalogType;
import com.nd.hy.android.commune.data.model.CategoryMap;
import com.nd.hy.android.commune.data.model.CheckAPPVersionEntry;
import com.nd.hy.android.commune.data.model.CheckClusterLiveInfoEntry;
import com.nd.hy.android.commune.data.model.CircleCourseInfo;
import com.nd.hy.android.commune.data.model.CircleExamEntry;
import com.nd.hy.android.commune.data.model.CircleInfoEntry;
import com.nd.hy.android.commune.data.model.CircleNoticeEntry;
import com.nd.hy.android.commune.data.model.CircleNoticeFlagsEntry;
import com.nd.hy.android.commune.data.model.CircleThreadDetailEntry;
import com.nd.hy.android.commune.data.model.CircleThreadEntry;
import com.nd.hy.android.commune.data.model.ClusterForMobile;
import com.nd.hy.android.commune.data.model.CommentTotalCountEntry;
import com.nd.hy.android.commune.data.model.CommonQuestionEntry;
import com.nd.hy.android.commune.data.model.CourseComment;
import com.nd.hy.android.commune.data.model.CourseInfoEntry;
import com.nd.hy.android.commune.data.model.CourseInfoEntryMap;
import com.nd.hy.android.commune.data.model.CourseLengthInfo;
import com.nd.hy.android.commune.data.model.CourseModuleSelectionBean;
import com.nd.hy.android.commune.data.model.CourseProgressListEnty;
import com.nd.hy.android.commune.data.model.CourseTotalInfo;
import com.nd.hy.android.commune.data.model.EnterLiveCourseForMobileEntry;
import com.nd.hy.android.commune.data.model.EnterRecordCourseForMobileEntry;
import com.nd.hy.android.commune.data.model.ExamDigestEntry;
import com.nd.hy.android.commune.data.model.ExamEntry;
import com.nd.hy.android.commune.data.model.ExpertMeMap;
import com.nd.hy.android.commune.data.model.ExpertReplyDetailsMap;
import com.nd.hy.android.commune.data.model.ExpertReplyMap;
import com.nd.hy.android.commune.data.model.ExpertTimeMap;
import com.nd.hy.android.commune.data.model.InvestigationQuestionnaire;
import com.nd.hy.android.commune.data.model.IsAccountEnabledEntryMap;
import com.nd.hy.android.commune.data.model.LoginResult;
import com.nd.hy.android.commune.data.model.LoginResults;
import com.nd.hy.android.commune.data.model.MobileDuplicatedEntry;
import com.nd.hy.android.commune.data.model.MobileVerificationCodeEntry;
import com.nd.hy.android.commune.data.model.MobileVerifyLoginEntry;
import com.nd.hy.android.commune.data.model.MyClusterInfo;
import com.nd.hy.android.commune.data.model.MyCourseListMap;
import com.nd.hy.android.commune.data.model.MyHomeworkEntry;
import com.nd.hy.android.commune.data.model.MyLastStudyMap;
import com.nd.hy.android.commune.data.model.MyQuestionnaireEntry;
import com.nd.hy.android.commune.data.model.NoticeAndPlanEntryMap;
import com.nd.hy.android.commune.data.model.NoticePlanDetailMap;
import com.nd.hy.android.commune.data.model.ProofOfAcademicHoursMap;
import com.nd.hy.android.commune.data.model.QrCodeTokenEntry;
import com.nd.hy.android.commune.data.model.QuestionEntry;
import com.nd.hy.android.commune.data.model.RecommendArticle;
import com.nd.hy.android.commune.data.model.StuICourseEntry;
import com.nd.hy.android.commune.data.model.StuLiveCourseEntry;
import com.nd.hy.android.commune.data.model.StudyCenterInfo;
import com.nd.hy.android.commune.data.model.StudyCenterInfos;
import com.nd.hy.android.commune.data.model.StudyPortfolioEntryMap;
import com.nd.hy.android.commune.data.model.StudyProgress;
import com.nd.hy.android.commune.data.model.SubjectAndSchoolEntry;
import com.nd.hy.android.commune.data.model.SystemMessagesEntry;
import com.nd.hy.android.commune.data.model.SystemMessagesInfoEntry;
import com.nd.hy.android.commune.data.model.ThesisTopicsEntry;
import com.nd.hy.android.commune.data.model.ThreeLevelLinkageBean;
import com.nd.hy.android.commune.data.model.UserInfoEntry;
import com.nd.hy.android.commune.data.model.UserTypeEntry;
import com.nd.hy.android.commune.data.model.VrEntry;
import com.nd.hy.android.commune.data.model.WeChatLogEntry;
import com.nd.hy.android.commune.data.model.WideliveEntry;
import com.nd.hy.android.commune.data.model.useCourseCardEntry;

import java.util.List;
import java.util.Map;

public class CommuneApi {

    /**
     * Package-private and not final: the constructor assigns them, but other classes in this
     * package can still read or replace them directly, bypassing the getters.
     */
    UserApi userApi;
    ArticleApi articleApi;
    CourseApi courseApi;
    CircleApi circleApi;
    UploadApi uploadApi;

    /**
     * Stores each argument as given with no null check, so a null passed here comes back unchanged
     * from the matching getter and raises a NullPointerException at the first call made on it.
     */
    public CommuneApi(UserApi userApi, ArticleApi articleApi, CourseApi courseApi,
                      CircleApi circleApi, UploadApi uploadApi) {
        this.userApi = userApi;
        this.articleApi = articleApi;
        this.courseApi = courseApi;
        this.circleApi = circleApi;
        this.uploadApi = uploadApi;
    }

    /**
     * Each getter returns the stored reference, not a copy, so every caller shares the same
     * implementation instance.
     */
    public ArticleApi getArticleApi() {
        return articleApi;
    }

    public CourseApi getCourseApi() {
        return courseApi;
    }

    public CircleApi getCircleApi() {
        return circleApi;
    }

    public UploadApi getUploadApi() {
        return uploadApi;
    }

    public UserApi getUserApi() {
        return userApi;
    }

    /**
     * Course operations, which also reach comments, notes, progress, exams, homework, notices,
     * live sessions, circle threads, experts, advertisements and QR tokens; the declared parameter
     * types are the whole contract visible here.
     */
    public interface CourseApi {

        /**
         * Result arrives inside BaseEntry; getCourseInfoMap below returns CourseInfoEntryMap
         * instead, keyed by a package and courseware pair.
         */
        rx.a<BaseEntry<CourseInfoEntry>> getCourseInfo(long id, String architecture, long channelId);

        rx.a<CategoryMap> getCategories(boolean isCourse, long classifyId);

        /**
         * isCourse is a long here and in getCategoryTree, while getCategories takes it as a
         * boolean, so the calls are not interchangeable.
         */
        rx.a<CategoryMap> getSubCategories(long parentId, long isCourse);

        rx.a<CategoryMap> getCategoriesByLevel(boolean level, long classifyId);

        rx.a<CategoryMap> getCategoryTree(long classifyId, long isCourse);

        rx.a<List<ThreeLevelLinkageBean>> getLinkageOptions(boolean flag, long channelId);

        /**
         * Returns a plain List rather than a BaseEntry, so no status wrapper comes with the
         * comments.
         */
        rx.a<List<CourseComment>> getCourseComments(String catalgoueId, long uid, int page, int pageSize);

        rx.a<CourseProgressListEnty> getCourseProgress(String packageId);

        rx.a<MyCourseListMap> getCourseList(int page, int pageSize, long channelId, long userId);

        rx.a<CourseModuleSelectionBean> getModuleSelection(long packageId, long uid, long assessmentId);

        /**
         * Unlike postComment, this takes packageId as a long, needs a courseId and yields an
         * AddReplyResult; postComment takes the package id as a String and yields no value.
         */
        rx.a<AddReplyResult> addComment(String body, long packageId, long uid, String courseId);

        rx.a<Void> postComment(String body, long uid, String packageId);

        /**
         * Same parameter list and return type as removeComment; commentId is a String here but a
         * long in updateComment.
         */
        rx.a<Void> deleteComment(String commentId, long userId);

        rx.a<BaseEntry<Void>> updateComment(long commentId, long userId, String commentBody);

        rx.a<Void> saveNote(long courseId, long lessonId, long userId, long id, String content);

        rx.a<BaseEntry<Void>> updateNote(String note, long noteId, String coursewareId);

        rx.a<MyLastStudyMap> getLastStudy(long channelId);

        /**
         * The three progress calls differ in what they send and return: updateProgress sends a
         * progress string and yields nothing, uploadProgress adds userCourseId and yields a raw
         * BaseEntry, and syncProgress sends the same ids without any progress string.
         */
        rx.a<Void> updateProgress(long packageId, long id, String progress);

        rx.a<BaseEntry> uploadProgress(long packageId, long id, long userCourseId, String progress);

        rx.a<BaseEntry> syncProgress(long packageId, long id, long userCourseId);

        /**
         * A single boolean flag accompanies packageId here, while removeFavorite takes packageId
         * alone.
         */
        rx.a<BaseEntry<Void>> setFavorite(long packageId, boolean isAdd);

        rx.a<BaseEntry<ExamEntry>> getExam(String packageId);

        /**
         * Every argument after userId is a String, including packageId, which is a long in most
         * other course calls; swapping packageId, moduleId and answer compiles without error.
         */
        rx.a<BaseEntry<Void>> submitExam(long examId, long userId, String packageId, String moduleId,
                                         String answer);

        rx.a<BaseEntry<Void>> submitFeedback(long packageId, String body);

        rx.a<BaseEntry<Void>> setNotify(long packageId, boolean checked);

        rx.a<BaseEntry<Void>> reportError(String errorId);

        /**
         * channelId is a String here although other course calls take it as a long, so a numeric
         * id must be converted before the call.
         */
        rx.a<CourseTotalInfo> getCourseTotalInfo(long packageId, long userId, int page, int pageSize,
                                                 String sortMethod, String channelId, boolean isCard);

        /**
         * Returns the same CourseTotalInfo type as getCourseTotalInfo, but takes assessModuleId in
         * place of the sort, channel and card options.
         */
        rx.a<CourseTotalInfo> getCourseStatistics(long packageId, long userId, long assessModuleId, int page,
                                                  int pageSize);

        rx.a<BaseEntry<CommentTotalCountEntry>> getCommentTotalCount(long packageId, String userId);

        rx.a<BaseEntry<VrEntry>> getVrInfo(long packageId, long syllabusId);

        rx.a<BaseEntry<Void>> submitHomework(long homeworkId, long channelId, String content,
                                             boolean isLastProgress, long uid);

        rx.a<BaseEntry<Void>> rateCourse(long packageId, long userId);

        rx.a<BaseEntry<ExamDigestEntry>> getExamDigest(long packageId, long userId);

        /**
         * The three homework listings all start with page and size; getHomeworkList adds name,
         * getAllHomework adds studentName, and getMyHomework takes channelId where the others take
         * packageId.
         */
        rx.a<BaseEntry<MyHomeworkEntry>> getMyHomework(int page, int size, long channelId, long userId, long classId);

        rx.a<BaseEntry<MyHomeworkEntry>> getHomeworkList(int page, int size, long packageId, long userId,
                                                         long classId, String name);

        rx.a<BaseEntry<AllHomeworkEntry>> getAllHomework(int page, int size, long packageId, long userId,
                                                         long classId, String studentName);

        /**
         * The result type is the list type nested in NoticeAndPlanEntryMap, not the map itself;
         * userId is passed as a String.
         */
        rx.a<NoticeAndPlanEntryMap.NoticeAndPlanEntryList> getNoticeAndPlans(String type, long packageId, int page,
                                                                             int pageSize, String userId);

        rx.a<BaseEntry<ThesisTopicsEntry>> getThesisTopics(long packageId, long userId, long type, String sectionId);

        rx.a<Void> joinCourse(long packageId, long chapterId);

        rx.a<BaseEntry<StuICourseEntry>> getStudentCourse(long userId, long packageId);

        rx.a<BaseEntry<StuLiveCourseEntry>> getLiveCourses(long channelId, long userId);

        rx.a<Void> unlockCourse(long packageId, long userId);

        /**
         * Eight arguments with adjacent same-typed pairs (courseId and userId, topicTypeIds and
         * name), so the compiler cannot catch a swap between neighbours.
         */
        rx.a<StudyCenterInfo> getStudyCenterInfo(int page, int pageSize, long courseId, long userId,
                                                 String topicTypeIds, String name, long type, boolean isCard);

        rx.a<StudyCenterInfos> getStudyCenterList(long packageId, long userId, long type);

        rx.a<BaseEntry<Void>> deleteReply(long commentId);

        rx.a<Void> removeFavorite(long packageId);

        rx.a<BaseEntry<WideliveEntry>> getWideliveList(int page, int pageSize, String userId, String status);

        rx.a<NoticePlanDetailMap> getNoticePlanDetail(String userId, long planId, long packageId);

        rx.a<BaseEntry<Void>> cancelEnrollment(long packageId);

        rx.a<CourseInfoEntryMap> getCourseInfoMap(long packageId, long coursewareId);

        rx.a<BaseEntry<EnterLiveCourseForMobileEntry>> enterLiveCourse(long uid, long courseId);

        /**
         * Yields a bare Boolean, and countStudents a bare Integer, with no BaseEntry status around
         * them.
         */
        rx.a<Boolean> isCollected(long packageId, long userId, long classId);

        rx.a<Integer> countStudents(long courseId, String extend);

        /**
         * Returns CircleCourseInfo directly, not inside rx.a, so the result is the return value
         * itself.
         */
        CircleCourseInfo getCircleCourseInfo(long id, long circleId, int page, int pageSize, String catalogueId,
                                             boolean isGetDetail);

        rx.a<BaseEntry<CircleThreadEntry>> getCircleThreads(int page, int pageSize, long circleId,
                                                            String viewDetails, long userId);

        rx.a<BaseEntry<CircleNoticeFlagsEntry>> getNoticeFlags(long id);

        rx.a<AddReplyResult> addReply(String bodyContent, long id, String assetIds);

        rx.a<BaseEntry<CircleThreadDetailEntry>> getThreadDetail(int page, int pageSize, long id);

        rx.a<BaseEntry<AdvertisementEntry>> getAdvertisements();

        rx.a<BaseEntry<useCourseCardEntry>> getCourseCard(String cardId);

        rx.a<BaseEntry<InvestigationQuestionnaire>> getQuestionnaire(String cardId, String userId);

        rx.a<BaseEntry<CircleNoticeEntry>> getCircleNotice(long circleId);

        rx.a<BaseEntry<CircleInfoEntry>> getCircleInfo(long circleId);

        rx.a<ExpertMeMap> getExpertQuestions(long expertId, String status, int page, int pageSize);

        rx.a<ExpertMeMap> getExpertInfo(long expertId);

        rx.a<BaseEntry<CheckClusterLiveInfoEntry>> checkClusterLiveInfo(long clusterId);

        rx.a<MyCourseListMap> getMyCourses(long channelId, long userId, long classId);

        rx.a<BaseEntry<Void>> submitScore(long packageId, String score);

        /**
         * Takes a full url rather than ids and yields the response as a String.
         */
        rx.a<String> getText(String url);

        rx.a<BaseEntry<Void>> submitReport(long packageId, String content);

        rx.a<BaseEntry<CircleExamEntry>> getCircleExams(int page, int pageSize, long circleId, long userId);

        /**
         * Returns a raw BaseEntry directly, not wrapped in rx.a; the int type travels alongside
         * the StudyProgress object.
         */
        BaseEntry uploadStudyProgress(StudyProgress progress, int type);

        rx.a<BaseEntry<EnterRecordCourseForMobileEntry>> enterRecordCourse(long courseId, long userId);

        rx.a<ClusterForMobile> getCluster(long clusterId);

        rx.a<BaseEntry<Void>> submitSuggestion(String content);

        rx.a<Void> removeComment(String commentId, long userId);

        rx.a<ExpertReplyMap> getExpertReplies(long questionId);

        rx.a<ExpertReplyDetailsMap> getExpertReplyDetails(long replyId);

        rx.a<BaseEntry<QrCodeTokenEntry>> getQrCodeToken(String qrCode, String userId, String clientId);

        /**
         * Also returns its value directly rather than inside rx.a.
         */
        CourseLengthInfo getCourseLength(long packageId, long userId);

        rx.a<BaseEntry<MyClusterInfo>> getMyClusterInfo();

        rx.a<BaseEntry<Void>> deleteNote(long noteId);

        rx.a<ExpertTimeMap> getExpertTimes(long expertId);

    }

    /**
     * Circle operations for threads, records, membership, counts and evaluations.
     */
    public interface CircleApi {

        rx.a<BaseEntry<Void>> deleteThread(String id);

        /**
         * Yields a Long rather than a model object.
         */
        rx.a<Long> createRecord(String body, String title, long cid, long uid, String postId);

        rx.a<Void> removeMember(long circleId, long userId);

        rx.a<Void> deleteCircle(long cid);

        /**
         * Both counters yield a bare Integer; countUnread takes two ints, while countMembers mixes
         * a long clientId with two ints.
         */
        rx.a<Integer> countUnread(int noFiltering, int clientId);

        rx.a<Integer> countMembers(long clientId, int type, int count);

        rx.a<BaseEntry<Void>> submitEvaluation(long packageId, String uid, String body);

        rx.a<BaseEntry<Void>> updateThread(long threadId, long circleId, String content);

        rx.a<Void> leaveCircle(long circleId);
    }


    public interface UploadApi {
        /**
         * mimeFile is typed Object, so any value compiles here and the type actually accepted is
         * decided by the implementation.
         */
        rx.a<BaseEntry<Void>> uploadFile(String uri, long uid, String createResource, Object mimeFile);
    }


    public interface ArticleApi {
        /**
         * columnId is a boxed Integer, so null compiles here, unlike the primitive templateType
         * and limit.
         */
        rx.a<Integer> getArticleCount(String targetType, Integer columnId, int templateType, int limit);

        rx.a<List<RecommendArticle>> getRecommendArticles();

        rx.a<List<CatalogType>> getCatalogTypes();

        rx.a<ArticleDetail> getArticleDetail(String status, String coursewareId);

    }

    /**
     * User account, profile, login, binding and message operations.
     */
    public interface UserApi {

        rx.a<BaseEntry<UserInfoEntry>> getUserInfo(String userId);

        rx.a<BaseEntry<AllProvinceEntry>> getAllProvinces();

        rx.a<String> getAvatarUrl(long userId);

        /**
         * updateUserInfo takes only String values, while saveSettings accepts any Object values in
         * its map.
         */
        rx.a<BaseEntry<Void>> updateUserInfo(Map<String, String> bodyParams);

        rx.a<BaseEntry<Void>> saveSettings(Map<String, Object> settings);

        rx.a<BaseEntry<UserTypeEntry>> getUserType();

        rx.a<Boolean> isMobileRegistered(String isRandom);

        rx.a<BaseEntry<SubjectAndSchoolEntry>> getSubjectsAndSchools();

        rx.a<BaseEntry<MobileDuplicatedEntry>> checkMobileDuplicate(String phoneNumber);

        rx.a<BaseEntry<MobileVerifyLoginEntry>> verifyMobile(String phoneNumber, String userInfo);

        /**
         * All seven arguments are Strings, so their order is the only thing tying each value to
         * its field; a swap compiles silently.
         */
        rx.a<BaseEntry<Void>> createAccount(String username, String gender, String subjectIds, String stageIds,
                                            String schoolId, String organizationKey, String macAddress);

        rx.a<QuestionEntry.QuestionMap> getQuestions(int page, int size);

        rx.a<BaseEntry<Void>> changePassword(String oldPwd, String newPwd, String isRandom);

        rx.a<BaseEntry<AllProvinceEntry>> getProvinces(long requestId);

        /**
         * Both selectors are ints here, including timeStamp.
         */
        rx.a<BaseEntry<SystemMessagesEntry>> getSystemMessages(int timeStamp, int coursePackageId);

        rx.a<BaseEntry<SystemMessagesInfoEntry>> getSystemMessageInfo(long id);

        rx.a<BaseEntry<CheckAPPVersionEntry>> checkAppVersion(int edition, int clientId);

        rx.a<IsAccountEnabledEntryMap> checkAccountEnabled(String emailRegex);

        rx.a<AuthorizationTccMap> getAuthorization(String requestId, String packageId);

        rx.a<BaseEntry<Void>> unbindAccount(String uid);

        rx.a<String> getCaptcha(String mobile);

        /**
         * Four adjacent Strings, so argument order must match the declaration exactly.
         */
        rx.a<BaseEntry<Void>> registerUser(String mobile, String username, String password, String confirm);

        /**
         * loginByToken, bindPhone and bindThirdParty yield a raw BaseEntry with no type argument,
         * so callers get its payload untyped.
         */
        rx.a<BaseEntry> loginByToken(String token, String mobile, String username);

        rx.a<BaseEntry> bindPhone(String loginType, String username, String password);

        rx.a<BaseEntry> bindThirdParty(long userId, String loginType, String thirdPartyId);

        /**
         * getCurrentLogin yields LoginResult while loginWithPassword yields LoginResults, two
         * separate model types.
         */
        rx.a<LoginResult> getCurrentLogin();

        rx.a<Integer> getUnreadCount();

        /**
         * page is a long but pageSize is a String.
         */
        rx.a<BaseEntry<WeChatLogEntry>> getWeChatLog(long page, String pageSize, String sort);

        rx.a<StudyPortfolioEntryMap> getStudyPortfolio(long sUid);

        rx.a<ProofOfAcademicHoursMap> getAcademicHours(long uid);

        rx.a<LoginResults> loginWithPassword(String uid, String account, String password);

        rx.a<BaseEntry<MobileVerifyLoginEntry>> loginByMobile(String mobile);

        rx.a<BaseEntry<MobileVerificationCodeEntry>> requestVerifyCode(String session, String phone, String open);

        rx.a<BaseEntry<CommonQuestionEntry>> getCommonQuestions(int page, int size);

        rx.a<BaseEntry<MyQuestionnaireEntry>> getMyQuestionnaires(long userId);

        /**
         * Counterpart of bindThirdParty without the third-party id; it also yields a raw
         * BaseEntry.
         */
        rx.a<BaseEntry> unbindThirdParty(long userId, String loginType);

    }
}
