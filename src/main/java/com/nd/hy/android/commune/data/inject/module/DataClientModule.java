/*
 * Builds the app's two ClientApi proxies, one per endpoint, told apart by @Named qualifiers, so
 * injection sites must ask for "https" or "http". Both use the converter, logger, interceptor and
 * error handler from the included base module, so headers, cookies and JSON handling match. Only
 * the base URL differs, taken from the matching config object.
 */
package com.nd.hy.android.commune.data.inject.module;

import com.nd.hy.android.commune.data.protocol.ClientApi;
import com.nd.hy.android.commune.data.protocol.ClientHttpConfig;
import com.nd.hy.android.commune.data.protocol.ClientHttpsConfig;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;

import dagger.Provides;

import java.util.Collections;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.Converter;

@dagger.Module(includes = {DataClientBaseModule.class, DataClientConfigModule.class})
public class DataClientModule {

    @Named("https")
    @Provides
    @Singleton
    public ClientApi provideClientApi(ClientHttpsConfig config, RestAdapter.Log log, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler, Client client) {
        // Each adapter gets its own OkHttpClient limited to HTTP/1.1, so HTTP/2 is not negotiated
        // even where a server offers it.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));

        // BASIC level logs each call's method, URL, status and timing through the injected logger,
        // but not headers or bodies.
        return new RestAdapter.Builder()
                .setEndpoint(config.getBaseUrl())
                .setLog(log)
                .setConverter(converter)
                .setClient(new OkClient(okHttpClient))
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build().create(ClientApi.class);
    }


    @Named("http")
    @Provides
    @Singleton
    public ClientApi provideClientHttpApi(ClientHttpConfig config, RestAdapter.Log log, Converter converter, RequestInterceptor requestInterceptor, ErrorHandler errorHandler, Client client) {
        OkHttpClient okHttpClient = new OkHttpClient();
        // Same HTTP/1.1-only client setup as the "https" variant, kept as a separate instance for
        // this adapter.
        okHttpClient.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));

        return new RestAdapter.Builder()
                .setEndpoint(config.getBaseUrl())
                .setLog(log)
                .setConverter(converter)
                .setClient(new OkClient(okHttpClient))
                .setRequestInterceptor(requestInterceptor)
                .setErrorHandler(errorHandler)
                .setLogLevel(RestAdapter.LogLevel.BASIC).build().create(ClientApi.class);
    }


}
