package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** An article of a column, cached per class type. */
@Table(name = "CommonArticle")
public class CommonArticle extends Model {
    @Column(name = "classType")
    private int classType;

    public void setClassType(int classType) {
        this.classType = classType;
    }
}
