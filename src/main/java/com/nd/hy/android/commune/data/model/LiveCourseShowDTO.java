/*
 * Describes one live course for display: its text, teacher and creator, password settings, tags,
 * timing strings, status, session tokens and URLs, counts, lengths and progress. Two constructors
 * exist, and the shorter one forwards to the longer with a null teacher photo, so every field is
 * assigned in one place.
 */
package com.nd.hy.android.commune.data.model;

public class LiveCourseShowDTO {
    private boolean isOneCourse;
    private String courseDescription;
    private String createrName;
    private boolean isPassword;
    /**
     * tagDTOList is a String, not a list, and tags is a second, separate string field.
     */
    private String tagDTOList;
    private String coursePhotoPath;
    private String endTime;
    private String password;
    private String teacherName;
    private String startTime;
    private String title;
    private boolean hasVideo;
    private String courseStatus;
    /**
     * id is the course's own key as a long, separate from the string values gsId and gsNumber.
     */
    private long id;
    private String gsPlan;
    private String courseTime;
    private String panToken;
    /**
     * contentLength, liveLength and playLiveLength are longs, while studyProgress is an int,
     * unlike the string progress in CourseContent.
     */
    private long contentLength;
    private String gsNumber;
    private String tags;
    private long liveLength;
    /**
     * studentMaxNum and studyNumber are ints kept side by side, with no check tying one to the
     * other.
     */
    private int studentMaxNum;
    private boolean isOver;
    private int studyNumber;
    private String attUrl;
    private int watchTimes;
    private String attToken;
    private String operationState;
    private String panUrl;
    private int courseNum;
    private long playLiveLength;
    private boolean openForEveryone;
    private String lectureDescription;
    private String gsId;
    private long teacherId;
    private int studyProgress;
    private String teacherPhoto;

    /**
     * Takes every parameter of the full constructor except teacherPhoto, in the same order.
     */
    public LiveCourseShowDTO(boolean isOneCourse, String courseDescription, String createrName, boolean isPassword, String tagDTOList, String coursePhotoPath, String endTime, String password, String teacherName, String startTime, String title, boolean hasVideo, String courseStatus, long id, String gsPlan, String courseTime, String panToken, long contentLength, String gsNumber, String tags, long liveLength, int studentMaxNum, boolean isOver, int studyNumber, String attUrl, int watchTimes, String attToken, String operationState, String panUrl, int courseNum, long playLiveLength, boolean openForEveryone, String lectureDescription, String gsId, long teacherId, int studyProgress) {
        // Delegating with null in the teacherPhoto slot, just before studyProgress, keeps all
        // assignment in one constructor; adding a field means extending both parameter lists and
        // this call.
        this(isOneCourse, courseDescription, createrName, isPassword, tagDTOList, coursePhotoPath, endTime, password, teacherName, startTime, title, hasVideo, courseStatus, id, gsPlan, courseTime, panToken, contentLength, gsNumber, tags, liveLength, studentMaxNum, isOver, studyNumber, attUrl, watchTimes, attToken, operationState, panUrl, courseNum, playLiveLength, openForEveryone, lectureDescription, gsId, teacherId, null, studyProgress);
    }

    /**
     * teacherPhoto comes second to last, before studyProgress, which breaks the otherwise
     * field-ordered list because the field teacherPhoto is declared last.
     */
    public LiveCourseShowDTO(boolean isOneCourse, String courseDescription, String createrName, boolean isPassword, String tagDTOList, String coursePhotoPath, String endTime, String password, String teacherName, String startTime, String title, boolean hasVideo, String courseStatus, long id, String gsPlan, String courseTime, String panToken, long contentLength, String gsNumber, String tags, long liveLength, int studentMaxNum, boolean isOver, int studyNumber, String attUrl, int watchTimes, String attToken, String operationState, String panUrl, int courseNum, long playLiveLength, boolean openForEveryone, String lectureDescription, String gsId, long teacherId, String teacherPhoto, int studyProgress) {
        // Each assignment copies one argument unchanged; no value is checked or defaulted, so
        // nulls and zeros pass straight into the fields.
        this.isOneCourse = isOneCourse;
        this.courseDescription = courseDescription;
        this.createrName = createrName;
        this.isPassword = isPassword;
        this.tagDTOList = tagDTOList;
        this.coursePhotoPath = coursePhotoPath;
        this.endTime = endTime;
        this.password = password;
        this.teacherName = teacherName;
        this.startTime = startTime;
        this.title = title;
        this.hasVideo = hasVideo;
        this.courseStatus = courseStatus;
        this.id = id;
        this.gsPlan = gsPlan;
        this.courseTime = courseTime;
        this.panToken = panToken;
        this.contentLength = contentLength;
        this.gsNumber = gsNumber;
        this.tags = tags;
        this.liveLength = liveLength;
        this.studentMaxNum = studentMaxNum;
        this.isOver = isOver;
        this.studyNumber = studyNumber;
        this.attUrl = attUrl;
        this.watchTimes = watchTimes;
        this.attToken = attToken;
        this.operationState = operationState;
        this.panUrl = panUrl;
        this.courseNum = courseNum;
        this.playLiveLength = playLiveLength;
        this.openForEveryone = openForEveryone;
        this.lectureDescription = lectureDescription;
        this.gsId = gsId;
        this.teacherId = teacherId;
        this.teacherPhoto = teacherPhoto;
        this.studyProgress = studyProgress;
    }
}
