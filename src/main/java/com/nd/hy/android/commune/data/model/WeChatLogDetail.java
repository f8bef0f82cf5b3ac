package com.nd.hy.android.commune.data.model;

/** Declares no members; UserService.weChatLogin emits it as its result. */
public class WeChatLogDetail {
}
