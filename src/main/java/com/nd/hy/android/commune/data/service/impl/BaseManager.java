/*
 * Base for the data-service managers: its constructor injects an https-named and an http-named API
 * client plus a Retrofit log through the DataComponent singleton, so subclasses can call getApi,
 * getHttpApi and log right after construction.
 */
package com.nd.hy.android.commune.data.service.impl;

import com.nd.hy.android.commune.data.inject.component.DataComponent;
import com.nd.hy.android.commune.data.protocol.ClientApi;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.RestAdapter;

public class BaseManager {

    @Inject
    @Named("https")
    ClientApi mApi;
    @Inject
    @Named("http")
    ClientApi mHttpApi;
    @Inject
    RestAdapter.Log mLog;

    public BaseManager() {
        DataComponent.Instance.get().inject(this);
    }

    public ClientApi getApi() {
        return mApi;
    }

    public ClientApi getHttpApi() {
        return mHttpApi;
    }

    public void log(String msg) {
        mLog.log(msg);
    }

}
