/*
 * Shows a centred toast from the common_toast layout with a caller-chosen image resource, text and
 * duration, skipped when the context is a finishing Activity.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.widget.ToastCompat;

/**
 * Toast公共类
 * [功能说明] 自定义图片和文字的Toast
 */
public class ToastUtil {
    /**
     * Toast显示相应的文字，在最中间显示
     */
    public static void show(Context context, int image, String str, int showtime) {
        // A finishing Activity gets no toast at all.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ToastCompat toast = new ToastCompat(context);
        // 实例化toast
        View view = View.inflate(context, R.layout.common_toast, null);
        // 显示文本
        TextView tv = (TextView) view.findViewById(R.id.tv_title);
        tv.setText(str);
        // 显示图片
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_image);
        // image is a drawable resource id, set on the layout's iv_image view.
        imageView.setImageResource(image);
        // toast显示的view
        toast.setView(view);
        // toast显示的位置
        toast.setGravity(Gravity.CENTER, 0, 0);
        // toast显示时间
        toast.setDuration(showtime);
        toast.show();
    }
}
