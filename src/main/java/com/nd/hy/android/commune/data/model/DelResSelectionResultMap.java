/*
 * Wraps a DelResSelectionResult whose only field, reach, is read through isReach; a missing result
 * leaves getDelResSelectionResult returning null.
 */
package com.nd.hy.android.commune.data.model;

public class DelResSelectionResultMap {
    private DelResSelectionResult delResSelectionResult;

    public DelResSelectionResult getDelResSelectionResult() {
        return delResSelectionResult;
    }

    public static class DelResSelectionResult {
        private boolean reach;

        public boolean isReach() {
            return reach;
        }
    }
}
