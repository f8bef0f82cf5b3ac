/*
 * Reports a live class result as a message and code, whether it is required, and the total plus
 * assessment requirement and completion counts.
 */
package com.nd.hy.android.commune.data.model;

public class LiveClassResult {
    private String msg;
    private int code;
    private boolean isRequired;
    private int totalCount;
    private int assessmentRequire;
    private int assessmentComplete;

    /**
     * Each argument goes unchanged into the field of the same name.
     */
    public LiveClassResult(String msg, int code, boolean isRequired, int totalCount, int assessmentRequire, int assessmentComplete) {
        this.msg = msg;
        this.code = code;
        this.isRequired = isRequired;
        this.totalCount = totalCount;
        this.assessmentRequire = assessmentRequire;
        this.assessmentComplete = assessmentComplete;
    }
}
