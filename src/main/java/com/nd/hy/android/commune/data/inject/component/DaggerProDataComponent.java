/*
 * Builds a second component with the same wiring for the ProDataComponent contract. A builder
 * gathers three modules, initialize wraps every module factory in a ScopedProvider, and inject
 * lets a members injector fill a BaseManager from those providers. An HTTPS-configured and an
 * HTTP-configured ClientApi each draw on one shared set of log, converter, interceptor, error
 * handler and client providers. Values are made lazily on first request and then cached per
 * component instance, so this component and a DaggerDataComponent never share objects.
 */
package com.nd.hy.android.commune.data.inject.component;

import com.nd.hy.android.commune.data.inject.module.DataClientBaseModule;
import com.nd.hy.android.commune.data.inject.module.DataClientBaseModule_ProvideClientFactory;
import com.nd.hy.android.commune.data.inject.module.DataClientBaseModule_ProvideConverterFactory;
import com.nd.hy.android.commune.data.inject.module.DataClientBaseModule_ProvideErrorHandlerFactory;
import com.nd.hy.android.commune.data.inject.module.DataClientBaseModule_ProvideRequestInterceptorFactory;
import com.nd.hy.android.commune.data.inject.module.DataClientBaseModule_ProviderLogFactory;
import com.nd.hy.android.commune.data.inject.module.DataClientConfigModule;
import com.nd.hy.android.commune.data.inject.module.DataClientConfigModule_ProvideConfigFactory;
import com.nd.hy.android.commune.data.inject.module.DataClientConfigModule_ProvideHttpConfigFactory;
import com.nd.hy.android.commune.data.inject.module.DataClientModule;
import com.nd.hy.android.commune.data.inject.module.DataClientModule_ProvideClientApiFactory;
import com.nd.hy.android.commune.data.inject.module.DataClientModule_ProvideClientHttpApiFactory;
import com.nd.hy.android.commune.data.protocol.ClientApi;
import com.nd.hy.android.commune.data.protocol.ClientHttpConfig;
import com.nd.hy.android.commune.data.protocol.ClientHttpsConfig;
import com.nd.hy.android.commune.data.service.impl.BaseManager;
import com.nd.hy.android.commune.data.service.impl.BaseManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import java.util.Objects;

import javax.inject.Provider;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public final class DaggerProDataComponent implements ProDataComponent {
  /**
   * Cached ClientHttpsConfig, read only by the first ClientApi factory.
   */
  private Provider<ClientHttpsConfig> provideConfigProvider;

  private Provider<RestAdapter.Log> providerLogProvider;

  private Provider<Converter> provideConverterProvider;

  private Provider<RequestInterceptor> provideRequestInterceptorProvider;

  private Provider<ErrorHandler> provideErrorHandlerProvider;

  private Provider<Client> provideClientProvider;

  private Provider<ClientApi> provideClientApiProvider;

  private Provider<ClientHttpConfig> provideHttpConfigProvider;

  private Provider<ClientApi> provideClientHttpApiProvider;

  private MembersInjector<BaseManager> baseManagerMembersInjector;

  /**
   * Only reachable through Builder.build, which guarantees non-null modules before initialize
   * dereferences them.
   */
  private DaggerProDataComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build() with every module left at its default.
   */
  public static ProDataComponent create() {
    return builder().build();
  }

  /**
   * Providers are assigned in dependency order; moving an API factory above the providers it takes
   * would pass it null. Each ScopedProvider runs its factory on the first get() and returns that
   * same object afterwards.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideConfigProvider =
      ScopedProvider.create(
        DataClientConfigModule_ProvideConfigFactory.create(builder.dataClientConfigModule));

    this.providerLogProvider =
      ScopedProvider.create(DataClientBaseModule_ProviderLogFactory.create(builder.dataClientBaseModule));

    this.provideConverterProvider =
      ScopedProvider.create(DataClientBaseModule_ProvideConverterFactory.create(builder.dataClientBaseModule));

    this.provideRequestInterceptorProvider =
      ScopedProvider.create(
        DataClientBaseModule_ProvideRequestInterceptorFactory
          .create(builder.dataClientBaseModule));

    this.provideErrorHandlerProvider =
      ScopedProvider.create(
        DataClientBaseModule_ProvideErrorHandlerFactory.create(builder.dataClientBaseModule));

    this.provideClientProvider =
      ScopedProvider.create(
        DataClientBaseModule_ProvideClientFactory.create(builder.dataClientBaseModule));

    // Takes the HTTPS config plus the five shared base providers, all assigned above.
    this.provideClientApiProvider =
      ScopedProvider.create(
        DataClientModule_ProvideClientApiFactory.create(
          builder.dataClientModule,
          provideConfigProvider,
          providerLogProvider,
          provideConverterProvider,
          provideRequestInterceptorProvider,
          provideErrorHandlerProvider,
          provideClientProvider));

    // Must precede the HTTP API provider below, its sole consumer.
    this.provideHttpConfigProvider =
      ScopedProvider.create(
        DataClientConfigModule_ProvideHttpConfigFactory.create(builder.dataClientConfigModule));

    // Receives the same base providers as the HTTPS API, so both ClientApi instances reuse one
    // Client, converter and interceptor.
    this.provideClientHttpApiProvider =
      ScopedProvider.create(
        DataClientModule_ProvideClientHttpApiFactory.create(
          builder.dataClientModule,
          provideHttpConfigProvider,
          providerLogProvider,
          provideConverterProvider,
          provideRequestInterceptorProvider,
          provideErrorHandlerProvider,
          provideClientProvider));

    // Holds references to the providers only; nothing is resolved until inject runs.
    this.baseManagerMembersInjector =
      BaseManager_MembersInjector.create(provideClientApiProvider, provideClientHttpApiProvider,
     providerLogProvider);
  }

  /**
   * Sets the injectable members on a caller-supplied BaseManager; the first call may build the
   * cached objects, and later calls reuse them.
   */
  @Override
  public void inject(BaseManager manager) {
    baseManagerMembersInjector.injectMembers(manager);
  }

  /**
   * Optional module slots; unset ones are filled with new defaults during build.
   */
  public static final class Builder {
    private DataClientModule dataClientModule;

    private DataClientBaseModule dataClientBaseModule;

    private DataClientConfigModule dataClientConfigModule;

    private Builder() {}

    /**
     * Stores the defaults in the builder itself, so a repeated build shares module objects while
     * each new component keeps separate caches.
     */
    public ProDataComponent build() {
      if (dataClientModule == null) {
        this.dataClientModule = new DataClientModule();
      }
      if (dataClientBaseModule == null) {
        this.dataClientBaseModule = new DataClientBaseModule();
      }
      if (dataClientConfigModule == null) {
        this.dataClientConfigModule = new DataClientConfigModule();
      }
      return new DaggerProDataComponent(this);
    }

    /**
     * A null argument throws NullPointerException carrying the argument name instead of being
     * stored.
     */
    public Builder dataClientModule(DataClientModule dataClientModule) {
      this.dataClientModule = Objects.requireNonNull(dataClientModule, "dataClientModule");
      return this;
    }

    public Builder dataClientBaseModule(DataClientBaseModule dataClientBaseModule) {
      this.dataClientBaseModule = Objects.requireNonNull(dataClientBaseModule, "dataClientBaseModule");
      return this;
    }

    public Builder dataClientConfigModule(DataClientConfigModule dataClientConfigModule) {
      this.dataClientConfigModule = Objects.requireNonNull(dataClientConfigModule, "dataClientConfigModule");
      return this;
    }
  }
}
