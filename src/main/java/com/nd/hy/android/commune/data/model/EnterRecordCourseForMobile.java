/*
 * Returns the outcome of entering a recorded course: a url, a video URL, a message and a code, all
 * set by the single constructor.
 */
package com.nd.hy.android.commune.data.model;

public class EnterRecordCourseForMobile {
    private String url;
    private String videoUrl;
    private String msg;
    private int code;

    public EnterRecordCourseForMobile(String url, String videoUrl, String msg, int code) {
        this.url = url;
        this.videoUrl = videoUrl;
        this.msg = msg;
        this.code = code;
    }
}
