/*
 * Maps one cached course content to a row of the CourseContent table through ActiveAndroid's
 * Model, so saving or querying an instance writes and reads the annotated columns. Callers set the
 * owner, course name, position, progress and code through setters, while the course and content
 * ids, title and video URL are exposed only through getters.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/** A content (video lesson) of a course, cached per user name (column userName) and course. */
@Table(name = "CourseContent")
public class CourseContent extends Model {
    @Column(name = "userName")
    private String userId;
    @Column(name = "courseId")
    private long courseId;
    @Column(name = "courseContentId")
    private long courseContentId;
    @Column(name = "courseName")
    private String courseName;
    @Column(name = "contentTitle")
    private String contentTitle;
    @Column(name = "videoUrl")
    private String videoUrl;
    @Column(name = "positionId")
    private int positionId;
    /**
     * Progress is stored as a string column, so any numeric use of it needs parsing by the caller.
     */
    @Column(name = "studyProgress")
    private String studyProgress;
    /** Response code, set only on the placeholder item of a reply without contents. */
    private int code;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCourseId() {
        return courseId;
    }

    public long getCourseContentId() {
        return courseContentId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setPositionId(int positionId) {
        this.positionId = positionId;
    }

    public String getStudyProgress() {
        return studyProgress;
    }

    public void setStudyProgress(String studyProgress) {
        this.studyProgress = studyProgress;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
