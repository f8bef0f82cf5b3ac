// Stands in for the maker's action tracking recorder; records the action to the log only.
package com.nd.hy.android.base.tracking.recorder;

import android.util.Log;

public final class AutoActionRecorder {

    private AutoActionRecorder() {
    }

    public static void record(Class<?> source, Object context, Object target) {
        Log.d("AutoActionRecorder", source.getSimpleName() + " in " + context);
    }
}
