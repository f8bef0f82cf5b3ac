/*
 * Dagger Factory for the talk service binding: get() calls providerTalkService on the stored
 * module each time it is invoked, and create builds the factory.
 */
package com.nd.hy.android.edu.study.commune.data.module;

import com.nd.hy.android.commune.data.service.DataLayer;

import dagger.internal.Factory;

import java.util.Objects;

public final class DataLayerModule_ProviderTalkServiceFactory implements Factory<DataLayer.TalkService> {
  private final DataLayerModule module;

  public DataLayerModule_ProviderTalkServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.TalkService get() {
    // A null from the module triggers a NullPointerException with this message rather than a null
    // dependency.
    return Objects.requireNonNull(
        module.providerTalkService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataLayer.TalkService> create(DataLayerModule module) {
    return new DataLayerModule_ProviderTalkServiceFactory(module);
  }
}
