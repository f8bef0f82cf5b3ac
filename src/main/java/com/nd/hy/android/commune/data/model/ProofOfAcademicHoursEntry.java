/*
 * Wraps one ProofOfAcademicHoursMap, and nothing in this class assigns it, so it stays null
 * otherwise.
 */
package com.nd.hy.android.commune.data.model;

public class ProofOfAcademicHoursEntry {
    private ProofOfAcademicHoursMap proofOfAcademicHoursMap;

    public ProofOfAcademicHoursMap getProofOfAcademicHoursMap() {
        return proofOfAcademicHoursMap;
    }
}
