package com.nd.hy.android.commune.data.model;

/** Teacher authorisation result; UserManager copies the envelope's code and message into it. */
public class AuthorizationTccMap {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
