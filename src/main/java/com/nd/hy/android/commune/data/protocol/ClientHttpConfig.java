package com.nd.hy.android.commune.data.protocol;

import com.nd.hy.android.commune.data.base.Config;

/** Endpoint of the "http" ClientApi. */
public class ClientHttpConfig {

    public String getBaseUrl() {
        return Config.getBaseUrl();
    }
}
