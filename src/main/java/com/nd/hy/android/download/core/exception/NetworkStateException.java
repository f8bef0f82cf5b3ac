package com.nd.hy.android.download.core.exception;

/**
 * The current network is not allowed for downloading (WiFi only is set).
 */
public class NetworkStateException extends DownloadException {

    public NetworkStateException() {
        super("network type is not allowed");
    }
}
