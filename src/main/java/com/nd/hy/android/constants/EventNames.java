/*
 * Defines the String names the platform uses to tag events, so the code that raises an event and
 * the code that handles it can refer to one shared constant. Every field is a compile-time
 * constant, so its text is copied into each class that uses it, and a changed value reaches only
 * classes recompiled afterward. Names are told apart by their text alone. Two constants with equal
 * strings are the same event under String.equals. Names that differ by one letter, a suffix, a
 * capital or a trailing space are different events. Several values repeat strings also found in
 * BundleKeys.
 */
package com.nd.hy.android.constants;

/**
 * 整个平台使用的event定义
 */

public class EventNames {

    // 下载过期提示
    public static final String DOWNLOAD_OUT_OF_DATE = "download_out_of_date";
    // 点击试卷提交
    public static final String EXAM_SUBMIT = "exam_submit";

    /**
     * Its text differs from EXAM_SUBMIT, so a comparison by name never confuses the two; merging
     * them would need every use of both checked.
     */
    public static final String EXAM_SUBMITS_TWO = "exam_submits_two";

    //开始下载
    public static final String START_DOWNLOAD = "start_download";

    // 学习中显示 sp提示
    public static final String APP_PROMPT_LEARNING_SP = "app_promp_learning_sp";

    /**
     * Its text is APP_PROMPT_LEARNING_SP's text plus "_stop", so under equals the two never match,
     * and a match on the shorter name does not cover this one.
     */
    public static final String APP_PROMPT_LEARNING_SP_STOP = "app_promp_learning_sp_stop";
    // 课程选课选课引导页面Header
    public static final String COURSE_SELECTION_GUIDE_PAGE_HEADER = "CourseSelectionGuidePageHeader";

    public static final String DOWNLOAD_PAGE_OFF_SLIDE = "download_page_off_slide";

    public static final String DOWNLOAD_NON_WIFI = "download_non_wifi";

    public static final String DOWNLOAD_IMAGE_CLICK = "download_image_click";

    /**
     * Differs from DOWNLOAD_IMAGE_CLICK only by the final s, which is enough to make it a separate
     * event.
     */
    public static final String DOWNLOAD_IMAGE_CLICKS = "download_image_clicks";

    public static final String CONTINUOUS_PLAY = "Continuous_play";

    public static final String USER_CARD_LEARNING = "UserCard_Learning";

    /**
     * Its text is capitalized and underscore-separated, unlike the lower-case names around it, and
     * the exact casing is part of the name.
     */
    public static final String STUDY_PROGRESS_UPLOAD_TASK_FAILURE = "Study_Progress_Upload_Task_Failure";

    // 判断是否是相同课程
    public static final String SAME_A_COURSE_NO = "same_a_course_no";
    // 下载中界面  “action_downloading”
    public static final String ACTION_DOWNLOADING = "action_downloading";
    // 显示版本更新dialog
    public static final String REQUEST_UPDATE = "request_update";


    public static final String MAIN_IQ = "main_iq";
    public static final String MAIN_AC = "main_ac";

    // AI刷题
    public static final String COURSE_STUDY_AI = "course_study_ai";

    /**
     * A single common word used as an event name; any other constant given the text "category"
     * would be the same event.
     */
    public static final String CATEGORY = "category";

    public static final String HOME_WORK_WRITE = "home_work_write";
    public static final String HOME_WORK_INTRO = "home_work_intro";
    public static final String HOME_EXAM_NOW = "home_exam_now";
    public static final String TEST_PAPER_RETURN_REASON = "test_paper_return_reason";
    public static final String TEST_PAPER_CLAIM = "test_paper_claim";
    public static final String LOGIN_FINISH = "login_finish";
    public static final String LOGIN_BASE_STUDY_COMMUNE = "login_base_study_commune";
    public static final String LESSON_STATUS_ITEM_CLICK = "lesson_status_item_click";

    public static final String COURSE_ON_CLICK_COMMENT                = "course_on_click_comment";
    public static final String COURSE_ON_CLICK_DELETE                = "course_on_click_delete";
    public static final String COURSE_ON_CLICK_REPLY                = "course_on_click_reply";

