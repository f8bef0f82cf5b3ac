/*
 * Nests NoticeAndPlan rows three levels deep. Read them as
 * getNoticeAndPlanEntryList().getNoticeAndPlanEntry().getNoticeAndPlanList(), and check each step
 * for null, since no level is assigned in this file.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

public class NoticeAndPlanEntryMap {
    private NoticeAndPlanEntryList noticeAndPlanEntryList;

    public NoticeAndPlanEntryList getNoticeAndPlanEntryList() {
        return noticeAndPlanEntryList;
    }

    public static class NoticeAndPlanEntryList {
        private NoticeAndPlanEntry noticeAndPlanEntry;

        public NoticeAndPlanEntry getNoticeAndPlanEntry() {
            return noticeAndPlanEntry;
        }
    }

    public static class NoticeAndPlanEntry {
        /**
         * The items are ActiveAndroid rows, so each one can be tagged with its setters and then
         * saved.
         */
        private List<NoticeAndPlan> noticeAndPlanList;

        public List<NoticeAndPlan> getNoticeAndPlanList() {
            return noticeAndPlanList;
        }
    }
}
