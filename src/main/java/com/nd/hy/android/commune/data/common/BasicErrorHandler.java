package com.nd.hy.android.commune.data.common;

import android.util.Log;

import com.nd.hy.android.commune.data.R;
import com.nd.hy.android.commune.data.exception.BizException;
import com.nd.hy.android.commune.data.protocol.entry.ErrorEntry;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.net.HttpURLConnection;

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
            // Only the exact statuses 400, 404 and 500 (HTTP kind) get specific messages. Any other
            // status of the HTTP kind, such as 401 or 502, goes on to the error body below. A body
            // that cannot be read (CONVERSION kind) is logged and reported with the generic hint.
            case HTTP:
            case CONVERSION:
                switch (cause.getResponse().getStatus()) {
                    case HttpURLConnection.HTTP_BAD_REQUEST:
                        return new BizException(RetrofitError.Kind.HTTP, AppContextUtil.getString(R.string.net_err_4xx));
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        return new BizException(RetrofitError.Kind.HTTP, AppContextUtil.getString(R.string.net_err_404));
                    case HttpURLConnection.HTTP_INTERNAL_ERROR:
                        return new BizException(RetrofitError.Kind.HTTP, AppContextUtil.getString(R.string.net_err_5xx));
                    default:
                        if (cause.getKind() == RetrofitError.Kind.CONVERSION) {
                            Log.e(TAG, cause.getMessage());
                            return new BizException(RetrofitError.Kind.CONVERSION, AppContextUtil.getString(R.string.net_err_hint));
                        }
                }
            // Covers the other HTTP statuses and the UNEXPECTED kind. A body that parses as
            // ErrorEntry is returned as it is. A parse failure is swallowed so the fallback below
            // still applies.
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
