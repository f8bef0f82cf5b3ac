/*
 * Builds a prompt dialog with a description and two or three buttons, where each click goes to
 * that button's own listener or else to one shared fallback. Callers chain Builder setters for
 * texts and listeners, then call create, which inflates the layout, sizes it to two thirds of the
 * screen width, fills in the description and any set button texts, and wires the click handler.
 * The number passed to create decides whether the third button is shown and clickable.
 */
package jzvd.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class NetworkDialog extends Dialog {
    public NetworkDialog(Context context) {
        super(context);
    }

    /**
     * 获取屏幕的宽度(单位：px)
     *
     * @return 屏幕宽
     */
    public static int getScreenWidth(Context context) {
        // Reads the default display's width in pixels through the window service; create derives
        // the dialog width from it.
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
    }

    public NetworkDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Holds texts and listeners until create; the int overloads load text from string resources
     * through the context given here.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String firstButtonText;
        private String secondButtonText;
        private String thirdButtonText;
        private String desc;
        private View contentView;
        private ClickListenerInterface clickListenerInterface;

        /**
         * A null per-button listener makes that button's click fall back to the shared listener,
         * so one of the two must be set before the button is clicked.
         */
        private ClickListenerInterface firstButtonClickListener, secondButtonClickListener, thirdButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The listener a button click calls when that button got none of its own through
         * setFirstButton, setSecondButton or setThirdButton.
         */
        public void setClicklistener(ClickListenerInterface clickListenerInterface) {
            this.clickListenerInterface = clickListenerInterface;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }


        public Builder setFirstButton(int firstButtonText, ClickListenerInterface firstButtonClickListener) {
            // The resource text is cast to String, and each call replaces any earlier text and
            // listener for this button, whichever overload set them.
            this.firstButtonText = (String) context.getText(firstButtonText);
            this.firstButtonClickListener = firstButtonClickListener;
            return this;
        }


        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setSecondButton(int secondButtonText, ClickListenerInterface secondButtonClickListener) {
            this.secondButtonText = (String) context.getText(secondButtonText);
            this.secondButtonClickListener = secondButtonClickListener;
            return this;
        }

        public Builder setThirdButton(int thirdButtonText, ClickListenerInterface thirdButtonClickListener) {
            this.thirdButtonText = (String) context.getText(thirdButtonText);
            this.thirdButtonClickListener = thirdButtonClickListener;
            return this;
        }


        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        public Builder setFirstButton(String firstButtonText, ClickListenerInterface firstButtonClickListener) {
            this.firstButtonText = firstButtonText;
            this.firstButtonClickListener = firstButtonClickListener;
            return this;
        }


        public Builder setSecondButton(String secondButtonText, ClickListenerInterface secondButtonClickListener) {
            this.secondButtonText = secondButtonText;
            this.secondButtonClickListener = secondButtonClickListener;
            return this;
        }

        public Builder setThirdButton(String thirdButtonText, ClickListenerInterface thirdButtonClickListener) {
            this.thirdButtonText = thirdButtonText;
            this.thirdButtonClickListener = thirdButtonClickListener;
            return this;
        }


        /**
         * Each call builds a new dialog from the builder's current fields; nbt equal to zero shows
         * and wires the third button, and any other value hides it.
         */
        public NetworkDialog create(int nbt) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final NetworkDialog dialog = new NetworkDialog(context,
                    R.style.custom_dialog_style);
            View layout = inflater.inflate(R.layout.custom_wifi_dialog, null);
            LinearLayout mDialog = layout.findViewById(R.id.dialog_LinearLayout_id);
            int screenWidth = NetworkDialog.getScreenWidth(context);// 得到屏幕的宽
            // Multiplying before dividing keeps integer math from truncating 4/6 to zero; a 1080
            // px screen gives 1080 * 4 / 6 = 720 px.
            int dialog_width = screenWidth * 4 / 6;
            // The outer layout and the inner LinearLayout both get this width, so the content fits
            // the dialog while its height follows the content.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(dialog_width, ViewGroup.LayoutParams.WRAP_CONTENT));
            mDialog.setLayoutParams(new LinearLayout.LayoutParams(dialog_width, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) layout.findViewById(R.id.tv_desc)).setText(desc);
            if (nbt == 0) {
                ((TextView) layout.findViewById(R.id.open4GButton)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) layout.findViewById(R.id.open4GButton)).setVisibility(View.GONE);
            }
            // Null texts are skipped, leaving the layout's own button labels in place.
            if (firstButtonText != null) ((Button) layout.findViewById(R.id.btn_go_on)).setText(firstButtonText);
            if (secondButtonText != null) ((Button) layout.findViewById(R.id.btn_cancle)).setText(secondButtonText);
            if (thirdButtonText != null) ((Button) layout.findViewById(R.id.open4GButton)).setText(thirdButtonText);
            ((Button) layout.findViewById(R.id.btn_go_on)).setOnClickListener(new ButtonClickHandler());
            ((Button) layout.findViewById(R.id.btn_cancle)).setOnClickListener(new ButtonClickHandler());
            // With nbt not zero the third button is gone and gets no handler, so its listener is
            // never called.
            if (nbt == 0) {
                ((Button) layout.findViewById(R.id.open4GButton)).setOnClickListener(new ButtonClickHandler());
            }
            mDialog.setLayoutParams(new LinearLayout.LayoutParams(dialog_width, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Reads the builder's listener fields when a click happens, not when create runs, so
         * listeners changed after create still apply to a dialog already built.
         */
        private class ButtonClickHandler implements View.OnClickListener {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                int id = view.getId();
                // The view id picks the callback: the go-on button calls doGoOn, the cancel button
                // doCancel and the third button do4G.
                if (id == R.id.btn_go_on) {
                    (firstButtonClickListener != null ? firstButtonClickListener : clickListenerInterface).doGoOn();
                } else if (id == R.id.btn_cancle) {
                    (secondButtonClickListener != null ? secondButtonClickListener : clickListenerInterface).doCancel();
                } else if (id == R.id.open4GButton) {
                    (thirdButtonClickListener != null ? thirdButtonClickListener : clickListenerInterface).do4G();
                }
                // Runs after the callback, so a callback that throws skips this report.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }

    }

    /**
     * Shared by the per-button listeners and the fallback, so one implementation can serve all
     * three buttons.
     */
    public interface ClickListenerInterface {
        void doGoOn();

        void doCancel();

        void do4G();
    }
}
