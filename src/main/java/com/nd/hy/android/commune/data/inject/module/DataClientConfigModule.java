/*
 * Binds the HTTPS and HTTP client configurations, each built with its no-argument constructor and
 * scoped by @Singleton. DataClientModule reads their base URLs as adapter endpoints.
 */
package com.nd.hy.android.commune.data.inject.module;

import com.nd.hy.android.commune.data.protocol.ClientHttpConfig;
import com.nd.hy.android.commune.data.protocol.ClientHttpsConfig;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DataClientConfigModule {

    @Provides
    @Singleton
    public ClientHttpsConfig provideConfig() {
        return new ClientHttpsConfig();
    }

    @Provides
    @Singleton
    public ClientHttpConfig provideHttpConfig() {
        return new ClientHttpConfig();
    }

}
