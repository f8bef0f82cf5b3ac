/*
 * Loads the current user's download records from the ActiveAndroid database into one static map,
 * lets callers read and change that map, and writes the whole map back through
 * BaseModelDao.updateList. Every save sends a full snapshot of the map, not only the changed
 * record. Rows whose version code is below 16 are never loaded, so they never appear in a
 * snapshot. Adding a record that is not yet present also starts DownloadServices, which then works
 * from the same shared map.
 */
package com.nd.hy.android.edu.study.commune.view.drm.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.activeandroid.query.Select;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.base.BaseModelDao;
import com.nd.hy.android.commune.data.model.DownloadInfo;
import com.nd.hy.android.edu.study.commune.view.drm.download.DownloadServices;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * In-memory cache of DownloadInfo records for the current user, keyed by title. It must be set up
 * by init or getDownloadInfos before the lookup and mutator methods run. Mutators and the
 * background save both hold the class lock.
 */
public class DataSet {

    private static final String DOWNLOADINFO = "downloadinfo";

    /**
     * Null until init or getDownloadInfos runs, so the lookup methods throw NullPointerException
     * before then. LinkedHashMap keeps insertion order, so getDownloadInfos lists records in
     * load-then-add order.
     */
    private static LinkedHashMap<String, DownloadInfo> downloadInfoMap;

    /**
     * Replaces the map before reloading, so any change made through updateDownloadInfoNoSave and
     * not yet saved is lost.
     */
    public static void init(Context context) {
        downloadInfoMap = new LinkedHashMap<>();
        reloadData();
    }

    /**
     * Empties memory only; stored rows stay. Because the map is no longer null afterwards,
     * getDownloadInfos will not reload until init is called.
     */
    public  static  void  clean(){
        downloadInfoMap = new LinkedHashMap<>();
    }


    /**
     * Adds into the current map without clearing it. Two rows with the same title leave only the
     * later one in the map.
     */
    private static synchronized void reloadData() {
        String username = AuthProvider.INSTANCE.getUserName();

        ProviderCriteria criteria = new ProviderCriteria("userName", username);
        List<DownloadInfo> downloadInfoModels = new Select().from(DownloadInfo.class).where(criteria.getWhereClause(), criteria.getWhereParams()).execute();
        if (downloadInfoModels != null && downloadInfoModels.size() > 0) {
            for (DownloadInfo downloadInfo : downloadInfoModels) {
                Log.e("TAG", "reloadData:-----------getVersionCode---------- "+downloadInfo.getVersionCode());
                if (downloadInfo.getVersionCode() >= 16) {
                    // 只缓存版本号不小于16的数据
                    downloadInfoMap.put(downloadInfo.getTitle(), downloadInfo);
                }
            }
        }
    }

    /**
     * Runs the write on the calling thread while holding the class lock.
     */
    static public synchronized void saveDataSync() {
        saveDataAction();
    }

    /**
     * Returns at once and writes on a background task. The task takes the lock again when it runs,
     * so it saves the map as it is then, including changes made after this call.
     */
    static public synchronized void saveData() {
        new SafeAsyncTask<Void>() {

            @Override
            public Void call() throws Exception {
                saveDataAction();
                return null;
            }
        }.execute();
    }

    /**
     * Each entry is copied through getNewDownloadInfo and null values are skipped. An empty map
     * still passes an empty list to updateList.
     */
    static public synchronized void saveDataAction() {

        List<DownloadInfo> infoList = new ArrayList<>();
        if (downloadInfoMap.size() > 0) {
            Collection<DownloadInfo> collection = downloadInfoMap.values();
            for (DownloadInfo downloadInfo : collection) {
                if (downloadInfo != null) {
                    infoList.add(downloadInfo.getNewDownloadInfo());
                }
            }
        }
        // update
        String username = AuthProvider.INSTANCE.getUserName();
        // Limits the update to rows of the user who is logged in at save time.
        ProviderCriteria criteria = new ProviderCriteria().addEq("userName", username);
        BaseModelDao<DownloadInfo> baseModelDao = new BaseModelDao(DownloadInfo.class, criteria.getWhereClause(), criteria.getWhereParams());
        baseModelDao.updateList(infoList);
    }

    public static synchronized List<DownloadInfo> getDownloadInfos() {
        if (downloadInfoMap == null) {
            downloadInfoMap = new LinkedHashMap<>();
            reloadData();
        }
        // Returns a new list, so adding to or removing from it leaves the map unchanged. The
        // DownloadInfo objects themselves are shared.
        return new ArrayList<>(downloadInfoMap.values());
    }

    /**
     * The key is the title used by add and update, so the argument must be a title.
     */
    public static boolean hasDownloadInfo(String vid) {
        return downloadInfoMap.containsKey(vid);
    }

    public static DownloadInfo getDownloadInfo(String vid) {
        return downloadInfoMap.get(vid);
    }

    public static void addDownloadInfo(DownloadInfo downloadInfo) {
        synchronized (DataSet.class) {
            // A title that is already present is ignored: nothing is saved and the service is not
            // started.
            if (downloadInfoMap.containsKey(downloadInfo.getTitle())) {
                return;
            }
            downloadInfoMap.put(downloadInfo.getTitle(), downloadInfo);
            saveData();
            AppContextUtil.getContext().startService(new Intent(AppContextUtil.getContext(), DownloadServices.class));
        }
    }

    public static void removeDownloadInfo(String vid) {
        synchronized (DataSet.class) {
            // Saves even when the key was not present.
            downloadInfoMap.remove(vid);
            saveData();
        }
    }

    public static void updateDownloadInfo(DownloadInfo downloadInfo) {
        synchronized (DataSet.class) {
            // Inserts or replaces by title, and unlike addDownloadInfo never starts the service.
            downloadInfoMap.put(downloadInfo.getTitle(), downloadInfo);// 以title为key存放数据
            saveData();
        }
    }

    /**
     * Changes memory only. The change reaches storage on the next saveData or saveDataSync.
     */
    public static void updateDownloadInfoNoSave(DownloadInfo downloadInfo) {
        synchronized (DataSet.class) {
            downloadInfoMap.put(downloadInfo.getTitle(), downloadInfo);// 以title为key存放数据
        }
    }

}
