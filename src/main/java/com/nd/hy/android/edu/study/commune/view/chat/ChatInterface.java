/*
 * Callbacks for losing the chat session, by a login conflict or a removed account, and for opening
 * the profile, group-member and add-friend screens.
 */
package com.nd.hy.android.edu.study.commune.view.chat;

import android.content.Context;

public interface ChatInterface {
    void onConnectionConflict();

    void onCurrentAccountRemoved();

    void onOpenChatPersonalInfo(Context context, String userName, boolean isFromChat);

    /**
     * 打开群成员列表
     */
    void onOpenGroupPersonList(Context context, String groupId);

    /**
     * 打开添加好友页面
     */
    void onOpenAddFriend(Context context);
}
