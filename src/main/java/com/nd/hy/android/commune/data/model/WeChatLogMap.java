/*
 * Payload of ClientApi.weChatLogin, holding the WeChatLogDetail that its getter hands back.
 */
package com.nd.hy.android.commune.data.model;

public class WeChatLogMap {
    private WeChatLogDetail weChatLogDetail;

    public WeChatLogDetail getWeChatLogDetail() {
        return weChatLogDetail;
    }
}
