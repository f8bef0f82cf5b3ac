/*
 * Nests the talk feed. getTalkListMap() gives totalCount and a TalkList, whose getTalkItemList()
 * holds TalkItem rows. setUserId tags each row before ActiveAndroid saves it.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.List;

public class TalkListEntry {
    private TalkListMap talkListMap;

    public TalkListMap getTalkListMap() {
        return talkListMap;
    }

    public static class TalkListMap {
        private TalkList talkList;
        /**
         * An int kept apart from the size of the list; it is 0 when never assigned.
         */
        private int totalCount;

        public TalkList getTalkList() {
            return talkList;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }

    public static class TalkList {
        private List<TalkItem> talkItemList;

        public List<TalkItem> getTalkItemList() {
            return talkItemList;
        }
    }

    /** A talk of the feed, cached per signed-in user name (column userId). */
    @Table(name = "TalkItem")
    public static class TalkItem extends Model {
        /**
         * The column is named userId but holds a String user name, so any query on it must pass
         * the name.
         */
        @Column(name = "userId")
        private String userId;

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
