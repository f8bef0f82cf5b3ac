/*
 * Describes one exam paper for the app: ids, title and introduction, total and user score, exam
 * status, its topics as EExamTopicDTO items, a teacher review, a uuid and the isCircleLeader flag.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

public class EExamPaperForAPPDTO {
    private long id;
    private long businessId;
    private String title;
    private String introduce;
    private double totalScore;
    private double userScore;
    private String examStatus;
    private List<EExamTopicDTO> eExamTopicDTOList;
    private String teacherReview;
    private String uuid;
    private boolean isCircleLeader;

    /**
     * Copies each argument into the same-named field; the topic list reference is kept exactly as
     * passed, so later changes to that list show through.
     */
    public EExamPaperForAPPDTO(long id, long businessId, String title, String introduce, double totalScore, double userScore, String examStatus, List<EExamTopicDTO> eExamTopicDTOList, String teacherReview, String uuid, boolean isCircleLeader) {
        this.id = id;
        this.businessId = businessId;
        this.title = title;
        this.introduce = introduce;
        this.totalScore = totalScore;
        this.userScore = userScore;
        this.examStatus = examStatus;
        this.eExamTopicDTOList = eExamTopicDTOList;
        this.teacherReview = teacherReview;
        this.uuid = uuid;
        this.isCircleLeader = isCircleLeader;
    }
}
