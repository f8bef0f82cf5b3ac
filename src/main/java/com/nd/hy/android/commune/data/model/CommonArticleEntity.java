/*
 * A page of CommonArticle rows with totalCount, a separate int not taken from the list size.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

public class CommonArticleEntity {
    private List<CommonArticle> commonArticles;
    private int totalCount;

    public List<CommonArticle> getCommonArticles() {
        return commonArticles;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
