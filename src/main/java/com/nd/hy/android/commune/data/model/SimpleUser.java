/*
 * ActiveAndroid row for a user's name card. The setters fill the four stored columns before the
 * row is saved.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** Name card of a user (also a buddy list item); one row per user name. */
@Table(name = "SimpleUser")
public class SimpleUser extends Model {
    @Column(name = "userId")
    private long userId;
    /**
     * With unique plus REPLACE, saving a row whose userName already exists makes SQLite delete the
     * old row and insert this one. So a user name never has two rows.
     */
    @Column(name = "userName", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String username;
    @Column(name = "screenName")
    private String screenName;
    @Column(name = "accountPhotoUrl")
    private String accountPhotoUrl;
    private String buddyName;
    private String buddyPhotoUrl;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getAccountPhotoUrl() {
        return accountPhotoUrl;
    }

    public void setAccountPhotoUrl(String accountPhotoUrl) {
        this.accountPhotoUrl = accountPhotoUrl;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getBuddyPhotoUrl() {
        return buddyPhotoUrl;
    }
}