    public static final String COMMENT_CATCH_REPLY_SKETCH                = "commentCatchReplySketch";
    public static final String COMMENT_CATCH_SKETCH                = "commentCatchSketch";

    public static final String QUESTION_CATCH_REPLY_SKETCH                = "questionCatchReplySketch";

    public static final String TALK_CATCH_REPLY_SKETCH                = "talkCatchReplySketch";
    public static final String CLASS_CATCH_REPLY_SKETCH                = "classCatchReplySketch";
    /**
     * The event text "courseInfo" differs from BundleKeys.COURSE_INFO, whose text is
     * "course_info", so the two cannot be swapped for each other.
     */
    public static final String COURSE_INFO_EVENT                = "courseInfo";
    //控制器上下移动 跳转到评论
    public static final String REFRESH_COMMENT_DATA                = "refreshCommentData";
    /**
     * 刷新视频提问列表
     */
    public static final String REFRESH_QUESTION                = "refreshQuestion";

    /**
     * 删除评论每个人一个，自己评论和管理员删除自己收到的评论  0
     */
    public static final String DELETE_COMMENT_ASK                = "deleteCommentAsk";
    /**
     * DELETE_COMMENT, DELETE_COMMENT_ASK, DELETE_COMMENT_OPERATION and DELETE_COMMENT_DETAIL all
     * have distinct text, so a receiver comparing names can tell each deletion case described
     * above apart.
     */
    public static final String DELETE_COMMENT                = "deleteComment";
    /**
     * 删除评论有管理员删除评论选项 1 删除是管理员操作的评论
     */
    public static final String DELETE_COMMENT_OPERATION                = "deleteCommentOperation";
    /**
     * 详情界面，删除是自己操作的评论
     */
    public static final String DELETE_COMMENT_DETAIL                = "deleteCommentDetail";
    public static final String DELETE_REPLY = "deleteReply";
    public static final String REPLY_COMMENT = "ReplyComment";

    public static final String CLICK_RECENTLY_STUDY = "clickRecentlyStudy";
    public static final String CLICK_LESSON = "clickLesson";
    public static final String COURSE_STUDY_VIDE_FIRST = "CourseStudyVideFirst";
    public static final String UPDATE_STUDY_PROGRESS = "updateStudyProgress";
    public static final String UPDATE_STUDY_FLAG = "updateStudyFlag";
    public static final String UPDATE_TIME_FLAG = "updateTimeFlag";

    /**
     * The value ends with a space, so the name matches only a string that carries that same
     * trailing space; "course_comment_empty" without it is a different event.
     */
    public static final String COURSE_COMMENT_EMPTY                = "course_comment_empty ";

    // 选课版本1
    public static final String UPDATE_SELECT_COURSE_INFO                = "UPDATE_SELECT_COURSE_INFO";
    // 选课版本2
    public static final String UPDATE_SELECT_TIME_AND_SIZE                = "UPDATE_SELECT_TIME_AND_SIZE";
    // 选课版本3
    public static final String UPDATE_SELECT_TIME_AND_SIZE_NEW                = "UPDATE_SELECT_TIME_AND_SIZE_NEW";
    //选课
    public static final String UPDATE_CATEGORY_COURSE                = "UPDATE_CATEGORY_COURSE";
    // 更新课程列表数据
    public static final String LESSON_ME_DATA                = "LESSON_ME_DATA";
    // 更新课程列表中分类数据
    public static final String UPDATE_COURSE_LIST                = "UPDATE_COURSE_LIST";
    //更新课程列表
    public static final String UPDATE_MULTISTAGE_COURSE_LIST                = "UPDATE_MULTISTAGE_COURSE_LIST";
    // 在线视频学习时，定时失败
    public static final String VIDEO_TIMING_FAILURE                = "VIDEO_TIMING_FAILURE";
    // 答题卡关闭了
    public static final String ANSWER_CARD_CLOSED                = "Answer_card_closed";
    // 需要登录
    public static final String NEED_LOGIN = "need_login";

