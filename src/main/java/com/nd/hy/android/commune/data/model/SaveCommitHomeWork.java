/*
 * Carries one answered question and supplies JSON key names and values in pairs: getJsonKey_x
 * names a key and getJsonValue_x gives its value. The key getters return fixed strings, so
 * changing one changes the JSON written by every caller that builds the body from it.
 */
package com.nd.hy.android.commune.data.model;

/**
 * One answered question of a homework or thesis, written by HttpTool.getSaveHomeworkJSON under
 * the key names given here.
 */
public class SaveCommitHomeWork {
    private long homeworkId;
    private long topicId;
    private long id;
    private String accountAnswer;
    private String contentIds;
    private String fileNames;
    private double score;

    /**
     * All seven values are set once here and there are no setters. Strings such as contentIds or
     * fileNames are kept exactly as passed, null included.
     */
    public SaveCommitHomeWork(long homeworkId, long topicId, long id, String accountAnswer,
                              String contentIds, String fileNames, double score) {
        this.homeworkId = homeworkId;
        this.topicId = topicId;
        this.id = id;
        this.accountAnswer = accountAnswer;
        this.contentIds = contentIds;
        this.fileNames = fileNames;
        this.score = score;
    }

    public String getJsonKey_homeworkId() {
        return "homeworkId";
    }

    /**
     * thesisId is offered only as a key name; no field of this class holds a thesis id.
     */
    public String getJsonKEY_thesisId() {
        return "thesisId";
    }

    /**
     * topicList and questionDTOs are key names only, with no field here behind them.
     */
    public String getJsonKey_topicList() {
        return "topicList";
    }

    public String getJsonKey_topicId() {
        return "topicId";
    }

    public String getJsonKey_questionDTOs() {
        return "questionDTOs";
    }

    public String getJsonKey_id() {
        return "id";
    }

    public String getJsonKey_accountAnswer() {
        return "accountAnswer";
    }

    public String getJsonKey_contentIds() {
        return "contentIds";
    }

    public String getJsonKey_fileNames() {
        return "fileNames";
    }

    public String getJsonKey_score() {
        return "score";
    }

    public long getJsonValue_homeworkId() {
        return homeworkId;
    }

    public long getJsonValue_topicId() {
        return topicId;
    }

    public long getJsonValue_id() {
        return id;
    }

    public String getJsonValue_accountAnswer() {
        return accountAnswer;
    }

    public String getJsonValue_contentIds() {
        return contentIds;
    }

    public String getJsonValue_fileNames() {
        return fileNames;
    }

    /**
     * The score is a double, so a value such as 2.5 keeps its fraction when it is written out.
     */
    public double getJsonValue_score() {
        return score;
    }
}
