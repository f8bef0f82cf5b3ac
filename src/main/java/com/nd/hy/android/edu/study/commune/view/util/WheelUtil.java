/*
 * Shows two pickers and reports the choice through callbacks. One opens a date or time picker set
 * to now and passes the chosen date back formatted with the caller's pattern. The other fills a
 * full-screen popup with a single wheel of options and passes back the index under the wheel when
 * the submit button is tapped.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.pickerview.TimePickerView;
import com.nd.hy.android.edu.study.commune.view.pickerview.adapter.ArrayWheelAdapter;
import com.nd.hy.android.edu.study.commune.view.pickerview.lib.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WheelUtil {


    public interface TimerPickerCallBack {
        void onTimeSelect(String time);
    }

    public interface OnWheelViewClick {
        void onClick(View view, int postion);
    }

    public static void alertTimerPicker(Context context, TimePickerView.Type type, final String format, final TimerPickerCallBack callBack) {

        TimePickerView mTimePicker = new TimePickerView(context, type);
        mTimePicker.setTime(new Date());
        mTimePicker.setCyclic(false);
        mTimePicker.setCancelable(true);
        mTimePicker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The pattern is applied only when a selection is made, so a bad pattern fails at
                // that point and not when the picker opens.
                SimpleDateFormat newFormat = new SimpleDateFormat(format);
                callBack.onTimeSelect(newFormat.format(date));
            }
        });
        mTimePicker.setTextSize(16);
        mTimePicker.show();
    }

    public static void alertBottomWheelOption(final Context context, final ArrayList<?> option, final OnWheelViewClick click) {

        final PopupWindow popupWindow = new PopupWindow();
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_wheel_option, null);

        TextView btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);
        final WheelView wv_option = (WheelView) view.findViewById(R.id.wv_option);
        wv_option.setAdapter(new ArrayWheelAdapter(option));
        wv_option.setCyclic(false);
        wv_option.setTextSize(16);
        // The wheel always opens on the first option, whatever was chosen before.
        wv_option.setCurrentItem(0);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the callback runs, so the callback sees it already
                // dismissed.
                popupWindow.dismiss();
                click.onClick(v, wv_option.getCurrentItem());
            }
        });

        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The container's top marks where the visible sheet begins; a finger lifted above
                // it, on the covered area, closes the popup.
                int height = v.findViewById(R.id.ll_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popupWindow.dismiss();
                    }
                }
                // Returning true consumes every touch on the root, so nothing passes through to
                // the screen underneath.
                return true;
            }
        });

        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so the outside-touch and focus settings can dismiss the
        // popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The context must be an Activity or this cast throws; the popup is anchored to the first
        // child of its content view.
        View mParentView = ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(mParentView, Gravity.CENTER, 0, 0);

    }
}
