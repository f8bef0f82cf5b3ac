/*
 * Declares the singleton-scoped injection contract for BaseManager plus a static holder for one
 * shared component.
 */
package com.nd.hy.android.commune.data.inject.component;

import com.nd.hy.android.commune.data.inject.module.DataClientModule;
import com.nd.hy.android.commune.data.service.impl.BaseManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                DataClientModule.class
        }
)
public interface DataComponent {
    void inject(BaseManager manager);

    // get returns null until init runs, and a later init replaces the earlier component.
    class Instance {
        private static DataComponent sComponent;

        public static void init(DataComponent component) {
            sComponent = component;
        }

        public static DataComponent get() {
            return sComponent;
        }
    }
}
