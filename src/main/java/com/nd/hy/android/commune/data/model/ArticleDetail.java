/*
 * ActiveAndroid row for an article's detail; the articleId column, written by the one setter,
 * tells the rows of different articles apart.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** An article's detail, cached per article id. */
@Table(name = "ArticleDetail")
public class ArticleDetail extends Model {
    @Column(name = "articleId")
    private String articleId;

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }
}
