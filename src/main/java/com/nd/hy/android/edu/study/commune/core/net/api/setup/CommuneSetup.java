package com.nd.hy.android.edu.study.commune.core.net.api.setup;

/**
 * Sets up the network API with the configuration given at start.
 */
public class CommuneSetup {

    private static String sBaseUrl;

    public static void init(String baseUrl) {
        sBaseUrl = baseUrl;
    }
}
