/*
 * Holds the photo path of an updated avatar, read as getUpdateAvatar().getPhotoPath(). Either
 * level is null if it is never assigned.
 */
package com.nd.hy.android.commune.data.model;

public class UpdateAvatarEntry {
    private UpdateAvatarMap updateAvatar;

    public UpdateAvatarMap getUpdateAvatar() {
        return updateAvatar;
    }

    public static class UpdateAvatarMap {
        private String photoPath;

        public String getPhotoPath() {
            return photoPath;
        }
    }
}
