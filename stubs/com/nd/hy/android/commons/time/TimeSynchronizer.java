// Stands in for the maker's commons TimeSynchronizer (server clock sync); this build has no time server, so nothing is synced.
package com.nd.hy.android.commons.time;

import android.content.Context;

public final class TimeSynchronizer {

    private TimeSynchronizer() {
    }

    public static void sync(Context context) {
    }
}
