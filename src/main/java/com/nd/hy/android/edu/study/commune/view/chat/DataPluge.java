/*
 * Implements the data layer callbacks with the same handling as ChatPluge, plus onLoginNeed for an
 * expired login. Each of the three session-loss methods logs out, then starts MainActivity in a
 * new task with one boolean extra naming the cause: login_out_of_date, conflict or
 * account_removed. onConnectionConflict also posts an event on the app bus before logging out. The
 * remaining methods open fragments in ContainerActivity and skip blank ids.
 */
package com.nd.hy.android.edu.study.commune.view.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commune.data.Interface.DataInterface;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.utils.StringUtil;
import com.nd.hy.android.edu.study.commune.view.base.ContainerActivity;
import com.nd.hy.android.edu.study.commune.view.base.MenuFragmentTag;
import com.nd.hy.android.edu.study.commune.view.home.MainActivity;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class DataPluge implements DataInterface {
    @Override
    public void onLoginNeed() {
        try {
            // Logout runs first and shares a try block with the restart, so a failed logout means
            // MainActivity is not started; the exception is only logged.
            AuthProvider.INSTANCE.logout();
            Intent mainIntent = new Intent(AppContextUtil.getContext(), MainActivity.class);
            // The application context is not an activity, so NEW_TASK is needed to start
            // MainActivity from it.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("login_out_of_date", true);
            AppContextUtil.getContext().startActivity(mainIntent);
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    @Override
    public void onConnectionConflict() {
        // Posted outside the try, so the event is sent even if logout fails; subscribers must
        // match this exact name string, trailing space included, and receive false.
        EventBus.postEvent("course_study_fragment_download ", false);
        try {
            AuthProvider.INSTANCE.logout();
            Intent mainIntent = new Intent(AppContextUtil.getContext(), MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("conflict", true);
            AppContextUtil.getContext().startActivity(mainIntent);
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    @Override
    public void onCurrentAccountRemoved() {
        try {
            AuthProvider.INSTANCE.logout();
            Intent mainIntent = new Intent(AppContextUtil.getContext(), MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mainIntent.putExtra("account_removed", true);
            AppContextUtil.getContext().startActivity(mainIntent);
        } catch (Exception e) {
            Ln.e(e);
        }
    }

    @Override
    public void onOpenChatPersonalInfo(Context context, String userName, boolean isFromChat) {
        // A blank name opens nothing; otherwise the chat flag and the name are passed to the
        // profile fragment.
        if (!StringUtil.isBlank(userName)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_from_chat", isFromChat);
            bundle.putSerializable("user_name", userName);
            ContainerActivity.start(context, MenuFragmentTag.ChatPersonalInfoFragment, bundle);
        }
    }

    @Override
    public void onOpenGroupPersonList(Context context, String groupId) {
        // A blank group id opens nothing.
        if (!StringUtil.isBlank(groupId)) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("group_id", groupId);
            ContainerActivity.start(context, MenuFragmentTag.GroupPersonListFragment, bundle);
        }
    }

    @Override
    public void onOpenAddFriend(Context context) {
        // The search screen needs no arguments, so the bundle is null.
        ContainerActivity.start(context, MenuFragmentTag.SearchUserFragment, null);
    }
}
