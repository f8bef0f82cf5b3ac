/*
 * Dagger factory that returns DataClientBaseModule.provideClient, calling the module method again
 * on every get() with no caching of its own.
 */
package com.nd.hy.android.commune.data.inject.module;

import dagger.internal.Factory;

import retrofit.client.Client;

public final class DataClientBaseModule_ProvideClientFactory
        implements Factory<Client> {
  private final DataClientBaseModule module;

  public DataClientBaseModule_ProvideClientFactory(DataClientBaseModule module) {
    this.module = module;
  }

  @Override
  public Client get() {
    Client provided = module.provideClient();
    // A null from the module is turned into an exception here, so an injected Client is never
    // null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Client> create(DataClientBaseModule module) {
    return new DataClientBaseModule_ProvideClientFactory(module);
  }
}
