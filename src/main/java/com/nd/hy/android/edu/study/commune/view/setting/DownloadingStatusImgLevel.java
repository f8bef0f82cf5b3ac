package com.nd.hy.android.edu.study.commune.view.setting;

/**
 * Marks the download list adapters, whose selection icon uses image level 4 (selected) and 5
 * (not selected).
 */
public interface DownloadingStatusImgLevel {
}
