/*
 * Holds the id of a reply to a talk, read as getReplyTalkMap().getReplyTalkId(). The id is 0 if it
 * is never assigned.
 */
package com.nd.hy.android.commune.data.model;

public class ReplyTalkEntry {
    private ReplyTalkMap replyTalkMap;

    public ReplyTalkMap getReplyTalkMap() {
        return replyTalkMap;
    }

    public static class ReplyTalkMap {
        private long replyTalkId;

        public long getReplyTalkId() {
            return replyTalkId;
        }
    }
}
