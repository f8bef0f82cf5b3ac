package com.nd.hy.android.commune.data.Interface;

import android.content.Context;

/** What the data layer asks of the app: login state changes and chat screens. */
public interface DataInterface {

    void onLoginNeed();

    void onConnectionConflict();

    void onCurrentAccountRemoved();

    void onOpenChatPersonalInfo(Context context, String userName, boolean isFromChat);

    void onOpenGroupPersonList(Context context, String groupId);

    void onOpenAddFriend(Context context);
}
