/*
 * Holds one homework item for the app, set through the constructor: assessment and total counts,
 * ids of the work and its paper, text, scores, status and re-answer details, an auto-grade flag,
 * submission minimums, support and comment counts and flags, the account's answer string, a photo
 * URL and screen name, thesis assessment counts and a type string.
 */
package com.nd.hy.android.commune.data.model;

public class EHomeworkForAPPDTO {
    private int totalCount;
    private int assessmentRequire;
    private int assessmentComplete;
    private long id;
    private long paperId;
    private String title;
    private String introduce;
    private double totalScore;
    private double userScore;
    private String status;
    private String reAnswerReason;
    private boolean isReAnswer;
    private boolean isAutoGrade;
    private int minAttachmentSize;
    private int minWordsCount;
    private int supportCount;
    private int commentCount;
    private boolean isRecommend;
    private boolean isSupport;
    private String accountAnswerString;
    private String photoUrl;
    private String screenName;
    /**
     * The thesis requirement and completion counts are kept apart from assessmentRequire and
     * assessmentComplete, so the two pairs can hold different values.
     */
    private int thesisAssessmentRequire;
    private int thesisAssessmentComplete;
    private String type;

    /**
     * Arguments map one to one onto fields in declaration order; several ints and booleans sit
     * side by side, so a misplaced argument of the same type still compiles.
     */
    public EHomeworkForAPPDTO(int totalCount, int assessmentRequire, int assessmentComplete, long id, long paperId, String title, String introduce, double totalScore, double userScore, String status, String reAnswerReason, boolean isReAnswer, boolean isAutoGrade, int minAttachmentSize, int minWordsCount, int supportCount, int commentCount, boolean isRecommend, boolean isSupport, String accountAnswerString, String photoUrl, String screenName, int thesisAssessmentRequire, int thesisAssessmentComplete, String type) {
        this.totalCount = totalCount;
        this.assessmentRequire = assessmentRequire;
        this.assessmentComplete = assessmentComplete;
        this.id = id;
        this.paperId = paperId;
        this.title = title;
        this.introduce = introduce;
        this.totalScore = totalScore;
        this.userScore = userScore;
        this.status = status;
        this.reAnswerReason = reAnswerReason;
        this.isReAnswer = isReAnswer;
        this.isAutoGrade = isAutoGrade;
        this.minAttachmentSize = minAttachmentSize;
        this.minWordsCount = minWordsCount;
        this.supportCount = supportCount;
        this.commentCount = commentCount;
        this.isRecommend = isRecommend;
        this.isSupport = isSupport;
        this.accountAnswerString = accountAnswerString;
        this.photoUrl = photoUrl;
        this.screenName = screenName;
        this.thesisAssessmentRequire = thesisAssessmentRequire;
        this.thesisAssessmentComplete = thesisAssessmentComplete;
        this.type = type;
    }
}
