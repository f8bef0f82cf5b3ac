/*
 * Holds project information, set once through its eleven-argument constructor. It has no setters
 * and no getters.
 */
package com.nd.hy.android.commune.data.model;

public class ProjectInformationBean {
    private String message;
    private int code;
    private String clusterName;
    private String startTime;
    private String coach;
    private String introduce;
    private String monitor;
    private String endTime;
    private String circleName;
    private int classNum;
    private int studyNum;

    /**
     * The arguments are positional and many share a type: eight Strings and three ints. Swapping
     * startTime with endTime, or classNum with studyNum, still compiles and silently stores the
     * wrong values.
     */
    public ProjectInformationBean(String message, int code, String clusterName, String startTime, String coach, String introduce, String monitor, String endTime, String circleName, int classNum, int studyNum) {
        this.message = message;
        this.code = code;
        this.clusterName = clusterName;
        this.startTime = startTime;
        this.coach = coach;
        this.introduce = introduce;
        this.monitor = monitor;
        this.endTime = endTime;
        this.circleName = circleName;
        this.classNum = classNum;
        this.studyNum = studyNum;
    }
}
