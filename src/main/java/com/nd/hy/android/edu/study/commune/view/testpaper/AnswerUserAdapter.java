/*
 * Adapter that shows each answer string in its own row, with the 1-based number in a separate text
 * view. Rows are inflated from uesr_list_layout once and reused through a tag-held view holder. A
 * null array fails in getCount.
 */
package com.nd.hy.android.edu.study.commune.view.testpaper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;

public class AnswerUserAdapter extends BaseAdapter {
    private Context context;
    private String[] answers;

    public AnswerUserAdapter(Context context, String[] answers) {
        this.context = context;
        this.answers = answers;
    }

    @Override
    public int getCount() {
        return answers.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position rather than the string held at it.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Both text views are set on every call, so a reused row never keeps the number or answer
        // of its previous position.
        if(view==null) {
            holder=new ViewHolder();
            view=LayoutInflater.from(context).inflate(R.layout.uesr_list_layout, null);
            holder.fillText=(TextView) view.findViewById(R.id.fill_text);
            holder.indexText=(TextView)view.findViewById(R.id.index_text);
            view.setTag(holder);
        }else {
            holder=(ViewHolder) view.getTag();
        }
        // Numbers are 1-based: position 2 shows "3." beside answers[2].
        holder.indexText.setText((i+1)+".");
        holder.fillText.setText(answers[i]);
        return view;
    }

    static class ViewHolder {
        TextView fillText;
        TextView indexText;
    }
}
