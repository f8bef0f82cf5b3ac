package com.nd.hy.android.commune.data.model;

/** Declares no members; UserService.getProofOfAcademicHours emits it as its result. */
public class ProofOfAcademicHoursMap {
}
