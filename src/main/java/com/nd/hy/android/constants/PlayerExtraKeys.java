/*
 * Gathers the String keys for values handed to and held by the player, as compile-time constants
 * matched by exact text.
 */
package com.nd.hy.android.constants;

/**
 * <pre>
 * <p>
 *     播放器持有的类中使用到的一些Key
 * </p>
 *
 * </pre>
 */
public class PlayerExtraKeys {
    public static final String COURSE_ID = "course_id";
    public static final String USERNAME = "username";
    public static final String PASSWORD = "password";
    public static final String COURSE_ITEM_ID = "course_item_id";
    public static final String VIDEO_URL = "video_url";
    public static final String VIDEO_PATH = "video_path";
    public static final String VIDEO_TITLE = "video_title";
    public static final String EXTRA = "extra";
    public static final String LAST_PLAY_POSITION = "lastPlayPosition";
    public static final String ORG_KEY = "orgKey";
    public static final String ORG_ID = "orgid";
    /**
     * Same text as LAST_PLAY_POSITION, so both constants address one entry and are
     * interchangeable.
     */
    public static final String LAST_PLAY_POSITION_ALT = "lastPlayPosition";
}
