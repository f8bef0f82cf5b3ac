/*
 * Collects the String keys under which the platform's screens put values into Android Bundles and
 * read them back, so a sender and a receiver that name the same constant agree on the key. Every
 * field is a static final String set from a literal, so it is a compile-time constant. Java copies
 * its text into each class that uses it, and a changed value reaches only classes recompiled
 * afterward. Bundle lookup compares keys by exact text, case included, so constants with equal
 * text share one entry and constants that differ only in case do not. A few fields hold plain
 * values rather than key names.
 */
package com.nd.hy.android.constants;

/**
 * 整个平台做统一管理的Bundle的key
 */

public class BundleKeys {

    // 用户名
    public static final String USER_NAME = "user_name";
    public static final String END_TIME = "endTime";
    /**
     * Unlike most keys here, its text is in upper camel case; a key typed by hand must copy that
     * case exactly, since "liveCourseShowDTO" would be a different key.
     */
    public static final String LIVE_COURSE_SHOW_DTO = "LiveCourseShowDTO";
    public static final String CLUSTER_NAME = "cluster_name";
    //PARAM_P 和PARAM_R
    public static final String PARAM_P = "p";
    /**
     * Single-letter keys such as this one and PARAM_P address separate entries only while no other
     * key in the same Bundle uses the same letter.
     */
    public static final String PARAM_R = "r";
    public static final String CT = "ct";

    public static final String AK = "ak";


    public static final String IS_OUT_OF_DATE = "is_out_of_date";
    public static final String NOTICE_OR_PLAN_TYPE = "notice_or_plan_tpye";
    public static final String NOTICE_PLAN = "notice_plan";
    public static final String IS_SHOW_ASSESS_REQUIREMENT = "isShowAssessRequirement";

    public static final String USED_COUNT                         = "usedCount";
    public static final String TOTAL_COUNT                        = "totalCount";
    /**
     * Its text is in upper camel case, unlike SYLLABUS_NAME and SYLLABUS_ID below, so each key
     * must be used with the exact case it is declared with.
     */
    public static final String SYLLABUS_TYPE                      = "SyllabusType";
    public static final String SYLLABUS_NAME                      = "syllabusName";
    public static final String IS_REQUIRED                        = "is_required";
    public static final String SYLLABUS_ID                        = "syllabusId";
    public static final String THESIS_SYLLABUS_ID                 = "theisSyllabusId";
    public static final String IS_THESIS                          = "isThesis";
    public static final String THESIS_TOTAL_COUNT                 = "thesisTotalCount";
    public static final String THESIS_USED_COUNT                  = "thesisUsedCount";
    public static final String IS_THESIS_EVALUATE                 = "isThesisEvaluate";
    public static final String CIRCLE_ID                          = "circleId";
    public static final String PROJECT_TYPE_KEY                   = "PROJECT_TYPE";
    public static final String OPERATION_TYPE                     = "operation_type";
    public static final String ZUOYE                              = "zuoye";
    public static final String REPLY_TYPE                         = "reply_type";
    public static final String YANXIU                             = "yanxiu";
    public static final String ZUOYE_BAOCUN                       = "zuoyebaocun";
    public static final String NOTICE_TYPE                        = "Notice_type";
    public static final String ZUOYE_TIJIAO                       = "zuoyetijiao";
    public static final String YANXIU_CHENGUO                     = "yanxiuchenguo";
    public static final String NOTICE_CIRCLE_NOTICE_ID            = "Notice_circleNoticeId";
    public static final String MARK                               = "mark";
    public static final String COURSE_CONTENT                     = "course_content";
    public static final String YANXIU_BAOCUN                      = "yanxiubaocun";
    public static final String REPLY_ID                           = "reply_id";
    public static final String YANXIU_TIJIAO                      = "yanxiutijiao";
    public static final String COURSE_COMMENT                     = "course_comment";
    public static final String DELETE_REPLY_BUNDLE                = "delete_repley_bundle";
    public static final String ARTICLE_FILE_INFO                  = "article_fileinfo";
    public static final String IS_ALL_SHOW                        = "isAllShow";
    /**
     * Same text as EventNames.GO_MAIN_ACTIVITY_EVENT; at runtime only the text counts, so either
     * constant yields an equal string.
     */
    public static final String GO_MAIN_ACTIVITY                   = "GO_MainActivity";
    /**
     * Same text as PlayerExtraKeys.COURSE_ID, so a course id put under either constant is read
     * back under the other.
     */
    public static final String COURSE_ID_KEY                      = "course_id";
    public static final String THESIS                             = "thesis";

    public static final String COMMON_ARTICLE                     = "common_article";
    public static final String TTCDW_URL                     = "ttcdwUrl";
    //ID
    public static final String ID                                 = "id";
    //常用字段
    public static final String APP_PACKAGE_ID                     = "com.ttcdw.guorentong.myapplication";
    public static final String APP_NAME                           = "appName";
    public static final String PACKAGE_NAME                       = "packageName";

