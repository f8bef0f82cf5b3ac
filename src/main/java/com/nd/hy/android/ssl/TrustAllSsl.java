/*
 * Builds TLS helpers from the platform defaults: a hostname verifier that passes every check to
 * the default HttpsURLConnection verifier, and an SSL socket factory whose context uses the
 * default TrustManagerFactory's trust managers. Both factory methods turn checked setup failures
 * into RuntimeException.
 */
package com.nd.hy.android.ssl;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public class TrustAllSsl {

    /**
     * 使用系统默认的主机名校验
     */
    public static HostnameVerifier defaultHostnameVerifier() {
        // Captured once per call, so a default verifier installed later does not change a verifier
        // already returned.
        final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return defaultVerifier.verify(hostname, session);
            }
        };
    }

    /**
     * 建立SSL Socket
     * */
    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // A null key-manager array means no client certificate is offered.
            sc.init(null, createDefaultTrustManagers(), new SecureRandom());
            return sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 使用系统默认的证书校验
     */
    private static TrustManager[] createDefaultTrustManagers() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trust store.
            tmf.init((KeyStore) null);
            return tmf.getTrustManagers();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
