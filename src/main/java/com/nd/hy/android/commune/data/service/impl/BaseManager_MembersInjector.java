/*
 * Fills a BaseManager's three injected fields from the providers it was created with. create and
 * the constructor only store the providers. Each injectMembers call rejects a null target with a
 * NullPointerException, then asks every provider for a value, so whether two managers share a
 * client depends on each provider's scope. The fields are assigned directly, which needs them to
 * be non-private and in this package.
 */
package com.nd.hy.android.commune.data.service.impl;

import com.nd.hy.android.commune.data.protocol.ClientApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit.RestAdapter;

public final class BaseManager_MembersInjector
  implements MembersInjector<BaseManager>
{
  private final Provider<ClientApi> mApiProvider;
  private final Provider<ClientApi> mHttpApiProvider;
  private final Provider<RestAdapter.Log> mLogProvider;

  public BaseManager_MembersInjector(Provider<ClientApi> apiProvider, Provider<ClientApi> httpApiProvider, Provider<RestAdapter.Log> logProvider)
  {
    this.mApiProvider = apiProvider;
    this.mHttpApiProvider = httpApiProvider;
    this.mLogProvider = logProvider;
  }

  public static MembersInjector<BaseManager> create(Provider<ClientApi> apiProvider, Provider<ClientApi> httpApiProvider, Provider<RestAdapter.Log> logProvider)
  {
    return new BaseManager_MembersInjector(apiProvider, httpApiProvider, logProvider);
  }

  public void injectMembers(BaseManager manager)
  {
    if (manager == null)
      throw new NullPointerException("Cannot inject members into a null reference");
    manager.mApi = this.mApiProvider.get();
    manager.mHttpApi = this.mHttpApiProvider.get();
    manager.mLog = this.mLogProvider.get();
  }
}
