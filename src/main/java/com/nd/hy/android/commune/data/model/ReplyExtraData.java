package com.nd.hy.android.commune.data.model;

import java.io.Serializable;

/**
 * What a reply dialog writes to: the kind of reply and the data it needs.
 */
public class ReplyExtraData<T extends Serializable> implements Serializable {
    private final int type;
    private final T data;

    public ReplyExtraData(int type, T data) {
        this.type = type;
        this.data = data;
    }

    public int getType() { return type; }

    public T getData() { return data; }
}
