/*
 * Lays out a RecyclerView list as header views, then the rows supplied by an
 * IRecyclerViewIntermediary, then footer views. Positions and view types are mapped in one place:
 * headers and footers get negative types that encode their list index. The intermediary's own
 * non-negative types pass straight through, so onCreateViewHolder can tell the three apart by sign
 * and range. Only intermediary rows are bound; header and footer views are shown as they were
 * added.
 */
package com.nd.hy.android.edu.study.commune.view.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows header views, then the rows of an intermediary, then footer
 * views. The intermediary's view types must be 0 or greater.
 */
public class RecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header i gets type -1000 - i and footer i gets -2000 - i. onCreateViewHolder reverses this,
     * so the decoding holds only while there are fewer than 1000 headers.
     */
    private static final int TYPE_HEADER = -1000, TYPE_FOOTER = -2000;
    private final List<View> headers = new ArrayList<>(), footers = new ArrayList<>();
    private final IRecyclerViewIntermediary intermediary;

    public interface IRecyclerViewIntermediary<VH extends RecyclerView.ViewHolder> {
        int getItemCount();

        Object getItem(int position);

        VH getViewHolder(ViewGroup parent, int viewType);

        int getItemViewType(int position);

        void populateViewHolder(VH holder, int position);
    }

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager layoutManager, IRecyclerViewIntermediary intermediary) {
        this.intermediary = intermediary;
    }

    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getIntermediaryItemCount() {
        return intermediary.getItemCount();
    }

    @Override
    public int getItemCount() {
        return headers.size() + intermediary.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 3 rows and 1 footer: position 1 gives -1001, and position 3
        // gives row 1's own type. Position 5 is 5 - 2 - 3 = 0 past the rows and so gives -2000.
        if (position < headers.size()) return TYPE_HEADER - position;
        position -= headers.size();
        if (position < intermediary.getItemCount()) return intermediary.getItemViewType(position);
        return TYPE_FOOTER - (position - intermediary.getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= 0) return intermediary.getViewHolder(parent, viewType);
        View view = viewType > TYPE_FOOTER ? headers.get(TYPE_HEADER - viewType) : footers.get(TYPE_FOOTER - viewType);
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int row = position - headers.size();
        if (row >= 0 && row < intermediary.getItemCount()) intermediary.populateViewHolder(holder, row);
    }
}
