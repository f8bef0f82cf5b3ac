/*
 * Record of one discussion thread whose 14 fields are set only by the constructor; no getters or
 * setters are declared.
 */
package com.nd.hy.android.commune.data.model;

public class ClassDiscuss {
    private String content;
    private long id;
    private int totalCount;
    private String title;
    private boolean canDelete;
    private boolean canEdit;
    private String screenName;
    private int threadViewCnt;
    private String userName;
    private int threadCommentCnt;
    private String accountPhotoUrl;
    private String postTime;
    private String postTimeInfo;
    private long clusterId;

    /**
     * Arguments are assigned in declaration order, and several of them share a type (the two
     * booleans, the int counts, postTime and postTimeInfo), so swapping two still compiles.
     */
    public ClassDiscuss(String content, long id, int totalCount, String title, boolean canDelete, boolean canEdit, String screenName, int threadViewCnt, String userName, int threadCommentCnt, String accountPhotoUrl, String postTime, String postTimeInfo, long clusterId) {
        this.content = content;
        this.id = id;
        this.totalCount = totalCount;
        this.title = title;
        this.canDelete = canDelete;
        this.canEdit = canEdit;
        this.screenName = screenName;
        this.threadViewCnt = threadViewCnt;
        this.userName = userName;
        this.threadCommentCnt = threadCommentCnt;
        this.accountPhotoUrl = accountPhotoUrl;
        this.postTime = postTime;
        this.postTimeInfo = postTimeInfo;
        this.clusterId = clusterId;
    }
}
