/*
 * Reads and writes the login keys in one private SharedPreferences file, fetched anew on each call
 * through AppContextUtil; AuthProvider wraps these methods.
 */
package com.nd.hy.android.commune.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

/**
 * The login kept in SharedPreferences: the MASUSS session cookie, the user name and the video cookie.
 */
public enum UserLoginCacheWrapper {
    INSTANCE;

    private static final String PREFS = "user_login_cache";
    private static final String KEY_MASUSS = "login_masuss";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_VIDEO_COOKIE = "video_cookie";

    private SharedPreferences prefs() {
        return AppContextUtil.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Each getter returns null when its key was never written or has been cleared.
     */
    public String getLoginMasuss() {
        return prefs().getString(KEY_MASUSS, null);
    }

    public String getUserName() {
        return prefs().getString(KEY_USER_NAME, null);
    }

    public String getVideoCookie() {
        return prefs().getString(KEY_VIDEO_COOKIE, null);
    }

    /**
     * Both keys go through one editor, so they are committed together; apply changes the in-memory
     * values at once and writes the file in the background.
     */
    public void cacheLogin(String masuss, String userName) {
        prefs().edit().putString(KEY_MASUSS, masuss).putString(KEY_USER_NAME, userName).apply();
    }

    public void cacheVideoCookie(String cookie) {
        prefs().edit().putString(KEY_VIDEO_COOKIE, cookie).apply();
    }

    /**
     * Empties the whole file, so the video cookie goes with the login.
     */
    public void clear() {
        prefs().edit().clear().apply();
    }
}
