package com.nd.hy.android.download.core.data.model;

/**
 * Status of a task or a resource, stored by name.
 */
public enum DownloadStatus {
    STATUS_UNDEFINED,
    STATUS_WAITING,
    STATUS_PREPARING,
    STATUS_DOWNLOADING,
    STATUS_PAUSE,
    STATUS_PAUSE_FOR_NETWORK,
    STATUS_PAUSE_FOR_NETWORK_CHANGE,
    STATUS_COMPLETED,
    STATUS_ERROR
}
