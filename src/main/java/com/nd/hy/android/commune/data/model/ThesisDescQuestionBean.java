/*
 * Gson target for a paper's questions and the writer's answers. Field names must equal the JSON
 * keys, so Data keeps its capital letter. Reach one answer with
 * getData().getMap().getExamPaperDTO().getExamTopicDTOs().getList().get(i).getQuestionDTOs().getList().get(j).
 * Any missing key leaves that level null.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

/**
 * The paper's question and the writer's answer, parsed by Gson from
 * {"Data":{"map":{"examPaperDTO":{"examTopicDTOs":{"list":[{"questionDTOs":{"list":[..]}}]}}}}}.
 */
public class ThesisDescQuestionBean {
    private DataBean Data;

    public DataBean getData() { return Data; }

    public static class DataBean {
        private MapBeanX map;

        public MapBeanX getMap() { return map; }

        /**
         * Gson matches field names, not class names, so MapBeanX and ListBeanX can be renamed
         * without changing what is parsed.
         */
        public static class MapBeanX {
            private ExamPaperDTOBean examPaperDTO;

            public ExamPaperDTOBean getExamPaperDTO() { return examPaperDTO; }

            public static class ExamPaperDTOBean {
                private ExamTopicDTOsBean examTopicDTOs;

                public ExamTopicDTOsBean getExamTopicDTOs() { return examTopicDTOs; }

                public static class ExamTopicDTOsBean {
                    private List<ListBeanX> list;

                    public List<ListBeanX> getList() { return list; }

                    public static class ListBeanX {
                        private QuestionDTOsBean questionDTOs;

                        public QuestionDTOsBean getQuestionDTOs() { return questionDTOs; }

                        public static class QuestionDTOsBean {
                            private List<ListBean> list;

                            public List<ListBean> getList() { return list; }

                            /**
                             * Each entry pairs a question's content with the writer's screen name
                             * and answer. Any key missing from the JSON leaves its String null.
                             */
                            public static class ListBean {
                                private String content;
                                private String userScreenName;
                                private String accountAnswer;

                                public String getContent() { return content; }

                                public String getUserScreenName() { return userScreenName; }

                                public String getAccountAnswer() { return accountAnswer; }
                            }
                        }
                    }
                }
            }
        }
    }
}
