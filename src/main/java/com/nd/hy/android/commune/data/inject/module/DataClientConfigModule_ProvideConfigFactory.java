/*
 * Dagger factory for ClientHttpsConfig, whose base URL becomes the endpoint of the "https"
 * ClientApi. Each get() calls DataClientConfigModule.provideConfig and keeps nothing between
 * calls.
 */
package com.nd.hy.android.commune.data.inject.module;

import com.nd.hy.android.commune.data.protocol.ClientHttpsConfig;

import dagger.internal.Factory;

public final class DataClientConfigModule_ProvideConfigFactory implements Factory<ClientHttpsConfig> {
    private final DataClientConfigModule module;

    public DataClientConfigModule_ProvideConfigFactory(DataClientConfigModule module) {
        this.module = module;
    }

    @Override
    public ClientHttpsConfig get() {
        ClientHttpsConfig provided = module.provideConfig();
        // Throws when the module returns null, so the endpoint lookup never runs on a null config.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ClientHttpsConfig> create(DataClientConfigModule module) {
        return new DataClientConfigModule_ProvideConfigFactory(module);
    }
}
