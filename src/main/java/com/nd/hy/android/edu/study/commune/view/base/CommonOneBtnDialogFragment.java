/*
 * The factory stores a tip and a title in the parent's argument keys and sets no button text. The
 * dialog therefore shows the title and falls back to the parent's default "know" button text.
 */
package com.nd.hy.android.edu.study.commune.view.base;

import android.os.Bundle;

import com.nd.hy.android.edu.study.commune.view.dialog.CommonSingleDialogFragment;

/** A titled tip with the one "know" button. */
public class CommonOneBtnDialogFragment extends CommonSingleDialogFragment {

    public static final String TAG = CommonOneBtnDialogFragment.class.getSimpleName();

    /**
     * Passing a null title hides the title view, because the parent shows it only when the title
     * argument is non-null.
     */
    public static CommonOneBtnDialogFragment newInstance(String tip, String title) {
        CommonOneBtnDialogFragment fragment = new CommonOneBtnDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, tip);
        args.putString(KEY_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }
}
