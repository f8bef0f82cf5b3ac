/*
 * ActiveAndroid row for a user. userName is unique with REPLACE on conflict, so saving another row
 * with the same name replaces the stored one. Call dtoToUser after parsing and before reading or
 * saving; otherwise the stored columns keep whatever they held before.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user as the server sends it: the data sits in "userDTO" until dtoToUser copies it into the
 * stored columns. One row per user name.
 */
@Table(name = "User")
public class User extends Model {
    @Column(name = "userId")
    private long userId;
    @Column(name = "userName", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    private String username;
    @Column(name = "screenName")
    private String screenName;
    @Column(name = "accountPhotoUrl")
    private String accountPhotoUrl;
    /**
     * circleId is a boxed Long, so it can be stored as null. dtoToUser never touches it; only
     * setCircleId sets it.
     */
    @Column(name = "circleId")
    private Long circleId;

    @JsonProperty("userDTO")
    private UserDTO userDTO;

    /**
     * Copies four fields from userDTO. When userDTO is null it returns without changing the
     * current values, so calling it again does no harm.
     */
    public void dtoToUser() {
        if (userDTO == null) return;
        userId = userDTO.userId;
        username = userDTO.username;
        screenName = userDTO.screenName;
        accountPhotoUrl = userDTO.accountPhotoUrl;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getAccountPhotoUrl() {
        return accountPhotoUrl;
    }

    public void setCircleId(Long circleId) {
        this.circleId = circleId;
    }

    public static class UserDTO {
        public long userId;
        public String username;
        public String screenName;
        public String accountPhotoUrl;
    }
}
