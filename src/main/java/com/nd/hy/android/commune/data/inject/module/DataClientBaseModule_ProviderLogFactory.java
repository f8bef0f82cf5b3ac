/*
 * Dagger factory for the RestAdapter.Log; get() forwards to DataClientBaseModule.providerLog on
 * every call and caches nothing.
 */
package com.nd.hy.android.commune.data.inject.module;

import dagger.internal.Factory;

import retrofit.RestAdapter;

public final class DataClientBaseModule_ProviderLogFactory implements Factory<RestAdapter.Log> {
  private final DataClientBaseModule module;

  public DataClientBaseModule_ProviderLogFactory(DataClientBaseModule module) {
    this.module = module;
  }

  @Override
  public RestAdapter.Log get() {
    RestAdapter.Log provided = module.providerLog();
    // A null logger from the module raises an exception here, so no adapter receives a null log.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<RestAdapter.Log> create(DataClientBaseModule module) {
    return new DataClientBaseModule_ProviderLogFactory(module);
  }
}
