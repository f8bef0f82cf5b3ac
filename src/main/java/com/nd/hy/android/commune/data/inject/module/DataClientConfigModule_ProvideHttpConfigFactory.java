package com.nd.hy.android.commune.data.inject.module;

import com.nd.hy.android.commune.data.protocol.ClientHttpConfig;

import dagger.internal.Factory;

/**
 * Dagger factory for ClientHttpConfig, the source of the "http" ClientApi endpoint. get()
 * delegates to DataClientConfigModule.provideHttpConfig each time without storing the result.
 */
public final class DataClientConfigModule_ProvideHttpConfigFactory implements Factory<ClientHttpConfig> {
    private final DataClientConfigModule module;

    public DataClientConfigModule_ProvideHttpConfigFactory(DataClientConfigModule module) {
        this.module = module;
    }

    @Override
    public ClientHttpConfig get() {
        ClientHttpConfig provided = module.provideHttpConfig();
        // A null config from the module becomes an exception here, so callers never receive null.
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<ClientHttpConfig> create(DataClientConfigModule module) {
        return new DataClientConfigModule_ProvideHttpConfigFactory(module);
    }
}
