/*
 * Holds either a status (msg and code) or an attachment's details, depending on which constructor
 * is used; the fields that constructor skips keep null or 0.
 */
package com.nd.hy.android.commune.data.model;

public class ClassDiscussAnnex {
    private String msg;
    private int code;
    private int modifiedTime;
    private int contentId;
    private String mimetype;
    private String downLoadUrl;
    private String filename;

    /**
     * Status form: the attachment fields stay null or 0.
     */
    public ClassDiscussAnnex(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }

    public ClassDiscussAnnex(int modifiedTime, int contentId, String mimetype, String downLoadUrl, String filename) {
        this.modifiedTime = modifiedTime;
        this.contentId = contentId;
        this.mimetype = mimetype;
        this.downLoadUrl = downLoadUrl;
        this.filename = filename;
    }
}
