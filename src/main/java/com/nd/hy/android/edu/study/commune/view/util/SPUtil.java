/*
 * Static access to the app's default SharedPreferences, fetched once from the NewBaseHermesApp
 * instance and cached. Every write, remove and clear calls commit, which saves the change before
 * returning. Getters fall back to fixed defaults when a key is missing, and the class also defines
 * the key names used by its callers.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nd.hy.android.edu.study.commune.NewBaseHermesApp;

/**
 * Sharedpreference工具类</br>
 */
public class SPUtil {
    
    /**
     * Key names only; none of these is read or written inside this class.
     */
    public static final String APP_PROMPT_MAIN_SP = "APP_PROMPT_MAIN_SP";

    public static final String APP_PROMPT_LEARNING_CARD_SP = "APP_PROMPT_LEARNING_CARD_SP";
    
    public static final String APP_PROMPT_LEARNING_SP = "APP_PROMPT_LEARNING_SP";
    
    public static final String APP_PROMPT_ADD_SP = "APP_PROMPT_ADD_SP";
    
    public static final String EXAM_PROMPT_SP = "EXAM_PROMPT_SP";
    
    public static final String CLASS_DISSCUSS_PROMPT_SP = "CLASS_DISSCUSS_PROMPT_SP";
    
    public static final String TESTPAPER_PROMPT_SP = "TESTPAPER_PROMPT_SP";
    
    public static final String HOME_WORK_DETAIL_PROMPT_SP = "HOME_WORK_DETAIL_PROMPT_SP";
    
    
    private static SharedPreferences mSharedPreferences;

    /**
     * synchronized so that callers racing on first use all get one cached instance; later calls
     * return the cached field.
     */
    private static synchronized SharedPreferences getPreferneces() {
        if (mSharedPreferences == null) {
            mSharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(NewBaseHermesApp.getInstance());
        }
        return mSharedPreferences;
    }

    /**
     * Reports whether the key has been stored at all, telling an absent key apart from one stored
     * with a default-looking value.
     */
    public static boolean cha(String key) {
        return getPreferneces().contains(key);
    }

    public static void print() {
        System.out.println(getPreferneces().getAll());
    }

    public static void clear() {
        getPreferneces().edit().clear().commit();
    }

    public static void putString(String key, String value) {
        getPreferneces().edit().putString(key, value).commit();
    }

    /**
     * Missing keys give null here, 0 from getInt and 0L from getLong.
     */
    public static String getString(String key) {
        return getPreferneces().getString(key, null);
    }

    public static void putInt(String key, int value) {
        getPreferneces().edit().putInt(key, value).commit();
    }

    public static int getInt(String key) {
        return getPreferneces().getInt(key, 0);
    }

    /**
     * value is a boxed Boolean and is unboxed for putBoolean, so passing null throws a
     * NullPointerException.
     */
    public static void putBoolean(String key, Boolean value) {
        getPreferneces().edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPreferneces().getBoolean(key, defaultValue);
    }
    public static void putLong(String key, long value) {
        getPreferneces().edit().putLong(key, value).commit();
    }

    public static long getLong(String key) {
        return getPreferneces().getLong(key, 0L);
    }

    public static void removeString(String key) {
        getPreferneces().edit().remove(key).commit();
    }
    
    /**
     * Key shared by getSecretFlag, isPrivacyAgreed and storeSecretFlag; reads give false until
     * storeSecretFlag has written it.
     */
    public static String SECRET_FLAG_Key = "secretFlagKey";
    
    public static boolean getSecretFlag() {
        return getPreferneces().getBoolean(SECRET_FLAG_Key, false);
    }

    /**
     * The privacy agreement is the stored secret flag.
     */
    public static boolean isPrivacyAgreed() {
        return getSecretFlag();
    }

    public static void storeSecretFlag(boolean state) {
        getPreferneces().edit()
                .putBoolean(SECRET_FLAG_Key, state).commit();
    }

    /**
     * Key names for callers; this class never reads or writes them.
     */
    public final static String ON_ITM_LICK_COURSEID = "on_item_lick_courseId";
    public final static String THIS_TIME_SELECTED = "this_time_selected";
}
