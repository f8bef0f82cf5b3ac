/*
 * Record of one reply to a discussion thread, set only by its 12-argument constructor and with no
 * accessors. It carries both the thread's title and poster and the replier's own name, screen name
 * and photo.
 */
package com.nd.hy.android.commune.data.model;

public class ClassDiscussReply {
    private String content;
    private String threadTitle;
    private String threadUserName;
    private String userName;
    private String accountPhotoUrl;
    private String userScreenName;
    private String postTime;
    /**
     * Id of the thread this reply belongs to, separate from the reply's own id.
     */
    private long thread_Id;
    private int totalCount;
    private boolean canDelete;
    private boolean canEdit;
    private long id;

    public ClassDiscussReply(String content, String threadTitle, String threadUserName, String userName, String accountPhotoUrl, String userScreenName, String postTime, long thread_Id, int totalCount, boolean canDelete, boolean canEdit, long id) {
        this.content = content;
        this.threadTitle = threadTitle;
        this.threadUserName = threadUserName;
        this.userName = userName;
        this.accountPhotoUrl = accountPhotoUrl;
        this.userScreenName = userScreenName;
        this.postTime = postTime;
        this.thread_Id = thread_Id;
        this.totalCount = totalCount;
        this.canDelete = canDelete;
        this.canEdit = canEdit;
        this.id = id;
    }
}
