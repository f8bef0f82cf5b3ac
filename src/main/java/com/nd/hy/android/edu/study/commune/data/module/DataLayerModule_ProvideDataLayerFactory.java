/*
 * Dagger Factory that builds the DataLayer binding from four service providers. The constructor,
 * or create, stores the module and the providers. Each get() pulls one instance from every
 * provider, in user, article, course, talk order, and passes them to provideDataLayer. It then
 * rejects a null result. The factory caches nothing itself, so any sharing of instances comes from
 * the providers it was given.
 */
package com.nd.hy.android.edu.study.commune.data.module;

import com.nd.hy.android.commune.data.service.DataLayer;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;

  private final Provider<DataLayer.UserService> userServiceProvider;

  private final Provider<DataLayer.ArticleService> articleServiceProvider;

  private final Provider<DataLayer.CourseService> courseServiceProvider;

  private final Provider<DataLayer.TalkService> talkServiceProvider;

  public DataLayerModule_ProvideDataLayerFactory(
      DataLayerModule module,
      Provider<DataLayer.UserService> userServiceProvider,
      Provider<DataLayer.ArticleService> articleServiceProvider,
      Provider<DataLayer.CourseService> courseServiceProvider,
      Provider<DataLayer.TalkService> talkServiceProvider) {
    this.module = module;
    this.userServiceProvider = userServiceProvider;
    this.articleServiceProvider = articleServiceProvider;
    this.courseServiceProvider = courseServiceProvider;
    this.talkServiceProvider = talkServiceProvider;
  }

  @Override
  public DataLayer get() {
    // The providers run as arguments before provideDataLayer does, so a failure in any service
    // provider surfaces here before a DataLayer exists. A null result throws NullPointerException
    // with this message.
    return Objects.requireNonNull(
        module.provideDataLayer(
            userServiceProvider.get(),
            articleServiceProvider.get(),
            courseServiceProvider.get(),
            talkServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataLayer> create(
      DataLayerModule module,
      Provider<DataLayer.UserService> userServiceProvider,
      Provider<DataLayer.ArticleService> articleServiceProvider,
      Provider<DataLayer.CourseService> courseServiceProvider,
      Provider<DataLayer.TalkService> talkServiceProvider) {
    return new DataLayerModule_ProvideDataLayerFactory(
        module,
        userServiceProvider,
        articleServiceProvider,
        courseServiceProvider,
        talkServiceProvider);
  }
}
