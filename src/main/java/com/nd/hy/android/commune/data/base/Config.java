package com.nd.hy.android.commune.data.base;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.nd.hy.android.commune.data.cache.ProjectDao;
import com.nd.hy.android.commune.data.model.ClusterForMobile;

/**
 * Settings of the data layer. The server address is one setting: the system property
 * commune.base.url (default http://127.0.0.1:8080/), always ending in '/'.
 */
public class Config {

    private static final String BASE_URL_PROPERTY = "commune.base.url";
    /** Root path segment of the app's API calls. */
    public static final String RAW_API = "api";
    /** Root path segment of the login calls. */
    public static final String PASSPORT_API = "api";
    public static final String APP_ID = "commune";

    public enum Platform {
        PRODUCT, TEST;

        public boolean isTest() {
            return this == TEST;
        }
    }

    /** Opens the local store. */
    public static void init(Context context, String cachePath) {
        ActiveAndroid.initialize(context);
    }

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    public static Platform getPlatform() {
        return Platform.PRODUCT;
    }

    /** The current project's circle id, 0 when there is none. */
    public static long getProjectId() {
        ClusterForMobile project = ProjectDao.getCurrProject();
        return project == null ? 0 : project.getCircleId();
    }
}
