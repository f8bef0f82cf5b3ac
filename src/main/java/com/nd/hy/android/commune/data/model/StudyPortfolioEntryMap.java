/*
 * Nests portfolio rows, read as getStudyPortfolioList().getStudyPortfolioItems(). Neither level is
 * assigned here, so each one may be null.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

public class StudyPortfolioEntryMap {
    private StudyPortfolioList studyPortfolioList;

    public StudyPortfolioList getStudyPortfolioList() {
        return studyPortfolioList;
    }

    public static class StudyPortfolioList {
        private List<StudyPortfolioItem> studyPortfolioItems;

        public List<StudyPortfolioItem> getStudyPortfolioItems() {
            return studyPortfolioItems;
        }
    }
}
