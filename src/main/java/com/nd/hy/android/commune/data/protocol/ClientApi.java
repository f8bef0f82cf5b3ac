/*
 * Declares the app's server calls as Retrofit 1 methods, which a RestAdapter turns into an
 * implementation. There are three ways a call returns its result. An Observable sends the request
 * when it is subscribed to, and sends it again on each new subscription. A trailing Callback
 * argument makes the call asynchronous and hands the result or the failure to that callback. A
 * plain BaseEntry or String return blocks the calling thread and throws RetrofitError on failure.
 * The api path value is URL-encoded, so it must be a single segment with no slashes.
 */
package com.nd.hy.android.commune.data.protocol;

import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.model.AddReplyResultMap;
import com.nd.hy.android.commune.data.model.ArticleDetail;
import com.nd.hy.android.commune.data.model.AuthorizationTccEntry;
import com.nd.hy.android.commune.data.model.CatalogType;
import com.nd.hy.android.commune.data.model.CircleCourseEntryMap;
import com.nd.hy.android.commune.data.model.CommonArticleEntity;
import com.nd.hy.android.commune.data.model.CourseCommentEntry;
import com.nd.hy.android.commune.data.model.CourseInfoEntry;
import com.nd.hy.android.commune.data.model.CourseLengthInfoMap;
import com.nd.hy.android.commune.data.model.CourseModuleSelectionBean;
import com.nd.hy.android.commune.data.model.CourseProgressListEnty;
import com.nd.hy.android.commune.data.model.DelResSelectionResultMap;
import com.nd.hy.android.commune.data.model.GroupPersonList;
import com.nd.hy.android.commune.data.model.IsMyFriendEntry;
import com.nd.hy.android.commune.data.model.LoginResult;
import com.nd.hy.android.commune.data.model.LoginResults;
import com.nd.hy.android.commune.data.model.MobileDuplicatedEntry;
import com.nd.hy.android.commune.data.model.MyBuddyInfoEntryMap;
import com.nd.hy.android.commune.data.model.MyClusterInfo;
import com.nd.hy.android.commune.data.model.MyClusterMap;
import com.nd.hy.android.commune.data.model.MyLastStudyMap;
import com.nd.hy.android.commune.data.model.MySystemMessageCountMap;
import com.nd.hy.android.commune.data.model.NoticeAndPlanEntryMap;
import com.nd.hy.android.commune.data.model.NoticePlanDetailMap;
import com.nd.hy.android.commune.data.model.ProofOfAcademicHoursEntry;
import com.nd.hy.android.commune.data.model.QuestionEntry;
import com.nd.hy.android.commune.data.model.RecommendArticle;
import com.nd.hy.android.commune.data.model.ReplyTalkEntry;
import com.nd.hy.android.commune.data.model.ResourceContentEntry;
import com.nd.hy.android.commune.data.model.StudyCenterEntryMap;
import com.nd.hy.android.commune.data.model.StudyCentersEntryMap;
import com.nd.hy.android.commune.data.model.StudyPortfolioEntry;
import com.nd.hy.android.commune.data.model.TalkCommentEntry;
import com.nd.hy.android.commune.data.model.TalkListEntry;
import com.nd.hy.android.commune.data.model.UpdateAvatarEntry;
import com.nd.hy.android.commune.data.model.UserInfoEntryMap;
import com.nd.hy.android.commune.data.model.WeChatLogMap;
import com.nd.hy.android.commune.data.model.WideliveEntry;
import com.nd.hy.android.commune.data.model.useCourseCardEntry;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.QueryMap;
import retrofit.mime.TypedFile;
import rx.Observable;

/**
 * Retrofit interface of the app's server. Each call has one path, /{api}/&lt;method name&gt;, where
 * api is the root segment the callers pass (Config.RAW_API or Config.PASSPORT_API).
 */
public interface ClientApi {

    // ---- user ----

    @GET("/{api}/getUserInfo")
    Observable<BaseEntry<UserInfoEntryMap>> getUserInfo(@Path("api") String api, @Query("userId") String userId);

    /**
     * Blocking form of getUserInfo. It runs on the calling thread, so calling it from Android's
     * main thread fails. includeInfo and circleId are boxed types, so passing null leaves that
     * query parameter out of the request.
     */
    @GET("/{api}/getUserInfoNoObservable")
    BaseEntry<UserInfoEntryMap> getUserInfoNoObservable(@Path("api") String api, @Query("userId") String userId,
                                                        @Query("includeInfo") Boolean includeInfo, @Query("circleId") Long circleId);

