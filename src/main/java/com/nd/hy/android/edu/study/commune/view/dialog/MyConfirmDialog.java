/*
 * Builds the whole dialog in its constructor: the message, the confirm text and two click
 * handlers. Confirm closes the dialog and then calls the listener. Cancel only closes it.
 */
package com.nd.hy.android.edu.study.commune.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;

/** A message with cancel and confirm buttons; confirm closes the dialog and calls the listener. */
public class MyConfirmDialog extends Dialog {

    public interface ConfirmListener {
        void onConfirm();
    }

    public MyConfirmDialog(Context context, String message, String confirmText, final ConfirmListener listener) {
        super(context);
        setContentView(R.layout.scr_dialog_my_confirm);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        TextView confirm = findViewById(R.id.btn_dialog_confirm);
        confirm.setText(confirmText);
        // Dismisses first and then calls onConfirm, so the listener runs after the dialog is
        // closed. The listener must be non-null.
        confirm.setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        // Cancel has no callback and only closes the dialog.
        findViewById(R.id.btn_dialog_cancel).setOnClickListener(v -> dismiss());
    }
}
