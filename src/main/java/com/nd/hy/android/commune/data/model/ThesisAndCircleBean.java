package com.nd.hy.android.commune.data.model;

import java.io.Serializable;

/**
 * The paper and circle a new thesis comment belongs to.
 */
public class ThesisAndCircleBean implements Serializable {
    private long circleId;
    private long thesisId;

    public long getCircleId() { return circleId; }

    public void setCircleId(long circleId) { this.circleId = circleId; }

    public long getThesisId() { return thesisId; }

    public void setThesisId(long thesisId) { this.thesisId = thesisId; }
}
