/*
 * Wraps the list of circle students, handed out as the same list reference.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

public class GroupPersonList {
    private List<GroupUser> users;

    public List<GroupUser> getUsers() {
        return users;
    }
}
