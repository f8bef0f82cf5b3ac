/*
 * Wrapper whose one field holds the AddReplyResult of a reply call.
 */
package com.nd.hy.android.commune.data.model;

public class AddReplyResultMap {
    private AddReplyResult replyResult;

    public AddReplyResult getReplyResult() {
        return replyResult;
    }
}
