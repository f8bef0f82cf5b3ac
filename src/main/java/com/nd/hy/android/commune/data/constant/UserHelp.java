package com.nd.hy.android.commune.data.constant;

import com.nd.hy.android.commune.data.model.ClusterForMobile;
import com.nd.hy.android.commune.data.model.SimpleUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** In-memory registries filled by the user and course calls. */
public class UserHelp {

    /** Known users by lower-case user name. */
    public static Map<String, SimpleUser> mAllUsers = new ConcurrentHashMap<>();
    /** Projects by chat group id. */
    private static final Map<String, ClusterForMobile> mAllClass = new ConcurrentHashMap<>();

    public static Map<String, SimpleUser> getmAllUsers() {
        return mAllUsers;
    }

    public static Map<String, ClusterForMobile> getmAllClass() {
        return mAllClass;
    }
}
