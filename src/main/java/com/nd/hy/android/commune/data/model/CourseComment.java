/*
 * ActiveAndroid row for a course comment that Jackson can also fill. uid, courseId and totalCount
 * have setters, so a caller can tag parsed rows, and the replies sit in a nested list object.
 */
package com.nd.hy.android.commune.data.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A comment of a course with its replies, cached per user name (column userId) and course. */
@Table(name = "CourseComment")
public class CourseComment extends Model {
    /**
     * The Java name uid maps to the column userId, and queries must use the column name.
     */
    @Column(name = "userId")
    private String uid;
    @Column(name = "courseId")
    private long courseId;
    /**
     * The column and the JSON key share the name commentId.
     */
    @Column(name = "commentId")
    @JsonProperty("commentId")
    private long commentId;
    @Column(name = "totalCount")
    private int totalCount;
    /**
     * Replies are reached as getCourseCommentResponseList().getCourseCommentResponses(); either
     * level can be null.
     */
    @Column(name = "courseCommentResponseList")
    private CourseCommentResponseList courseCommentResponseList;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public CourseCommentResponseList getCourseCommentResponseList() {
        return courseCommentResponseList;
    }

    public static class CourseCommentResponseList {
        private List<CourseCommentResponse> courseCommentResponses;

        public List<CourseCommentResponse> getCourseCommentResponses() {
            return courseCommentResponses;
        }
    }
}
