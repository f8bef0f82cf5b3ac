package com.nd.hy.android.commune.data.model;

/** Plain (not enveloped) reply of the login and logout calls. */
public class LoginResult {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
