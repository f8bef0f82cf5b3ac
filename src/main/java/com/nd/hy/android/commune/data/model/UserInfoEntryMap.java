/*
 * Holds one User, and nothing in this class ever assigns it.
 */
package com.nd.hy.android.commune.data.model;

public class UserInfoEntryMap {
    private User user;

    public User getUser() {
        return user;
    }
}
