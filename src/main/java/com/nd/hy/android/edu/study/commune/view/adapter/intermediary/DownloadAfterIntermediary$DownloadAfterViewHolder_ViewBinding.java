/*
 * Binds the seven view fields of a download row holder to the views found by id under a source
 * view, and releases them again. The constructor fills every field at once. unbind clears them and
 * may run only once per binding, because the holder reference is dropped first.
 */
package com.nd.hy.android.edu.study.commune.view.adapter.intermediary;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nd.hy.android.edu.study.commune.R;

public class DownloadAfterIntermediary$DownloadAfterViewHolder_ViewBinding implements Unbinder {
    private DownloadAfterIntermediary.DownloadAfterViewHolder target;

    public DownloadAfterIntermediary$DownloadAfterViewHolder_ViewBinding(DownloadAfterIntermediary.DownloadAfterViewHolder target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type fails at construction
        // rather than leaving a null field. The quoted text names the field in that error.
        target.mIvOperation = Utils.findRequiredViewAsType(source, R.id.iv_operation, "field 'mIvOperation'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTvSize'", TextView.class);
        target.mTvExtraInfo = Utils.findRequiredViewAsType(source, R.id.tv_extra_info, "field 'mTvExtraInfo'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.mTvStudyProgress = Utils.findRequiredViewAsType(source, R.id.tv_study_progress, "field 'mTvStudyProgress'", TextView.class);
        target.mTvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'mTvLength'", TextView.class);
    }

    @Override
    public void unbind() {
        DownloadAfterIntermediary.DownloadAfterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before nulling the fields makes a second unbind hit the check
        // above and throw.
        this.target = null;

        target.mIvOperation = null;
        target.mTvTitle = null;
        target.mTvSize = null;
        target.mTvExtraInfo = null;
        target.mProgressBar = null;
        target.mTvStudyProgress = null;
        target.mTvLength = null;
    }
}
