package com.nd.hy.android.download.core.exception;

/**
 * A download failure whose message is one of the Constants.EXCEPTION_* texts.
 */
public class DownloadException extends Exception {

    public DownloadException(String message) {
        super(message);
    }
}
