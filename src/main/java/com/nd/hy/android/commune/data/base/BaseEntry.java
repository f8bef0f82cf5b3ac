/*
 * Jackson reads each server reply into this envelope by its capitalised keys and skips keys it
 * doesn't know. Callers check isError, or call throwExceptionIfError, before they read getData.
 */
package com.nd.hy.android.commune.data.base;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.commune.data.exception.BizException;

import java.io.Serializable;

/**
 * The server's reply envelope: {"Code":0,"Message":"...","Data":...,"AlertType":...}. Code 0 is success.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseEntry<T> implements Serializable {

    @JsonProperty("Code")
    private int code;
    @JsonProperty("Message")
    private String message;
    @JsonProperty("Data")
    private T data;
    @JsonProperty("AlertType")
    private String alertType;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /** How an error is to be shown, e.g. "A1" for a dialog; null for a plain message. */
    public String getAlertType() {
        return alertType;
    }

    /**
     * JsonIgnore keeps this derived getter from being read or written as an "error" property.
     */
    @JsonIgnore
    public boolean isError() {
        return code != 0;
    }

    /**
     * Turns an error envelope into a BizException that carries the server's Message, which may be
     * null; a success returns without doing anything.
     */
    public void throwExceptionIfError() {
        if (isError()) {
            throw new BizException(message);
        }
    }

    /**
     * AlertType is left out of this text.
     */
    @Override
    public String toString() {
        return "BaseEntry{Code=" + code + ", Message=" + message + ", Data=" + data + '}';
    }
}
