/*
 * Wraps one MobileDuplicatedMap, read through getMap.
 */
package com.nd.hy.android.commune.data.model;

public class MobileDuplicatedEntry {
    private MobileDuplicatedMap map;

    public MobileDuplicatedMap getMap() {
        return map;
    }
}
