package com.nd.hy.android.download.core.exception;

/**
 * Thrown by checkInterrupt once a task thread is cancelled; the thread swallows it.
 */
public class InterruptTaskException extends DownloadException {

    public InterruptTaskException() {
        super("task is interrupted");
    }
}
