/*
 * Builds a Dagger component that wires Retrofit pieces into BaseManager objects. The builder
 * supplies three module instances. initialize turns each module method into a factory wrapped in a
 * ScopedProvider. inject then hands a BaseManager to a members injector that pulls from those
 * providers. Two ClientApi providers draw on the same log, converter, interceptor, error handler
 * and client providers, one fed an HTTPS config and one an HTTP config. Nothing is created until a
 * provider is first asked for a value, and that value is then reused for the life of this
 * component.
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

public final class DaggerDataComponent implements DataComponent {
  /**
   * Cached ClientHttpsConfig, which feeds only the first ClientApi provider and not the HTTP one.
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
   * Private, so instances come only from Builder.build, which has already filled every module
   * field before initialize reads them.
   */
  private DaggerDataComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a component whose three modules are all default-constructed.
   */
  public static DataComponent create() {
    return builder().build();
  }

  /**
   * Assignment order matters here: each provider passed into a later factory must already be set,
   * or that factory would capture null. ScopedProvider makes its first get() call the module
   * method once, and later calls return the same object, so there is one instance per component.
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
        DataClientBaseModule_ProvideRequestInterceptorFactory.create(builder.dataClientBaseModule));

    this.provideErrorHandlerProvider =
      ScopedProvider.create(
        DataClientBaseModule_ProvideErrorHandlerFactory.create(builder.dataClientBaseModule));

    this.provideClientProvider =
      ScopedProvider.create(DataClientBaseModule_ProvideClientFactory.create(builder.dataClientBaseModule));

    // Built after the six providers it takes, using the HTTPS config together with the shared log,
    // converter, interceptor, error handler and client.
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

    // Assigned here, ahead of the HTTP API provider that is its only user.
    this.provideHttpConfigProvider =
      ScopedProvider.create(
        DataClientConfigModule_ProvideHttpConfigFactory.create(builder.dataClientConfigModule));

    // Uses the same shared providers as the HTTPS API, so both ClientApi objects share one Client
    // and one converter within this component.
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

    // Receives the two ClientApi providers and the log provider; the injector reads them only when
    // a BaseManager is injected, not at this point.
    this.baseManagerMembersInjector =
      BaseManager_MembersInjector.create(provideClientApiProvider, provideClientHttpApiProvider, providerLogProvider);
  }

  /**
   * Fills the injectable members of an existing BaseManager. The first call may trigger creation
   * of the cached API objects, and later calls reuse them.
   */
  @Override
  public void inject(BaseManager manager) {
    baseManagerMembersInjector.injectMembers(manager);
  }

  /**
   * Holds optional module instances; any left unset gets a new default instance in build.
   */
  public static final class Builder {
    private DataClientModule dataClientModule;

    private DataClientBaseModule dataClientBaseModule;

    private DataClientConfigModule dataClientConfigModule;

    private Builder() {}

    /**
     * Writes defaults back into the builder, so calling build again reuses the same module objects
     * but yields a component with fresh caches.
     */
    public DataComponent build() {
      if (dataClientModule == null) {
        this.dataClientModule = new DataClientModule();
      }
      if (dataClientBaseModule == null) {
        this.dataClientBaseModule = new DataClientBaseModule();
      }
      if (dataClientConfigModule == null) {
        this.dataClientConfigModule = new DataClientConfigModule();
      }
      return new DaggerDataComponent(this);
    }

    /**
     * A null argument throws NullPointerException carrying the argument name, so an unset module
     * can only come from never calling the setter.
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
