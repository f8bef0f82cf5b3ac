/*
 * Shows a two-button confirmation dialog about one comment, identified by its list position. The
 * flag given to newInstance picks both the texts and the EventBus key that the left button posts
 * the position under. The right button only dismisses. onCreate copies the arguments into position
 * and flag before afterCreate reads flag. Because equals is called on flag, it must be non-null
 * when the dialog builds or is clicked.
 */
package com.nd.hy.android.edu.study.commune.view.thesisEvaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.base.BaseDialogFragment;

public class CommentDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public static final String TAG = "CommentDialogFragment";
    private Button btnRight;
    private Button btnLeft;
    private int position;
    private TextView tvTitle;

    private static final String KEY_COMMENT_POSITION = "comment_position";
    private static final String FLAG = "flag";
    private String flag;

    /**
     * flag picks both the wording and the event key. Only the exact string
     * "ThesisEvaluateFragment" takes the first branch; any other value gets the delete wording.
     */
    public static CommentDialogFragment newInstance(int position, String flag) {
        CommentDialogFragment instance = new CommentDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_COMMENT_POSITION, position);
        args.putString(FLAG, flag);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the frameless custom style is in place before the dialog window is
        // created.
        setStyle(STYLE_NO_FRAME, R.style.CustomDlg);
        Bundle bundle = getArguments();
        // Without arguments, position stays 0 and flag stays null.
        if (bundle != null) {
            position = bundle.getInt(KEY_COMMENT_POSITION);
            flag = bundle.getString(FLAG);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        btnRight = (Button) mRootView.findViewById(R.id.btn_right);
        btnLeft = (Button) mRootView.findViewById(R.id.btn_left);
        tvTitle = (TextView) mRootView.findViewById(R.id.tv_title);

        // The string literal must match exactly. A flag of "thesisEvaluateFragment", for example,
        // gets the delete wording.
        if (flag.equals("ThesisEvaluateFragment")) {
            tvTitle.setText(R.string.already_comment);
            btnLeft.setText(R.string.course_select_confirm_default_new);
            btnRight.setText(R.string.cancel);
        } else {
            tvTitle.setText("确定删除这条评论么");
            btnLeft.setText(R.string.delete);
            btnRight.setText(R.string.cancel);
        }
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                // Allowing state loss lets the dialog close even after the host has saved its
                // instance state, where a plain dismiss could throw.
                this.dismissAllowingStateLoss();
                break;
            case R.id.btn_left:

                // The branch mirrors the one in afterCreate, so the key posted always matches the
                // wording the user saw.
                if (flag.equals("ThesisEvaluateFragment")) {
                    EventBus.postEvent("thesis_evaluate", position);
                }else{
                    EventBus.postEvent("thesis_evaluate_comment_desc",position);
                }
                // Dismissal follows the post, so the dialog closes after subscribers are told
                // which position was confirmed.
                this.dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment;
    }
}
