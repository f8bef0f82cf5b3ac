/*
 * Nests cached mentoring questions. QuestionEntry holds a QuestionMap, which holds a QuestionList,
 * and its getMentoringQuestions gives the rows. MentoringQuestion is an ActiveAndroid table whose
 * userName column is set before saving, so stored rows can be filtered per user.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

public class QuestionEntry {
    private QuestionMap questionMap;

    public QuestionMap getQuestionMap() {
        return questionMap;
    }

    public static class QuestionMap {
        private QuestionList questionList;

        public QuestionList getQuestionList() {
            return questionList;
        }
    }

    public static class QuestionList {
        /**
         * Nothing here assigns this list or the levels above it, so a caller must null-check each
         * level before iterating.
         */
        private List<MentoringQuestion> mentoringQuestions;

        public List<MentoringQuestion> getMentoringQuestions() {
            return mentoringQuestions;
        }
    }

    /** A question the user asked, cached per user name. */
    @Table(name = "MentoringQuestion")
    public static class MentoringQuestion extends Model {
        @Column(name = "userName")
        private String userName;

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
