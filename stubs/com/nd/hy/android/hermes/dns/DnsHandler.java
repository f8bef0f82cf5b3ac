// Stands in for the maker's Hermes DnsHandler: resolves a URL's host once and caches the address.
package com.nd.hy.android.hermes.dns;

import android.net.Uri;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DnsHandler {

    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();

    private DnsHandler() {
    }

    /** Invalid when the URL has no host name to resolve or the host can't be resolved. */
    public static DnsValues fetchDnsCache(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return new DnsValues(uri, null);
        }
        String address = CACHE.get(host);
        if (address == null) {
            try {
                address = InetAddress.getByName(host).getHostAddress();
            } catch (UnknownHostException e) {
                return new DnsValues(uri, null);
            }
            CACHE.put(host, address);
        }
        if (address.equals(host)) {
            return new DnsValues(uri, null);
        }
        String authority = (address.indexOf(':') >= 0 ? "[" + address + "]" : address)
                + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
        if (uri.getEncodedUserInfo() != null) {
            authority = uri.getEncodedUserInfo() + "@" + authority;
        }
        return new DnsValues(uri, uri.buildUpon().encodedAuthority(authority).build().toString());
    }
}