    /**
     * Same text as BundleKeys.GO_MAIN_ACTIVITY; the two constants produce equal strings, so using
     * either as an event name gives the same event.
     */
    public static final String GO_MAIN_ACTIVITY_EVENT = "GO_MainActivity";

    public static final String LIST_IS_EMPTY = "list_is_empty";
    public static final String LIST_IS_EMPTY_LEARNING = "list_is_empty_learning";
    /**
     * LIST_IS_EMPTY and its _LEARNING and _FINISHED variants are three separate names, because
     * each suffix changes the text.
     */
    public static final String LIST_IS_EMPTY_FINISHED = "list_is_empty_finished";
    public static final String DOWNLOAD_DELETE = "download_delete";
    public static final String DOWNLOAD_DELETE_OK = "download_delete_ok";

    public static final String DOWNLOAD_MANAGER_EDIT = "download_manager_edit";

    public static final String DOWNLOAD_MANAGER_EDIT_0 = "download_manager_edit_0";
    /**
     * The _0 and _1 suffixes here and on DOWNLOAD_MANAGER_BUTTON_* make four distinct names; the
     * digits are only part of the text and carry no numeric meaning in this class.
     */
    public static final String DOWNLOAD_MANAGER_EDIT_1 = "download_manager_edit_1";

    public static final String DOWNLOAD_MANAGER_BUTTON_0 = "download_manager_button_0";
    public static final String DOWNLOAD_MANAGER_BUTTON_1 = "download_manager_button_1";

    /**
     * Each differs from DOWNLOAD_MANAGER_EDIT and from the other, so a receiver can tell which of
     * the three constants was sent.
     */
    public static final String DOWNLOAD_MANAGER_EDIT_ALT = "download_manager_edit_alt";
    public static final String DOWNLOAD_MANAGER_EDIT_OTHER = "download_manager_edit_other";

    //极光
    public static final String JI_GUANG_LOGIN = "ji_guang_login";
    public static final String JI_GUANG_PHONE_LOGIN = "ji_guang_phone_login";
    public static final String JI_GUANG_MAIN = "ji_guang_main";
    public static final String JI_GUANG_LEARNING = "ji_guang_learning";
    public static final String JI_GUANG_WIDELIVE = "ji_guang_widelive";
    public static final String CHAT_TAP_REMAIN = "chat_tap_remain";
    public static final String JI_GUANG_MINE = "ji_guang_mine";
    public static final String NO_CONVERSATION_FIND = "no_conversation_find";

    public static final String PLAN_OR_NOTICE_TIPS = "plan_or_notice_tips";
    public static final String LOGOUT_CLEAT_HIDEMSG = "logout_cleat_hidemsg";
    public static final String COMMUNICATION_TIPS = "communication_tips";
    public static final String REFRESH_TAB_MSG = "refresh_tab_msg";

    public static final String CHAT_LIST_REFRESH = "chat_list_refresh";
    public static final String DEL_CONTACT_SUCESS = "del_contact_sucess";


    public static final String OPERATION_ON_MY_TALK  = "operation_on_my_talk";
    public static final String REFRESH_CONTACT  = "refresh_contact";
    public static final String CLASS_DISCUSS_DELETE_MAIN_BBS  = "CLASS_DISCUSS_DELETE_MAIN_BBS";
    public static final String REFRESH_CONTACT_BY_NICK  = "refresh_contact_by_nick";

    /**
     * Extends CLASS_DISCUSS_DELETE_MAIN_BBS with "_TYPE"; together with the _return and _return1
     * names below, this gives four distinct events that share one prefix.
     */
    public static final String CLASS_DISCUSS_DELETE_MAIN_BBS_TYPE  = "CLASS_DISCUSS_DELETE_MAIN_BBS_TYPE";


    public static final String TALK_LIST_REFRESH  = "talk_list_refresh";

    /**
     * The suffix "_return" is lower case while the prefix is upper case; the name matches only
     * with that exact mix, and "_return1" below is yet another event.
     */
    public static final String CLASS_DISCUSS_DELETE_MAIN_BBS_RETURN  = "CLASS_DISCUSS_DELETE_MAIN_BBS_return";
    /**
     * Its text starts with a capital L, unlike the lower-case TALK_LIST_REFRESH above, so the case
     * must be copied as declared.
     */
    public static final String LESSON_LIST_REFRESH  = "Lesson_list_refresh";

