/*
 * Wrapper around the AuthorizationTccMap that holds the teacher authorisation result.
 */
package com.nd.hy.android.commune.data.model;

public class AuthorizationTccEntry {
    private AuthorizationTccMap authorizationTccMap;

    public AuthorizationTccMap getAuthorizationTccMap() {
        return authorizationTccMap;
    }
}
