/*
 * Helpers for video playback screens: fitting the video to the window, writing second counts as
 * Chinese text or hh:mm:ss, reading orientation, toggling fullscreen flags and detecting the end
 * of playback. Each method works only on its arguments and the platform objects they reach, with
 * no shared state.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.WindowManager;

import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.nd.hy.android.edu.study.commune.view.drm.util.ParamsUtil;

import java.text.DecimalFormat;
import java.text.ParsePosition;

public class VideoTool {

    /*按照比例播放视频*/
    public static int getScreenSizeParams(int row, Context ctx, DWMediaPlayer mediaPlayer, String[] arraPb) {
        // These starting values are overwritten by the player's reported size.
        int video_h = 400;
        int video_w = 500;
        int video_page_params_w = 0;
        int video_page_params_h = 0;
        // Window size comes from the default display.
        WindowManager manager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        int windowWidth = manager.getDefaultDisplay().getWidth();
        int windowHeight = manager.getDefaultDisplay().getHeight();
        video_w = mediaPlayer.getVideoWidth();
        video_h = mediaPlayer.getVideoHeight();
        // A size of 0 would make the ratio division below fail, so 600x400 stands in for it.
        if (video_w == 0) {
            video_w = 600;          //防止因无视频长宽为0时的默认值
        }
        if (video_h == 0) {
            video_h = 400;
        }
        // Too large on either side: divide by the larger ratio so both sides fit; 2000x1000 on a
        // 1000x2000 window has ratios 2 and 0.5, giving 1000x500.
        if ((video_w > windowWidth) || (video_h > windowHeight)) {             //判断视频尺寸是否大于屏幕
            float wRatio = (float) video_w / (float) windowWidth;
            float hRatio = (float) video_h / (float) windowHeight;
            float ratio = Math.max(wRatio, hRatio);
            video_w = (int) Math.ceil((float) video_w / ratio);
            video_h = (int) Math.ceil((float) video_h / ratio);
        } else {
            // Fits already: scale up by the smaller factor so one side fills the window; 500x250
            // on 1000x2000 has factors 2 and 8, giving 1000x500.
            float p1 = (float) windowWidth / (float) video_w;
            float p2 = (float) windowHeight / (float) video_h;
            float p = Math.min(p1, p2);
            video_w = (int) Math.ceil((float) video_w * p);
            video_h = (int) Math.ceil((float) video_h * p);
        }
        // arraPb[row] is a size label; row must be a valid index into it.
        String currentVideoSize = arraPb[row];
        int videoSize = currentVideoSize.indexOf("%");
        // A "%" after at least one character scales the fitted size, so "50%" on 1000x500 gives
        // 500x250 with integer division. A label without "%", or starting with it, uses the full
        // display size.
        if (videoSize > 0) {
            String strSize = currentVideoSize.substring(0, videoSize);
            int iSize = ParamsUtil.getInt(strSize);
            video_page_params_w = (iSize * video_w) / 100;
            video_page_params_h = (iSize * video_h) / 100;
        } else {
            video_page_params_w = manager.getDefaultDisplay().getWidth();
            video_page_params_h = manager.getDefaultDisplay().getHeight();
        }
        // Only the computed width is returned.
        return video_page_params_w;
    }

    /**
     * Seconds to Chinese text: 75 gives "1分15秒", 3725 gives "1小时2分5秒". At 36000 (ten hours) or
     * more, no branch matches and "" is returned.
     */
    public static String timeFormatConversion(int s) {
        int v1 = 10;
        int v2 = (1 * 60);
        int v3 = (1 * 60 * 60);
        int v4 = (10 * 60 * 60);
        String time = "";
        // The under-10 and under-60 branches produce the same text.
        if (s < v1) {
            time = ( s)+ "秒";
        } else if (s < v2) {
            time = ( s )+ "秒";
        } else if (s < v3) {
            time = ( s / 60) + "分" + (s % 60) + "秒";
        } else if (s < v4) {
            int h = s / 3600;
            int nim = s % 3600;
            time = (h) + "小时" + (nim / 60) + "分" + (nim % 60) + "秒";
        }
        return time;
    }

    public static String timeFormatConversionChange(int s) {
        int v1 = 10;
        int v2 = (1 * 60);
        int v3 = (1 * 60 * 60);
        int v4 = (10 * 60 * 60);
        String time = "";
        // Builds hh:mm:ss by hand, padding each part with "0" when it is under 10; 7 gives
        // "00:00:07".
        if (s < v1) {
            time = "00:00:0" + s;
        } else if (s < v2) {
            time = "00:00:" + s;
        } else if (s < v3) {
            // 125 gives min 2, sec 5, so "00:02:05".
            int min = s / 60;
            int sec = s % 60;
            if (min < 10) {
                if (sec < 10) {
                    time = "00:0" + min + ":0" + sec;
                } else {
                    time = "00:0" + min + ":" + sec;
                }
            } else {
                if (sec < 10) {
                    time = "00:" + min + ":0" + sec;
                } else {
                    time = "00:" + min + ":" + sec;
                }
            }
        } else if (s < v4) {
            // Below 36000 seconds h is at most 9, so the fixed "0" prefix always gives two hour
            // digits; 3725 gives "01:02:05". Ten hours or more returns "".
            int h = s / 3600;
            int nim = s % 3600;
            int min = nim / 60;
            int sec = nim % 60;
            if (min < 10) {
                if (sec < 10) {
                    time = "0" + h + ":0" + min + ":0" + sec;
                } else {
                    time = "0" + h + ":0" + min + ":" + sec;
                }
            } else {
                if (sec < 10) {
                    time = "0" + h + ":" + min + ":0" + sec;
                } else {
                    time = "0" + h + ":" + min + ":" + sec;
                }
            }
        }

        return time;
    }

    /**
     * 判断当前是否为横屏
     *
     * @param context
     * @return
     */
    public static boolean isScreenChange(Context context) {
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Only ORIENTATION_LANDSCAPE counts; portrait and undefined both give false.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            return true;
        }
        return false;
    }

    public static void isHiddenStatusColumn(boolean fullscreen, Activity act) {
        // true picks FLAG_FULLSCREEN to hide the status bar; false picks FLAG_FORCE_NOT_FULLSCREEN
        // to show it.
        int FLAG_HIDE_STATUS_BAR = fullscreen ? WindowManager.LayoutParams.FLAG_FULLSCREEN : WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
        // The mask covers both flags, so setting one clears the other.
        act.getWindow().setFlags(FLAG_HIDE_STATUS_BAR, WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }


    public static boolean judgeVideoIfToEnd(long nowVideoPosition, long videoDuration) {
        // Fraction of the duration played: 996 of 1000 gives 0.996.
        float videoNumber = (float) nowVideoPosition / (float) videoDuration;
        // Rounds the fraction to 14 decimal places before comparing.
        DecimalFormat df = new DecimalFormat("0.00000000000000");
        String percent = df.format(videoNumber);
        // Parsed back with the same format, so a comma separator or the infinity sign of a zero
        // duration reads back as the number it was.
        double pp = df.parse(percent, new ParsePosition(0)).doubleValue();
        // Strictly above 0.995 counts as finished: 0.996 is true, 0.990 is false.
        if (pp > 0.995) {  //播放进度超过99.5%视为播放完成
            return true;
        } else {
            return false;
        }
    }
}
