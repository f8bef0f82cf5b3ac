package com.nd.hy.android.commune.data.model;

/**
 * Result of a plain write call, parsed by Gson from {"Code":0,"Message":".."}.
 */
public class BasicBean {
    private int Code;

    public int getCode() { return Code; }
}
