package com.nd.hy.android.commune.data.model;

/** Declares no members; CourseService.replyComment and replyToComment emit it as their result. */
public class AddReplyResult {
}
