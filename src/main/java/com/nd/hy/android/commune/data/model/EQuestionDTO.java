/*
 * Holds one question within a topic: its id, type and display type, full and short content, an
 * answer and score, rank, the account's answer with its id and score, a uuidC value and attached
 * files as FileUpload items.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

public class EQuestionDTO {
    private long id_C;
    private String type;
    private String typeView;
    private String content;
    private String shortContent;
    private String answer;
    private double score;
    private int rank;
    private long accountAnswerID;
    private String accountAnswer;
    private double accountScore;
    private String uuidC;
    private List<FileUpload> fileList;

    /**
     * The file list is stored by reference, and id_C and uuidC keep the same names in field and
     * parameter alike.
     */
    public EQuestionDTO(long id_C, String type, String typeView, String content, String shortContent, String answer, double score, int rank, long accountAnswerID, String accountAnswer, double accountScore, String uuidC, List<FileUpload> fileList) {
        this.id_C = id_C;
        this.type = type;
        this.typeView = typeView;
        this.content = content;
        this.shortContent = shortContent;
        this.answer = answer;
        this.score = score;
        this.rank = rank;
        this.accountAnswerID = accountAnswerID;
        this.accountAnswer = accountAnswer;
        this.accountScore = accountScore;
        this.uuidC = uuidC;
        this.fileList = fileList;
    }
}
