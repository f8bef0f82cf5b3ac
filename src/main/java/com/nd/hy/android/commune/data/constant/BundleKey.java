/*
 * Collects public string constants used as keys; nothing here stores or reads a value. Each one is
 * a compile-time constant, so the Java compiler copies its value into every class that uses it,
 * and a changed value takes effect only after those classes are recompiled. Comparison with
 * String.equals is exact and case-sensitive, so two constants with equal values name the same
 * entry, while values that differ only in case, such as "CircleId" and "circleId", name different
 * ones.
 */
package com.nd.hy.android.commune.data.constant;

public class BundleKey {

    public static final String ENTRANCE_TYPE = "ENTRANCE_TYPE";

    //主题空间id
    public static final String THESIS_SYLLABUS_ID = "theisSyllabusId";

    //主题空间固定总数
    public static final String THESIS_TOTAL_COUNT = "thesisTotalCount";

    //主题空间已使用数量
    public static final String THESIS_USED_COUNT = "thesisUsedCount";

    //圈子id
    public static final String CIRCLE_ID = "circleId";
    /**
     * Holds the same value as CIRCLE_ID, so the two constants are interchangeable: a value stored
     * under one is found under the other and replaces it. KEY_NOTICE_PLAN_CircleId differs from
     * both by its capital C, so it is a separate key.
     */
    public static final String circleId = "circleId";

    //跟读是否为主题空间
    public static final String isThesis = "isThesis";
    public static final String isThesisEvaluate = "isThesisEvaluate";
    public static final String thesis = "thesis";

    public static final String KEY_PROJECT_TYPE = "PROJECT_TYPE";

    public static final String LiveCourseShowDTO = "LiveCourseShowDTO";

    public static final String Notice_circleNoticeId = "Notice_circleNoticeId";
    /**
     *   通知还是计划
     */
    public static final String Notice_type = "Notice_type";

    //    作业界面
    public static final String yanxiu = "yanxiu";
    public static final String zuoye = "zuoye";
    public static final String zuoye_haishi_yanxiu = "zuoye_haishi_yanxiu";

    //讨论id
    public static final String ClassDiscuss = "classDiscuss";

    /**
     * Article type
     */
    public static final String KEY_ARTICLE_TYPE = "article_type";
    /**
     * Third-party login flag
     */
    public static final String THIRD_LOGIN_FLAG = "thirdLoginFlag";
    /**
     * Common artilce
     */
    public static final String KEY_COMMON_ARTICLE = "common_article";
    /**
     * Notice plan
     */
    public static final String KEY_NOTICE_PLAN = "notice_plan";
    /**
     * Notice and plan number
     */
    public static final String KEY_NOTICE_PLAN_NoticeAndPlanId = "NoticeAndPlanId";
    /**
     * Circle id
     */
    public static final String KEY_NOTICE_PLAN_CircleId = "CircleId";
    /**
     * Type for request
     */
    public static final String KEY_NOTICE_PLAN_Type = "Type";
    /**
     * Notice or plan type
     */
    public static final String KEY_NOTICE_PLAN_TYPE = "notice_or_plan_tpye";

    public static final String REPLY_EXTRA_DATA = "reply_extra_data";

