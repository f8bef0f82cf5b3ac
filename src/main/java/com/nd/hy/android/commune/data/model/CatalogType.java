/*
 * ActiveAndroid row for an article column; the projectId column, written by the one setter,
 * separates the columns of each project.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** An article column (catalog), cached per project. */
@Table(name = "CatalogType")
public class CatalogType extends Model {
    @Column(name = "projectId")
    private long projectId;

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }
}
