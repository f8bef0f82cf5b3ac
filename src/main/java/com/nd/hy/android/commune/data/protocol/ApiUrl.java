/*
 * Holds the full addresses of the loopj calls. Each one is the base address, then "web/", then a
 * method name, so the calls share one root that is kept apart from the Retrofit ClientApi paths.
 */
package com.nd.hy.android.commune.data.protocol;

import com.nd.hy.android.commune.data.base.Config;

/**
 * Server addresses of the calls made with loopj's AsyncHttpClient. All come from Config.getBaseUrl(),
 * read once when this class loads.
 */
public class ApiUrl {
    /**
     * These fields are built from a method call, so they are not compile-time constants and are
     * not inlined into callers. The plain string join needs getBaseUrl to end with a slash;
     * without one, "web" would be glued onto the last segment of the base address.
     */
    public static final String Send_SMS_LOOPJ = Config.getBaseUrl() + "web/Send_SMS_LOOPJ";
    public static final String Verification_verification_CODE = Config.getBaseUrl() + "web/Verification_verification_CODE";
    /**
     * exam_paper and exam_submit share the same prefix; only the last segment tells the two server
     * actions apart.
     */
    public static final String exam_paper = Config.getBaseUrl() + "web/exam_paper";
    public static final String exam_submit = Config.getBaseUrl() + "web/exam_submit";
    public static final String versionUpdate = Config.getBaseUrl() + "web/versionUpdate";
    public static final String yanxiu_harvest_comment_Topics = Config.getBaseUrl() + "web/yanxiu_harvest_comment_Topics";
    public static final String yanxiu_harvest_comment_desc_add_comment = Config.getBaseUrl() + "web/yanxiu_harvest_comment_desc_add_comment";
    public static final String yanxiu_harvest_comment_desc_delete_comment = Config.getBaseUrl() + "web/yanxiu_harvest_comment_desc_delete_comment";
    public static final String yanxiu_harvest_comment_desc_list = Config.getBaseUrl() + "web/yanxiu_harvest_comment_desc_list";
    public static final String yanxiu_harvest_comment_list = Config.getBaseUrl() + "web/yanxiu_harvest_comment_list";
}
