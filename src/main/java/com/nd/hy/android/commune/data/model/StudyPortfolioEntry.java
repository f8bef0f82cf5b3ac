/*
 * Holds one StudyPortfolioEntryMap, the outer level of the portfolio nesting.
 */
package com.nd.hy.android.commune.data.model;

public class StudyPortfolioEntry {
    private StudyPortfolioEntryMap studyPortfolioEntryMap;

    public StudyPortfolioEntryMap getStudyPortfolioEntryMap() {
        return studyPortfolioEntryMap;
    }
}