    /**
     * Sends userId and userName together as query parameters of one GET.
     */
    @GET("/{api}/getAuthorizationTcc")
    Observable<BaseEntry<AuthorizationTccEntry>> getAuthorizationTcc(@Path("api") String api, @Query("userId") String userId,
                                                                     @Query("userName") String userName);

    /**
     * Only the root segment is sent; the request carries no user id or other parameter.
     */
    @GET("/{api}/getMessagePushNotRead")
    Observable<BaseEntry<MySystemMessageCountMap>> getMessagePushNotRead(@Path("api") String api);

    /**
     * A form post whose reply carries no data (BaseEntry<Void>), so success or failure is read
     * from the envelope alone.
     */
    @FormUrlEncoded
    @POST("/{api}/questionSubmit")
    Observable<BaseEntry<Void>> questionSubmit(@Path("api") String api, @Field("userName") String userName,
                                               @Field("content") String content, @Field("referUrl") String referUrl);

    /**
     * Paged by pageIndex and pageSize, unlike the start/limit paging of the talk and comment calls
     * below.
     */
    @GET("/{api}/questionList")
    Observable<BaseEntry<QuestionEntry>> questionList(@Path("api") String api, @Query("userName") String userName,
                                                      @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Multipart upload: userName goes as one part and the image as a file part. The file part's
     * MIME type and body come from the TypedFile.
     */
    @Multipart
    @POST("/{api}/changeUserAvatar")
    Observable<BaseEntry<UpdateAvatarEntry>> changeUserAvatar(@Path("api") String api, @Part("userName") String userName,
                                                              @Part("file") TypedFile file);

    /**
     * Returns a raw BaseEntry with no type argument, so no payload class is bound for the reply.
     * The circleId primitive is always sent as a part.
     */
    @Multipart
    @POST("/{api}/changeUserPhoto")
    Observable<BaseEntry> changeUserPhoto(@Path("api") String api, @Part("circleId") long circleId, @Part("file") TypedFile file);

    /**
     * Keyed by both the user's name and the circle. The long circleId is always sent, because
     * primitives cannot be left out.
     */
    @GET("/{api}/getStudyPortfolio")
    Observable<BaseEntry<StudyPortfolioEntry>> getStudyPortfolio(@Path("api") String api, @Query("userName") String userName,
                                                                 @Query("circleId") long circleId);

    /**
     * userId is a long here, while getUserInfo takes it as a String.
     */
    @GET("/{api}/getProofOfAcademicHours")
    Observable<BaseEntry<ProofOfAcademicHoursEntry>> getProofOfAcademicHours(@Path("api") String api, @Query("userId") long userId);

    @GET("/{api}/getStudentListBycircleId")
    Observable<BaseEntry<GroupPersonList>> getStudentListBycircleId(@Path("api") String api, @Query("circleId") long circleId);

    /**
     * Paged by baseIndex and exRes, both primitive ints that are always sent.
     */
    @GET("/{api}/getMyBuddyList")
    Observable<BaseEntry<MyBuddyInfoEntryMap>> getMyBuddyList(@Path("api") String api, @Query("baseIndex") int baseIndex,
                                                              @Query("exRes") int exRes);

    @GET("/{api}/justIsMyFriend")
    Observable<BaseEntry<IsMyFriendEntry>> justIsMyFriend(@Path("api") String api, @Query("userId") String userId);

    /**
     * Looks a user up by huanxinId and replies in the same UserInfoEntryMap shape that getUserInfo
     * uses.
     */
    @GET("/{api}/searchUserFromHuanxin")
    Observable<BaseEntry<UserInfoEntryMap>> searchUserFromHuanxin(@Path("api") String api, @Query("huanxinId") String huanxinId);

    /**
     * Form post of code and state, with userName typed as a long and written as its decimal
     * digits. The reply's WeChatLogMap leads to the WeChatLogDetail.
     */
    @FormUrlEncoded
    @POST("/{api}/weChatLogin")
    Observable<BaseEntry<WeChatLogMap>> weChatLogin(@Path("api") String api, @Field("userName") long userName,
                                                    @Field("code") String code, @Field("state") String state);

    /**
     * Sends the same three fields as weChatLogin, but the reply has no typed payload.
     */
    @FormUrlEncoded
    @POST("/{api}/weChatBinding")
    Observable<BaseEntry> weChatBinding(@Path("api") String api, @Field("userName") long userName,
                                        @Field("code") String code, @Field("state") String state);

    /**
     * Callback style: the method returns nothing at once, and the LoginResults reply or the
     * failure goes to the callback. Retrofit 1 needs the Callback to be the last parameter.
     */
    @FormUrlEncoded
    @POST("/{api}/userLogins")
    void userLogins(@Path("api") String api, @Field("userName") String userName, @Field("password") String password,
                    Callback<LoginResults> callback);

    /**
     * Same pattern as userLogins with an extra clientType field. Its callback receives
     * LoginResult, not LoginResults.
     */
    @FormUrlEncoded
    @POST("/{api}/userLogin")
    void userLogin(@Path("api") String api, @Field("userName") String userName, @Field("password") String password,
                   @Field("clientType") String clientType, Callback<LoginResult> callback);

    /**
     * The reply is read as a bare LoginResult, not wrapped in BaseEntry as most calls here are.
     */
    @GET("/{api}/userLogout")
    Observable<LoginResult> userLogout(@Path("api") String api);

    @FormUrlEncoded
    @POST("/{api}/changePwd")
    Observable<BaseEntry> changePwd(@Path("api") String api, @Field("userName") String userName,
                                    @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * isAudio is a primitive boolean, so it is always sent as "true" or "false". The String
     * payload is whatever the envelope's data converts to.
     */
    @GET("/{api}/getSmsResult")
    Observable<BaseEntry<String>> getSmsResult(@Path("api") String api, @Query("identifieType") String identifieType,
                                               @Query("type") String type, @Query("token") String token,
                                               @Query("isAudio") boolean isAudio);

    /**
     * Uses the fixed root /api/ and takes no api argument, so Config's root choice has no effect
     * on it.
     */
    @GET("/api/checkMobileDuplicated")
    Observable<BaseEntry<MobileDuplicatedEntry>> checkMobileDuplicated(@Query("phone") String phone);

    /**
     * Fixed /api/ path as well; the card number goes as a form field.
     */
    @FormUrlEncoded
    @POST("/api/useCourseCard")
    Observable<BaseEntry<useCourseCardEntry>> useCourseCard(@Field("number") String number);

    // ---- article ----

    @GET("/api/getCatalogTypeList")
    Observable<BaseEntry<List<CatalogType>>> getCatalogTypeList(@Query("projectId") long projectId);

    /**
     * The payload is a list of RecommendArticle rather than a single wrapper object; the call is
     * keyed only by projectId.
     */
    @GET("/api/getRecomendArticleList")
    Observable<BaseEntry<List<RecommendArticle>>> getRecomendArticleList(@Query("projectId") long projectId);

    /**
     * classId is a boxed Integer, so null drops it from the query. page and pageSize are
     * primitives and are always sent.
     */
    @GET("/api/getCommonArticleList")
    Observable<BaseEntry<CommonArticleEntity>> getCommonArticleList(@Query("baseHost") String baseHost, @Query("classId") Integer classId,
                                                                    @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("/api/getArticleDetail")
    Observable<BaseEntry<ArticleDetail>> getArticleDetail(@Query("baseHost") String baseHost, @Query("articleId") String articleId);

    // ---- talk ----

    @GET("/{api}/getTalkList")
    Observable<BaseEntry<TalkListEntry>> getTalkList(@Path("api") String api, @Query("start") int start, @Query("limit") int limit);

    /**
     * Same start/limit paging as getTalkList, applied to the comments of one talk.
     */
    @GET("/{api}/getTalkDetail")
    Observable<BaseEntry<TalkCommentEntry>> getTalkDetail(@Path("api") String api, @Query("talkId") long talkId,
                                                          @Query("start") int start, @Query("limit") int limit);

    @FormUrlEncoded
    @POST("/{api}/writeTalk")
    Observable<BaseEntry<Void>> writeTalk(@Path("api") String api, @Field("content") String content);

    @FormUrlEncoded
    @POST("/{api}/praiseTalk")
    Observable<BaseEntry<Void>> praiseTalk(@Path("api") String api, @Field("talkId") long talkId);

    @FormUrlEncoded
    @POST("/{api}/deleteTalk")
    Observable<BaseEntry<Void>> deleteTalk(@Path("api") String api, @Field("talkId") long talkId);

    /**
     * Every field here is sent on each call, because the two ids are primitives and Retrofit 1
     * only skips a String that is null. The reply's ReplyTalkEntry describes the new reply.
     */
    @FormUrlEncoded
    @POST("/{api}/replyTalk")
    Observable<BaseEntry<ReplyTalkEntry>> replyTalk(@Path("api") String api, @Field("replyType") String replyType,
                                                    @Field("talk") String talk, @Field("talkId") long talkId,
                                                    @Field("replyTalkId") long replyTalkId, @Field("talkContent") String talkContent);

    /**
     * Identifies the comment by replyTalkId together with its parent talkId and a type string.
     */
    @FormUrlEncoded
    @POST("/{api}/deleteTalkComment")
    Observable<BaseEntry<Void>> deleteTalkComment(@Path("api") String api, @Field("replyTalkId") long replyTalkId,
                                                  @Field("talkId") long talkId, @Field("type") String type);

    // ---- course ----

    @GET("/{api}/getMyClusterList")
    Observable<BaseEntry<MyClusterInfo>> getMyClusterList(@Path("api") String api);

    /**
     * Blocking call that hands back the converted body as a String. It must run off the main
     * thread, and it throws RetrofitError when it fails.
     */
    @GET("/{api}/getMyClusterListNoDB")
    String getMyClusterListNoDB(@Path("api") String api);

    /**
     * Takes a classId, unlike getMyClusterList, and returns the MyClusterMap shape.
     */
    @GET("/{api}/getMyClusterDTOLList")
    Observable<BaseEntry<MyClusterMap>> getMyClusterDTOLList(@Path("api") String api, @Query("classId") long classId);

    @GET("/{api}/getLastStudyCourseInfo")
    Observable<BaseEntry<MyLastStudyMap>> getLastStudyCourseInfo(@Path("api") String api, @Query("circleId") long circleId);

    /**
     * Form post of both ids; nothing but the envelope status comes back.
     */
    @FormUrlEncoded
    @POST("/{api}/offLastStudy")
    Observable<BaseEntry<Void>> offLastStudy(@Path("api") String api, @Field("circleId") long circleId,
                                             @Field("syllabusId") long syllabusId);

    @GET("/{api}/getCourseInfo")
    Observable<BaseEntry<CourseInfoEntry>> getCourseInfo(@Path("api") String api, @Query("userName") String userName,
                                                         @Query("courseId") long courseId, @Query("syllabusId") long syllabusId);

    /**
     * resourceIds is one string value, so several ids must already be joined by the caller before
     * the call.
     */
    @GET("/{api}/getCourseContentSizeInfo")
    Observable<BaseEntry<Void>> getCourseContentSizeInfo(@Path("api") String api, @Query("resourceIds") String resourceIds);

    @GET("/{api}/getMyCourseList")
    Observable<BaseEntry<StudyCenterEntryMap>> getMyCourseList(@Path("api") String api, @QueryMap Map<String, Object> params);

    /**
     * Same map-driven query as getMyCourseList, but the reply is read as StudyCentersEntryMap.
     */
    @GET("/{api}/getLiveItmes")
    Observable<BaseEntry<StudyCentersEntryMap>> getLiveItmes(@Path("api") String api, @QueryMap Map<String, Object> params);

    /**
     * Comments for one course, paged by start and limit.
     */
    @GET("/{api}/getCourseComment")
    Observable<BaseEntry<CourseCommentEntry>> getCourseComment(@Path("api") String api, @Query("userName") String userName,
                                                               @Query("courseId") long courseId, @Query("start") int start,
                                                               @Query("limit") int limit);

    @FormUrlEncoded
    @POST("/{api}/replyComment")
    Observable<BaseEntry<AddReplyResultMap>> replyComment(@Path("api") String api, @Field("userName") String userName,
                                                          @Field("commentId") long commentId, @Field("content") String content);

    /**
     * Like replyComment but also sends responseId. Both calls return an AddReplyResultMap.
     */
    @FormUrlEncoded
    @POST("/{api}/replyToComment")
    Observable<BaseEntry<AddReplyResultMap>> replyToComment(@Path("api") String api, @Field("userName") String userName,
                                                            @Field("responseId") long responseId, @Field("commentId") long commentId,
                                                            @Field("content") String content);

    /**
     * The three delete calls here name their target differently: responseId, then id for
     * deleteCommentResponse and deleteReply.
     */
    @FormUrlEncoded
    @POST("/{api}/deleteComment")
    Observable<BaseEntry<Void>> deleteComment(@Path("api") String api, @Field("userName") String userName,
                                              @Field("responseId") long responseId);

    @FormUrlEncoded
    @POST("/{api}/deleteCommentResponse")
    Observable<BaseEntry<Void>> deleteCommentResponse(@Path("api") String api, @Field("userName") String userName,
                                                      @Field("id") long id);

    @FormUrlEncoded
    @POST("/{api}/deleteReply")
    Observable<BaseEntry<Void>> deleteReply(@Path("api") String api, @Field("userName") String userName, @Field("id") long id);

    /**
     * userId is sent as a String form field, while getProofOfAcademicHours takes it as a long.
     */
    @FormUrlEncoded
    @POST("/{api}/addComment")
    Observable<BaseEntry<Void>> addComment(@Path("api") String api, @Field("userId") String userId,
                                           @Field("courseId") long courseId, @Field("message") String message);

    @GET("/{api}/getCourseProgress")
    Observable<BaseEntry<CourseProgressListEnty>> getCourseProgress(@Path("api") String api, @Query("userName") String userName);

    /**
     * Observable, paged form that reads the same CircleCourseEntryMap as getResSelectionCourse.
     */
    @GET("/{api}/getResSelectionCourseInPage")
    Observable<BaseEntry<CircleCourseEntryMap>> getResSelectionCourseInPage(@Path("api") String api,
                                                                            @QueryMap Map<String, Object> params);

    /**
     * Blocking form returning CircleCourseEntryMap. It runs on the caller's thread and throws
     * RetrofitError on failure.
     */
    @GET("/{api}/getResSelectionCourse")
    BaseEntry<CircleCourseEntryMap> getResSelectionCourse(@Path("api") String api, @QueryMap Map<String, Object> params);

    /**
     * Typed as Observable<String> rather than a BaseEntry, so whatever the converter produces for
     * String is passed on unwrapped.
     */
    @GET("/{api}/getSelCourseCategoryList")
    Observable<String> getSelCourseCategoryList(@Path("api") String api, @Query("isId") boolean isId,
                                                @Query("syllabusId") long syllabusId);

    @GET("/{api}/getCourseModuleList")
    Observable<String> getCourseModuleList(@Path("api") String api, @Query("isId") boolean isId,
                                           @Query("syllabusId") long syllabusId);

    /**
     * userName is a long query value here, sent as its decimal digits.
     */
    @GET("/{api}/getSelectionCourseModuleList")
    Observable<BaseEntry<CourseModuleSelectionBean>> getSelectionCourseModuleList(@Path("api") String api,
                                                                                  @Query("syllabusId") long syllabusId,
                                                                                  @Query("userName") long userName);

    /**
     * Blocking call. Like the other plain-return methods, it must stay off the main thread.
     */
    @GET("/{api}/getSelectedCourseLength")
    BaseEntry<CourseLengthInfoMap> getSelectedCourseLength(@Path("api") String api, @Query("circleId") long circleId,
                                                           @Query("syllabusId") long syllabusId);

    /**
     * Query parameters come from the map, with null values left out.
     */
    @GET("/{api}/judgeDelResSelectionResult")
    Observable<BaseEntry<DelResSelectionResultMap>> judgeDelResSelectionResult(@Path("api") String api,
                                                                              @QueryMap Map<String, Object> params);

    /**
     * Same fields as delResourceSelection plus courseId.
     */
    @FormUrlEncoded
    @POST("/{api}/courseCadelResourceSelection")
    Observable<BaseEntry<Void>> courseCadelResourceSelection(@Path("api") String api, @Field("userName") String userName,
                                                             @Field("circleId") long circleId, @Field("syllabusId") long syllabusId,
                                                             @Field("resourceId") long resourceId, @Field("courseId") long courseId);

    @FormUrlEncoded
    @POST("/{api}/delResourceSelection")
    Observable<BaseEntry<Void>> delResourceSelection(@Path("api") String api, @Field("userName") String userName,
                                                     @Field("circleId") long circleId, @Field("syllabusId") long syllabusId,
                                                     @Field("resourceId") long resourceId);

    /**
     * contentIds and courseIds are single string fields, so any list of ids has to be joined by
     * the caller. The reply carries only a status.
     */
    @FormUrlEncoded
    @POST("/{api}/saveCourseResourceSelection")
    Observable<BaseEntry<Void>> saveCourseResourceSelection(@Path("api") String api, @Field("userName") String userName,
                                                            @Field("circleId") long circleId, @Field("syllabusId") long syllabusId,
                                                            @Field("contentIds") String contentIds, @Field("courseIds") String courseIds);

    @FormUrlEncoded
    @POST("/{api}/saveResourceSelection")
    Observable<BaseEntry<Void>> saveResourceSelection(@Path("api") String api, @Field("userName") String userName,
                                                      @Field("circleId") long circleId, @Field("syllabusId") long syllabusId,
                                                      @Field("contentIds") String contentIds);

    /**
     * type is a free string sent as is, and paging is by start and limit.
     */
    @GET("/{api}/getNoticeAndPlan")
    Observable<BaseEntry<NoticeAndPlanEntryMap>> getNoticeAndPlan(@Path("api") String api, @Query("circleId") long circleId,
                                                                  @Query("type") String type, @Query("start") int start,
                                                                  @Query("limit") int limit);

    @GET("/{api}/getNoticeAndPlanDetail")
    Observable<BaseEntry<NoticePlanDetailMap>> getNoticeAndPlanDetail(@Path("api") String api, @Query("userName") String userName,
                                                                      @Query("circleId") long circleId,
                                                                      @Query("noticeAndPlanId") long noticeAndPlanId);

    /**
     * Asynchronous: the untyped BaseEntry reply or the failure goes to the trailing Callback, and
     * the method itself returns nothing.
     */
    @GET("/{api}/courseStatics")
    void courseStatics(@Path("api") String api, @Query("courseId") long courseId, @Query("syllabusId") long syllabusId,
                       @Query("circleId") long circleId, Callback<BaseEntry> callback);

    /**
     * Blocking form post whose reply is an untyped BaseEntry. It throws RetrofitError on failure,
     * so callers must catch it off the main thread.
     */
    @FormUrlEncoded
    @POST("/{api}/ondemandTiming")
    BaseEntry ondemandTiming(@Path("api") String api, @Field("circleId") long circleId, @Field("liveCourseId") long liveCourseId,
                             @Field("liveRecordCourseId") long liveRecordCourseId);

    /**
     * studyMins is a long and is always sent; the reply is untyped and returned synchronously.
     */
    @FormUrlEncoded
    @POST("/{api}/offlineStudyProgress")
    BaseEntry offlineStudyProgress(@Path("api") String api, @Field("resourceId") long resourceId, @Field("circleId") long circleId,
                                   @Field("studyMins") long studyMins);

    /**
     * isFinish goes as "true" or "false", and timeComplete as an int.
     */
    @FormUrlEncoded
    @POST("/{api}/onlineStudyProgress")
    BaseEntry onlineStudyProgress(@Path("api") String api, @Field("resourceId") long resourceId, @Field("circleId") long circleId,
                                  @Field("isFinish") boolean isFinish, @Field("timeComplete") int timeComplete);

    @GET("/{api}/getOneCourseContent")
    Observable<BaseEntry<ResourceContentEntry>> getOneCourseContent(@Path("api") String api, @Query("courseContentId") long courseContentId,
                                                                    @Query("circleId") long circleId);

    @FormUrlEncoded
    @POST("/{api}/supportHomework")
    Observable<BaseEntry<Void>> supportHomework(@Path("api") String api, @Field("id") long id);

    @FormUrlEncoded
    @POST("/{api}/supportThesis")
    Observable<BaseEntry<Void>> supportThesis(@Path("api") String api, @Field("id") long id);

    /**
     * Recommend and cancel share one call; the request sends only id and circleId, with no flag
     * telling which action is meant.
     */
    @FormUrlEncoded
    @POST("/{api}/recommendOrCancelHomework")
    Observable<BaseEntry<Void>> recommendOrCancelHomework(@Path("api") String api, @Field("id") long id, @Field("circleId") long circleId);

    @FormUrlEncoded
    @POST("/{api}/recommendOrCancelThesis")
    Observable<BaseEntry<Void>> recommendOrCancelThesis(@Path("api") String api, @Field("id") long id, @Field("circleId") long circleId);

    /**
     * startTime and endTime are strings passed through unchanged, and a null one is left out of
     * the query. The reply has no fields, so only its envelope is used.
     */
    @GET("/{api}/getWideLive")
    Observable<BaseEntry<WideliveEntry>> getWideLive(@Path("api") String api, @Query("start") int start, @Query("limit") int limit,
                                                     @Query("startTime") String startTime, @Query("endTime") String endTime);
}
