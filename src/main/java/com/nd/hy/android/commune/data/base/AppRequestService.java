package com.nd.hy.android.commune.data.base;

import android.content.Context;

import com.nd.hy.android.hermes.frame.service.RequestManager;

/** The app's request manager for the Hermes helper. */
public class AppRequestService {

    public static RequestManager getRequestManager(Context context) {
        return new RequestManager(context);
    }
}
