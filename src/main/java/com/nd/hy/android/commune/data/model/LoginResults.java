package com.nd.hy.android.commune.data.model;

/** Declares no members; UserService.userLogins emits it as its result. */
public class LoginResults {
}
