/*
 * Dagger factory for the JSON Converter; each get() asks DataClientBaseModule.provideConverter for
 * a new instance and keeps none itself.
 */
package com.nd.hy.android.commune.data.inject.module;

import dagger.internal.Factory;

import retrofit.converter.Converter;

public final class DataClientBaseModule_ProvideConverterFactory
        implements Factory<Converter> {
  private final DataClientBaseModule module;

  public DataClientBaseModule_ProvideConverterFactory(DataClientBaseModule module) {
    this.module = module;
  }

  @Override
  public Converter get() {
    Converter provided = module.provideConverter();
    // Rejects a null result with an exception, so callers never receive a null Converter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Converter> create(DataClientBaseModule module) {
    return new DataClientBaseModule_ProvideConverterFactory(module);
  }
}
