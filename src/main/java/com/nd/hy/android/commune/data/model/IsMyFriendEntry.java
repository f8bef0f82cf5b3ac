/*
 * Wraps an IsMyFriend result whose public isFriend field is read directly.
 */
package com.nd.hy.android.commune.data.model;

public class IsMyFriendEntry {
    private IsMyFriend isMyFriend;

    public IsMyFriend getIsMyFriend() {
        return isMyFriend;
    }

    public static class IsMyFriend {
        public boolean isFriend;
    }
}
