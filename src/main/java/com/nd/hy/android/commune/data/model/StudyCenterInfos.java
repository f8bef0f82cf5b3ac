package com.nd.hy.android.commune.data.model;

/** A live item: one StudyCenterForMobile. */
public class StudyCenterInfos {
    private StudyCenterForMobile studyCenterList;

    public StudyCenterForMobile getStudyCenterList() {
        return studyCenterList;
    }
}
