package com.nd.hy.android.commune.data.exception;

/**
 * The server answered without the data the call needs.
 */
public class EmptyDataException extends BizException {

    public EmptyDataException() {
    }

    public EmptyDataException(String message) {
        super(message);
    }
}
