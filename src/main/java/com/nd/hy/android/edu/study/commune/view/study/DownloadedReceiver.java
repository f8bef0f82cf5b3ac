/*
 * Broadcast receiver that, on each broadcast, remembers the latest non-null "title" extra,
 * rebuilds the list of DataSet download entries whose status is not 400, and refreshes
 * CourseStudyFragment's shared adapter if one exists. The title and the list are then stored on
 * the receiver through setMessage.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hy.android.commune.data.model.DownloadInfo;
import com.nd.hy.android.edu.study.commune.view.drm.util.DataSet;

import java.util.ArrayList;

public class DownloadedReceiver extends BroadcastReceiver {
    private ArrayList<DownloadInfo> downloadingInfos;
    private String message;
    private String currentDownloadTitle;
    public interface Message {
        void getMsg(String title,ArrayList<DownloadInfo> downloadInfos);
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // A broadcast without a title keeps the previous one.
        if(intent.getStringExtra("title")!=null){
            currentDownloadTitle=intent.getStringExtra("title");
        }
        intent.getIntExtra("status", -1);

        initDownloadingInfos();
        if (CourseStudyFragment.mAdapter!=null){
            CourseStudyFragment.mAdapter.notifyDataSetChanged();
        }
        setMessage(currentDownloadTitle,downloadingInfos);

    }

    /**
     * Builds a fresh list on each call, keeping DataSet's order and skipping every entry whose
     * status is 400.
     */
    private void initDownloadingInfos(){
        downloadingInfos = new ArrayList<>();
        for (DownloadInfo downloadInfo: DataSet.getDownloadInfos()) {
            if (downloadInfo.getStatus()==400){
                continue;
            }else {
                downloadingInfos.add(downloadInfo);
            }

        }
    }

    public void setMessage(String name,ArrayList<DownloadInfo> downloadInfos) {
        this.downloadingInfos=downloadInfos;
        this.message = name;
    }

}
