/*
 * Wraps one BuddyInfoEntry, read through getBuddyInfo.
 */
package com.nd.hy.android.commune.data.model;

public class MyBuddyInfoEntryMap {
    private BuddyInfoEntry buddyInfo;

    public BuddyInfoEntry getBuddyInfo() {
        return buddyInfo;
    }
}