    public static final String WECHAT                             = "WeChat";
    public static final String QQ                                 = "QQ";
    public static final String UNION_ID                           = "unionid";
    public static final String ACCESS_TOKEN                       = "accessToken";
    public static final String THIRD_LOGIN_FLAG                   = "thirdLoginFlag";
    /**
     * TYPE and TYPE_LOWER differ only in the case of the first letter, so they name two separate
     * Bundle entries; writing under one and reading under the other finds nothing.
     */
    public static final String TYPE = "Type";
    public static final String TYPE_LOWER = "type";
    /**
     * Same text as CIRCLE_ID above, so both constants address one entry and a later put under
     * either replaces an earlier one; CIRCLE_ID_CAP below is a separate key because its text
     * starts with a capital C.
     */
    public static final String CIRCLE_ID_LOWER = "circleId";
    public static final String CIRCLE_ID_CAP = "CircleId";
    public static final String NOTICE_AND_PLAN_ID = "NoticeAndPlanId";

    public static final String ARTICLE_TYPE = "article_type";
    public static final String Avatar = "Avatar";
    public static final String HOMEWORK_STATUS = "homeworkStatus";
    public static final String QUESTIONNAIRE_URL = "questionnaireUrl";
    //infopager 页面跳转
    public static final String STUDY_PORTFOLIO = "STUDY_PORTFOLIO";
    public static final String STUDY_PORTFOLIO_TYPE = "STUDY_PORTFOLIO_TYPE";
    public static final String ENTRANCE_TYPE = "ENTRANCE_TYPE";
    public static final String PUSH_MESSAGE = "PUSH_MESSAGE";
    public static final String BROUGHT_TO_FRONT = "broughtToFront";
    public static final String NEW_TASK = "newTask";
    //页面跳转携带数据

    public static final String COURSE_REQUIRE_TIME                = "courseRequireTime";
    /**
     * Keys from here down mix snake case and camel case. Because lookup is exact, copying a key's
     * text by hand instead of using the constant can miss silently, and the Bundle then returns
     * its default.
     */
    public static final String GROUP_PERSON_LIST                = "group_person_list";
    public static final String HOME_WORK_ITEM                = "home_work_itme";
    public static final String TALK_ITEM                = "talk_itme";
    public static final String COMMENT_ITEM                = "comment_itme";
    public static final String IS_COURSE_CATEGORY                = "isCourseCategory";
    public static final String HOME_WORK_TYPE                = "home_work_type";
    public static final String SELECTED_COURSE_ID_LIST                = "selectedcourseIDList";
    public static final String IS_COURSE_CATEGORY_4JWU                = "isCourseCategory4jwu";
    public static final String IS_FROM_CHAT                = "is_from_chat";
    public static final String IS_CLOSED_COURSE_TAG                = "isClosedCourseTag";
    public static final String SELECT_COURSE_TIME                = "selectCourseTime";
    public static final String COMMENT_TYPE = "comment_type";
    public static final String CLUSTER_ID = "clusterId";
    public static final String GROUP_ID = "group_id";
    public static final String CIRCLE_COURSE_LIST = "circleCourseList";
    public static final String IS_SELECT_BY_COURSE_MODULE                = "isSelectByCourseModule";
    public static final String NO_LOOK_REPLY_COUNT                = "noLookReplyCount";

    public static final String QUESTION_ID = "questionId";

    /**
     * Holds the digit string "0" rather than a key name; as a String it equals only the exact text
     * "0", so "00" or a number must be converted before comparing.
     */
    public static final String USED_COUNTCOPY                         = "0";
    public static final String CLASS_DISCUSS                          = "classDiscuss";
    /**
     * Also a value rather than a key, the one-character string "5"; any numeric use needs parsing,
     * for example Integer.parseInt(FIVE_VALUE) gives 5.
     */
    public static final String FIVE_VALUE                             = "5";


    //课程模块
    public static final String COURSE_INFO = "course_info";
    public static final String HOME_WORK_INTRO_DIALOG = "home_workIntroDialog";


    /*学习档案使用字段*/
    public static final String COURSE_MODULE_DETAILS = "course_module_details";

    /*作业模块 试卷还是一般文章界面切换*/

    public static final String REPLY_EXTRA_DATA            = "reply_extra_data";
    public static final String ZUOYE_HAISHI_YANXIU         = "zuoye_haishi_yanxiu";
    /**
     * Its text differs from REPLY_EXTRA_DATA above, so one Bundle can carry both the reply data
     * and its type without either overwriting the other.
     */
    public static final String REPLY_EXTRA_TYPE            = "reply_extra_type";
    public static final String OPERATION_EXTRA_DATA        = "operation_extra_data";
}
