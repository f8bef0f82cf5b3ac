/*
 * Holds a school level id and name from the constructor, plus a SubjectDTO list set later through
 * setList. The list stays null until setList is called.
 */
package com.nd.hy.android.commune.data.model;

import java.util.List;

public class SchoolLevelForMobileDTO {
    private long id;
    private String name;
    private List<SubjectDTO> list;

    public SchoolLevelForMobileDTO(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public void setList(List<SubjectDTO> list) {
        this.list = list;
    }
}
