// Stands in for the maker's Hermes RequestManager: the app's request entry handed to the frame at start.
package com.nd.hy.android.hermes.frame.service;

import android.content.Context;

/** The app's requests go through its own data layer, so the frame keeps nothing of this. */
public class RequestManager {

    public RequestManager(Context context) {
    }
}
