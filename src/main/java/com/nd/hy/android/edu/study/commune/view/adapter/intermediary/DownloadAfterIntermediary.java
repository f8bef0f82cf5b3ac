/*
 * Supplies the rows of a download list to a header/footer recycler adapter and tracks which rows
 * are picked while the list is in edit mode. Rows come from a list of DownloadWrapper items that
 * is held by reference, not copied. Each bind fills a holder from one item, labels and colours it
 * by the item's status, and shows a selection icon when editing. Selection lives in a map keyed by
 * item and is changed by the toggle, select-all and clear calls. Nothing here refreshes rows when
 * it changes, so rows must be rebound for their icons to update.
 */
package com.nd.hy.android.edu.study.commune.view.adapter.intermediary;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.callback.OnItemClickListener;
import com.nd.hy.android.edu.study.commune.view.drm.download.DownloadWrapper;
import com.nd.hy.android.edu.study.commune.view.setting.DownloadingStatusImgLevel;
import com.nd.hy.android.edu.study.commune.view.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DownloadAfterIntermediary implements
        RecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary<DownloadAfterIntermediary.DownloadAfterViewHolder>,
        DownloadingStatusImgLevel {
    private List<DownloadWrapper> dataList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private boolean mIsEditing;
    /**
     * Maps an item to whether it is picked, and an item with no entry counts as not picked.
     * Lookups rely on DownloadWrapper's equals and hashCode, and getmIsSelectMap hands out this
     * same map.
     */
    protected HashMap<DownloadWrapper, Boolean> mIsSelectMap;


    public DownloadAfterIntermediary(Context context, List<DownloadWrapper> dataList) {
        this.dataList = dataList;
        mContext = context;
        mIsSelectMap = new HashMap<>();
    }

    /**
     * Replaces the row source but leaves the selection map untouched, so entries for items no
     * longer listed stay until changeAllStatus or deleteSelect removes them.
     */
    public void setData(List<DownloadWrapper> list) {
        this.dataList = list;
    }

    /**
     * Collects the keys mapped to true into a fresh list on each call. The result follows the
     * map's iteration order, not the row order of dataList.
     */
    public ArrayList<DownloadWrapper> getSelectedList() {
        ArrayList<DownloadWrapper> selectedList = new ArrayList<>();
        Iterator<DownloadWrapper> iterator = mIsSelectMap.keySet().iterator(); // 先迭代出HashMap中的所有key
        while (iterator.hasNext()) { // 如果存在下一个key
            DownloadWrapper key = iterator.next(); // 获取key
            if (mIsSelectMap.get(key)) {
                selectedList.add(key);   // 把被选择的对象添加进集合
            }
        }
        return selectedList;
    }

    public HashMap<DownloadWrapper, Boolean> getmIsSelectMap() {
        return mIsSelectMap;
    }

    /**
     * Drops the given items from the selection map so deleted rows leave no entry behind. A null
     * list throws, and an empty one does nothing.
     */
    public void deleteSelect(ArrayList<DownloadWrapper> deletelist) {
        if (deletelist.size() == 0) {
            return;
        }
        for (DownloadWrapper downloadWrapper : deletelist) {
            mIsSelectMap.remove(downloadWrapper);
        }
    }

    /**
     * Clearing first leaves exactly one entry per item of dataList, all set to isSelect. Keys for
     * items no longer shown are dropped.
     */
    public synchronized void changeAllStatus(boolean isSelect) {
        mIsSelectMap.clear();
        for (DownloadWrapper key : dataList) {
            mIsSelectMap.put(key, isSelect);
        }
    }

    /**
     * Flips one item's flag and treats a missing entry as false, so the first call on an item
     * stores true and a second call stores false.
     */
    public void onCheckedChange(DownloadWrapper downloadWrapper) {
        if (mIsSelectMap.get(downloadWrapper) == null) {
            mIsSelectMap.put(downloadWrapper, true);
        } else {
            mIsSelectMap.put(downloadWrapper, !mIsSelectMap.get(downloadWrapper));
        }
    }

    public void selectAll() {
        changeAllStatus(true);
    }

    public void cleanSelected() {
        changeAllStatus(false);
    }

    public Integer getSelectedCount() {
        return getSelectedList().size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public DownloadAfterIntermediary.DownloadAfterViewHolder getViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_download_managers, null);
        return new DownloadAfterViewHolder(view);

    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public void populateViewHolder(final DownloadAfterViewHolder holder, final int position) {
        // Empty data makes binding do nothing. Otherwise position must lie within dataList,
        // because get throws past its end.
        if (dataList.size() <= 0) {
            return;
        }
        DownloadWrapper downloadWrapper = dataList.get(position);
        holder.mTvTitle.setText(downloadWrapper.getDownloadInfo().getTitl());
        // The row's download info is stored as the title view's tag, where other code holding the
        // view can read it back.
        holder.mTvTitle.setTag(downloadWrapper.getDownloadInfo());
        // Holders are recycled, so visibility and colours are reset to their defaults on every
        // bind. Without this, a row once shown as paused or failed would keep its red text, and a
        // finished row would keep its bar hidden.
        holder.mTvSize.setVisibility(View.VISIBLE);
        // The first slot of the download_current_size string gets the downloaded amount and the
        // second gets the total, each put into readable units by formatFileSize.
        holder.mTvSize.setText(String.format(AppContextUtil.getString(R.string.download_current_size),
                Formatter.formatFileSize(AppContextUtil.getContext(), downloadWrapper.getDownloadInfo().getDownsize()),
                Formatter.formatFileSize(AppContextUtil.getContext(), downloadWrapper.getDownloadInfo().getSize())));
        holder.mProgressBar.setVisibility(View.VISIBLE);
        // The bar value is truncated to an int, so 42.9 shows as 42.
        holder.mProgressBar.setProgress((int) downloadWrapper.getDownloadProgressBarValue());
        holder.mTvSize.setTextColor(mContext.getResources().getColor(R.color.gray_9b));
        holder.mTvExtraInfo.setTextColor(mContext.getResources().getColor(R.color.gray_9b));
        // status codes: 400 finished, 300 paused, 200 downloading, 100 waiting
        if (downloadWrapper.getDownloadInfo().getStatus() == 400) {
            holder.mProgressBar.setVisibility(View.GONE);
            holder.mTvExtraInfo.setText("");
        } else if (downloadWrapper.getDownloadInfo().getStatus() == 300) {
            holder.mTvExtraInfo.setText(AppContextUtil.getString(R.string.pause));
            holder.mTvSize.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
            holder.mTvExtraInfo.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
        } else if (downloadWrapper.getDownloadInfo().getStatus() == 200) {
            holder.mTvExtraInfo.setText(AppContextUtil.getString(R.string.downloading));
        } else if (downloadWrapper.getDownloadInfo().getStatus() == 100) {
            holder.mTvExtraInfo.setText(AppContextUtil.getString(R.string.wait_for_download));

        } else {
            // Any status outside the four listed codes is shown as a failed download, in red like
            // the paused case.
            holder.mTvExtraInfo.setText("下载失败");
            holder.mTvSize.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
            holder.mTvExtraInfo.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
        }
        // These two views in the row layout are hidden on every bind in this list.
        holder.mTvLength.setVisibility(View.GONE);
        holder.mTvStudyProgress.setVisibility(View.GONE);

        if (isEditing()) {
            holder.mIvOperation.setVisibility(View.VISIBLE);
            // Level 4 marks a picked row and level 5 an unpicked one, read with the same
            // missing-means-false rule as the map.
            holder.mIvOperation.setImageLevel(getItemSelectedStatusById(downloadWrapper) ? 4 : 5);
            Log.e("TAG", "populateViewHolder: " + getItemSelectedStatusById(downloadWrapper));
        } else {
            holder.mIvOperation.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class DownloadAfterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_operation)
        ImageView mIvOperation;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_size)
        TextView mTvSize;
        @BindView(R.id.tv_extra_info)
        TextView mTvExtraInfo;
        @BindView(R.id.progressbar)
        ProgressBar mProgressBar;
        @BindView(R.id.tv_study_progress)
        TextView mTvStudyProgress;
        @BindView(R.id.tv_length)
        TextView mTvLength;

        public DownloadAfterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is read when the holder is made, so setOnItemClickListener must be
            // called before rows are created, and holders built earlier get no click handler. A
            // click reports the holder's current adapter position, not the position it was first
            // bound at.
            if (onItemClickListener != null) {
                itemView.setOnClickListener(view -> {
                    onItemClickListener.onItemClick(view, getAdapterPosition());
                });
            }
        }
    }

    public void setEditStatus(boolean isEditing) {
        mIsEditing = isEditing;
    }

    public boolean isEditing() {
        return mIsEditing;
    }

    /**
     * Returns false for an item with no entry, which avoids unboxing the null that a direct lookup
     * would return.
     */
    public boolean getItemSelectedStatusById(DownloadWrapper downloadWrapper) {
        if (mIsSelectMap.get(downloadWrapper) == null) {
            return false;
        }
        return mIsSelectMap.get(downloadWrapper);
    }

}
