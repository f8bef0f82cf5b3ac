/*
 * Result of a version check. The constructor sets every field once, and the getters let a caller
 * decide whether to offer an update, whether to force it, and which name, URL and description to
 * show.
 */
package com.nd.hy.android.commune.data.model;

public class VersionUpdate {
    private int code;
    private int versionNum;
    private String versionName;
    private String versionUrl;
    private String versionDesc;
    private boolean needUpdate;
    private boolean isNeedForcedUpdate;

    public VersionUpdate(int code, int versionNum, String versionName, String versionUrl, String versionDesc, boolean needUpdate, boolean isNeedForcedUpdate) {
        this.code = code;
        this.versionNum = versionNum;
        this.versionName = versionName;
        this.versionUrl = versionUrl;
        this.versionDesc = versionDesc;
        this.needUpdate = needUpdate;
        this.isNeedForcedUpdate = isNeedForcedUpdate;
    }

    public int getCode() {
        return code;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    /**
     * needUpdate and isNeedForcedUpdate are separate flags; the forced one is read through
     * getIsNeedForcedUpdate.
     */
    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public boolean getIsNeedForcedUpdate() {
        return isNeedForcedUpdate;
    }
}
