/*
 * Connects the 27 view fields of LiveLessonEnterActivity to the views in its layout and sets them
 * back to null. Construction looks up each id under the root view in turn and casts the result to
 * the field's type. It throws if an id is missing or holds a view of another type, so the first
 * failing lookup leaves the later fields unset. unbind clears the stored target first and then
 * every field, in the same order they were bound. The target field is the only state, and it marks
 * whether the bindings are live.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.study.firstlive.view.GSImplChatView;
import com.nd.hy.android.edu.study.commune.view.study.firstlive.view.GSImplQaView;
import com.nd.hy.android.edu.study.commune.view.study.firstlive.view.GSImplVoteView;
import com.nd.hy.android.edu.study.commune.view.study.firstlive.view.VideoDetailChangeView;
import com.nd.hy.android.edu.study.commune.view.util.SimpleHeaders;

/**
 * 直播页面填充布局
 *
 */
public class LiveLessonEnterActivity_ViewBinding implements Unbinder {
    private LiveLessonEnterActivity target;

    @UiThread
    public LiveLessonEnterActivity_ViewBinding(LiveLessonEnterActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have its
        // content view set or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveLessonEnterActivity_ViewBinding(LiveLessonEnterActivity target, View source) {
        // Stored so that unbind knows which activity to clear; a null value here means the
        // bindings were already released.
        this.target = target;

        target.doc_show_image = Utils.findRequiredViewAsType(source, R.id.doc_show_imageid, "field 'doc_show_image'", ImageView.class);
        // This is a plain lookup without a type check. rootLayoutView, split_idView and
        // noDataAndWaitView accept any View at their ids.
        target.rootLayoutView = Utils.findRequiredView(source, R.id.root_layout, "field 'rootLayoutView'");
        target.video_default_imageView = Utils.findRequiredViewAsType(source, R.id.video_default_id, "field 'video_default_imageView'", ImageView.class);
        // docView is the gensee document view. The ImageView under doc_show_imageid and the
        // full-screen image under doc_allScreen_image are separate views bound around it.
        target.docView = Utils.findRequiredViewAsType(source, R.id.mydoc, "field 'docView'", GSDocViewGx.class);
        target.vote_deleteView = Utils.findRequiredViewAsType(source, R.id.vote_delete_id, "field 'vote_deleteView'", ImageView.class);
        // The vote panel spans three bindings: the custom vote view, its delete image and the
        // enclosing relative layout, which must have the id vote_rela.
        target.gSImplVoteView = Utils.findRequiredViewAsType(source, R.id.imVoteView, "field 'gSImplVoteView'", GSImplVoteView.class);
        target.voteViewLayout = Utils.findRequiredViewAsType(source, R.id.vote_rela, "field 'voteViewLayout'", RelativeLayout.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_textview, "field 'timeTextView'", TextView.class);
        target.split_idView = Utils.findRequiredView(source, R.id.split_id, "field 'split_idView'");
        target.mFrgHeader = Utils.findRequiredViewAsType(source, R.id.live_enter_header, "field 'mFrgHeader'", SimpleHeaders.class);
        target.noDataAndWaitView = Utils.findRequiredView(source, R.id.nodata_wait, "field 'noDataAndWaitView'");
        target.videoLayoutView = Utils.findRequiredViewAsType(source, R.id.video_control_layout, "field 'videoLayoutView'", RelativeLayout.class);
        // videoView must be a gensee GSVideoView; a view of any other type at imvideoview fails
        // the cast check here.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.imvideoview, "field 'videoView'", GSVideoView.class);
        target.docBiggerView = Utils.findRequiredViewAsType(source, R.id.doc_allScreen_image, "field 'docBiggerView'", ImageView.class);
        target.videoBiggerView = Utils.findRequiredViewAsType(source, R.id.video_allScreen, "field 'videoBiggerView'", ImageView.class);
        target.video_audioView = Utils.findRequiredViewAsType(source, R.id.video_audio, "field 'video_audioView'", ImageView.class);
        target.audioView = Utils.findRequiredViewAsType(source, R.id.live_audio_ex_id, "field 'audioView'", ImageView.class);
        target.video_handView = Utils.findRequiredViewAsType(source, R.id.video_hand, "field 'video_handView'", ImageView.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videolayout, "field 'videoLayout'", RelativeLayout.class);
        target.docChatAskViewLayout = Utils.findRequiredViewAsType(source, R.id.doc_chat_ask_view_layout, "field 'docChatAskViewLayout'", RelativeLayout.class);
        // doc, chat and askanswer are all bound as VideoDetailChangeView. Their matching real
        // views below have three different types, so swapping ids between those views breaks the
        // type check.
        target.docLayoutView = Utils.findRequiredViewAsType(source, R.id.doc, "field 'docLayoutView'", VideoDetailChangeView.class);
        target.chatLayoutView = Utils.findRequiredViewAsType(source, R.id.chat, "field 'chatLayoutView'", VideoDetailChangeView.class);
        target.askAndAnswerLayoutView = Utils.findRequiredViewAsType(source, R.id.askanswer, "field 'askAndAnswerLayoutView'", VideoDetailChangeView.class);
        // realDocView is only a RelativeLayout, whereas the chat and Q&A views are the custom
        // GSImpl types.
        target.realDocView = Utils.findRequiredViewAsType(source, R.id.imiGlDocView, "field 'realDocView'", RelativeLayout.class);
        target.realChatView = Utils.findRequiredViewAsType(source, R.id.impchatview, "field 'realChatView'", GSImplChatView.class);
        target.realAskAndAnswerView = Utils.findRequiredViewAsType(source, R.id.impqaview, "field 'realAskAndAnswerView'", GSImplQaView.class);
        // This is the last binding. A new field in the activity needs a lookup here and a matching
        // null in unbind.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.title_tab_hor, "field 'tabLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveLessonEnterActivity target = this.target;
        // A second call throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the order they were bound, so any field the activity reads after
        // unbind is null and needs a check.
        target.doc_show_image = null;
        target.rootLayoutView = null;
        target.video_default_imageView = null;
        target.docView = null;
        target.vote_deleteView = null;
        target.gSImplVoteView = null;
        target.voteViewLayout = null;
        target.timeTextView = null;
        target.split_idView = null;
        target.mFrgHeader = null;
        target.noDataAndWaitView = null;
        target.videoLayoutView = null;
        target.videoView = null;
        target.docBiggerView = null;
        target.videoBiggerView = null;
        target.video_audioView = null;
        target.audioView = null;
        target.video_handView = null;
        target.videoLayout = null;
        target.docChatAskViewLayout = null;
        target.docLayoutView = null;
        target.chatLayoutView = null;
        target.askAndAnswerLayoutView = null;
        target.realDocView = null;
        target.realChatView = null;
        target.realAskAndAnswerView = null;
        target.tabLayout = null;
    }
}
