/*
 * Carries one reply to a course comment: a numeric id, the author's user name and screen name, and
 * the reply text, each filled through a setter, with only the id readable back.
 */
package com.nd.hy.android.commune.data.model;

/** A reply to a course comment. */
public class CourseCommentResponse {
    private long responseId;
    private String userName;
    private String screenName;
    private String content;

    public long getResponseId() {
        return responseId;
    }

    public void setResponseId(long responseId) {
        this.responseId = responseId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
