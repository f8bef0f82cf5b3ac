/*
 * Carries the outcome of entering a live session as a message and code, plus attToken and gsNumber
 * when given.
 */
package com.nd.hy.android.commune.data.model;

public class EnterLiveDto {
    private String msg;
    private int code;
    private String attToken;
    private String gsNumber;

    /**
     * This form leaves attToken and gsNumber null.
     */
    public EnterLiveDto(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public EnterLiveDto(String attToken, String gsNumber, String msg, int code) {
        this.attToken = attToken;
        this.gsNumber = gsNumber;
        this.msg = msg;
        this.code = code;
    }
}
