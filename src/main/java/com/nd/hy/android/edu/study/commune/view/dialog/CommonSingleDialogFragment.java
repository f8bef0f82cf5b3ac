/*
 * Builds a one-button message dialog entirely from its argument Bundle. newInstance fills the
 * message and button keys, and subclasses add the title key. onCreateView hides the title when it
 * is missing and uses the "know" string when no button text is given. A click dismisses the
 * dialog, then calls the listener, which is optional.
 */
package com.nd.hy.android.edu.study.commune.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.callback.IOnClickListener;

/** A message with one button; the button closes the dialog and calls onLeftBtnCallBack. */
public class CommonSingleDialogFragment extends DialogFragment {

    /**
     * Protected so that subclass factories, such as CommonOneBtnDialogFragment, fill the same
     * argument keys that onCreateView reads.
     */
    protected static final String KEY_TITLE = "title";
    protected static final String KEY_MESSAGE = "message";
    private static final String KEY_BUTTON = "button";

    /**
     * Kept only in this instance, not in the arguments; when it is null the button only closes the
     * dialog.
     */
    private IOnClickListener mListener;

    public static CommonSingleDialogFragment newInstance(String message, String button) {
        CommonSingleDialogFragment fragment = new CommonSingleDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_BUTTON, button);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnClickListener(IOnClickListener listener) {
        mListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.scr_dialog_common_single, container, false);
        Bundle args = requireArguments();
        TextView title = root.findViewById(R.id.tv_dialog_title);
        title.setText(args.getString(KEY_TITLE));
        // Dialogs from newInstance here set no title key, so their title view is GONE.
        title.setVisibility(args.getString(KEY_TITLE) == null ? View.GONE : View.VISIBLE);
        ((TextView) root.findViewById(R.id.tv_dialog_message)).setText(args.getString(KEY_MESSAGE));
        TextView button = root.findViewById(R.id.btn_dialog_confirm);
        // Falls back to the "know" string only when the button key is absent.
        button.setText(args.getString(KEY_BUTTON, getString(R.string.know)));
        button.setOnClickListener(v -> {
            // Allows state loss, so a click that arrives after the host saved its state still
            // closes the dialog without an exception.
            dismissAllowingStateLoss();
            if (mListener != null) {
                mListener.onLeftBtnCallBack();
            }
        });
        return root;
    }
}
