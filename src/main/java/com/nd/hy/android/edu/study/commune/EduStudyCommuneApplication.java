/*
 * Sets up the application process. In onCreate it installs default HTTPS trust and hostname checks
 * that defer to the platform ones, then verifies the APK signature. It then starts third-party
 * SDKs only when the user has agreed to the privacy terms, and otherwise sets Jiguang collection
 * authorisation to false. The Hermes hooks inherited from NewBaseHermesApp add the rest:
 * onInitialize configures data paths, dependency components, Fresco and core modules; afterCreate
 * sets up the image loader, network-state tracking, catalog types and activity tracking;
 * beforeExit removes the network listener. Network changes arrive through onNetStateChange, which
 * compares each new state with the one kept in before_netstate.
 */
package com.nd.hy.android.edu.study.commune;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jiguang.share.android.api.JShareInterface;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.nd.hy.android.base.util.Logger;
import com.nd.hy.android.base.util.app.AppVersionHelper;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.base.AppRequestService;
import com.nd.hy.android.commune.data.base.Config;
import com.nd.hy.android.commune.data.base.DataHelper;
import com.nd.hy.android.commune.data.cache.CacheSettings;
import com.nd.hy.android.commune.data.inject.component.DaggerDataComponent;
import com.nd.hy.android.commune.data.inject.component.DataComponent;
import com.nd.hy.android.download.core.DownloadManager;
import com.nd.hy.android.download.core.data.model.ResourceRepository;
import com.nd.hy.android.edu.study.commune.core.net.api.CommuneConfigSource;
import com.nd.hy.android.edu.study.commune.data.inject.compoent.AppComponent;
import com.nd.hy.android.edu.study.commune.data.inject.compoent.DaggerProAppComponent;
import com.nd.hy.android.edu.study.commune.core.net.api.setup.CommuneSetup;
import com.nd.hy.android.edu.study.commune.view.chat.DataPluge;
import com.nd.hy.android.edu.study.commune.view.catalogtype.CatalogTypeProvider;
import com.nd.hy.android.edu.study.commune.view.download.DownloadCallback;
import com.nd.hy.android.edu.study.commune.view.util.ActivityTracker;
import com.nd.hy.android.edu.study.commune.view.util.AppVersionInfoWrapper;
import com.nd.hy.android.edu.study.commune.view.util.LogUtil;
import com.nd.hy.android.edu.study.commune.view.util.SdCardUtils;
import com.nd.hy.android.edu.study.commune.view.util.SensorsTracker;
import com.nd.hy.android.edu.study.commune.view.util.SignatureVerifier;
import com.nd.hy.android.edu.study.commune.view.util.SPUtil;
import com.nd.hy.android.edu.study.commune.view.util.ToastUtils;
import com.nd.hy.android.edu.study.commune.view.util.updateStudyTimeUtils.OnNetStateChangedListener;
import com.nd.hy.android.edu.study.commune.view.util.updateStudyTimeUtils.NetStateManager1;
import com.nd.hy.android.hermes.frame.base.HermesContext;
import com.nd.hy.android.hermes.frame.service.RequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class EduStudyCommuneApplication extends NewBaseHermesApp  implements OnNetStateChangedListener {
    private static final String CACHE_DIR_NAME = "EduStudyApp";
    /**
     * Last network state seen. netStateManagerInit seeds it from NetStateManager1.currentState,
     * and each change replaces it, so onNetStateChange can tell what the connection was before the
     * current event.
     */
    public NetStateManager1.NetState before_netstate;
    public static Map<String, Long> map;

    @Override
    protected void beforeExit() {
        // Drops the listener registered in netStateManagerInit so the exiting application stops
        // receiving network-change callbacks.
        NetStateManager1.unregister(this);
    }

    /**
     * Supplies the app's request manager in place of the base default of null; NewBaseHermesApp
     * passes this value to AppHelper.initialize before calling onInitialize.
     */
    @Override
    protected RequestManager getRequestManagerIfExists() {
        // 初始化
        return AppRequestService.getRequestManager(this);
    }

    @Override
    protected void afterCreate() {

        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        ImageLoader.getInstance().init(config);
        netStateManagerInit();

        CatalogTypeProvider.INSTANCE.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    @Override
    public void onCreate() {
        // Runs the base onCreate first, which creates the Hermes AppHelper and records the
        // singleton instance, before the HTTPS defaults and the signature check below.
        super.onCreate();

        // Replaces the process-wide HttpsURLConnection defaults before any third-party SDK is
        // started below, so connections made through HttpsURLConnection after this point use them.
        handleSSLHandshake();
        // 验签
        checkSign();

        // Third-party SDKs start only after privacy consent; without consent, only the Jiguang
        // collection authorisation is set, to false.
        if (SPUtil.isPrivacyAgreed()){
            initTripartite();
        }else {
            JCollectionAuth.setAuth(this,false);
        }
    }

    /**
     * Check server certificates and host names with the platform defaults
     */
    public static void handleSSLHandshake() {
        // Builds a trust manager whose server check delegates to the platform default (the factory
        // initialised with a null keystore uses the system trust store), and a hostname verifier
        // that delegates to the verifier that was default before this call. An exception while
        // building them is swallowed and leaves the defaults as they were.
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            // Casts the factory's first trust manager; if that entry is not an X509TrustManager
            // the cast throws, and the catch below skips the whole setup.
            final X509TrustManager defaultTrustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            // Captured before setDefaultHostnameVerifier runs below; reading the default inside
            // verify instead would return the new verifier and make it call itself.
            final HostnameVerifier defaultHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            TrustManager[] trustManagers = new TrustManager[]{new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }

                public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                }

                public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
                    // Throws CertificateException when the platform rejects the chain, which
                    // aborts the handshake.
                    defaultTrustManager.checkServerTrusted(certs, authType);
                }
            }};

            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {

                public boolean verify(String hostname, SSLSession session) {
                    return defaultHostnameVerifier.verify(hostname, session);
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * Runs after AppHelper has been initialised with the request manager. It configures the data
     * layer with the cache directory path ending in a separator, creates the Dagger data and app
     * components, and starts Fresco on the Hermes context. It then applies the Commune
     * configuration and data plug-in and turns the data cache off.
     */
    @Override
    protected void onInitialize() {
        super.onInitialize();
        Config.init(this, getCacheDir().getPath() + File.separator);
        DataComponent.Instance.init(DaggerDataComponent.create());
        AppComponent.Instance.init(DaggerProAppComponent.create());
        Fresco.initialize(HermesContext.getContext());
        CommuneSetup.init(CommuneConfigSource.getInstance().getConfig());
        com.nd.hy.android.core.init.CoreInitializer.init();
        DataHelper.getInstance().setDataInterface(new DataPluge());
        CacheSettings.setEnabled(false);
    }


    /**
     * Checks the installed package signature using an MD5 digest; a mismatch ends the process with
     * System.exit(0), so onCreate goes no further.
     */
    public void checkSign() {
        SignatureVerifier signatureVerifier = new SignatureVerifier(this, "MD5");
        boolean valid = signatureVerifier.isValid();
        if (valid) {
            LogUtil.e("TAG", "checkSign: 签名正确");

        } else {
            LogUtil.e("TAG", "checkSign: 签名错误");
            System.exit(0);
            ToastUtils.toast("签名错误");
        }
    }

    /**
     * Prepares SD-card storage under a directory named CACHE_DIR_NAME followed by Config.APP_ID;
     * in initTripartite it runs before initDownloadManager, which reads
     * SdCardUtils.getDownloadDir().
     */
    public void initSdCardStatus() {
        SdCardUtils.initStatus(this, CACHE_DIR_NAME+ Config.APP_ID);
    }

    /**
     * Starts the SDKs that need privacy consent, in the order shown; onCreate calls it only when
     * SPUtil.isPrivacyAgreed() is true.
     */
    public void initTripartite() {
        LogUtil.e("TAG", "---initTripartite-----------");
        initSdCardStatus();

        initDownloadManager();
        initCacheAppVersionInfo();
        initStetho();
        initJiGuang();
        initUMeng();
        initSensorsDataUtils();
        initQbSdk();
    }

    /**
     * A cached version code of 0 counts as a first run, which stores the version code and name and
     * disables the data cache. Otherwise the stored code is compared with the installed one: for
     * example, stored 68 and installed 69 takes the update branch and stores 69, while an equal or
     * lower code only logs a regular run.
     */
    private void initCacheAppVersionInfo() {
        if (AppVersionInfoWrapper.INSTANCE.getBeforeVersionCode() == 0) {
            Logger.info("App first time run.");
            AppVersionInfoWrapper.INSTANCE.cacheVersionCode();
            AppVersionInfoWrapper.INSTANCE.cacheVersionName();
            CacheSettings.setEnabled(false);
        } else if (AppVersionHelper.getVersionCode(this) > AppVersionInfoWrapper.INSTANCE.getBeforeVersionCode()) {
            Logger.info("App update first time run.");
            AppVersionInfoWrapper.INSTANCE.cacheVersionCode();
            AppVersionInfoWrapper.INSTANCE.cacheVersionName();
        } else {
            // 两次运行之间，版本没有进行过更新
            Logger.info("App regular run.");
        }

    }

    /**
     * 初始化下载模块
     */
    private void initDownloadManager() {
        // Any exception during setup is logged and swallowed, so a download-module failure does
        // not stop startup.
        try {
            // 下载初始化
            DownloadManager.init(this, SdCardUtils.getDownloadDir());
            DownloadManager.getInstance().setDebugMode(false);
            DownloadManager.getInstance().setUrlResolver(new com.nd.hy.android.download.core.service.url.UrlResolver() {

                @Override
                public ResolvedUrl resolve(ResourceRepository rp, long aid) throws Exception {
                    return null;
                }

            });
            DownloadManager.getInstance().setDownloadCallback(new DownloadCallback());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Reads the FLAG_DEBUGGABLE bit from the installed ApplicationInfo at runtime, unlike
     * BuildConfig.DEBUG, which is fixed at build time; any exception yields false.
     */
    public static boolean isApkInDebug(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    private void initStetho() {
        // Stetho starts only when the installed package is debuggable.
        if (isApkInDebug(this)) {
            Stetho.initializeWithDefaults(this);
        }
    }

    /**
     * Debug logging follows BuildConfig.DEBUG, which is false in this build; the collection
     * authorisation is set from the consent flag before JShareInterface.init runs.
     */
    private void initJiGuang() {
        JShareInterface.setDebugMode(BuildConfig.DEBUG);
        JCollectionAuth.setAuth(this, SPUtil.isPrivacyAgreed());
        JShareInterface.init(this);

    }

    /**
     * preInit always runs here, while the full init runs only with consent; page collection uses
     * LEGACY_AUTO, and MobclickAgent is set to catch uncaught exceptions.
     */
    private void initUMeng() {
        UMConfigure.setLogEnabled(true);
        UMConfigure.preInit(this, null, null);// 数据采集层的初始化
        if (SPUtil.isPrivacyAgreed()){
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
        MobclickAgent.setCatchUncaughtExceptions(true);
    }
    private void initSensorsDataUtils() {
        SensorsTracker.getInstance().init(this);

    }

    /**
     * The TbsListener is installed before initX5Environment starts, so download and install
     * progress raised by that call is logged; the pre-init callback logs whether the X5 view core
     * loaded.
     */
    private void initQbSdk() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                LogUtil.e("kevin", "X5内核是否成功加载= " + b);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onInstallFinish(int i) {
                LogUtil.e("kevin", "onInstallFinish: " + i);
            }

            @Override
            public void onDownloadFinish(int i) {
                LogUtil.e("kevin", "onDownloadFinish: " + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                LogUtil.e("kevin", "onDownloadProgress: " + i);
            }
        });
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * init comes before currentState is read, and the state is seeded before register, so the
     * first callback already has a prior value to compare against.
     */
    private void netStateManagerInit() {
        NetStateManager1.init(this);
        before_netstate = NetStateManager1.currentState;
        NetStateManager1.register(this);
    }

    /**
     * Whenever the previously stored state was NOWAY, AuthProvider.INSTANCE.isLogin() is called
     * and its result is not used. For example, NOWAY followed by any state triggers it, while
     * another state followed by NOWAY does not. The new state is stored after the check so the
     * next event compares against it.
     */
    @Override
    public void onNetStateChange(NetStateManager1.NetState state) {

        if (before_netstate == NetStateManager1.NetState.NOWAY) {
            AuthProvider.INSTANCE.isLogin();
        }
        before_netstate = state;

    }
}