    public static final String CLASS_DISCUSS_DELETE_MAIN_BBS_RETURN1  = "CLASS_DISCUSS_DELETE_MAIN_BBS_return1";


    public static final String LOGIN_CLICK = "LoginClick";

    public static final String INVALID_PATH = "invalid_path";

    public static final String THESIS_EVALUATE = "thesis_evaluate";
    public static final String COURSE_CATEGORY = "courseCategory";

    public static final String COURSE_CATEGORY_4JWU = "courseCategory4jwu";

    public static final String CLASS_DISCUSS_COMM = "CLASS_DISCUSS_COMM";


    public static final String PERSONAL_INFO_PERFECT_PROVINCE = "personal_info_perfect_province";
    public static final String MUTUAL_REFRESH = "mutual_refresh";
    public static final String PERSONAL_INFO_PERFECT_CITY = "personal_info_perfect_city";
    public static final String MUTUAL_LOGIN = "mutual_login";
    public static final String PERSONAL_INFO_PERFECT_COUNTY = "personal_info_perfect_county";

    public static final String PROJECT_CHANGED = "project_changed";

    public static final String GET_INFO_CACHE_INFO = "getInfoCacheInfo";

    public static final String COMMON_STATUS_ITEM_CLICK = "common_status_item_click";

    public static final String DIALOG_A1 = "dialog_a1";

    public static final String CHANGE_PHOTO = "changePhoto";

    public static final String TOAST_A1 = "toast_a1";

    public static final String IMPROVE_INFORMATION = "improve_information";

    public static final String TALK_REFRESH = "talk_refresh";

    public static final String SAVE_USER_INFO_SUCCESS = "save_user_info_success";


    public static final String EXPERT_REFRESH = "expert_refresh";

    public static final String CLOSE_CATALOG_TYPE_DRAWER  = "close_catalog_type_drawer";

    public static final String COURSE_COMMENT_NET_WRONG  = "course_comment_netWrong";

    public static final String DISCUSS_TYPE_CHANGED  = "discuss_type_changed";

    public static final String LIVE_LESSON_SHUT  = "live_lesson_shut";

    public static final String CATALOG_TYPE_CHANGED  = "catalog_type_changed";

    /**
     * Like COURSE_STUDY_FRAGMENT_DOWNLOAD and COURSE_STUDY_FRAGMENT_NOTIFY_DATA_SET_CHANGED below,
     * this value ends with a space that is part of the name and must be present in any string
     * compared with it.
     */
    public static final String  LESSON_FRAGMENT_LEARNING  = "lesson_fragment_learning ";

    public static final String  DIALOG_LEFT_CLICK = "dialog_left_click";

    public static final String  COURSE_STUDY_FRAGMENT_DOWNLOAD  = "course_study_fragment_download ";

    public static final String  DIALOG_RIGHT_CLICK = "dialog_right_click";

    public static final String  COURSE_STUDY_FRAGMENT_NOTIFY_DATA_SET_CHANGED  = "CourseStudyFragment_notifyDataSetChanged ";

    //课件卡片指定事件
    public static final String COURSE="course";
    /**
     * This and the other card constants, from COURSE through TOPIC_DISCUSS, use single plain words
     * as their text; they stay distinct only because no two of those words are equal.
     */
    public static final String LIVE_COURSE="liveCourse";

    /**
     * 考试卡片指定事件
     */
    public static final String EXAM="exam";

    public static final String HOMEWORK="homework";
    /**
     * 班级交流卡片指定事件
     */
    public static final String DISCUSS="discuss";

    public static final String ACTIVITY="activity";

    /**
     * 案例讨论卡片指定事件
     */
    public static final String CASE_DISCUSS="caseDiscuss";

    public static final String JOURNAL="journal";
    public static final String RESOURCE="resource";
    public static final String ARTICLE="article";
    /**
     * 话题讨论卡片指定事件
     */
    public static final String TOPIC_DISCUSS="topicDiscuss";
    /**
     * Its camel-case text "thesisEvaluate" differs from THESIS_EVALUATE's "thesis_evaluate", so
     * the two are separate events even though their names read alike.
     */
    public static final String THESIS_EVALUATE_CAMEL = "thesisEvaluate";

