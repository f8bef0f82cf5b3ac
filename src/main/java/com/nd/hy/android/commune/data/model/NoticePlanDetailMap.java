/*
 * Holds one NoticePlanDetail, and nothing in this class ever assigns it.
 */
package com.nd.hy.android.commune.data.model;

public class NoticePlanDetailMap {
    private NoticePlanDetail noticePlanDetail;

    public NoticePlanDetail getNoticePlanDetail() {
        return noticePlanDetail;
    }
}
