/*
 * Callbacks the player's controls raise for back, share, download, part selection, speed, next,
 * screen mode, start, casting and the experience clip ending.
 */
package jzvd.custom;

//播放器监听
public interface JzVideoListener {


    void backClick();

    void shareClick();

    void downloadClick();

    void selectPartsClick();

    void speedClick(float speed);

    void nextClick();


    void gotoFullscreen();

    void gotoNormalScreen();

    void startClick();

    void throwingScreenClick();//投屏

    void defaultClick();//播放-台词按钮切换

    void experienceEnd();//体验视频结束
}
