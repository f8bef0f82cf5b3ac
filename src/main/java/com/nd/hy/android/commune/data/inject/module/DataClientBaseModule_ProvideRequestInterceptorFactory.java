/*
 * Dagger factory for the header-adding interceptor; each get() calls
 * DataClientBaseModule.provideRequestInterceptor, which builds a new anonymous interceptor every
 * time.
 */
package com.nd.hy.android.commune.data.inject.module;

import dagger.internal.Factory;

import retrofit.RequestInterceptor;

public final class DataClientBaseModule_ProvideRequestInterceptorFactory
        implements Factory<RequestInterceptor> {
  private final DataClientBaseModule module;

  public DataClientBaseModule_ProvideRequestInterceptorFactory(DataClientBaseModule module) {
    this.module = module;
  }

  @Override
  public RequestInterceptor get() {
    RequestInterceptor provided = module.provideRequestInterceptor();
    // The null check ensures every injected RequestInterceptor is usable, throwing instead of
    // returning null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RequestInterceptor> create(DataClientBaseModule module) {
    return new DataClientBaseModule_ProvideRequestInterceptorFactory(module);
  }
}
