/*
 * Holds a process-wide list of weakly held ProgressListeners and a lazily built OkHttpClient. The
 * client's network interceptor wraps each response body in a ProgressResponseBody. Reads from that
 * body feed the single progressDispatcher, which forwards each event to every listener still alive
 * and prunes collected ones. Listeners get events for all URLs fetched through this client and
 * must filter by the url argument.
 */
package com.nd.hy.android.edu.study.commune.view.util.imageloaderUtils.progress;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.GlideException;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressManager {
    /**
     * The weak references do not keep a listener alive. The caller must hold a strong reference
     * for as long as it wants events, or the entry is dropped at the next dispatch.
     */
    private static List<WeakReference<ProgressListener>> listeners = Collections.
        synchronizedList(new ArrayList<>());

    private ProgressManager() {

    }

    private static OkHttpClient client;
    public static void addListener(ProgressListener listener) {
        if (listener == null) {
            return;
        }
        // Deduplicates by identity, so adding the same instance twice stores it once and a single
        // removeListener call fully unregisters it.
        if (findListenerReference(listener) == null) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    private static WeakReference<ProgressListener> findListenerReference(ProgressListener listener) {
        if (listener == null) {
            return null;
        }
        if (listeners == null || listeners.size() == 0) {
            return null;
        }
        WeakReference<ProgressListener> listenerWeakReference;
        for (int i = 0; i < listeners.size(); i++) {
            listenerWeakReference = listeners.get(i);
            // Compares with ==, not equals, so distinct but equal listeners are tracked
            // separately; a cleared reference yields null and never matches the non-null argument.
            if (listenerWeakReference.get() == listener) {
                return listenerWeakReference;
            }
        }
        return null;
    }

    public static OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(@NonNull Chain chain) throws IOException {
                        final Request request = chain.request();
                        // The real request proceeds first, then only the body is swapped, so
                        // status and headers stay those of the network response.
                        Response originalResponse = chain.proceed(request);
                        return originalResponse.newBuilder().
                            body(new ProgressResponseBody(request.url().
                                toString(), originalResponse.body(), progressDispatcher)).build();
                    }
                }).build();
        }
        return client;
    }

    /**
     * Static fields initialise in textual order when the class loads, so this field is already set
     * before any caller can reach getClient and its interceptor.
     */
    private static final ProgressListener progressDispatcher = new ProgressListener() {
        @Override
        public void onProgress(String url, long bytesRead, long contentLength, boolean done, GlideException e) {
            if (listeners == null || listeners.size() == 0) {
                return;
            }
            WeakReference<ProgressListener> listenerWeakReference;
            ProgressListener progressListener;
            // Held across the size check and get, so another thread cannot shrink the list between
            // them.
            synchronized (listeners) {
                for (int i = 0; i < listeners.size(); i++) {
                    listenerWeakReference = listeners.get(i);
                    progressListener = listenerWeakReference.get();
                    if (progressListener == null) {
                        // i-- so the entry that moves into slot i is not skipped.
                        listeners.remove(i--);
                    } else {
                        progressListener.onProgress(url, bytesRead, contentLength, done, e);
                    }
                }
            }
        }
    };

    public static void removeListener(ProgressListener listener) {

        if (listener == null) {
            return;
        }
        WeakReference<ProgressListener> listenerWeakReference = findListenerReference(listener);
        if (listenerWeakReference != null) {
            listeners.remove(listenerWeakReference);
        }
    }
}
