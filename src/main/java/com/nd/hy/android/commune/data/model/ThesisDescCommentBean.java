/*
 * Gson target for a page of comments on a paper. Gson matches field names to JSON keys, which is
 * why Data keeps its capital letter. Read the rows as getData().getMap().getDtoList().getList().
 * Gson leaves a level null when its key is absent, so check each step.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

/**
 * Page of comments on a paper, parsed by Gson from {"Data":{"map":{"totalCount":..,"dtoList":{"list":[..]}}}}.
 */
public class ThesisDescCommentBean {
    private DataBean Data;

    public DataBean getData() { return Data; }

    public static class DataBean {
        private MapBean map;

        public MapBean getMap() { return map; }

        public static class MapBean {
            /**
             * totalCount is read separately from the list and defaults to 0 when the key is
             * missing.
             */
            private int totalCount;
            private DtoListBean dtoList;

            public int getTotalCount() { return totalCount; }

            public DtoListBean getDtoList() { return dtoList; }

            public static class DtoListBean {
                private List<ListBean> list;

                public List<ListBean> getList() { return list; }

                public static class ListBean {
                    private long id;
                    private String accountId;
                    private String accountPhotoUrl;
                    private String userName;
                    private String screenName;
                    private String commentTime;
                    private String content;
                    /**
                     * Gson leaves a primitive at its default when the key is absent, so canDelete
                     * is then false.
                     */
                    private boolean canDelete;

                    public long getId() { return id; }

                    public String getAccountId() { return accountId; }

                    public String getAccountPhotoUrl() { return accountPhotoUrl; }

                    public String getUserName() { return userName; }

                    public String getScreenName() { return screenName; }

                    public String getCommentTime() { return commentTime; }

                    public String getContent() { return content; }

                    public boolean isCanDelete() { return canDelete; }
                }
            }
        }
    }
}
