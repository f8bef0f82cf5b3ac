/*
 * Maps one circle student to a GroupUser table row through ActiveAndroid; only setCircleId writes
 * a field here, while the user id, user name, screen name and photo URL are read through getters.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** A student of a circle, cached per circle. */
@Table(name = "GroupUser")
public class GroupUser extends Model {
    @Column(name = "circleId")
    private long circleId;
    @Column(name = "userId")
    private long userId;
    /**
     * The field is username but its column is userName, so queries must filter on userName.
     */
    @Column(name = "userName")
    private String username;
    @Column(name = "screenName")
    private String screenName;
    @Column(name = "accountPhotoUrl")
    private String accountPhotoUrl;

    public void setCircleId(long circleId) {
        this.circleId = circleId;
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
}
