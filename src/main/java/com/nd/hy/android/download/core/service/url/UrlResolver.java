package com.nd.hy.android.download.core.service.url;

import com.nd.hy.android.download.core.data.model.ResourceRepository;

/**
 * Turns a repository of a task into the URL to download (installed by DownloadManager.setUrlResolver).
 */
public interface UrlResolver {

    ResolvedUrl resolve(ResourceRepository repository, long taskId) throws Exception;

    class ResolvedUrl {
        private final String mUrl;

        public ResolvedUrl(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
