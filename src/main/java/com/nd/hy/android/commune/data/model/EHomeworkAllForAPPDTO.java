/*
 * Holds one homework entry for the app in fields set by the constructor: total and assessment
 * counts, identifiers of the work and its paper, the task text and the account's answer, scores,
 * status and re-answer details, submission minimums, support and comment counts and flags, and a
 * photo URL and screen name.
 */
package com.nd.hy.android.commune.data.model;

public class EHomeworkAllForAPPDTO {
    private int totalCount;
    private int assessmentRequire;
    private int assessmentComplete;
    private long id;
    private long paperId;
    private String title;
    /**
     * Unlike EHomeworkForAPPDTO, this class has no isAutoGrade, thesis counts or type, and its
     * answer field is named accountAnswer.
     */
    private String accountAnswer;
    private String introduce;
    private double totalScore;
    private double userScore;
    private String status;
    private String reAnswerReason;
    private boolean isReAnswer;
    private int minAttachmentSize;
    private int minWordsCount;
    private int supportCount;
    private int commentCount;
    private boolean isRecommend;
    private boolean isSupport;
    private String photoUrl;
    private String screenName;

    /**
     * Parameter order matches field order, and with many adjacent ints and booleans a swapped
     * argument still compiles, so check positions when calling.
     */
    public EHomeworkAllForAPPDTO(int totalCount, int assessmentRequire, int assessmentComplete, long id, long paperId, String title, String accountAnswer, String introduce, double totalScore, double userScore, String status, String reAnswerReason, boolean isReAnswer, int minAttachmentSize, int minWordsCount, int supportCount, int commentCount, boolean isRecommend, boolean isSupport, String photoUrl, String screenName) {
        this.totalCount = totalCount;
        this.assessmentRequire = assessmentRequire;
        this.assessmentComplete = assessmentComplete;
        this.id = id;
        this.paperId = paperId;
        this.title = title;
        this.accountAnswer = accountAnswer;
        this.introduce = introduce;
        this.totalScore = totalScore;
        this.userScore = userScore;
        this.status = status;
        this.reAnswerReason = reAnswerReason;
        this.isReAnswer = isReAnswer;
        this.minAttachmentSize = minAttachmentSize;
        this.minWordsCount = minWordsCount;
        this.supportCount = supportCount;
        this.commentCount = commentCount;
        this.isRecommend = isRecommend;
        this.isSupport = isSupport;
        this.photoUrl = photoUrl;
        this.screenName = screenName;
    }
}
