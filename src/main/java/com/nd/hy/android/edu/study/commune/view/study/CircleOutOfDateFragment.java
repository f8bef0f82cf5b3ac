package com.nd.hy.android.edu.study.commune.view.study;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.edu.study.commune.R;

/**
 * Tells the user that the circle is out of date, so its items can no longer be opened.
 */
public class CircleOutOfDateFragment extends DialogFragment {
    public static final String TAG = "CircleOutOfDateFragment";

    public static CircleOutOfDateFragment newInstance(int type) {
        return new CircleOutOfDateFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.th_circle_out_of_date)
                .setPositiveButton(R.string.know, null)
                .create();
    }
}
