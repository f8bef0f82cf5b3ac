/*
 * Supplies rows for a header/footer RecyclerView adapter from a list of thesis evaluation entries,
 * each row showing a title, student name, comment count and a tappable comment button. The adapter
 * calls getItemCount, then getViewHolder to inflate list_item_thesis_evaluate, then
 * populateViewHolder for each position, which reads mDatas directly. The list is held by
 * reference, so setDatas and clearData change what later binds show. Click listeners should be set
 * before rows are created, because ViewHolder reads onItemClickListener in its constructor, while
 * the comment button reads onItemChildClickListener only when tapped.
 */
package com.nd.hy.android.edu.study.commune.view.thesisEvaluate;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nd.hy.android.commune.data.model.ThesisEvaluateListBean;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.callback.OnItemChildClickListener;
import com.nd.hy.android.edu.study.commune.view.callback.OnItemClickListener;
import com.nd.hy.android.edu.study.commune.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.List;

public class ThesisEvaluateIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<ThesisEvaluateIntermediary.ViewHolder> {
    private Fragment fragment;
    private List<ThesisEvaluateListBean.DataBean.MapBean.DtoListBean.ListBean> mDatas = null;
    private OnItemClickListener onItemClickListener;
    private Context context;
    private OnItemChildClickListener onItemChildClickListener;

    public ThesisEvaluateIntermediary(Context context, Fragment fragment, List<ThesisEvaluateListBean.DataBean.MapBean.DtoListBean.ListBean> mDatas) {
        this.context = context;
        this.fragment = fragment;
        this.mDatas = mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setDatas(List<ThesisEvaluateListBean.DataBean.MapBean.DtoListBean.ListBean> mDatas) {
        this.mDatas = mDatas;
    }

    /**
     * Empties the list in place, so the caller's list object is emptied too; a null list is left
     * as it is.
     */
    public void clearData() {
        if (mDatas != null) {
            if (mDatas.size() > 0) {
                mDatas.clear();
            }
        }
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(AppContextUtil.getContext()).inflate(R.layout.list_item_thesis_evaluate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void populateViewHolder(final ViewHolder viewHolder, final int position) {
        // position must be below getItemCount, or get throws.
        ThesisEvaluateListBean.DataBean.MapBean.DtoListBean.ListBean evaluateListBean = mDatas.get(position);
        String title = evaluateListBean.getTitle();
        String screenName = evaluateListBean.getScreenName();
        boolean isEvaluated = evaluateListBean.isIsEvaluated();
        int commentCount = evaluateListBean.getCommentCount();
        viewHolder.tvCommentTitle.setText(title);
        // Labels are resource prefixes joined with the value, e.g. a count of 3 shows the
        // comment_sum text followed by "3".
        viewHolder.tvCommentSum.setText(context.getString(R.string.comment_sum) + commentCount);
        viewHolder.tvStudentName.setText(context.getString(R.string.student_name) + screenName);
        if (isEvaluated) {
            viewHolder.tvCommentStatus.setText("已评价");
        } else {
            viewHolder.tvCommentStatus.setText("未评价");
        }
        // The status label is filled from isIsEvaluated, but the view is set GONE on every bind,
        // so it takes no space in the row.
        viewHolder.tvCommentStatus.setVisibility(View.GONE);
        // A new listener replaces the old one on each bind, so a recycled holder reports the
        // position it was last bound to; onItemChildClickListener must be non-null when the tap
        // happens.
        viewHolder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChildClickListener.onItemChildClick(viewHolder.tvComment, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so getViewHolder ignores viewType.
        return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_comment_title)
        TextView tvCommentTitle;
        @BindView(R.id.tv_comment_status)
        TextView tvCommentStatus;
        @BindView(R.id.tv_student_name)
        TextView tvStudentName;
        @BindView(R.id.tv_comment_sum)
        TextView tvCommentSum;
        @BindView(R.id.tv_comment)
        TextView tvComment;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row click is wired only if a listener exists when the holder is built; setting
            // one later does not reach existing holders. getAdapterPosition is read at tap time,
            // so it reflects the row's current position.
            if (onItemClickListener != null) {
                itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, getAdapterPosition()));
            }
        }
    }

}
