/*
 * Dagger factory for the "http" ClientApi, parallel to the "https" one but fed a ClientHttpConfig.
 * It stores the module and six argument providers. On each get() it resolves them left to right
 * and passes them to provideClientHttpApi, so the config is fetched before the logger, converter,
 * interceptor, handler and client.
 */
package com.nd.hy.android.commune.data.inject.module;

import com.nd.hy.android.commune.data.protocol.ClientApi;
import com.nd.hy.android.commune.data.protocol.ClientHttpConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideClientHttpApiFactory implements Factory<ClientApi> {
    private final DataClientModule module;
    /**
     * Supplies the plain HTTP configuration; its base URL is the only input that makes this
     * adapter differ from the "https" one.
     */
    private final Provider<ClientHttpConfig> configProvider;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    public DataClientModule_ProvideClientHttpApiFactory(DataClientModule module, Provider<ClientHttpConfig> configProvider, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {
        this.module = module;
        this.configProvider = configProvider;
        this.logProvider = logProvider;
        this.converterProvider = converterProvider;
        this.interceptorProvider = interceptorProvider;
        this.errorHandlerProvider = errorHandlerProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public ClientApi get() {
        // No instance is kept here: each get() resolves every provider again and builds a new
        // adapter and proxy through the module.
        ClientApi provided = module.provideClientHttpApi(configProvider.get(), logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        // Throws on a null proxy, so an injected "http" ClientApi is never null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Equivalent to the constructor, with the same arguments in the same order.
     */
    public static Factory<ClientApi> create(DataClientModule module, Provider<ClientHttpConfig> configProvider, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {
        return new DataClientModule_ProvideClientHttpApiFactory(module, configProvider, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
