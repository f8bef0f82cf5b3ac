package com.nd.hy.android.edu.study.commune.view.util;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The agreement tip under a form: its text and a check mark that a tap on the row toggles. */
public class SecretTipsHelper {

    private static boolean sChecked;

    public static void setTipsChecked(boolean checked) {
        sChecked = checked;
    }

    public static void showTips(Activity activity, String tips, TextView tvTips, final ImageView ivTips, ConstraintLayout clIv) {
        tvTips.setText(tips);
        ivTips.setSelected(sChecked);
        clIv.setOnClickListener(v -> ivTips.setSelected(sChecked = !sChecked));
    }
}
