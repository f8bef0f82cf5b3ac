/*
 * Describes one examination for the app: threshold, grading and submission rules, timing strings,
 * scores, paper and status, re-answer details, and assessment and course requirement counts. The
 * constructor fills every field at once, and setters then overwrite a subset; getId is the one
 * getter, so other values can be written but not read back through this class.
 */
package com.nd.hy.android.commune.data.model;

public class Examination {
    private boolean isReachThreshold;
    private boolean isAutoGrade;
    private int minWordsCount;
    private int minAttachmentSize;
    /**
     * isAdv is a String, not a boolean like the other is-prefixed fields.
     */
    private String isAdv;
    private long id;
    private String title;
    private String introduce;
    /**
     * Start time, end time and timeState are strings, so any comparison of times needs parsing
     * first.
     */
    private String startTime;
    private String endTime;
    private double userScore;
    private double totalScore;
    private long paperId;
    private String timeState;
    private String examStatus;
    private int totalCount;
    private int totalTime;
    private boolean isReAnswer;
    private String reAnswerReason;
    private int assessmentRequire;
    private int assessmentComplete;
    private int courseRequire;
    private int courseComplete;

    /**
     * Arguments are assigned in declaration order; booleans, ints and doubles sit next to one
     * another, so two swapped values of the same type still compile.
     */
    public Examination(boolean isReachThreshold, boolean isAutoGrade, int minWordsCount, int minAttachmentSize, String isAdv, long id, String title, String introduce, String startTime, String endTime, double userScore, double totalScore, long paperId, String timeState, String examStatus, int totalCount, int totalTime, boolean isReAnswer, String reAnswerReason, int assessmentRequire, int assessmentComplete, int courseRequire, int courseComplete) {
        this.isReachThreshold = isReachThreshold;
        this.isAutoGrade = isAutoGrade;
        this.minWordsCount = minWordsCount;
        this.minAttachmentSize = minAttachmentSize;
        this.isAdv = isAdv;
        this.id = id;
        this.title = title;
        this.introduce = introduce;
        this.startTime = startTime;
        this.endTime = endTime;
        this.userScore = userScore;
        this.totalScore = totalScore;
        this.paperId = paperId;
        this.timeState = timeState;
        this.examStatus = examStatus;
        this.totalCount = totalCount;
        this.totalTime = totalTime;
        this.isReAnswer = isReAnswer;
        this.reAnswerReason = reAnswerReason;
        this.assessmentRequire = assessmentRequire;
        this.assessmentComplete = assessmentComplete;
        this.courseRequire = courseRequire;
        this.courseComplete = courseComplete;
    }

    public long getId() {
        return id;
    }

    public void setAssessmentRequire(int assessmentRequire) {
        this.assessmentRequire = assessmentRequire;
    }

    public void setAssessmentComplete(int assessmentComplete) {
        this.assessmentComplete = assessmentComplete;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }

    /**
     * Scores are doubles, so a fractional value such as 7.5 is kept without rounding.
     */
    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public void setReAnswerReason(String reAnswerReason) {
        this.reAnswerReason = reAnswerReason;
    }

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public void setTimeState(String timeState) {
        this.timeState = timeState;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * setReAnswer writes the isReAnswer field; the setter drops the is prefix while the field
     * keeps it.
     */
    public void setReAnswer(boolean isReAnswer) {
        this.isReAnswer = isReAnswer;
    }

    /**
     * setId and getId share the id field, so an id written here is the one getId returns, while
     * paperId is a separate value set through setPaperId.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserScore(double userScore) {
        this.userScore = userScore;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
