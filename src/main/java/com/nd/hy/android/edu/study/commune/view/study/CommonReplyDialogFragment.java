/*
 * A dialog with a comment field, a score field and a send button. newInstance stores the reply
 * data in the arguments, and onClick reads the thesis back from them and posts its circle id and
 * thesis id with the text and the score under the login cookie. A reply whose JSON code is 0 posts
 * the event and closes the dialog. Any other code, or an HTTP failure, shows a toast and leaves
 * the dialog open with its text in place.
 */
package com.nd.hy.android.edu.study.commune.view.study;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commune.data.cache.UserLoginCacheWrapper;
import com.nd.hy.android.commune.data.model.BasicBean;
import com.nd.hy.android.commune.data.model.ReplyExtraData;
import com.nd.hy.android.commune.data.model.ThesisAndCircleBean;
import com.nd.hy.android.commune.data.protocol.ApiUrl;
import com.nd.hy.android.constants.BundleKeys;
import com.nd.hy.android.constants.EventNames;
import com.nd.hy.android.edu.study.commune.R;

import org.apache.http.Header;

/**
 * Writes a comment with a score on a thesis (reply data: ThesisAndCircleBean). Once the server
 * accepts it, THESIS_EVALUATE_PUBLISH_COMMENT is posted so the thesis detail reloads its comments.
 */
public class CommonReplyDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "CommonReplyDialogFragment";
    private EditText etContent;
    private EditText etScore;

    /**
     * onClick casts the data of extraData to ThesisAndCircleBean, so the data must be one.
     */
    public static CommonReplyDialogFragment newInstance(ReplyExtraData<?> extraData) {
        CommonReplyDialogFragment fragment = new CommonReplyDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(BundleKeys.REPLY_EXTRA_DATA, extraData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.th_dialog_reply, container, false);
        etContent = view.findViewById(R.id.th_et_content);
        etScore = view.findViewById(R.id.th_et_score);
        view.findViewById(R.id.th_btn_send).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The application context outlives the dialog, so the toasts in the async callbacks can
        // still be shown after the dialog is gone.
        final Context context = v.getContext().getApplicationContext();
        String content = etContent.getText().toString().trim();
        String score = etScore.getText().toString().trim();
        // Both fields are trimmed first, so text made only of spaces counts as empty.
        if (content.isEmpty() || score.isEmpty()) {
            Toast.makeText(context, R.string.th_comment_and_score_needed, Toast.LENGTH_SHORT).show();
            return;
        }
        ReplyExtraData<?> extraData = (ReplyExtraData<?>) getArguments().getSerializable(BundleKeys.REPLY_EXTRA_DATA);
        ThesisAndCircleBean thesis = (ThesisAndCircleBean) extraData.getData();
        RequestParams params = new RequestParams();
        params.put("circleId", thesis.getCircleId());
        params.put("thesisId", thesis.getThesisId());
        params.put("content", content);
        params.put("score", score);
        AsyncHttpClient client = new AsyncHttpClient();
        // The server knows the user by the MASUSS cookie taken from the login cache.
        client.addHeader("Cookie", "MASUSS=" + UserLoginCacheWrapper.INSTANCE.getLoginMasuss());
        client.post(ApiUrl.yanxiu_harvest_comment_desc_add_comment, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is parsed as a BasicBean, and code 0 means the comment was accepted.
                if (new Gson().fromJson(new String(responseBody), BasicBean.class).getCode() == 0) {
                    EventBus.postEvent(EventNames.THESIS_EVALUATE_PUBLISH_COMMENT);
                    // The reply can arrive after the activity has saved its state, when a plain
                    // dismiss would throw IllegalStateException.
                    dismissAllowingStateLoss();
                } else {
                    // A non-zero code goes down the same path as an HTTP failure, with a null
                    // error.
                    onFailure(statusCode, headers, responseBody, null);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(context, R.string.th_publish_fail, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
