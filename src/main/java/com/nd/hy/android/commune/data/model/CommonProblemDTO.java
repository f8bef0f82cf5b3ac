/*
 * One question and answer with its id and list total, all set by the constructor; no accessors are
 * declared.
 */
package com.nd.hy.android.commune.data.model;

public class CommonProblemDTO {
    private String question;
    private String answer;
    private int id;
    private int totalCount;

    public CommonProblemDTO(String question, String answer, int id, int totalCount) {
        this.question = question;
        this.answer = answer;
        this.id = id;
        this.totalCount = totalCount;
    }
}
