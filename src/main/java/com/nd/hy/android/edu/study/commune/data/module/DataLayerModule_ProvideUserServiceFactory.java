/*
 * Dagger Factory for the user service binding: each get() calls the wrapped module's
 * provideUserService and returns its result, and create is the static way to build the factory
 * around a module.
 */
package com.nd.hy.android.edu.study.commune.data.module;

import com.nd.hy.android.commune.data.service.DataLayer;

import dagger.internal.Factory;

import java.util.Objects;

public final class DataLayerModule_ProvideUserServiceFactory implements Factory<DataLayer.UserService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideUserServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.UserService get() {
    // A null result throws NullPointerException with this message.
    return Objects.requireNonNull(
        module.provideUserService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataLayer.UserService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideUserServiceFactory(module);
  }
}
