/*
 * Uploads one StudyProgress record off the main thread and reacts to the result. call runs the
 * upload through the injected DataLayer and sends along a failure count kept through UITOOL;
 * onSuccess and onException then adjust that count and post EventBus events. The count is reset to
 * 1 after an accepted upload and stepped up on online failures, so it carries across separate task
 * instances.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.activeandroid.query.Select;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.SafeAsyncTask;
import com.nd.hy.android.commons.util.net.NetStateManager;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.base.BaseEntry;
import com.nd.hy.android.commune.data.model.StudyProgress;
import com.nd.hy.android.commune.data.service.DataLayer;
import com.nd.hy.android.edu.study.commune.data.inject.compoent.AppComponent;
import com.nd.hy.android.edu.study.commune.view.util.UITOOL;
import com.nd.hy.android.hermes.frame.loader.util.ProviderCriteria;

import java.util.HashMap;

import javax.inject.Inject;

public class StudyProgressUploadTask extends SafeAsyncTask<BaseEntry>{

    /**
     * Filled by the injector from the constructor, and filled again before the upload if it is
     * still null.
     */
    @JsonIgnore
    @Inject
    transient DataLayer mDataLayer;
    private Context context;
    private StudyProgress studyProgress;

    public StudyProgressUploadTask(Context context, StudyProgress studyProgress) {
        this.context=context;
        this.studyProgress=studyProgress;
        setupDepend();
    }
    private void setupDepend() {
        AppComponent.Instance.get().inject(this);
    }
    @Override
    public BaseEntry call() throws Exception {
        if (studyProgress!=null) {
            return uploadStudyProgress();
        }
        return null;
    }

    private BaseEntry uploadStudyProgress() {
        if (mDataLayer==null){
            setupDepend();
        }
        Log.d("StudyProgress", "start studyProgress offlien:--------" + studyProgress.isOffline());
        // The current count goes out with the upload itself.
        int failureTime= UITOOL.getFailureTime(context);
        Log.d("StudyProgress", "start studyProgress failureTime:--------" + failureTime);
        return mDataLayer.getCourseService().studyProgress(studyProgress,failureTime);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onSuccess(BaseEntry baseEntry) throws Exception {
        if(baseEntry!=null&&baseEntry.getCode()==0) {
            Log.d("TAG", "StudyProgress" + baseEntry);
            HashMap<String, Object> map = (HashMap<String, Object>) baseEntry.getData();
            if (map != null) {
                Log.e("TAG", "onSuccess: --------" + baseEntry.getMessage());
                Log.e("TAG", "onSuccess: --------" + map.toString());
                Log.e("TAG", "onSuccess111: --------" + map.get("map"));
                int progress = (int) ((HashMap) (map.get("map"))).get("progress");
                EventBus.postEventSticky("updateStudyProgress", studyProgress.getResourceId());
                EventBus.postEvent("updateStudyFlag", new Pair(studyProgress.getResourceId(), progress));
                EventBus.postEvent("updateTimeFlag");
                // A successful upload restarts the failure count at its base of 1.
                UITOOL.setFailureTime(1,context);
            }
        }else {
            // Offline uploads, and a task with no progress (nothing uploaded), never change the
            // count. Online failures raise it 1→2→3→4→5. From 5 on it stays put, and the failure
            // event is posted on each further failure.
            if (studyProgress != null && !studyProgress.isOffline()){
                int failureTime = UITOOL.getFailureTime(context);
                if (failureTime < 5) {
                    UITOOL.setFailureTime(failureTime + 1, context);
                } else {
                    Log.e("TAG", "failureTime: --onSuccess--" + failureTime);
                    EventBus.postEvent("Study_Progress_Upload_Task_Failure");
                }
            }
        }
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
        super.onException(e);
        Log.d("StudyProgress", "exception:" + e.getMessage());
        if(studyProgress.isOffline()){
            ProviderCriteria providerCriteria = new ProviderCriteria();
            providerCriteria.addEq("userName", AuthProvider.INSTANCE.getUserName());
            Select select = new Select().from(StudyProgress.class)
                    .where(providerCriteria.getWhereClause(), providerCriteria.getWhereParams());
            Log.e("SafeAsyncTask", "onException: "+ select.execute().toString());
        }else {
            int failureTime = UITOOL.getFailureTime(context);
            if (failureTime < 5) {
                UITOOL.setFailureTime(failureTime + 1, context);
            } else {
                Log.e("TAG", "failureTime: --onException--" + failureTime);
                EventBus.postEvent("Study_Progress_Upload_Task_Failure");
            }
        }

        // 网络情况监控
        if (!NetStateManager.onNet()) {
            Log.e("TAG", "onException: ---------------");
            EventBus.postEvent("VIDEO_TIMING_FAILURE");
        }
    }



}
