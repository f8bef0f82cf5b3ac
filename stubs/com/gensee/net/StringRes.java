// Stands in for the Gensee SDK's text response callback.
package com.gensee.net;

public interface StringRes {
    void onRes(String res);

    void onConnectError(int code, String message);
}
