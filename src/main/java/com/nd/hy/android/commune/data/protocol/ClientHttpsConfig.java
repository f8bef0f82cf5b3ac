package com.nd.hy.android.commune.data.protocol;

import com.nd.hy.android.commune.data.base.Config;

/** Endpoint of the "https" ClientApi. */
public class ClientHttpsConfig {

    public String getBaseUrl() {
        return Config.getBaseUrl();
    }
}
