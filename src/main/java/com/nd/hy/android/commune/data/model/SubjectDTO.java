/*
 * Holds a subject's school level id and name plus its own id_C and nameString. The constructor
 * sets all four, and the class has no getters.
 */
package com.nd.hy.android.commune.data.model;

public class SubjectDTO {
    private long schoolLevelId;
    private String schoolLevelName;
    private long id_C;
    private String nameString;

    public SubjectDTO(long schoolLevelId, String schoolLevelName, long id_C, String nameString) {
        this.schoolLevelId = schoolLevelId;
        this.schoolLevelName = schoolLevelName;
        this.id_C = id_C;
        this.nameString = nameString;
    }
}
