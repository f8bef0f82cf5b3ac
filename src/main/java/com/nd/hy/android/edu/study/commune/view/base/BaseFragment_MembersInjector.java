/*
 * Injects a BaseFragment by first letting the superclass injector fill the members inherited from
 * its parent type, and then assigning mDataLayer from its provider.
 */
package com.nd.hy.android.edu.study.commune.view.base;

import com.nd.hy.android.commune.data.service.DataLayer;
import com.nd.hy.android.hermes.frame.view.AbsRxHermesFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final MembersInjector<AbsRxHermesFragment> supertypeInjector;

  private final Provider<DataLayer> mDataLayerProvider;

  public BaseFragment_MembersInjector(
      MembersInjector<AbsRxHermesFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    this.supertypeInjector = supertypeInjector;
    this.mDataLayerProvider = mDataLayerProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // A null fragment fails with an exception before either injection step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again, so reinjecting the same fragment can replace its
    // DataLayer.
    instance.mDataLayer = mDataLayerProvider.get();
  }

  /**
   * Static factory that passes both arguments straight to the constructor.
   */
  public static MembersInjector<BaseFragment> create(
      MembersInjector<AbsRxHermesFragment> supertypeInjector,
      Provider<DataLayer> mDataLayerProvider) {
    return new BaseFragment_MembersInjector(
        supertypeInjector, mDataLayerProvider);
  }
}
