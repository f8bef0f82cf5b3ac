/*
 * Receives the push service's broadcasts, logs each one with a dump of its extras, and reacts to a
 * tapped notification by bringing the main screen forward. onReceive dispatches on the intent
 * action string, and every branch only logs except the notification-opened one, which starts
 * MainActivity. printBundle turns every extra into log text and expands the JSON extra payload key
 * by key. printURLValue reads the same JSON payload but keeps only one value from it.
 */
package com.nd.hy.android.edu.study.commune.view.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hy.android.edu.study.commune.view.home.MainActivity;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Shared tag for every log line of this class, so filtering logcat on it shows the whole push
     * trace.
     */
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // The bundle is dumped before dispatch, so each broadcast, unhandled actions included,
        // leaves one log entry with all its extras.
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        // The registration id assigned by the push service is only logged here, not stored.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            // getInt yields 0 when the id extra is absent.
            int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            String notification_title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String notification_content = bundle.getString("cn.jpush.android.ALERT");
            // The receiver's context is not an activity, so NEW_TASK is required to start one;
            // CLEAR_TOP removes activities stacked above an existing MainActivity in that task.
            Intent i = new Intent(context, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);//打开主界面

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Read from the intent with false as default, so a missing extra is logged as
            // disconnected.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with the getter for its known type: the notification id as int, the
        // connection flag as boolean, the JSON payload expanded, and every other key through
        // getString, which yields null for values that are not strings.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing payload produces no text, only an info log, and the loop
                // moves to the next key.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // Each top-level JSON key becomes its own line, e.g. {"url":"x","id":"5"} adds
                    // two lines carrying [url - x] and [id - 5].
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed payload is logged and skipped; the remaining keys are still
                    // printed.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 取 extra JSON 中最后一个键对应的值
    private static String printURLValue(Bundle bundle) {

        // Stays empty when there is no EXTRA key, the payload is empty, or it fails to parse.
        String myValue = "";

        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                } else {
                    try {
                        JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                        Iterator<String> it = json.keys();
                        // Each pass overwrites myValue, so only the value of the key the iterator
                        // returns last survives; with a single key that is simply its value.
                        while (it.hasNext()) {
                            String myKey = it.next().toString();
                            myValue = json.optString(myKey);

                        }
                    } catch (JSONException e) {
                        Log.e(TAG, "Get message extra JSON error!");
                    }
                }
                // Stops once the EXTRA key has been handled, since a bundle holds each key only
                // once.
                break;
            }
        }

        return myValue;
    }
}
