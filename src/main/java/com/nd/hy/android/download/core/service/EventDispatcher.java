/*
 * Turns download-task events into Bundle extras, broadcasts them inside the app process through
 * LocalBroadcastManager, and decodes received intents back into event fields. A sender calls one
 * event method on an instance and then send(context). A receiver checks isDownloadEvent on the
 * Intent, then uses the static isX and getX helpers on its extras. The two sides share only the
 * action string and the Bundle key names, so renaming a key on one side breaks the other.
 */
package com.nd.hy.android.download.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.hy.android.download.core.base.Events;
import com.nd.hy.android.download.core.data.model.DownloadStatus;

public class EventDispatcher implements Events {

    /**
     * Holds every extra for the next send. Each event method rewrites actionKey, so the last one
     * called decides the event type. Extras put by earlier calls, such as actionTaskProgress, stay
     * in the bundle.
     */
    private Bundle mBundle = new Bundle();

    /**
     * Every public event method calls this, so the task id always travels with the event key.
     */
    private EventDispatcher setTaskId(long taskId){
        mBundle.putLong("actionTaskId", taskId);
        return this;
    }

    public EventDispatcher add(long taskId){
        mBundle.putString("actionKey", "eventAdd");
        setTaskId(taskId);
        return this;
    }

    /**
     * Start stores progress under the same key that progress() uses, so getTaskProgress reads it
     * for either event.
     */
    public EventDispatcher start(long taskId, int progress) {
        mBundle.putString("actionKey", "eventStart");
        mBundle.putInt("actionTaskProgress", progress);
        setTaskId(taskId);
        return this;
    }

    public EventDispatcher prepared(long taskId){
        mBundle.putString("actionKey", "eventPrepared");
        setTaskId(taskId);
        return this;
    }

    public EventDispatcher pause(long taskId, DownloadStatus status) {
        mBundle.putString("actionKey", "eventPause");
        // Only the enum constant's name is stored, and getPauseStatus rebuilds the constant from
        // it with valueOf.
        mBundle.putString("actionPauseStatus", status.name());
        setTaskId(taskId);
        return this;
    }

    public EventDispatcher error(long taskId, String errorMsg) {
        mBundle.putString("actionKey", "eventError");
        mBundle.putString("actionErrorMsg", errorMsg);
        setTaskId(taskId);
        return this;
    }

    public EventDispatcher complete(long taskId){
        mBundle.putString("actionKey", "eventCompleted");
        setTaskId(taskId);
        return this;
    }

    public EventDispatcher progress(long taskId, int progress){
        mBundle.putString("actionKey", "eventProgress");
        setTaskId(taskId);
        mBundle.putInt("actionTaskProgress", progress);
        return this;
    }

    public EventDispatcher waiting(long taskId) {
        mBundle.putString("actionKey", "eventWait");
        setTaskId(taskId);
        return this;
    }

    public EventDispatcher speed(long taskId, long speed){
        mBundle.putString("actionKey", "eventSpeed");
        setTaskId(taskId);
        mBundle.putLong("actionTaskSpeed", speed);
        return this;
    }

    public EventDispatcher delete(long taskId){
        mBundle.putString("actionKey", "eventDeleted");
        setTaskId(taskId);
        return this;
    }

    public EventDispatcher reDownload(long taskId) {
        mBundle.putString("actionKey", "eventReDownload");
        setTaskId(taskId);
        return this;
    }

    /**
     * Copies the bundle into an intent whose action is the one isDownloadEvent matches. The bundle
     * is not cleared, so calling send again repeats the same event.
     */
    public void send(Context context) {
        Intent intent = new Intent("com.nd.hy.android.component.download.DownloadService");
        intent.putExtras(mBundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static boolean isDownloadEvent(Intent intent) {
        return intent != null
                && intent.getAction().equals("com.nd.hy.android.component.download.DownloadService");
    }

    /**
     * Returns the actionKey string written by the last event method; every isX helper compares
     * against this value.
     */
    public static String getEventType(Bundle bundle) {
        return bundle.getString("actionKey");
    }

    public static boolean isAdd(Bundle bundle) {
        return getEventType(bundle).equals("eventAdd");
    }

    public static boolean isStart(Bundle bundle) {
        return getEventType(bundle).equals("eventStart");
    }

    public static boolean isPrepared(Bundle bundle) {
        return getEventType(bundle).equals("eventPrepared");
    }

    public static boolean isPause(Bundle bundle) {
        return getEventType(bundle).equals("eventPause");
    }

    public static boolean isError(Bundle bundle) {
        return getEventType(bundle).equals("eventError");
    }

    public static boolean isCompleted(Bundle bundle) {
        return getEventType(bundle).equals("eventCompleted");
    }

    public static boolean isProgress(Bundle bundle) {
        return getEventType(bundle).equals("eventProgress");
    }

    public static boolean isWait(Bundle bundle) {
        return getEventType(bundle).equals("eventWait");
    }

    public static boolean isSpeed(Bundle bundle) {
        return getEventType(bundle).equals("eventSpeed");
    }

    public static boolean isDeleted(Bundle bundle) {
        return getEventType(bundle).equals("eventDeleted");
    }

    public static boolean isReDownload(Bundle bundle) {
        return getEventType(bundle).equals("eventReDownload");
    }

    /**
     * Falls back to -1 when the bundle has no task id.
     */
    public static long getTaskId(Bundle bundle) {
        return bundle.getLong("actionTaskId", -1);
    }

    /**
     * Falls back to -1 when the bundle has no progress; only start and progress write this key.
     */
    public static int getTaskProgress(Bundle bundle) {
        return bundle.getInt("actionTaskProgress", -1);
    }

    /**
     * Falls back to 0 for bundles that were not filled by speed().
     */
    public static long getTaskSpeed(Bundle bundle) {
        return bundle.getLong("actionTaskSpeed", 0);
    }

    public static String getErrorMessage(Bundle bundle) {
        return bundle.getString("actionErrorMsg");
    }

    /**
     * Rebuilds the DownloadStatus from the name that pause() stored.
     */
    public static DownloadStatus getPauseStatus(Bundle bundle) {
        return DownloadStatus.valueOf(bundle.getString("actionPauseStatus"));
    }
}
