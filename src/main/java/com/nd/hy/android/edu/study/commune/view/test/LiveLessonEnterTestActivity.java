/*
 * Shows the live-lesson test layout and implements every callback of the Gensee player listener
 * with an empty body. onCreate only inflates the layout. Nothing in this class creates a player or
 * registers itself, so it acts as a listener only if other code hands it to a player. Every event
 * it receives, from join and leave results to errors, reconnection and chat, is ignored.
 */
package com.nd.hy.android.edu.study.commune.view.test;

import android.app.Activity;
import android.os.Bundle;

import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;
import com.nd.hy.android.edu.study.commune.R;

import java.util.List;

public class LiveLessonEnterTestActivity extends Activity implements OnPlayListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set once and no view from it is looked up or kept, so the callbacks below
        // have no views to update.
        setContentView(R.layout.livelessonlayouttest);




    }

    @Override
    public void onSubject(String s) {

    }

    @Override
    public void onVideoBegin() {

    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onVideoSize(int i, int i1, boolean b) {

    }

    @Override
    public void onScreenStatus(boolean b) {

    }

    @Override
    public void onAudioLevel(int i) {

    }

    @Override
    public void onPublish(boolean b) {

    }

    /**
     * Error codes passed here are dropped, and the activity shows no change for them.
     */
    @Override
    public void onErr(int i) {

    }
    @Override
    public void onMicNotify(int i) {

    }
    @Override
    public void onInvite(int i, boolean b) {

    }
    @Override
    public void onRollcall(int i) {

    }
    @Override
    public void onLottery(int i, String s) {

    }

    @Override
    public void onCaching(boolean b) {

    }
    @Override
    public void onUserJoin(UserInfo userInfo) {

    }
    @Override
    public void onUserLeave(UserInfo userInfo) {

    }
    @Override
    public void onUserUpdate(UserInfo userInfo) {

    }
    @Override
    public void onRosterTotal(int i) {

    }
    @Override
    public void onPublicMsg(long l, String s) {

    }
    @Override
    public void onLiveText(String s, String s1) {

    }

    @Override
    public void onJoin(int i) {

    }

    @Override
    public void onLeave(int i) {

    }
    @Override
    public void onDocSwitch(int i, String s) {

    }
    @Override
    public void onPageSize(int i, int i1, int i2) {

    }
    @Override
    public void onFileShare(int i, String s, String s1) {

    }

    @Override
    public void onFileShareDl(int i, String s, String s1) {

    }

    @Override
    public void onIdcList(List<PingEntity> list) {

    }

    @Override
    public void onReconnecting() {

    }

    @Override
    public void onModuleFocus(int i) {

    }

}
