/*
 * Formatting, sizing, image-loading and dialog-showing helpers, all stateless statics. The two
 * dialog methods share one rule: look up the fragment by tag, return if it is already visible,
 * rebuild it through the caller's builder when the old one is still attached, then add it with a
 * state-loss-tolerant commit. The delayed variant hands that work to a SafeAsyncTask and holds the
 * class lock for 500 ms afterwards, which spaces out back-to-back requests.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.util.TypedValue;
import android.view.Window;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commons.util.SafeAsyncTask;

public class ViewUtil {

    /**
     * Resize options make the pipeline decode near width x height rather than at full size;
     * reusing the old controller lets the view swap images without building a new hierarchy.
     */
    public static void fastLoadFresco(Uri uri, SimpleDraweeView mIcon, int width, int height) {

        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setOldController(mIcon.getController())
                .setImageRequest(request)
                .build();
        mIcon.setController(controller);
    }

    public interface IDialogBuilder<T extends DialogFragment> {
        T build();
    }

    /**
     * 获取当前可用的view高度
     */
    public static int getRealDisplayHeight(Window window) {
        // The visible display frame leaves out areas covered by system bars or the soft keyboard,
        // so the height shrinks while the keyboard is up.
        Rect r = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(r);
        return r.height();
    }

    /**
     * float 类型转String,只显示小数点后一位小数
     */
    public static String getFloatString(float v) {
        String value;
        // Whole values skip rounding so they print without a decimal part, for example 3.0f gives
        // "3".
        if (v == (int) v) {
            value = String.valueOf((int) v);
        } else {
            // Scales by ten, rounds to an integer, then divides as a double, so 2.34f gives 23.4,
            // rounds to 23 and prints "2.3".
            double newV = (double) Math.round(v * 10) / 10;
            value = String.valueOf(newV);
        }
        return value;
    }

    /**
     * float 类型转String,精确到小数点后2位小数
     */
    public static String getFloatString2(float v) {
        String value;
        if (v == (int) v) {
            value = String.valueOf((int) v);
        } else {
            // 精确到小数点后2位小数
            double newV = (double) Math.round(v * 100) / 100;
            value = String.valueOf(newV);
        }
        return value;
    }

    public static <T extends DialogFragment> void safeShowDialogFragment(FragmentManager fragmentManager, IDialogBuilder<T> builder, String tag) {
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (dialog == null) {
            dialog = builder.build();
        } else {
            // A dialog already on screen under this tag is left alone, so repeated calls do not
            // stack copies.
            if (dialog.isVisible()) {
                return;
            }
        }
        // An attached but hidden fragment is dismissed and replaced with a fresh one before being
        // added again.
        if (dialog.isAdded()) {
            dialog.dismiss();
            dialog = builder.build();
        }
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(dialog, tag);
            // Allowing state loss lets the commit run after the host has saved its state; any
            // other exception is only logged.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    /**
     * Being static synchronized, this shares the ViewUtil class lock with the sleeping variant.
     */
    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentDelayed(final FragmentManager fragmentManager, final IDialogBuilder<T> builder,
                                                                                final String tag) {
       new SafeAsyncTask<Void>() {
            @Override
            public Void call() throws Exception {
                safeShowDialogFragmentSleep(fragmentManager, builder, tag);
                return null;
            }
        }.execute();
    }

    public static synchronized <T extends DialogFragment> void safeShowDialogFragmentSleep(FragmentManager fragmentManager, IDialogBuilder<T> builder,
                                                                                           String tag) {
        DialogFragment dialog = (DialogFragment) fragmentManager.findFragmentByTag(tag);
        if (dialog == null) {
            dialog = builder.build();
        } else {
            if (dialog.isVisible()) {
                return;
            }
        }
        if (dialog.isAdded()) {
            dialog.dismiss();
            dialog = builder.build();
        }
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(dialog, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            Ln.e(e);
        }
        try {
            // Holding the class lock through this pause keeps any other call on that lock from
            // starting for 500 ms; an interruption is only printed.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static int dpToPx(Context context, float dp) {
        // The cast truncates, so 3.3 dp at density 1.5 gives 4.95 and returns 4.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        return (int) px;
    }
}
