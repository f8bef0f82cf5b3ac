/*
 * Backs an expandable list of cached downloads. Groups are the DownloadGroupItem keys of a map,
 * and each group's children are the DownloadWrapper list stored under that key. setData installs
 * the map and derives the group list that every position lookup goes through, and two ViewHolder
 * classes fill the rows. A separate selection map, changed by the select, toggle and delete
 * methods, drives the checkbox images while edit mode is on. Each method that changes state calls
 * notifyDataSetChanged so the list redraws.
 */
package com.nd.hy.android.edu.study.commune.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.format.Formatter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.commune.data.model.DownloadGroupItem;
import com.nd.hy.android.commune.data.model.DownloadInfo;
import com.nd.hy.android.commune.data.utils.CourseTimeUtils;
import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.drm.download.DownloadWrapper;
import com.nd.hy.android.edu.study.commune.view.setting.DownloadingStatusImgLevel;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 缓存列表适配器类
 */
public class DownloadListAdapter extends BaseExpandableListAdapter implements DownloadingStatusImgLevel {
    protected LayoutInflater mInflater;
    //存放每组的Item
    protected HashMap<DownloadGroupItem, List<DownloadWrapper>> mItemListHashMap;
    /**
     * Built from the map's key set, so the group order is whatever the HashMap iterates, not the
     * order the caller inserted.
     */
    protected List<DownloadGroupItem> mGroupItemList;
    /**
     * Selection state per child. A missing key reads as unselected everywhere it is read, so
     * entries exist only for children that were toggled or bulk-set.
     */
    protected HashMap<DownloadWrapper, Boolean> mIsSelectMap;
    private boolean mIsEditing; // 编辑中状态 视 checkbox displaystatus
    /**
     * Holds the application context rather than the activity; it is used for resources and
     * strings.
     */
    private Context mContext;

    /**
     * Collects each child whose entry is true, in HashMap iteration order. Children with no entry
     * or a false entry are left out.
     */
    public ArrayList<DownloadWrapper> getSelectedList() {
        ArrayList<DownloadWrapper> result = new ArrayList<>();
        for (DownloadWrapper key : mIsSelectMap.keySet()) {
            if (mIsSelectMap.get(key)) {
                result.add(key);
            }
        }
        return result;
    }
    public Integer getSelectedCount(){
        return getSelectedList().size();
    }

