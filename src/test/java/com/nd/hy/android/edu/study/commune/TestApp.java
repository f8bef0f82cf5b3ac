package com.nd.hy.android.edu.study.commune;

import com.nd.hy.android.download.core.DownloadManager;
import com.nd.hy.android.edu.study.commune.view.util.SPUtil;
import com.nd.hy.android.hermes.frame.AppHelper;

import java.lang.reflect.Field;

import standin.backend.StandInServer;

/**
 * The app as tests and the start command run it: behind the signature check. Robolectric's
 * onCreate does nothing here; {@link #start} then runs the app's own initialisation (the helper
 * lifecycle, and initTripartite once privacy is agreed) against the stand-in backend.
 */
public class TestApp extends EduStudyCommuneApplication {

    private static StandInServer server;

    @Override
    public void onCreate() {
    }

    /** Starts the stand-in backend once per JVM and points the base URL setting at it. */
    public static StandInServer backend() throws java.io.IOException {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty("commune.base.url", server.baseUrl());
        }
        return server;
    }

    public void start(boolean privacyAgreed) throws Exception {
        // Each start gets the seed data afresh, on the port that the base URL setting names.
        if (server != null) {
            int port = java.net.URI.create(server.baseUrl()).getPort();
            server.stop();
            server = StandInServer.start(port);
        }
        backend();
        // Statics that a process keeps for its one Application start anew with this one.
        set(com.nd.hy.android.edu.study.commune.view.util.ToastUtils.class, null, "mToast", null);
        set(com.nd.hy.android.edu.study.commune.view.util.ToastUtils.class, null, "toast", null);
        // Bound services get their real binder (the download engine casts it), and the engine's
        // singleton belongs to the Application of this test.
        System.setProperty("robolectric.bindRealServices", "true");
        Field engine = DownloadManager.class.getDeclaredField("sInstance");
        engine.setAccessible(true);
        if (engine.get(null) != null) {
            ((DownloadManager) engine.get(null)).finish(); // the previous Application's downloads stop
        }
        engine.set(null, null);
        set(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, null, "mInstance", null);
        // Robolectric's package has no native library dir, which Fresco's SoLoader reads.
        getApplicationInfo().nativeLibraryDir = getFilesDir().getPath();
        set(SPUtil.class, null, "mSharedPreferences", null);
        set(NewBaseHermesApp.class, null, "instance", this);
        SPUtil.storeSecretFlag(privacyAgreed);
        Field helper = NewBaseHermesApp.class.getDeclaredField("mAppHelper");
        helper.setAccessible(true);
        ((AppHelper) helper.get(this)).create(this);
        if (SPUtil.isPrivacyAgreed()) {
            initTripartite();
        }
    }

    static void set(Class<?> owner, Object target, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
