/*
 * Implements the chat callbacks: on session loss it logs the user out and starts MainActivity, and
 * for the screen callbacks it opens the matching fragment inside ContainerActivity. The two
 * session-loss methods differ only in the boolean extra they set, conflict or account_removed,
 * which is what tells the two causes apart in the started intent.
 */
package com.nd.hy.android.edu.study.commune.view.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commune.data.auth.AuthProvider;
import com.nd.hy.android.commune.data.utils.StringUtil;
import com.nd.hy.android.edu.study.commune.view.base.ContainerActivity;
import com.nd.hy.android.edu.study.commune.view.base.MenuFragmentTag;
import com.nd.hy.android.edu.study.commune.view.home.MainActivity;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class ChatPluge implements ChatInterface {
    @Override
    public void onConnectionConflict() {
        try {
            // Logout and the restart share one try block, so if logout throws, MainActivity is not
            // started; the exception is only logged, not rethrown.
            AuthProvider.INSTANCE.logout();
            Intent mainIntent = new Intent(AppContextUtil.getContext(), MainActivity.class);
            // The application context is not an activity, so NEW_TASK is required to start an
            // activity from it.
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
        // A blank name opens nothing; otherwise the name and the chat flag go to the profile
        // fragment.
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
        // The friend search screen takes no arguments, so the bundle is null.
        ContainerActivity.start(context, MenuFragmentTag.SearchUserFragment, null);
    }
}
