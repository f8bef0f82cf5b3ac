package com.nd.hy.android.edu.study.commune.view.base;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.util.FastClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

/** Test support: screens opened as the app opens them, and waiting for server replies. */
public final class Screens {

    private Screens() {
    }

    public static ContainerActivity open(MenuFragmentTag tag, Bundle args) {
        // Taps of earlier tests are no taps of this run (Robolectric restarts the clock per test).
        ReflectionHelpers.setStaticField(FastClickUtils.class, "lastClickTime", 0L);
        ContainerActivity.start(RuntimeEnvironment.getApplication(), tag, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
    }

    public static Fragment shown(ContainerActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** Runs the main looper until the condition holds; replies arrive from other threads. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out, last toast: " + lastToast());
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text of the last toast shown, with or without its own view. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        TextView title = view == null ? null : view.findViewById(R.id.tv_title);
        return title != null ? title.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static Callable<Boolean> toastShows(final String text) {
        return () -> text.equals(lastToast());
    }
}
