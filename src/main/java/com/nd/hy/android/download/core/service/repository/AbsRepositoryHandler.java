/*
 * Defines how a task's download resources are looked up. A subclass implements query and returns a
 * ResourceCreator filled for the given repository and task id. ResourceCreator is a builder that
 * collects DownloadResource entries in call order, and each entry starts with status
 * STATUS_UNDEFINED.
 */
package com.nd.hy.android.download.core.service.repository;

import android.util.Log;

import com.nd.hy.android.download.core.data.model.DownloadResource;
import com.nd.hy.android.download.core.data.model.DownloadStatus;
import com.nd.hy.android.download.core.data.model.ResourceRepository;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsRepositoryHandler {

    public static class ResourceCreator {

        private List<DownloadResource> mResources = new ArrayList<DownloadResource>();

        /**
         * The private constructor leaves creator() as the only way to get a builder.
         */
        private ResourceCreator() {}

        public static ResourceCreator creator() {
            return new ResourceCreator();
        }

        public ResourceCreator addResource(String resourceUri, String saveDirPath) {
            // A null file name is passed when the caller gives none.
            return addResource(resourceUri, null, saveDirPath);
        }

        public ResourceCreator addResource(String resourceUri, String fileName, String saveDirPath) {
            // A file size of -1 is passed when the caller gives none.
            return addResource(resourceUri, fileName, -1, saveDirPath);
        }

        public ResourceCreator addResource(String resourceUri, String fileName, long fileSize, String saveDirPath) {
            // A null uri is only logged, and the resource is still added.
            if (resourceUri == null) {
                Log.w(ResourceCreator.class.getSimpleName(), "resource uri is null");
            }
            if (mResources == null) {
                mResources = new ArrayList<DownloadResource>();
            }
            DownloadResource resource = new DownloadResource(resourceUri, fileName, fileSize, saveDirPath);
            // Every new resource gets STATUS_UNDEFINED here, whatever its constructor sets.
            resource.setStatus(DownloadStatus.STATUS_UNDEFINED);
            mResources.add(resource);
            return this;
        }

        public List<DownloadResource> getResources() {
            // Returns the builder's own list, not a copy, so later addResource calls show up in
            // it.
            return mResources;
        }
    }

    /**
     * Any exception a subclass throws passes unchanged through RepositoryManager.query to its
     * caller.
     */
    public abstract ResourceCreator query(ResourceRepository repository, long taskId) throws Exception;
}
