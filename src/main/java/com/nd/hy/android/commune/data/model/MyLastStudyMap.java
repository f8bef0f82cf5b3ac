package com.nd.hy.android.commune.data.model;

/** Declares no members; CourseService.getLastStudyCourseInfo emits it as its result. */
public class MyLastStudyMap {
}
