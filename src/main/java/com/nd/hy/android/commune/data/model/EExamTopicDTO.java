/*
 * Groups questions under one topic of an exam paper, with its id, name, total score, rank and
 * question count, the questions being EQuestionDTO items.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

public class EExamTopicDTO {
    private long questionID;
    private String questionName;
    private double questionTotalScore;
    private int questionRank;
    private List<EQuestionDTO> eQuestionDTOList;
    private int questionTotalCount;

    /**
     * The question list is stored by reference, not copied.
     */
    public EExamTopicDTO(long questionID, String questionName, double questionTotalScore, int questionRank, List<EQuestionDTO> eQuestionDTOList, int questionTotalCount) {
        this.questionID = questionID;
        this.questionName = questionName;
        this.questionTotalScore = questionTotalScore;
        this.questionRank = questionRank;
        this.eQuestionDTOList = eQuestionDTOList;
        this.questionTotalCount = questionTotalCount;
    }
}
