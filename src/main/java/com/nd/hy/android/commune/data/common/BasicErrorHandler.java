package com.nd.hy.android.commune.data.common;

import android.util.Log;

import com.nd.hy.android.commune.data.R;
import com.nd.hy.android.commune.data.exception.BizException;
import com.nd.hy.android.commune.data.protocol.entry.ErrorEntry;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

/**
 * Turns Retrofit failures into exceptions carrying a user-facing message. Every branch returns a
 * non-null Throwable.
 */
public class BasicErrorHandler implements ErrorHandler {

    private final static String TAG = "BasicErrorHandler";

    @Override
    public Throwable handleError(RetrofitError cause) {
        switch (cause.getKind()) {
            case NETWORK:
                return new BizException(RetrofitError.Kind.NETWORK, AppContextUtil.getString(R.string.net_err_hint));
            // Only the exact statuses 400, 404 and 500 get specific messages, and these are
            // reported as HTTP. Any other status, such as 403 or 502, is logged and reported as
            // CONVERSION with the generic network hint.
            case CONVERSION:
                switch (cause.getResponse().getStatus()) {
                    case 400:
                        return new BizException(RetrofitError.Kind.HTTP, AppContextUtil.getString(R.string.net_err_4xx));
                    case 404:
                        return new BizException(RetrofitError.Kind.HTTP, AppContextUtil.getString(R.string.net_err_404));
                    case 500:
                        return new BizException(RetrofitError.Kind.HTTP, AppContextUtil.getString(R.string.net_err_5xx));
                    default:
                        Log.e(TAG, cause.getMessage());
                        return new BizException(RetrofitError.Kind.CONVERSION, AppContextUtil.getString(R.string.net_err_hint));
                }
            // Covers the HTTP and UNEXPECTED kinds. A body that parses as ErrorEntry is returned
            // as it is. A parse failure is swallowed so the fallback below still applies.
            default:
                ErrorEntry bizError = null;
                try {
                    bizError = (ErrorEntry) cause.getBodyAs(ErrorEntry.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bizError != null) {
                    return bizError;
                }
                return new BizException(cause.getMessage());
        }
    }
}
