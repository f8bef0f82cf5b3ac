/*
 * Wraps one CategoryMap, reached through getMap.
 */
package com.nd.hy.android.commune.data.model;

public class CourseModuleSelectionBean {
    private CategoryMap map;

    public CategoryMap getMap() {
        return map;
    }
}
