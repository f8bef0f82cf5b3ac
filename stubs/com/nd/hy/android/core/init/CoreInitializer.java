// Stands in for the maker's core initializer; the maker's core modules are not part of this build.
package com.nd.hy.android.core.init;

public final class CoreInitializer {

    private CoreInitializer() {
    }

    public static void init() {
    }
}
