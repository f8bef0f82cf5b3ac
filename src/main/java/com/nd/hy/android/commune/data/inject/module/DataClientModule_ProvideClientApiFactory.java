/*
 * Dagger factory for the "https" ClientApi. It holds the module plus one provider for each
 * argument of provideClientApi, and resolves all six on each get() before delegating. The
 * providers are evaluated left to right in parameter order, so the config is fetched first and the
 * client last.
 */
package com.nd.hy.android.commune.data.inject.module;

import com.nd.hy.android.commune.data.protocol.ClientApi;
import com.nd.hy.android.commune.data.protocol.ClientHttpsConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DataClientModule_ProvideClientApiFactory implements Factory<ClientApi> {
    private final DataClientModule module;
    /**
     * Supplies the HTTPS configuration whose base URL becomes the adapter endpoint.
     */
    private final Provider<ClientHttpsConfig> configProvider;
    private final Provider<RestAdapter.Log> logProvider;
    private final Provider<Converter> converterProvider;
    private final Provider<RequestInterceptor> interceptorProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;
    private final Provider<Client> clientProvider;

    public DataClientModule_ProvideClientApiFactory(DataClientModule module, Provider<ClientHttpsConfig> configProvider, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {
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
        // Every call resolves all providers and builds a new RestAdapter and proxy through the
        // module, so repeated get() calls on this factory alone each produce a distinct ClientApi.
        ClientApi provided = module.provideClientApi(configProvider.get(), logProvider.get(), converterProvider.get(), interceptorProvider.get(), errorHandlerProvider.get(), clientProvider.get());
        // A null proxy from the module throws here, so injected "https" ClientApi values are never
        // null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    /**
     * Equivalent to the constructor, taking the same module and six providers in the same order.
     */
    public static Factory<ClientApi> create(DataClientModule module, Provider<ClientHttpsConfig> configProvider, Provider<RestAdapter.Log> logProvider, Provider<Converter> converterProvider, Provider<RequestInterceptor> interceptorProvider, Provider<ErrorHandler> errorHandlerProvider, Provider<Client> clientProvider) {
        return new DataClientModule_ProvideClientApiFactory(module, configProvider, logProvider, converterProvider, interceptorProvider, errorHandlerProvider, clientProvider);
    }
}
