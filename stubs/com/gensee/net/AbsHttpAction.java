// Stands in for the Gensee SDK's HTTP action base: plain GET requests with a text response.
package com.gensee.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class AbsHttpAction {

    protected AbsHttpAction(Object owner) {
    }

    /** Calls onRes with the body of a 2xx reply, else onConnectError with the status (-1 when unreachable). */
    protected void getReq(String url, StringRes res) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                res.onConnectError(code, connection.getResponseMessage());
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
            }
            res.onRes(body.toString("UTF-8"));
        } catch (IOException e) {
            res.onConnectError(-1, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
