/*
 * Holds the type codes for study portfolio items and maps a code to a category, a title label or a
 * unit label. Every method calls equals or switch on the argument, so a null code throws
 * NullPointerException. Codes are compared exactly and are case-sensitive.
 */
package com.nd.hy.android.edu.study.commune.view.home;

public class StudyPortfolioTypeHelper {


    //作业
    public static final String HOMEWORK = "homework";

    //公开课
    public static final String LIVE_COURSE = "liveCourse";

    //考试
    public static final String EXAM = "exam";

    //记录与思考
    public static final String JOURNAL = "journal";

    //文章
    public static final String ARTICLE = "article";

    //论文
    public static final String THESIS = "thesis";

    //案例研讨
    public static final String CASE_DISCUSS = "caseDiscuss";

    //资源
    public static final String RESOURCE = "resource";

    //论文评估
    public static final String THESIS_EVALUATE = "thesisEvaluate";

    //主题研讨
    public static final String DISCUSS = "discuss";
    //主题讨论
    public static final String TOPICDISCUSS = "topicDiscuss";

    //课程
    public static final String COURSE = "course";

    //课程大类
    public static final String COURSE_CATEGORY = "courseCategory";

    //活动
    public static final String ACTIVITY = "activity";



    /**
     * True for seven codes: caseDiscuss, discuss, journal, resource, article, thesisEvaluate and
     * topicDiscuss. thesis, homework and exam return false, even though thesisEvaluate returns
     * true.
     */
    public static boolean isTrainingActivity(String learnType) {

        if (learnType.equals(CASE_DISCUSS) ||
            learnType.equals(DISCUSS) ||
            learnType.equals(JOURNAL) ||
            learnType.equals(RESOURCE) ||
            learnType.equals(ARTICLE) ||
            learnType.equals(THESIS_EVALUATE) ||
            learnType.equals(TOPICDISCUSS)) {
            return true;
        }


        return false;
    }
    /**
     * Live courses are excluded here and are tested by isLiveCourse.
     */
    public static boolean isCourse(String learnType) {

        if (learnType.equals(COURSE) ||
            learnType.equals(COURSE_CATEGORY)) {
            return true;
        }
        return false;
    }
    public static boolean isLiveCourse(String learnType) {

        if (learnType.equals(LIVE_COURSE)){
            return true;
        }
        return false;
    }
    public static boolean isOffline(String learnType) {

        // Only the activity code counts as offline.
        if (learnType.equals(ACTIVITY)){
            return true;
        }
        return false;
    }

    public static String transferTitleName(String learnType) {

        // Six codes get their own label. Any other code, including topicDiscuss and journal, gets
        // the default assessment-title label.
        switch (learnType) {
            case HOMEWORK: // 作业
                return "作业题目";
            case LIVE_COURSE:// 直播课程
                return "直播课程题目";
            case EXAM:// 考试
                return "试卷题目";
            case ACTIVITY:// 线下
                return "线下活动标题";
            case DISCUSS:// 研讨
                return "班级研讨题目";
            case THESIS:// 论文
                return "研修成果题目";
            default://特殊
                return "考核题目";
        }


    }

    /**
     * 获取不同的学习单元种类
     * @param goalType 目标类型
     * @return 对应学习单元
     */
    public static String getUnitByType(String goalType){
        // Course, live course and course category are counted in minutes ("分钟"). Journal and
        // article use the article measure word "篇". Every other code falls back to the generic
        // counter "个".
        if (goalType.equals(COURSE) ||
                goalType.equals(LIVE_COURSE)||
                goalType.equals(COURSE_CATEGORY)) {
            return "分钟";

        }else if(goalType.equals(JOURNAL) ||
                goalType.equals(ARTICLE)){
            return "篇";
        } else {
            return "个";
        }
    }
}
