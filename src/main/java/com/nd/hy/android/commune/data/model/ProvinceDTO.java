/*
 * Holds a region id, a parent id, a name and the hasChild flag. The constructor sets them once,
 * and the class has no getters.
 */
package com.nd.hy.android.commune.data.model;

public class ProvinceDTO {
    private long id;
    private long parentId;
    private String name;
    private boolean hasChild;

    public ProvinceDTO(long id, long parentId, String name, boolean hasChild) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.hasChild = hasChild;
    }
}
