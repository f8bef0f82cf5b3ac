package com.nd.hy.android.download.core.exception;

/**
 * The server gave no usable size for a resource.
 */
public class FileSizeInvalidException extends DownloadException {

    public FileSizeInvalidException() {
        super("file size is invalid");
    }
}
