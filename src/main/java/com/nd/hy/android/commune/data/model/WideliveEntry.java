package com.nd.hy.android.commune.data.model;

/** Declares no members; the reply of CourseService.getWideLive is only checked for errors. */
public class WideliveEntry {
}
