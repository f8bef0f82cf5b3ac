/*
 * Describes one pushed message for a list: title, content, scope type, user name and screen name,
 * publish date as a string, read and push flags, ids and a total count.
 */
package com.nd.hy.android.commune.data.model;

public class MessagePushListModel {
    private String title;
    private String content;
    private String scopeType;
    private String userName;
    private String publishDate;
    private String screenName;
    private boolean enabled;
    private boolean readed;
    private boolean isPushToClient;
    private boolean isOnlyPushToManager;
    private long id;
    private long idOrg;
    /**
     * totalCount is stored on each message object, not in a separate list wrapper.
     */
    private int totalCount;

    /**
     * Booleans such as enabled and readed are passed by position, so the argument order must match
     * the declaration exactly.
     */
    public MessagePushListModel(String title, String content, String scopeType, String userName, String publishDate, String screenName, boolean enabled, boolean readed, boolean isPushToClient, boolean isOnlyPushToManager, long id, long idOrg, int totalCount) {
        this.title = title;
        this.content = content;
        this.scopeType = scopeType;
        this.userName = userName;
        this.publishDate = publishDate;
        this.screenName = screenName;
        this.enabled = enabled;
        this.readed = readed;
        this.isPushToClient = isPushToClient;
        this.isOnlyPushToManager = isOnlyPushToManager;
        this.id = id;
        this.idOrg = idOrg;
        this.totalCount = totalCount;
    }
}
