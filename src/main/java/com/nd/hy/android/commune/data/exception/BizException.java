package com.nd.hy.android.commune.data.exception;

import retrofit.RetrofitError;

/**
 * A failed server call: an error envelope or a failed request, with the message to show.
 */
public class BizException extends RuntimeException {

    public BizException() {
    }

    public BizException(String message) {
        super(message);
    }

    public BizException(RetrofitError.Kind kind, String message) {
        super(message);
    }
}
