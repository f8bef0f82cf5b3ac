package com.nd.hy.android.edu.study.commune.core.net.api;

import com.nd.hy.android.commune.data.base.Config;

/**
 * Source of the network configuration: the server base URL setting.
 */
public class CommuneConfigSource {

    private static final CommuneConfigSource INSTANCE = new CommuneConfigSource();

    public static CommuneConfigSource getInstance() {
        return INSTANCE;
    }

    public String getConfig() {
        return Config.getBaseUrl();
    }
}
