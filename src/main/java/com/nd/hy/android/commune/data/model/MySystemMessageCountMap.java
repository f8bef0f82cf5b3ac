/*
 * Two-level holder for an unread count, read as getMySystemMessageCountDTO().getUnReadCount(), and
 * the map level may be null.
 */
package com.nd.hy.android.commune.data.model;

public class MySystemMessageCountMap {
    private MySystemMessageCountDTO mySystemMessageCountDTO;

    public MySystemMessageCountDTO getMySystemMessageCountDTO() {
        return mySystemMessageCountDTO;
    }

    public static class MySystemMessageCountDTO {
        /**
         * The count is a primitive int, so it reads 0 unless it is set from outside this class.
         */
        private int unReadCount;

        public int getUnReadCount() {
            return unReadCount;
        }
    }
}
