/*
 * Builds a two-button dialog with a Builder: the setters collect the title, the update data, and
 * the text and listener for each button, then create(type) lays it all out. A button whose text
 * was never set stays hidden. Clicks only forward to the listener, so closing the dialog is the
 * listener's job.
 */
package com.nd.hy.android.edu.study.commune.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.hy.android.commune.data.model.VersionUpdate;
import com.nd.hy.android.edu.study.commune.R;

/**
 * Title, optional version notes and two buttons. A button whose text is null is hidden.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Each setter returns the builder for chaining. Values set after create() do not affect a
     * dialog that was already built.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private VersionUpdate versionUpdate;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setVersionUpdate(VersionUpdate versionUpdate) {
            this.versionUpdate = versionUpdate;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /** Type 2 shows the version name and notes of the update under the title. */
        public CustomDialog create(int type) {
            // Each create() call builds a new dialog from the builder's current values.
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(R.layout.hmisc_custom_dialog);
            ((TextView) dialog.findViewById(R.id.custom_dialog_title)).setText(title);
            // Any other type, or a missing versionUpdate, leaves the message view as the layout
            // defines it. For example, create(1) never shows the notes.
            if (type == 2 && versionUpdate != null) {
                TextView message = dialog.findViewById(R.id.custom_dialog_message);
                message.setText(versionUpdate.getVersionName() + "\n" + versionUpdate.getVersionDesc());
                message.setVisibility(View.VISIBLE);
            }
            bind(dialog, (Button) dialog.findViewById(R.id.custom_dialog_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, (Button) dialog.findViewById(R.id.custom_dialog_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bind(final CustomDialog dialog, Button button, String text,
                          final DialogInterface.OnClickListener listener, final int which) {
            // A null text hides the button and ignores its listener, even when one was given.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener must be non-null whenever text was set. The dialog does not
                    // dismiss itself, so the listener must call dismiss().
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
