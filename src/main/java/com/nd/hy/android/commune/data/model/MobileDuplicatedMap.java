/*
 * Holds one flag, isduplicated, read through isIsduplicated.
 */
package com.nd.hy.android.commune.data.model;

public class MobileDuplicatedMap {
    private boolean isduplicated;

    public boolean isIsduplicated() {
        return isduplicated;
    }
}
