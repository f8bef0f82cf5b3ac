/*
 * Four int counts plus a code, all set by the constructor in declaration order; totalCount and
 * allcount are separate fields.
 */
package com.nd.hy.android.commune.data.model;

public class ClassDiscussMap {
    private int totalCount;
    private int allcount;
    private int assessmentRequire;
    private int assessmentComplete;
    private int code;

    public ClassDiscussMap(int totalCount, int allcount, int assessmentRequire, int assessmentComplete, int code) {
        this.totalCount = totalCount;
        this.allcount = allcount;
        this.assessmentRequire = assessmentRequire;
        this.assessmentComplete = assessmentComplete;
        this.code = code;
    }
}
