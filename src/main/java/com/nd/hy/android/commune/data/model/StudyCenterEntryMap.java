/*
 * Holds one StudyCenterInfo, and nothing in this class ever assigns it.
 */
package com.nd.hy.android.commune.data.model;

public class StudyCenterEntryMap {
    private StudyCenterInfo studyCenterInfo;

    public StudyCenterInfo getStudyCenterInfo() {
        return studyCenterInfo;
    }
}
