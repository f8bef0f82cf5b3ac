/*
 * Bundles one course content's details for the mobile client: identifiers, title and type,
 * conversion status, cover photo, study and total length as strings, progress, video URL, a ccvid
 * value and the isUseGsRecordCourse flag.
 */
package com.nd.hy.android.commune.data.model;

public class CourseContentForMobileDTO {
    private long courseContentId;
    private String contentTitle;
    private String contentType;
    private int timesLeft;
    private String convertStatus;
    private String courseContentPhoto;
    private String studyLength;
    private String length;
    private long courseId;
    private String studyProgress;
    private String videoUrl;
    private String ccvid;
    private boolean isUseGsRecordCourse;

    /**
     * The constructor copies every argument into the field of the same name; timesLeft is the only
     * int, and courseContentId and courseId are the only longs.
     */
    public CourseContentForMobileDTO(long courseContentId, String contentTitle, String contentType, int timesLeft, String convertStatus, String courseContentPhoto, String studyLength, String length, long courseId, String studyProgress, String videoUrl, String ccvid, boolean isUseGsRecordCourse) {
        this.courseContentId = courseContentId;
        this.contentTitle = contentTitle;
        this.contentType = contentType;
        this.timesLeft = timesLeft;
        this.convertStatus = convertStatus;
        this.courseContentPhoto = courseContentPhoto;
        this.studyLength = studyLength;
        this.length = length;
        this.courseId = courseId;
        this.studyProgress = studyProgress;
        this.videoUrl = videoUrl;
        this.ccvid = ccvid;
        this.isUseGsRecordCourse = isUseGsRecordCourse;
    }
}
