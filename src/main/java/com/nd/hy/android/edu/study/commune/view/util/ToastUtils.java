/*
 * Shows text-only toasts from the common_toast_no_image layout, plus a confirm dialog. The toast
 * overloads build a new ToastCompat on each call. emojiToast and showToast each keep one instance
 * in a static field, created on first use. showToast also keeps its text view and a Handler cancel
 * task in statics, so its calls share state. mHandler is tied to the looper of the thread that
 * first loads this class.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.widget.ToastCompat;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class ToastUtils {
    /**
     * Text view inside mToast, kept so showToast can change the message without inflating again.
     */
    private static TextView tv ;
    /**
     * Schedules mCancelToast; created when the class loads, on that thread's looper.
     */
    private static Handler mHandler = new Handler();
    /**
     * Shared toast of emojiToast only, created on its first call.
     */
    private static ToastCompat toast ;
    /**
     * Shared toast of showToast; created with the application context so it holds no Activity.
     */
    private static ToastCompat mToast ;
    /**
     * Posted by showToast; when it runs, mToast has already been created by that call.
     */
    private static Runnable mCancelToast = new Runnable() {
        @Override
        public void run() {
            mToast.cancel();
        }
    };

    /**
     * 显示toast
     *
     * @param message 提示信息
     */
    public static void toast(CharSequence message) {
        // Uses the application context from AppContextUtil.
        Context appContext = AppContextUtil.getContext().getApplicationContext();
        if (appContext instanceof Activity && ((Activity) appContext).isFinishing()) {
            return;
        }
        ToastCompat toast = new ToastCompat(appContext);
        View view = View.inflate(appContext, R.layout.common_toast_no_image, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_title);
        // Taking a CharSequence lets styled text reach the view unchanged.
        tv.setText(message);
        // toast显示的view
        toast.setView(view);
        // toast显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        // toast显示时间
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 显示toast，只在首次调用时创建，之后复用同一个toast
     *
     * @param message 提示信息
     */
    public static void emojiToast(Context appContext, String message) {
        if (appContext instanceof Activity && ((Activity) appContext).isFinishing()) {
            return;
        }
        // The view, text, position and duration are set only when the toast is first created;
        // later calls show that same toast, and their message is not applied.
        if(toast==null){
            toast = new ToastCompat(appContext);
            View view = View.inflate(appContext, R.layout.common_toast_no_image, null);
            TextView tv = (TextView) view.findViewById(R.id.tv_title);
            tv.setText(message);
            // toast显示的view
            toast.setView(view);
            // toast显示的位置
            toast.setGravity(Gravity.CENTER, 0, 0);
            // toast显示时间
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    /**
     * 显示toast
     *
     * @param id 提示信息StringId
     */
    public static void toast(int id) {
        // Uses the context as AppContextUtil returns it, without taking the application context.
        Context appContext = AppContextUtil.getContext();
        if (appContext instanceof Activity && ((Activity) appContext).isFinishing()) {
            return;
        }
        ToastCompat toast = new ToastCompat(appContext);
        View view = View.inflate(appContext, R.layout.common_toast_no_image, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_title);
        // The string resource is resolved through AppContextUtil, not through appContext.
        tv.setText(AppContextUtil.getString(id));
        // toast显示的view
        toast.setView(view);
        // toast显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        // toast显示时间
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Shows the message in one shared toast; a new message replaces the shown one and restarts
     * its two seconds.
     */
    public static void showToast(Context context, String message) {
        // Drops the pending cancel so an earlier message's timer cannot cut the new message short.
        mHandler.removeCallbacks(mCancelToast);
        if (mToast == null) {
            Context appContext = context.getApplicationContext();
            mToast = new ToastCompat(appContext);
            View view = View.inflate(appContext, R.layout.common_toast_no_image, null);
            tv = (TextView) view.findViewById(R.id.tv_title);
            mToast.setView(view);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        // Text is replaced on every call, so the shared toast always shows the latest message.
        tv.setText(message);
        // Cancels the toast 2000 ms after the latest call.
        mHandler.postDelayed(mCancelToast, 2000);
        mToast.show();
    }

    /**
     * Called only when the positive button of showPermissionDialog is pressed.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Explains a permission before it is asked for; confirming calls the listener.
     */
    public static void showPermissionDialog(Activity activity, String title, String message,
                                            final ConfirmListener listener) {
        // Cancel has no listener and just dismisses; OK calls listener.onConfirm(), so listener
        // must be non-null.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onConfirm())
                .show();
    }
}
