/*
 * Adapter that feeds a list view one numbered text row per answer string, inflating list_layout
 * and reusing rows through a view holder.
 */
package com.nd.hy.android.edu.study.commune.view.testpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;

/**
 * Lists each string of answers with a 1-based number. A null array fails in getCount.
 */
public class AnswerAdapter extends BaseAdapter {
    private Context context;
    private String[] answers;

    public AnswerAdapter(Context context, String[] answers) {
        this.context = context;
        this.answers = answers;
    }

    @Override
    public int getCount() {
        return answers.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the answer string, so callers that need the text must read
        // their own array.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so only a fresh row is inflated
        // and looked up. The text is set on both paths.
        if(view==null) {
            holder=new ViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.list_layout, null);
            holder.tv_item=(TextView) view.findViewById(R.id.tv_item);
            view.setTag(holder);
        }else {
            holder=(ViewHolder) view.getTag();
        }
        // Position 0 with answers[0] = "A" shows "1.A".
        holder.tv_item.setText((i+1)+"."+ answers[i]);
        return view;
    }

    static class ViewHolder {
        TextView tv_item;
    }
}