    public static final String THESIS_EVALUATE_COMMENT_DESC = "thesis_evaluate_comment_desc";
    public static final String THESIS_EVALUATE_PUBLISH_COMMENT = "thesis_evaluate_publish_comment";

    public static final String HOME_WORK_LIST_REFRESH = "home_work_list_refresh";
    public static final String HOME_WORK_LIST_REFRESH_ME = "home_work_list_refresh_me";
    /**
     * HOME_WORK_LIST_REFRESH and its _ME and _ALL variants are three distinct names, so the plain
     * one never equals either suffixed one.
     */
    public static final String HOME_WORK_LIST_REFRESH_ALL = "home_work_list_refresh_all";

    public static final String ITME_EXPERT_ME_EDIT = "itme_expert_me_edit";
    public static final String ITME_EXPERT_ME_DELETE = "itme_expert_me_delete";
    /**
     * Distinct from ITME_EXPERT_ME_DELETE above; the _YES suffix makes it a second, separate
     * event.
     */
    public static final String ITME_EXPERT_ME_DELETE_YES = "itme_expert_me_delete_yes";
    public static final String ITME_EXPERT_ME_ASK = "itme_expert_me_ask";
    public static final String ITME_EXPERT_ME_IS_PUBLIC = "itme_expert_me_is_public";



    /**
     * Same text as BundleKeys.THESIS, so both constants give equal strings.
     */
    public static final String THESIS = "thesis";


    /* 讨论*/
    public static final String SUBMIT_TALK_COMMENT_FROM_MAIN = "submit_talk_comment_from_main";
    public static final String SUBMIT_TALK_COMMENT_FROM_DETAILS = "submit_talk_comment_from_details";

    public static final String SUBMIT_HOME_WORK_COMMENT_FROM_DETAILS = "submit_home_work_comment_from_details";

    public static final String OPERATION_ON_TALK_COMMENT = "operation_on_talk_comment";

    public static final String DELETE_TALK_FROM_MAIN = "delete_talk_from_main";
    public static final String DELETE_TALK = "delete_talk";
    public static final String DELETE_TALK_COMMENT = "delete_talk_comment";
    /**
     * DELETE_TALK_COMMENT and DELETE_TALK_COMMENTS differ only by the trailing s, and DELETE_TALK
     * and DELETE_TALK_FROM_MAIN differ by a suffix, so all four are separate names.
     */
    public static final String DELETE_TALK_COMMENTS = "delete_talk_comments";

    public static final String DELETE_CLASSDISCUSS = "delete_classdiscuss";

    public static final String NOTIFY_MAIN_COMMENT_CHANGE = "notify_main_comment_change";
    public static final String NOTIFY_COURSE_COMMENT_CHANGE = "notify_course_comment_change";
    public static final String REFRESH_TALK_COMMENT = "refresh_talk_comment";
    public static final String TALK_DETAIL_FINISH = "Talk_Detail_finish";
    /**
     * Both Talk_Detail names start with capitals in their text, and the case is part of each name.
     */
    public static final String TALK_DETAIL_REFRESH ="Talk_Detail_refresh" ;

    public static final String REFRESH_COMMENT = "refresh_comment";

    public static final String REPLY_CLASS_DISCUSS_COMMENT =  "reply_class_discuss_comment";

    /* 讨论*/
    public static final  String LESSON_ME_NULL = "Lesson_Me_null";

    /**
     * Its text differs from CLASS_DISCUSS_COMM, so the two are separate events.
     */
    public static final  String CLASS_DISCUSS_COMONT = "CLASS_DISCUSS_COMONT";
    public static final String PRAISE_TALK =  "praise_talk";

    /**
     * Its text is upper case, while the similar TALK_LIST_REFRESH and CHAT_LIST_REFRESH use lower
     * case, so each must be used with its declared case.
     */
    public static final String CLASS_DISCUSS_REFRESH =  "CLASS_DISCUSS_REFRESH";

}
