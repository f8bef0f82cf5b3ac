/*
 * Passes a video's data source with its state, cause, speed, position and duration.
 */
package jzvd.custom;

import cn.jzvd.JZDataSource;

//回传视频状态，包括 code 和 cause
public interface JzVideoStateListener {
     void onVideoState(JZDataSource jzDataSource, int i, int videoState, int cause, float speed, long currentPosition, long duration);
}
