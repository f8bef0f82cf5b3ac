package com.nd.hy.android.download.core.service.thread;

/**
 * The thread factory the service uses for task and resource threads.
 */
public class DownloadThreadConfig {

    private static DownloadThreadFactory sFactory = new DownloadThreadFactory();

    public static DownloadThreadFactory getDownloadThreadFactory() {
        return sFactory;
    }

    public static void setDownloadThreadFactory(DownloadThreadFactory factory) {
        sFactory = factory;
    }
}
