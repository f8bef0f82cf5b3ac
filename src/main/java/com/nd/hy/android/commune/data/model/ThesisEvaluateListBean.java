/*
 * Gson target for a page of papers to evaluate, read as getData().getMap().getDtoList().getList().
 * Data keeps its capital letter because Gson matches field names to JSON keys. A missing key
 * leaves that level null.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

/**
 * Page of papers to evaluate, parsed by Gson from {"Data":{"map":{"totalCount":..,"dtoList":{"list":[..]}}}}.
 */
public class ThesisEvaluateListBean {
    private DataBean Data;

    public DataBean getData() { return Data; }

    public static class DataBean {
        private MapBean map;

        public MapBean getMap() { return map; }

        public static class MapBean {
            private int totalCount;
            private DtoListBean dtoList;

            public int getTotalCount() { return totalCount; }

            public DtoListBean getDtoList() { return dtoList; }

            public static class DtoListBean {
                private List<ListBean> list;

                public List<ListBean> getList() { return list; }

                public static class ListBean {
                    private long id;
                    private long paperId;
                    private long userId;
                    private String title;
                    private String screenName;
                    /**
                     * Gson fills this field from the key isEvaluated, and its getter is
                     * isIsEvaluated. Renaming the field to evaluated would stop it being read from
                     * the JSON.
                     */
                    private boolean isEvaluated;
                    /**
                     * commentCount and totalCount are ints that read 0 when their keys are absent.
                     */
                    private int commentCount;

                    public long getId() { return id; }

                    public long getPaperId() { return paperId; }

                    public long getUserId() { return userId; }

                    public String getTitle() { return title; }

                    public String getScreenName() { return screenName; }

                    public boolean isIsEvaluated() { return isEvaluated; }

                    public int getCommentCount() { return commentCount; }
                }
            }
        }
    }
}
