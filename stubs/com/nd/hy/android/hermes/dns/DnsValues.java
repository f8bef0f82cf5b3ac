// Stands in for the maker's Hermes DnsValues: a URL and, when resolved, the same URL with the host's address.
package com.nd.hy.android.hermes.dns;

import android.net.Uri;

public class DnsValues {

    private final Uri mUri;
    private final String mMergeUrl;

    DnsValues(Uri uri, String mergeUrl) {
        mUri = uri;
        mMergeUrl = mergeUrl;
    }

    public boolean isValid() {
        return mMergeUrl != null;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getMergeUrl() {
        return mMergeUrl;
    }
}
