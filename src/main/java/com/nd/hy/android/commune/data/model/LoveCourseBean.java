/*
 * Carries a message, a code, an icourseUrl value and a course content id, all set once by the
 * constructor.
 */
package com.nd.hy.android.commune.data.model;

public class LoveCourseBean {
    private String message;
    private int code;
    private String icourseUrl;
    private long courseContentId;

    public LoveCourseBean(String message, int code, String icourseUrl, long courseContentId) {
        this.message = message;
        this.code = code;
        this.icourseUrl = icourseUrl;
        this.courseContentId = courseContentId;
    }
}
