/*
 * Base application class that routes the Hermes AppHelper lifecycle into overridable template
 * methods. onCreate hands the app to AppHelper.create. The anonymous AppHelper forwards its
 * afterCreate, onInitialize, doInBackground and beforeExit hooks to this class; in onInitialize it
 * first initialises itself with getRequestManagerIfExists. exitApp reaches the running app through
 * HermesContext to run AppHelper's prepareExit and then exit.
 */
package com.nd.hy.android.edu.study.commune;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.nd.hy.android.commons.time.TimeSynchronizer;
import com.nd.hy.android.edu.study.commune.view.util.SPUtil;
import com.nd.hy.android.hermes.frame.AppHelper;
import com.nd.hy.android.hermes.frame.BaseHermesApp;
import com.nd.hy.android.hermes.frame.base.HermesContext;
import com.nd.hy.android.hermes.frame.service.RequestManager;

/**
 * <h3>使用说明</h3>
 * <ul>
 * <li>1.继承{@link NewBaseHermesApp}，且设置为AndroidManifest中的Application。<br/></li>
 * <li>2.实现自定义请求，为项目定制属于自己项目的请求协议：<br/>
 * <code>@Override<br/>
 * protected RequestManager getRequestManagerIfExists() {<br/>
 * <b>// 初始化</b><br/>
 * &nbsp;&nbsp;&nbsp;&nbsp;return APIs.getRequestManager(this);<br/>
 * }</code>
 * </li>
 * </ul>
 */
public abstract class NewBaseHermesApp extends MultiDexApplication implements BaseHermesApp {

    /**
     * Each hook forwards to the outer application; onInitialize initialises the helper with the
     * subclass's request manager before the subclass's own onInitialize, so that manager is in
     * place when the subclass code runs.
     */
    private AppHelper mAppHelper = new AppHelper() {
        @Override
        protected void afterCreate() {
            NewBaseHermesApp.this.afterCreate();
        }

        @Override
        protected void onInitialize(Context context) {
            super.initialize(context, NewBaseHermesApp.this.getRequestManagerIfExists());
            NewBaseHermesApp.this.onInitialize();
        }

        @Override
        protected void doInBackground() {
            // The helper's own background work runs before the app's, which here is a time sync.
            super.doInBackground();
            NewBaseHermesApp.this.doInBackground();
        }

        @Override
        protected void beforeExit() {
            NewBaseHermesApp.this.beforeExit();
        }
    };

    private static SPUtil spUtil;
    private static NewBaseHermesApp instance;

    public static NewBaseHermesApp getInstance() {
        return instance;
    }

    /**
     * Does nothing unless the Hermes context is a NewBaseHermesApp with a helper; prepareExit is
     * called before exit.
     */
    public static void exitApp() {
        Context context = HermesContext.getContext();
        if (context instanceof NewBaseHermesApp) {
            NewBaseHermesApp app = (NewBaseHermesApp) context;
            AppHelper appHelper = app.mAppHelper;
            if (appHelper != null) {
                appHelper.prepareExit();
                app.mAppHelper.exit();
            }
        }

    }

    public static boolean isReady() {
        return HermesContext.isReady();
    }

    /**
     * 后台执行的业务方法，不要在主线程调用耗时操作
     */
    protected void doInBackground() {
        TimeSynchronizer.sync(this);
    }

    /**
     * 初始化实现方法，子类重写此方法，进行依赖关系的设定
     */
    protected void onInitialize() {
    }

    /**
     * 重写对象的初始化函数实现
     */
    @Override
    public void onCreate() {
        super.onCreate();

        mAppHelper.create(this);
        spUtil = new SPUtil();
        // instance is assigned only after mAppHelper.create returns, so getInstance() returns null
        // to anything that runs synchronously inside create on first start.
        instance = this;
    }

    /**
     * 应用程序初始化后回调此方法，子类重写此方法，内存监听、初始化多线程等其他业务实现
     */
    protected abstract void afterCreate();

    /**
     * 退出应用程序前调用此方法，可在此方法中释放资源等清理动作
     */
    protected abstract void beforeExit();

    /**
     * @return RequestManager 或者是RequestManager的子类
     */
    protected RequestManager getRequestManagerIfExists() {
        // Null by default; subclasses return their own manager, which is passed to
        // AppHelper.initialize.
        return null;
    }

}