    /**
     * The inflater comes from the activity, so inflated rows use its theme, while only the
     * application context is kept.
     */
    public DownloadListAdapter(Activity context) {
        mContext = context.getApplicationContext();
        mInflater = LayoutInflater.from(context);
        mIsSelectMap = new HashMap<>();

    }
    //hashmap是所有缓存课程数
    public void setData(HashMap<DownloadGroupItem, List<DownloadWrapper>> listHashMap) {
        // The caller's map is kept itself, not copied, so deleteSelect later removes children from
        // the caller's own lists.
        mItemListHashMap = listHashMap;
        // A null map leaves both fields null, which getGroupCount reports as zero groups and
        // getChildrenCount as zero children.
        if (listHashMap == null) {
            mGroupItemList = null;
        } else {
            mGroupItemList = new ArrayList<>();
            for (DownloadGroupItem group: listHashMap.keySet()){
                mGroupItemList.add(group);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mGroupItemList == null ? 0 : mGroupItemList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each missing link in the chain (no data, no group list, a null group entry or a group
        // with no list) gives zero instead of throwing.
        if (mItemListHashMap == null ||//
                mGroupItemList == null ||//
                mGroupItemList.get(groupPosition) == null ||//
                mItemListHashMap.get(mGroupItemList.get(groupPosition)) == null) {
            return 0;
        }
        return mItemListHashMap.get(mGroupItemList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // if out of length, return a null object
        if (mGroupItemList != null && mGroupItemList.size() > groupPosition) {
            return mGroupItemList.get(groupPosition);
        }
        Ln.e("getGroup return null");
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Going through getGroup makes an out-of-range group yield null. The result is null again
        // when the group has no list or childPosition is past its end, and the child holder then
        // leaves the row untouched.
        DownloadGroupItem downloadGroupItem = (DownloadGroupItem) getGroup(groupPosition);
        List<DownloadWrapper> tasks = null;
        if (downloadGroupItem != null && mItemListHashMap != null ) {
            tasks = mItemListHashMap.get(downloadGroupItem);
        }
        if (tasks != null && tasks.size() > childPosition) {
            return tasks.get(childPosition);
        }
        Ln.e("getChild return null");
        return null;
    }

    /**
     * Marks every child currently in the map as selected and redraws so the checkbox images
     * update.
     */
    public void selectAll() {
        changeAllStatus(true);
        notifyDataSetChanged();
    }

    /**
     * Writes an explicit false for every child rather than emptying the map; both states read as
     * unselected.
     */
    public void cleanSelected() {
        changeAllStatus(false);
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection map, so the caller's changes show up at the next redraw.
     */
    public HashMap<DownloadWrapper, Boolean> getmIsSelectMap() {
        return mIsSelectMap;
    }


    /**
     * Matching is by title: a child is removed when its title equals any selected item's title, so
     * two children sharing a title both go. It needs setData to have supplied a non-null map, with
     * a list under each group.
     */
    public void deleteSelect(ArrayList<DownloadWrapper> selectedList) {
        // An empty selection returns without touching the lists or redrawing.
        if (selectedList.size() == 0){
            return;
        }
        for (DownloadWrapper downloadWrapper: selectedList){
            mIsSelectMap.remove(downloadWrapper);
        }
        // Example: groups G1 [A, B] and G2 [C] with selection [B, C]. G1 keeps [A]. G2 empties and
        // is removed at i = 1; i drops to 0, and the loop ends because the size is now 1.
        for (int i = 0; i < mGroupItemList.size();i++){
            DownloadGroupItem downloadGroupItem = mGroupItemList.get(i);
            List<DownloadWrapper> wrappers = mItemListHashMap.get(downloadGroupItem);
            for (int j = 0; j < wrappers.size(); j++) {
                DownloadWrapper downloadWrapper = wrappers.get(j);
                String title = downloadWrapper.getDownloadInfo().getTitle();
                for (DownloadWrapper selected: selectedList){
                    if (title.equals(selected.getDownloadInfo().getTitle())) {
                        // Stepping j back keeps the element shifted into this slot from being
                        // skipped.
                        wrappers.remove(j);
                        j--;
                        break;
                    }
                }
            }
            // A group left with no children is dropped from the group list, and i is stepped back
            // for the same reason as j.
            if (wrappers.size() == 0){
                // Only the group list loses the entry. The map still holds the key with an empty
                // list, so loops over the map's keys still visit it but find no children.
                mGroupItemList.remove(i);
                i--;
            }
        }
        Log.e("TAG", "deleteSelect: ----mGroupItemList----"+mGroupItemList );
        Log.e("TAG", "deleteSelect: ---mItemListHashMap---"+mItemListHashMap );
        notifyDataSetChanged();
    }

    // 全选或全不选 ---多组适用
    public synchronized void changeAllStatus(boolean isSelect) {
        mIsSelectMap.clear();
        if (getGroupCount() <= 0) {
            return;
        }
        for (DownloadGroupItem key: mItemListHashMap.keySet()){
            for (DownloadWrapper downloadWrapper: mItemListHashMap.get(key)){
                mIsSelectMap.put(downloadWrapper,isSelect);
        }

        }
    }

    // 组选项
    public void onGroupCheckedChange(DownloadGroupItem downloadGroupItem) {
        // Two passes make a group toggle. Example: with two of three children selected, a click
        // selects the third; a second click clears all three. An empty group changes nothing. The
        // group must have a list in the map, or the size call throws.
        List<DownloadWrapper> downloadWrappers = mItemListHashMap.get(downloadGroupItem);
        // 把组内所有子项设为选中，记录是否原本已全部选中
        boolean isAllChecked = true;
        for (int i = 0; i < downloadWrappers.size(); i++) {
            DownloadWrapper downloadWrapper = downloadWrappers.get(i);
            if (mIsSelectMap.get(downloadWrapper) == null) {
                // 无状态的子项设为选中
                mIsSelectMap.put(downloadWrapper, true);
                isAllChecked = false;
            } else {
                // 未选中的子项设为选中
                if (!mIsSelectMap.get(downloadWrapper)) {
                    mIsSelectMap.put(downloadWrapper, true);
                    isAllChecked = false;
                }
            }
        }
        // 原本没有未选中的子项时，isAllChecked = true，把子状态都改为false；
        if (isAllChecked) {
            for (int i = 0; i < downloadWrappers.size(); i++) {
                DownloadWrapper downloadWrapper = downloadWrappers.get(i);
                mIsSelectMap.put(downloadWrapper, false);
            }
        }
        Log.e("TAG", "onGroupCheckedChange: ----------"+mIsSelectMap );
        notifyDataSetChanged();
    }
    //设置每项是否处于选择状态
    public void onCheckedChange(DownloadWrapper downloadWrapper) {
        // A child with no entry becomes selected, which fits getItemSelectedStatusById reading a
        // missing entry as unselected. Otherwise the stored value flips.
        if (mIsSelectMap.get(downloadWrapper) == null) {
            mIsSelectMap.put(downloadWrapper, true);// 确定会有一个是选中的状态
        } else {
            mIsSelectMap.put(downloadWrapper, !mIsSelectMap.get(downloadWrapper));
        }
        notifyDataSetChanged();
    }
    //设置是否编辑中状态
    public void setEditStatus(boolean status) {
        // Edit mode decides whether rows show the play icon or the selection image, so every
        // visible row must redraw.
        mIsEditing = status;
        notifyDataSetChanged();
    }
    ///这里获取组item
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null || !(convertView.getTag() instanceof DownloadGroupItem)) {
            convertView = mInflater.inflate(R.layout.downloader_expandablelist_group, null, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        DownloadGroupItem downloadGroupItem = (DownloadGroupItem) getGroup(groupPosition);
        // The group is expanded each time its view is built, so groups appear expanded and a
        // collapse lasts only until the next redraw. This assumes the parent is an
        // ExpandableListView.
        holder.populateView(downloadGroupItem);
        ((ExpandableListView)parent).expandGroup(groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        DownloadViewHolder downloadViewHolder = null;
        // A recycled view is reused only when its tag is already a child holder; group rows carry
        // a different holder type.
        if (convertView == null || !(convertView.getTag() instanceof DownloadViewHolder)) {
            convertView = mInflater.inflate(R.layout.list_item_download_manager, null);
            downloadViewHolder = new DownloadViewHolder();
            downloadViewHolder.onBindView(convertView);
            convertView.setTag(downloadViewHolder);
        } else {
            downloadViewHolder = (DownloadViewHolder) convertView.getTag();
        }

        // child is null for a bad position; populateView then logs and returns, so the recycled
        // row keeps its old content.
        final DownloadWrapper child = (DownloadWrapper) getChild(groupPosition, childPosition);
        downloadViewHolder.populateView(child,childPosition);
        return convertView;
    }

    /**
     * Looks up a view by id and returns it typed as the caller's target View subtype, sparing a
     * cast at each call site.
     */
    protected final <E extends View> E getViewWithoutButterKnife(View view, int id) {
        try {
            return (E) view.findViewById(id);
        } catch (ClassCastException ex) {
            Log.e("GET_VIEW", "Could not cast View to concrete class.", ex);
            throw ex;
        }
    }

    /**
     * Ids are plain positions, and hasStableIds returns false, so the list does not rely on them
     * across data changes.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public boolean isEditing() {
        return mIsEditing;
    }

    /**
     * onBindView must run once on a fresh view before populateView. populateView then rewrites the
     * fields for whichever item the recycled row now shows.
     */
    class DownloadViewHolder {
        ImageView mIvOperation;
        TextView mTvTitle;
        TextView mTvSize;
        TextView mTvExtraInfo;
        ProgressBar mProgressBar;
        ImageView mIvPlay;
        TextView mTvStudyProgress;
        TextView mTvLength;
        TextView mTvPosition;

        public void onBindView(View view){
            mIvOperation = getViewWithoutButterKnife(view,R.id.iv_operation);
            mIvPlay = getViewWithoutButterKnife(view, R.id.iv_play);
            mTvTitle = getViewWithoutButterKnife(view, R.id.tv_title);
            mTvSize = getViewWithoutButterKnife(view, R.id.tv_size);
            mTvExtraInfo = getViewWithoutButterKnife(view, R.id.tv_extra_info);
            mProgressBar = getViewWithoutButterKnife(view, R.id.progressbar);
            mTvStudyProgress = getViewWithoutButterKnife(view,R.id.tv_study_progress);
            mTvLength = getViewWithoutButterKnife(view,R.id.tv_length);
            mTvPosition = getViewWithoutButterKnife(view,R.id.tv_position);
        }

        void populateView(DownloadWrapper downloadWrapper,int childPosition) {
            if (downloadWrapper == null){
                Ln.e("downloadTaskInfo is null");
                return;
            }
            DownloadInfo downloadInfo = downloadWrapper.getDownloadInfo();
            // 缓存列表的第几项
              mTvPosition.setText(""+downloadInfo.getPositionId());

            mTvTitle.setText(downloadInfo.getTitl());
            mTvTitle.setTag(downloadInfo);

            // A total size of zero hides the size line. Otherwise the line shows the downloaded
            // and total sizes, each formatted by Formatter.formatFileSize, through the
            // download_current_size pattern.
            if (downloadInfo.getSize()==0){
                mTvSize.setVisibility(View.GONE);
            }else{
                mTvSize.setVisibility(View.VISIBLE);
            }

            mTvSize.setText(String.format(AppContextUtil.getString(R.string.download_current_size),
                    Formatter.formatFileSize(AppContextUtil.getContext(),
                            downloadInfo.getDownsize()),
                    Formatter.formatFileSize(AppContextUtil.getContext(),
                            downloadInfo.getSize())));

            // The bar and both text colours are reset before the status branches, because a
            // recycled row may still carry red text or a hidden bar from another item.
            mProgressBar.setVisibility(View.VISIBLE);
            mProgressBar.setProgress(downloadInfo.getProgress());
            mTvSize.setTextColor(mContext.getResources().getColor(R.color.gray_9b));
            mTvExtraInfo.setTextColor(mContext.getResources().getColor(R.color.gray_9b));
            // 下载完成后的状态切换
            if (downloadInfo.getStatus() == 400) {
                // A finished item shows only its total size, in the extra-info line, and hides
                // that line too when the size is zero.
                mTvSize.setVisibility(View.GONE);
                if (downloadInfo.getSize()==0){
                    mTvExtraInfo.setVisibility(View.GONE);
                }else{
                    mTvExtraInfo.setVisibility(View.VISIBLE);
                }
                mTvExtraInfo.setText(Formatter.formatFileSize(AppContextUtil.getContext(),
                            downloadInfo.getSize()));
                mProgressBar.setVisibility(View.GONE);
            } else if (downloadInfo.getStatus() == 300) {// 暂停
                // Paused and failed items turn the size and status text red; downloading and
                // waiting items keep the grey set above.
                mTvExtraInfo.setText(AppContextUtil.getString(R.string.pause));
                mTvSize.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
                mTvExtraInfo.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
            } else if (downloadInfo.getStatus() == 200) {// 下载中
                mTvExtraInfo.setText(AppContextUtil.getString(R.string.downloading));
            } else if (downloadInfo.getStatus() == 100) {// 等待下载
                mTvExtraInfo.setText(AppContextUtil.getString(R.string.wait_for_download));
            } else { // 下载失败
                // Any status other than the four handled codes is shown as a failure.
                mTvExtraInfo.setText("下载失败");
                mTvSize.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
                mTvExtraInfo.setTextColor(mContext.getResources().getColor(R.color.red_ffe2241d));
            }
            mTvLength.setVisibility(View.VISIBLE);
            mTvPosition.setVisibility(View.VISIBLE);
            mTvStudyProgress.setVisibility(View.VISIBLE);
            // A null or empty study progress falls back to a fixed zero-percent label; otherwise
            // the value goes into the study_progress pattern as is.
            String progress = downloadInfo.getStudyProgress();
            if (progress != null  && !progress.isEmpty()){
                mTvStudyProgress.setText(String.format(mContext.getString(R.string.study_progress),progress));
            }else {
                mTvStudyProgress.setText("已学0%");
            }
            // An empty text is set when there is no length, so a recycled row does not keep the
            // previous item's length.
            if (downloadInfo.getLength()!=null && downloadInfo.getLength().length()>0)
                mTvLength.setText(CourseTimeUtils.fomatTime2Minutes(downloadInfo.getLength()));
            else mTvLength.setText("");

            // The selection image level comes from the selection map through
            // getItemSelectedStatusById.
            if (isEditing()) {
                mIvPlay.setVisibility(View.GONE);
                mIvOperation.setVisibility(View.VISIBLE);
                // 图片等级：4 选中，5 未选中
                mIvOperation.setImageLevel(getItemSelectedStatusById(downloadWrapper) ? 4 : 5);
            } else {
                mIvPlay.setVisibility(View.VISIBLE);
                mIvOperation.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 组视图的ViewHolder
     */
    protected class GroupViewHolder {
        LinearLayout downloader_ll;
        TextView tvTitle;
        TextView tvProject;
        TextView tvFailure;
        ImageView ivOperation;




        /**
         * Looks up the group row's views once; getGroupView stores the holder as the row's tag.
         */
        public GroupViewHolder(View v) {
            downloader_ll = (LinearLayout) v.findViewById(R.id.downloader_ll);
            tvFailure = (TextView) v.findViewById(R.id.tv_failure);
            tvTitle = (TextView) v.findViewById(R.id.tv_group_title);
            tvProject = (TextView) v.findViewById(R.id.tv_group_project);
            ivOperation = (ImageView) v.findViewById(R.id.iv_operation);
        }

        /**
         * A null group leaves the row as it was. The failure label shows only when
         * isCircleIsOutOfDate() is true, and the project line is written only for a non-empty
         * cluster name.
         */
        public void populateView(DownloadGroupItem downloadGroupItem) {
            if (downloadGroupItem==null){return;}
            if (downloadGroupItem.isCircleIsOutOfDate()){
                tvFailure.setVisibility(View.VISIBLE);
            }else {
                tvFailure.setVisibility(View.GONE);
            }
            String courseTitle = downloadGroupItem.getCourseTitle();
            tvTitle.setText(courseTitle);
            String clusterName = downloadGroupItem.getClusterName();
            if (clusterName!=null && clusterName.length()>0)
            tvProject.setText("[隶属项目]"+downloadGroupItem.getClusterName());

            // The group image shows whether every child is selected, as computed by
            // getGroupItemSelectedStatusById.
            if (isEditing()) {
                ivOperation.setVisibility(View.VISIBLE);
                // 图片等级：4 选中，5 未选中
                ivOperation.setImageLevel(getGroupItemSelectedStatusById(downloadGroupItem) ? 4 : 5);
            } else {
                ivOperation.setVisibility(View.GONE);
            }
        }
    }
    //获取组item选中状态
    public boolean getGroupItemSelectedStatusById(DownloadGroupItem downloadGroupItem) {
        // 若该组的所有child都是选中的，才为true 否则为false
        List<DownloadWrapper> data = mItemListHashMap.get(downloadGroupItem);
        // A group counts as selected only if no child is missing or false, so a group with no list
        // or an empty list reads as selected. Example: children [true, missing] give false at the
        // second child.
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                DownloadWrapper downloadWrapper = data.get(i);
                if (mIsSelectMap.get(downloadWrapper) == null) {
                    return false;
                } else if (!mIsSelectMap.get(downloadWrapper)) {
                    return false;
                }
            }
        }
        return true;
    }
    //获取每项Item的选中状态
    public boolean getItemSelectedStatusById(DownloadWrapper downloadWrapper) {
        Log.e("TAG", "getItemSelectedStatusById:------------ "+ String.valueOf(mIsSelectMap.get(downloadWrapper)));
        // A child with no entry reads as unselected; otherwise the stored Boolean is returned
        // unboxed.
        if (mIsSelectMap.get(downloadWrapper) == null) {
            return false;
        } else {
            return mIsSelectMap.get(downloadWrapper);
        }
    }

      }
