package com.nd.hy.android.download.core.base;

/**
 * Marks the builders of download event broadcasts (EventDispatcher).
 */
public interface Events {
}
