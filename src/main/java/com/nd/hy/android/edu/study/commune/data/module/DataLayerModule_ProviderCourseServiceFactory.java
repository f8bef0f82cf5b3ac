/*
 * Dagger Factory for the course service binding, delegating every get() to providerCourseService
 * on the module given to create or the constructor.
 */
package com.nd.hy.android.edu.study.commune.data.module;

import com.nd.hy.android.commune.data.service.DataLayer;

import dagger.internal.Factory;

import java.util.Objects;

public final class DataLayerModule_ProviderCourseServiceFactory
    implements Factory<DataLayer.CourseService> {
  private final DataLayerModule module;

  public DataLayerModule_ProviderCourseServiceFactory(DataLayerModule module) {
    this.module = module;
  }

  @Override
  public DataLayer.CourseService get() {
    // Checks the returned instance and throws NullPointerException with this message if the module
    // returned null.
    return Objects.requireNonNull(
        module.providerCourseService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataLayer.CourseService> create(DataLayerModule module) {
    return new DataLayerModule_ProviderCourseServiceFactory(module);
  }
}
