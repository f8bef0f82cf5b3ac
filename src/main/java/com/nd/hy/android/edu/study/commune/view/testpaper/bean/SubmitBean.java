/*
 * Write-only payload for submitting an exam's answers, built with setters into an examId plus one
 * TopicListBean per topic, each holding question ids with the user's answer text. Since no getters
 * exist, the private field names are what a reflective serializer would emit as keys.
 */
package com.nd.hy.android.edu.study.commune.view.testpaper.bean;

import java.util.List;

/**
 * The answers of an exam, grouped by topic.
 */
public class SubmitBean {
    private String examId;
    private List<TopicListBean> topicList;

    public void setExamId(String examId) { this.examId = examId; }

    public void setTopicList(List<TopicListBean> topicList) { this.topicList = topicList; }

    public static class TopicListBean {
        /**
         * Ids here are Long, while ExamBean's topic ids are int, so values copied across are boxed
         * and widened.
         */
        private Long topicId;
        private List<QuestionDTOsBean> questionDTOs;

        public void setTopicId(Long topicId) { this.topicId = topicId; }

        public void setQuestionDTOs(List<QuestionDTOsBean> questionDTOs) { this.questionDTOs = questionDTOs; }

        public static class QuestionDTOsBean {
            private Long id;
            private String accountAnswer;

            public void setId(Long id) { this.id = id; }

            public void setAccountAnswer(String accountAnswer) { this.accountAnswer = accountAnswer; }
        }
    }
}
