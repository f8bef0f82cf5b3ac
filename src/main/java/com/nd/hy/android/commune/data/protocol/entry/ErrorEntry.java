/*
 * Lets a server error reply be parsed as JSON and thrown as a BizException. Jackson fills the code
 * and text through the annotated setters and skips any other keys.
 */
package com.nd.hy.android.commune.data.protocol.entry;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.commune.data.exception.BizException;

/**
 * The server's error envelope ({"Code":..,"Message":..}) as a throwable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorEntry extends BizException {

    private int mCode;
    private String mMessage;

    public int getCode() {
        return mCode;
    }

    @JsonProperty("Code")
    public void setCode(int code) {
        mCode = code;
    }

    /**
     * Replaces Throwable's message with the parsed Message field, so logs and handlers show the
     * server text. It is null until setMessage runs.
     */
    @Override
    public String getMessage() {
        return mMessage;
    }

    @JsonProperty("Message")
    public void setMessage(String message) {
        mMessage = message;
    }
}