    public static final String KEY_ARTICLE_FILEINFO = "article_fileinfo";
    public static final String REPLY_EXTRA_TYPE = "reply_extra_type";
    public static final String REPLY_ID = "reply_id";
    public static final String REPLY_TYPE = "reply_type";
    public static final String OPERATION_EXTRA_DATA = "operation_extra_data";
    public static final String OPERATION_TYPE = "operation_type";
    public static final String AVATAR = "Avatar";
    public static final String USER_NAME = "user_name";
    public static final String COURSE_INFO = "course_info";
    public static final String COURSE_ID = "course_id";
    public static final String COMMENT_ITEM = "comment_itme";
    public static final String COMMENT_TYPE = "comment_type";
    public static final String TALK_ITEM = "talk_itme";
    public static final String DELETE_REPLY_BUNDLE = "delete_repley_bundle";
    public static final String IS_FROM_CHAT = "is_from_chat";
    public static final String COURSE_COMMENT = "course_comment";
    public static final String HOME_WORK_TYPE = "home_work_type";
    public static final String HOME_WORK_ITEM = "home_work_itme";
    public static final String KEY_REORDER_TO_FRONT = "broughtToFront";
    /**
     * The four THIRD_ values are the shortest keys in the class, one or two letters each, so any
     * new key given the same short string would share their entry.
     */
    public static final String THIRD_R = "r";
    public static final String THIRD_P = "p";
    public static final String THIRD_CT = "ct";
    public static final String THIRD_AK = "ak";
    public static final String STUDY_PORTFOLIO_TYPE = "STUDY_PORTFOLIO_TYPE";
    public static final String STUDY_PORTFOLIO = "STUDY_PORTFOLIO";
    /**
     * The generic value "id" is shared by any code that uses this constant, while entity-specific
     * keys such as COURSE_ID and KEY_GROUP_ID hold distinct values.
     */
    public static final String ID = "id";
    public static final String KEY_GROUP_ID = "group_id";
    public static final String KEY_NEW_TASK = "newTask";
    /**
     * The value "type" differs only in case from KEY_NOTICE_PLAN_Type's "Type", so the two keys do
     * not collide.
     */
    public static final String THIRD_TYPE = "type";
    public static final String SYLLABUS_ID = "syllabusId";
    public static final String SYLLABUS_NAME = "syllabusName";
    public static final String THIRD_ACCESS_TOKEN = "accessToken";
    public static final String PACKAGE_NAME = "packageName";
    /**
     * Unlike the other values here, this one has the form of an Android package name. The Events
     * constant of the same name holds a different string, so the two are not interchangeable.
     */
    public static final String LOGIN_BASE_STUDY_COMMUNE = "com.ttcdw.guorentong.myapplication";
    public static final String LOGIN_MARK = "mark";
    public static final String LOGIN_MARK_WECHAT = "WeChat";
    public static final String LOGIN_MARK_UNIONID = "unionid";
    public static final String LOGIN_MARK_QQ = "QQ";
    public static final String PUSH_MESSAGE = "PUSH_MESSAGE";
    /**
     * Holds the same string as Events.GO_MAINACTIVITY, so either constant yields the same value.
     */
    public static final String GO_MAINACTIVITY = "GO_MainActivity";
    public static final String KEY_GROUP_PERSON_LIST = "group_person_list";
    public static final String CLUSTER_ID = "clusterId";
    public static final String CLUSTER_NAME = "cluster_name";

    public static final String SyllabusType = "SyllabusType";
    public static final String isSelectByCourseModule = "isSelectByCourseModule";

    //选课
    public static final String CIRCLE_COURSE_LIST = "circleCourseList";
    public static final String isCourseCategory = "isCourseCategory";
    public static final String SELECTEDCOURSE_ID_LIST = "selectedcourseIDList";
    public static final String CIRCLE_COURSE_COURSE_REQUIRE = "courseRequireTime";
    public static final String CIRCLE_COURSE_SELECT_CORESE = "selectCourseTime";
    public static final String home_workIntroDialog = "home_workIntroDialog";

    public static final String course_module_details = "course_module_details";
    /**
     * endTime, usedCount and totalCount hold values equal to their names. usedCount and totalCount
     * differ from THESIS_USED_COUNT and THESIS_TOTAL_COUNT, whose values carry a thesis prefix.
     */
    public static final String endTime = "endTime";
    public static final String IS_REQUIRED = "is_required";
    public static final String IS_OUT_OF_DATE = "is_out_of_date";
    public static final String homeworkStatus = "homeworkStatus";
    public static final String usedCount = "usedCount";
    public static final String totalCount = "totalCount";

    /**
     * The value is camel case, like SYLLABUS_ID, whereas many keys here use underscores, so it
     * must be copied exactly wherever it has to match.
     */
    public static final String QUESTIONNAIRE_URL = "questionnaireUrl";


}
