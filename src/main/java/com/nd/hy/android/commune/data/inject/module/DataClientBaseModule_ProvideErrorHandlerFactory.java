/*
 * Dagger factory for the ErrorHandler; get() delegates to DataClientBaseModule.provideErrorHandler
 * on each call without storing the result.
 */
package com.nd.hy.android.commune.data.inject.module;

import dagger.internal.Factory;

import retrofit.ErrorHandler;

public final class DataClientBaseModule_ProvideErrorHandlerFactory
        implements Factory<ErrorHandler> {
  private final DataClientBaseModule module;

  public DataClientBaseModule_ProvideErrorHandlerFactory(DataClientBaseModule module) {
    this.module = module;
  }

  @Override
  public ErrorHandler get() {
    ErrorHandler provided = module.provideErrorHandler();
    // A null handler from the module throws here, so no adapter is built with a null ErrorHandler.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ErrorHandler> create(DataClientBaseModule module) {
    return new DataClientBaseModule_ProvideErrorHandlerFactory(module);
  }
}
