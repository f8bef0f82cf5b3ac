/*
 * Holds a syllabus resource id string and a JSON payload string; both start as empty strings, so
 * the getters return empty text rather than null until set.
 */
package com.nd.hy.android.commune.data.service.bean;

public class ResourceSelectionBean {

    private String syllabusResourceIds = "";
    private String jsonObject = "";

    public String getSyllabusResourceIds() {
        return syllabusResourceIds;
    }

    public void setSyllabusResourceIds(String syllabusResourceIds) {
        this.syllabusResourceIds = syllabusResourceIds;
    }

    public String getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(String jsonObject) {
        this.jsonObject = jsonObject;
    }
}
