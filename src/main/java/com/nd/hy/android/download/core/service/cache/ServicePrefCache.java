/*
 * Stores four boolean service settings in the private SharedPreferences file named by SETTINGS:
 * Wi-Fi-only downloads, pausing on network change, DNS analysis and a finished flag. Each setter
 * writes with commit(), which returns only after the write, so a later getter reads the new value.
 * Each getter returns false when its key has never been written.
 */
package com.nd.hy.android.download.core.service.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class ServicePrefCache {

    /**
     * These file and key names locate the values saved earlier; changing one makes the stored
     * values unreadable and the getters report false.
     */
    private static final String SETTINGS = "DownloadServiceSettings";
    private static final String SETTING_ITEM_ONLY_WIFI = "onlyWifi";
    private static final String SETTING_ITEM_PAUSE_NETWORK_CHANGE = "pauseOnNetworkChange";
    private static final String SETTING_ANALYZE_DNS = "analyzeDNS";
    private static final String FLAG_FINISHED = "finished";
    private SharedPreferences mSharedPreferences;

    public ServicePrefCache(Context context) {
        mSharedPreferences = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
    }

    public void setDownloadOnlyWifi(boolean onlyWifi) {
        // commit() writes synchronously and blocks the calling thread until the write ends, unlike
        // apply().
        mSharedPreferences.edit()
                .putBoolean(SETTING_ITEM_ONLY_WIFI, onlyWifi)
                .commit();
    }

    public boolean isDownloadOnlyWifi() {
        return mSharedPreferences.getBoolean(SETTING_ITEM_ONLY_WIFI, false);
    }

    public void setPauseOnNetworkChange(boolean pauseOnNetworkChange) {
        mSharedPreferences.edit()
                .putBoolean(SETTING_ITEM_PAUSE_NETWORK_CHANGE, pauseOnNetworkChange)
                .commit();
    }

    public boolean isPauseOnNetworkChange() {
        return mSharedPreferences.getBoolean(SETTING_ITEM_PAUSE_NETWORK_CHANGE, false);
    }

    public void setAnalyzeDNS(boolean analyzeDNS) {
        mSharedPreferences.edit()
                .putBoolean(SETTING_ANALYZE_DNS, analyzeDNS)
                .commit();
    }

    public boolean isAnalyzeDNS() {
        return mSharedPreferences.getBoolean(SETTING_ANALYZE_DNS, false);
    }

    /**
     * The same synchronous commit() applies here, so isFinished sees the new flag as soon as this
     * call returns.
     */
    public void setFinished(boolean finished) {
        mSharedPreferences.edit()
                .putBoolean(FLAG_FINISHED, finished)
                .commit();
    }

    public boolean isFinished() {
        return mSharedPreferences.getBoolean(FLAG_FINISHED, false);
    }
}
