/*
 * Mutable pair of a category's name and int id, listed by CategoryMap; CircleCourse keeps its
 * category id as a String instead.
 */
package com.nd.hy.android.commune.data.model;

public class CategoryInfo {
    private String categoryName;
    private int categoryId;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
