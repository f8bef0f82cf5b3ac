/*
 * Watches a path and, on each file event, compares the free storage, less the space used by the
 * app's "CCDownloadk" external files directory, with a threshold. When the result is below it, a
 * one-button warning dialog is shown through ViewUtil. onEvent reads context, which only the
 * two-argument constructor sets.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.os.FileObserver;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.base.CommonOneBtnDialogFragment;
import com.nd.hy.android.edu.study.commune.view.callback.IOnClickListener;
import com.nd.hy.android.edu.study.commune.view.dialog.CommonSingleDialogFragment;
import com.nd.hy.android.edu.study.commune.view.dialog.MyConfirmDialog;

import java.io.File;

public class SDCardFileObserver extends FileObserver {

    private MyConfirmDialog dialogDelMulti;

    private FragmentActivity context;

    public SDCardFileObserver(String path) {
        super(path);
    }

    public SDCardFileObserver(String path, FragmentActivity context) {
        super(path);
        this.context = context;
    }

    @Override
    public void onEvent(int event, String path) {
        // getExternalFilesDir can return null, for example when external storage is unavailable;
        // then no check runs.
        File sdFileDir = context.getExternalFilesDir("CCDownloadk");
        if (sdFileDir != null && sdFileDir.exists()) {
            // The two StoredUtil values are subtracted and then divided by 1024 twice. With 15 GB
            // left that is 15360, below 20000, so the dialog appears.
            long availaleSize = StoredUtil.getAvailaleSize() - StoredUtil.getUsedSize(sdFileDir);
            // threshold in MB
            if ( availaleSize / 1024 / 1024 < 20000L) {
               initDialogA1(context.getString(R.string.insufficient_phone_space), context.getString(R.string.know));
            }
        }
    }

    /**
     * initDialogA1
     *
     * @param message
     * @param butStr
     */
    private void initDialogA1(final String message,final String butStr) {
        // Shown under the simple class name of CommonSingleDialogFragment as its tag; both button
        // callbacks are empty, so a click triggers no extra action here.
        ViewUtil.safeShowDialogFragment(context.getSupportFragmentManager(),
                (new ViewUtil.IDialogBuilder<DialogFragment>() {
                    @Override
                    public DialogFragment build() {
                        CommonSingleDialogFragment dialog = CommonSingleDialogFragment
                                .newInstance(message,butStr);
                        dialog.setOnClickListener(new IOnClickListener() {

                            @Override
                            public void onLeftBtnCallBack() {
                            }

                            @Override
                            public void onRightBtnCallBack() {

                            }
                        });

                        return dialog;
                    }
        }), CommonSingleDialogFragment.class.getSimpleName());
    }
    
    /**
     * Builds a CommonOneBtnDialogFragment from tip and title and shows it under that class's TAG
     * through ViewUtil.safeShowDialogFragment.
     */
    private void showOneBtnDialog(FragmentActivity activity, final String tip, final String title) {
        ViewUtil.safeShowDialogFragment(activity.getSupportFragmentManager(),
                (new ViewUtil.IDialogBuilder<CommonOneBtnDialogFragment>() {
                    @Override
                    public CommonOneBtnDialogFragment build() {
                        return CommonOneBtnDialogFragment.newInstance(tip, title);
                    }
                }), CommonOneBtnDialogFragment.TAG);
    }
}
