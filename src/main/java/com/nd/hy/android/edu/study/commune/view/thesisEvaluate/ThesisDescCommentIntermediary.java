/*
 * Renders a list of thesis comment beans as RecyclerView rows for a header/footer adapter: avatar,
 * display name, time, collapsible content and a delete control. The list is held by reference.
 * setDatas swaps it, and clearData empties it in place, which also empties the caller's list. One
 * SparseBooleanArray, created once, is handed with each row's position to the ExpandableTextView.
 * Taps on the delete control go to the OnItemChildClickListener with the row position. That
 * listener must be set before any row's delete control is tapped. Every row has view type 0, and
 * getItem always returns null.
 */
package com.nd.hy.android.edu.study.commune.view.thesisEvaluate;

import android.content.Context;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nd.hy.android.commune.data.model.ThesisDescCommentBean;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.callback.OnItemChildClickListener;
import com.nd.hy.android.edu.study.commune.view.widget.ExpandableTextView;
import com.nd.hy.android.edu.study.commune.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.List;

public class ThesisDescCommentIntermediary implements RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<ThesisDescCommentIntermediary.ViewHolder> {
    private List<ThesisDescCommentBean.DataBean.MapBean.DtoListBean.ListBean> mDatas;
    private Context context;
    /**
     * Overwritten on every populateViewHolder call, so it only holds the bean of the row bound
     * most recently.
     */
    private ThesisDescCommentBean.DataBean.MapBean.DtoListBean.ListBean listBean;
    private Fragment fragment;

    /**
     * Final and owned by this object, so it survives holder recycling; it is keyed by adapter
     * position, not by holder.
     */
    private final SparseBooleanArray mCollapsedStatus;
    private OnItemChildClickListener onItemChildClickListener;

    public ThesisDescCommentIntermediary(Context context, Fragment fragment, List<ThesisDescCommentBean.DataBean.MapBean.DtoListBean.ListBean> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
        this.fragment = fragment;
        mCollapsedStatus = new SparseBooleanArray();
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    public void setDatas(List<ThesisDescCommentBean.DataBean.MapBean.DtoListBean.ListBean> mDatas) {
        this.mDatas = mDatas;
    }

    public void clearData(){
        // clear() acts on the caller's own list object, since the constructor and setDatas store
        // the reference without copying.
        if (mDatas != null && mDatas.size() >0){
            mDatas.clear();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context from AppContextUtil, not parent's. attachToRoot is false
        // because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(AppContextUtil.getContext()).inflate(R.layout.list_item_thesis_desc_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public void populateViewHolder(final ThesisDescCommentIntermediary.ViewHolder viewHolder, final int position) {
        // position must be a valid index into mDatas; otherwise get throws.
        listBean = mDatas.get(position);
        //评论人头像
        String accountPhotoUrl = listBean.getAccountPhotoUrl();
        // Uri.parse is handed the raw URL string, so the photo URL must be non-null.
        viewHolder.ivUser.setImageURI(Uri.parse(accountPhotoUrl));
        //评论人昵称
        String screenName = listBean.getUserName();
        String userId = listBean.getAccountId();
        screenName = (screenName == null || screenName.equals("")) ? userId : screenName;

        // A non-empty screen name takes precedence over the user name (or the account id when
        // that is empty) for display.
        if (!TextUtils.isEmpty(listBean.getScreenName())){
            screenName = listBean.getScreenName();
        }else{
            // For example, an empty screen name, an empty user name and account id "42" show "42".
            // With a user name "li", it shows "li".
            screenName = TextUtils.isEmpty(listBean.getUserName()) ? userId : listBean.getUserName();
        }

        viewHolder.tvNickName.setText(screenName);
        //评论时间
        viewHolder.tvDate.setText(listBean.getCommentTime());
        // The row's position and the shared array go along with the text, so the content view can
        // track this row's collapse state across rebinds.
        viewHolder.tvContent.setText(listBean.getContent(), mCollapsedStatus, position);
        /*是否可删除*/
        if (listBean.isCanDelete()) {
            viewHolder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivDelete.setVisibility(View.GONE);
        }
        // A new listener is set on every bind. It captures the position at bind time, replacing
        // any listener left from the holder's previous row.
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the control view and the row position; the caller uses the position to
                // find the comment in its own list.
                onItemChildClickListener.onItemChildClick(viewHolder.ivDelete,position);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mDatas == null ? 0 : mDatas.size();
    }


    /**
     * Holds the views looked up once per inflated row. Only five of its fields are assigned in the
     * constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
       SimpleDraweeView ivUser;
        TextView tvNickName;
        TextView tvDate;
        TextView tvShow;
        ExpandableTextView tvContent;
        ImageView ivShow;
        RelativeLayout rlShow;
        RelativeLayout ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);

            ivUser = (SimpleDraweeView) itemView.findViewById(R.id.iv_user_avatar);
            tvNickName = (TextView) itemView.findViewById(R.id.tv_nick_name);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);
            ivDelete = (RelativeLayout) itemView.findViewById(R.id.iv_delete);
            tvContent = (ExpandableTextView) itemView.findViewById(R.id.expand_text_view);
        }
    }

    /**
     * 判断TextView文本显示是否超过四行
     *
     * @param view 显示文本的TextView
     * @return true表示超过四行
     */
    private boolean isOverFourLines(TextView view) {
        TextPaint paint = view.getPaint();
        String text = view.getText().toString();
        // Usable width is the view width minus horizontal padding. Before layout, the width is 0,
        // so any non-empty text counts as over four lines.
        int width = view.getWidth() - view.getPaddingRight() - view.getPaddingLeft();
        float v = paint.measureText(text);
        // The text is measured as one unwrapped line and compared with four widths. At 300 px of
        // usable width, text measuring 1250 px gives true, since 1250 > 1200.
        return v > width * 4;
    }


}
