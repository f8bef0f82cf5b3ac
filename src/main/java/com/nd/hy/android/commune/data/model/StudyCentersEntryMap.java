/*
 * Holds one StudyCenterInfos, and nothing in this class ever assigns it.
 */
package com.nd.hy.android.commune.data.model;

public class StudyCentersEntryMap {
    private StudyCenterInfos studyCenterInfos;

    public StudyCenterInfos getStudyCenterInfos() {
        return studyCenterInfos;
    }
}
