/*
 * Two-level wrapper: the buddy list is reached as getBuddyInfo().getBuddyList(), and either level
 * can be null.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

public class BuddyInfoEntry {
    private BuddyInfo buddyInfo;

    public BuddyInfo getBuddyInfo() {
        return buddyInfo;
    }

    public static class BuddyInfo {
        private List<SimpleUser> buddyList;

        public List<SimpleUser> getBuddyList() {
            return buddyList;
        }
    }
}
