/*
 * Read-only model of one exam paper response, with one nested class for each JSON object level.
 * The "list" wrapper classes mirror the server's {"list":[...]} nesting. A question is reached
 * through getData().getMap().getExamPaperDTO().getExamTopicDTOs().getList(), then a topic's
 * getQuestionDTOs().getList(), then a question's getOptionDTOs().getList(). The classes offer
 * getters only, so fields are set only by reflective parsing, and any level stays null when its
 * key is missing from the response.
 */
package com.nd.hy.android.edu.study.commune.view.testpaper.bean;

import java.util.List;

/**
 * An exam paper with its topics and questions, parsed by Gson from
 * {"Data":{"map":{"uuid":..,"examPaperDTO":{..,"examTopicDTOs":{"list":[{..,"questionDTOs":{"list":[..]}}]}}}}}.
 * Answers are JSON array strings, e.g. "[\"0\"]"; scores are numbers.
 */
public class ExamBean {
    /**
     * The capitalised name is kept because it matches the "Data" key of the response; renaming the
     * field stops that level from being filled.
     */
    private DataBean Data;

    public DataBean getData() { return Data; }

    public static class DataBean {
        private MapBeanX map;

        public MapBeanX getMap() { return map; }

        public static class MapBeanX {
            private String uuid;
            private ExamPaperDTOBean examPaperDTO;

            public String getUuid() { return uuid; }

            public ExamPaperDTOBean getExamPaperDTO() { return examPaperDTO; }

            public static class ExamPaperDTOBean {
                private String endTime;
                private double userScore;
                /**
                 * totalScore arrives as text while userScore is a double, so comparing or adding
                 * them needs totalScore parsed first.
                 */
                private String totalScore;
                private boolean autoSubmit;
                private int accountTime;
                private String teacherReview;
                private ExamTopicDTOsBean examTopicDTOs;

                public String getEndTime() { return endTime; }

                public double getUserScore() { return userScore; }

                public String getTotalScore() { return totalScore; }

                public boolean isAutoSubmit() { return autoSubmit; }

                public int getAccountTime() { return accountTime; }

                public String getTeacherReview() { return teacherReview; }

                public ExamTopicDTOsBean getExamTopicDTOs() { return examTopicDTOs; }

                public static class ExamTopicDTOsBean {
                    private List<ListBeanXX> list;

                    public List<ListBeanXX> getList() { return list; }

                    public static class ListBeanXX {
                        private int id;
                        private String name;
                        private QuestionDTOsBean questionDTOs;

                        public int getId() { return id; }

                        public String getName() { return name; }

                        public QuestionDTOsBean getQuestionDTOs() { return questionDTOs; }

                        public static class QuestionDTOsBean {
                            private List<ListBeanX> list;

                            public List<ListBeanX> getList() { return list; }

                            public static class ListBeanX {
                                private int id;
                                private int rank;
                                private String type;
                                private String content;
                                /**
                                 * Both answer fields hold the JSON array as a raw string, not a
                                 * parsed list, so callers parse or compare the text themselves.
                                 */
                                private String answer;
                                private String accountAnswer;
                                /**
                                 * Declared as Object, so a JSON number is held as a Double and a
                                 * quoted value as a String; callers must check the type before
                                 * converting.
                                 */
                                private Object score;
                                private Object accountScore;
                                private OptionDTOsBean optionDTOs;

                                public int getId() { return id; }

                                public int getRank() { return rank; }

                                public String getType() { return type; }

                                public String getContent() { return content; }

                                public String getAnswer() { return answer; }

                                public String getAccountAnswer() { return accountAnswer; }

                                public Object getScore() { return score; }

                                public Object getAccountScore() { return accountScore; }

                                public OptionDTOsBean getOptionDTOs() { return optionDTOs; }

                                public static class OptionDTOsBean {
                                    private List<ListBean> list;

                                    public List<ListBean> getList() { return list; }

                                    public static class ListBean {
                                        private String mark;
                                        private String content;

                                        public String getMark() { return mark; }

                                        public String getContent() { return content; }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
