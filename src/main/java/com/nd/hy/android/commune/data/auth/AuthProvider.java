package com.nd.hy.android.commune.data.auth;

import android.text.TextUtils;

import com.nd.hy.android.commune.data.cache.UserLoginCacheWrapper;

/**
 * The signed-in user. The login (session cookie and user name) is kept by UserLoginCacheWrapper
 * in SharedPreferences, so it survives a restart until logout.
 */
public enum AuthProvider {
    INSTANCE;

    /** Keeps the session of a successful login. The password is not stored. */
    public void cacheLoginInfo(String masuss, String userName, String password) {
        UserLoginCacheWrapper.INSTANCE.cacheLogin(masuss, userName);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(UserLoginCacheWrapper.INSTANCE.getLoginMasuss())
                && !TextUtils.isEmpty(getUserName());
    }

    public String getUserName() {
        return UserLoginCacheWrapper.INSTANCE.getUserName();
    }

    public String getVideoCookie() {
        return UserLoginCacheWrapper.INSTANCE.getVideoCookie();
    }

    public void saveVideoCookie(String cookie) {
        UserLoginCacheWrapper.INSTANCE.cacheVideoCookie(cookie);
    }

    public void logout() {
        UserLoginCacheWrapper.INSTANCE.clear();
    }
}
