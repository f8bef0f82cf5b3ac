/*
 * Nests a page of talk comments. getTalkCommentMap() gives totalCount and a TalkCommentList, whose
 * getTalkComments() holds the rows. TalkComment is an ActiveAndroid table; setUserId tags each row
 * before it is saved, so cached comments can be found per user and talk.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class TalkCommentEntry {
    private TalkCommentMap talkCommentMap;

    public TalkCommentMap getTalkCommentMap() {
        return talkCommentMap;
    }

    public static class TalkCommentMap {
        private TalkCommentList talkCommentList;
        /**
         * totalCount is kept apart from the size of the list and is 0 if it is never assigned.
         */
        private int totalCount;

        public TalkCommentList getTalkCommentList() {
            return talkCommentList;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }

    public static class TalkCommentList {
        private List<TalkComment> talkComments;

        public List<TalkComment> getTalkComments() {
            return talkComments;
        }
    }

    /** A comment of a talk, cached per signed-in user name (column userId) and talk. */
    @Table(name = "TalkComment")
    public static class TalkComment extends Model {
        @Column(name = "userId")
        private String userId;
        @Column(name = "talkId")
        @JsonProperty("talkId")
        private long talkId;

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
