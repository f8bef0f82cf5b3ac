package com.nd.hy.android.commune.data.model;

/** Declares no members; CourseService.getProgressList emits it as its result. */
public class CourseProgressListEnty {
}
