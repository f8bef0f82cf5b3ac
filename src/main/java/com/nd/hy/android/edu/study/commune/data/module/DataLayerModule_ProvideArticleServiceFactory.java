/*
 * Dagger Factory for the article service binding: create wraps a DataLayerModule, and each get()
 * call asks that module's provideArticleService for an instance.
 */
package com.nd.hy.android.edu.study.commune.data.module;

import com.nd.hy.android.commune.data.service.DataLayer;

import dagger.internal.Factory;

import java.util.Objects;

public final class DataLayerModule_ProvideArticleServiceFactory implements Factory<DataLayer.ArticleService> {
  private final DataLayerModule module;

  public DataLayerModule_ProvideArticleServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.ArticleService get() {
    // If the module returns null, this throws a NullPointerException with the message below
    // instead of passing null to the injection site.
    return Objects.requireNonNull(
        module.provideArticleService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataLayer.ArticleService> create(DataLayerModule module) {
    return new DataLayerModule_ProvideArticleServiceFactory(module);
  }
}
