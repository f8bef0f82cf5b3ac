package com.nd.hy.android.commune.data.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.nd.hy.android.edu.study.commune.TestApp;
import com.nd.hy.android.edu.study.commune.data.inject.compoent.AppComponent;
import com.nd.hy.android.edu.study.commune.view.base.BaseFragment;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

/** Test support: the app started on the stand-in backend, the DataLayer it injects, and its replies. */
final class Backend {

    private Backend() {
    }

    /** Starts the app, takes the DataLayer as its screens get it, and signs in when a user is given. */
    static DataLayer start(String user, String password) throws Exception {
        ((TestApp) RuntimeEnvironment.getApplication()).start(true);
        BaseFragment screen = new BaseFragment() {
            @Override
            protected int getLayoutId() {
                return 0;
            }

            @Override
            protected void afterCreate(Bundle savedInstanceState) {
            }
        };
        AppComponent.Instance.get().inject(screen);
        DataLayer dataLayer = screen.getDataLayer();
        if (user != null) {
            get(dataLayer.getUserService().userLogin(user, password));
        }
        return dataLayer;
    }

    /** The first item; Retrofit callbacks arrive on the main looper, so it runs while waiting. */
    @SuppressWarnings("unchecked")
    static <T> T get(Observable<T> call) throws Exception {
        Object[] out = run(call);
        if (out[1] != null) {
            throw new AssertionError("call failed: " + out[1], (Throwable) out[1]);
        }
        return (T) out[0];
    }

    static Throwable error(Observable<?> call) throws Exception {
        Object[] out = run(call);
        if (out[1] == null) {
            fail("no error but " + out[0]);
        }
        return (Throwable) out[1];
    }

    private static Object[] run(Observable<?> call) throws InterruptedException {
        AtomicReference<Object[]> out = new AtomicReference<>();
        call.first().subscribe(v -> out.compareAndSet(null, new Object[]{v, null}),
                e -> out.compareAndSet(null, new Object[]{null, e}));
        long end = System.currentTimeMillis() + 10000;
        while (out.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertNotNull("no reply", out.get());
        return out.get();
    }
}
