// Stands in for the Gensee SDK's live player callbacks.
package com.gensee.player;

import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;

import java.util.List;

public interface OnPlayListener {
    void onJoin(int result);

    void onLeave(int reason);

    void onReconnecting();

    void onErr(int errCode);

    void onCaching(boolean caching);

    void onSubject(String subject);

    void onVideoBegin();

    void onVideoEnd();

    void onVideoSize(int width, int height, boolean isAs);

    void onScreenStatus(boolean isAs);

    void onAudioLevel(int level);

    void onPublish(boolean publish);

    void onMicNotify(int notify);

    void onInvite(int type, boolean isOpen);

    void onRollcall(int timeout);

    void onLottery(int cmd, String info);

    void onUserJoin(UserInfo user);

    void onUserLeave(UserInfo user);

    void onUserUpdate(UserInfo user);

    void onRosterTotal(int total);

    void onPublicMsg(long userId, String msg);

    void onLiveText(String language, String text);

    void onDocSwitch(int docType, String docName);

    void onPageSize(int pos, int width, int height);

    void onFileShare(int cmd, String fileName, String fileUrl);

    void onFileShareDl(int ret, String fileUrl, String fileSavePath);

    void onIdcList(List<PingEntity> list);

    void onModuleFocus(int focus);
}
