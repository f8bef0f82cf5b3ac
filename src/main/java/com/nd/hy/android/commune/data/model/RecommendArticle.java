/*
 * ActiveAndroid row for a recommended article. setProjectId tags the row before saving, so cached
 * articles can be queried per project.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** A recommended article, cached per project. */
@Table(name = "RecommendArticle")
public class RecommendArticle extends Model {
    @Column(name = "projectId")
    private long projectId;

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }
}
