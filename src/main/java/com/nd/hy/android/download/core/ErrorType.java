/*
 * Wraps the error message string that DownloadManager passes to onError listeners.
 */
package com.nd.hy.android.download.core;

public class ErrorType {

    String mMessage;

    public ErrorType(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }
}
