/*
 * Describes one uploaded file by content id, file name and path, with an optional message and
 * code.
 */
package com.nd.hy.android.commune.data.model;

public class FileUpload {
    private long contentId;
    private String fileName;
    private String filePath;
    private String message;
    private int code;

    /**
     * The three-argument form leaves message null and code 0.
     */
    public FileUpload(long contentId, String fileName, String filePath) {
        this.contentId = contentId;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public FileUpload(long contentId, String fileName, String filePath, String message, int code) {
        this.contentId = contentId;
        this.fileName = fileName;
        this.filePath = filePath;
        this.message = message;
        this.code = code;
    }
}
