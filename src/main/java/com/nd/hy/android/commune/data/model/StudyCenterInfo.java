/*
 * Nests study-center rows, read as getStudyCenterList().getStudyCenterForMobileList(). Check each
 * level for null, because this class assigns neither of them.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

public class StudyCenterInfo {
    private StudyCenterList studyCenterList;

    public StudyCenterList getStudyCenterList() {
        return studyCenterList;
    }

    public static class StudyCenterList {
        private List<StudyCenterForMobile> studyCenterForMobileList;

        public List<StudyCenterForMobile> getStudyCenterForMobileList() {
            return studyCenterForMobileList;
        }
    }
}
