/*
 * Adapter for fill-in-blank questions. Each row shows a prompt from list and an edit field whose
 * text is stripped of emoji as it is typed. The watcher on each field reports the filtered text to
 * OnBlankTextListener together with the row position. It also removes entries from the shared
 * listtextBeen list at the fixed index given to the constructor. While the parent NoScrollListview
 * is measuring, getView returns the row without binding it.
 */
package com.nd.hy.android.edu.study.commune.view.testpaper;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;
import com.nd.hy.android.edu.study.commune.view.study.EmojiFilter;
import com.nd.hy.android.edu.study.commune.view.testpaper.bean.ListtextBean;
import com.nd.hy.android.edu.study.commune.view.util.NoScrollListview;
import com.nd.hy.android.edu.study.commune.view.util.ToastUtils;

import java.util.List;

/**
 * One row per fill-in blank. Typed text is reported through the listener with the row position, and the
 * entry of listtextBeen at index is dropped as the text changes.
 */
public class BlankAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Shared with the caller, and entries are removed from it in place while the user types.
     */
    private List<ListtextBean> listtextBeen;
    /**
     * The same index is used for every row, so removals never depend on which blank is edited.
     */
    private int index;
    public OnBlankTextListener onBlankTextListener;

    /**
     * Must be called before the user types, because afterTextChanged calls the listener without a null
     * check.
     */
    public void setOnBlankTextListener(OnBlankTextListener onBlankTextListener) {
        this.onBlankTextListener = onBlankTextListener;
    }

    public BlankAdapter(Context context, List<String> list, List<ListtextBean> listtextBeen, int index) {
        this.context = context;
        this.list = list;
        this.listtextBeen = listtextBeen;
        this.index = index;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.exam_fill_item, null);
            holder.fillText = (TextView) view.findViewById(R.id.fill_text);
            holder.fillEdittext = (EditText) view.findViewById(R.id.fill_edittext);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (viewGroup instanceof NoScrollListview) {
            if (((NoScrollListview) viewGroup).isOnMeasure) {
                // 在测量时, 不obtain view
                return view;
            }
        }
        // Runs only outside the measure pass, so a row returned early keeps whatever prompt and
        // watcher it had.
        holder.fillText.setText(list.get(i));
        // A reused row drops the watcher of the position it showed before, so typing reports
        // only this position.
        holder.fillEdittext.removeTextChangedListener(holder.watcher);
        holder.fillEdittext.addTextChangedListener(holder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If filtering removes emoji, a toast is shown and the field is reset to the
                // filtered text. That setText fires this watcher again with the emoji-free text.
                String answer = holder.fillEdittext.getText().toString();
                String show = EmojiFilter.filterEmoji(answer);
                if (!answer.equals(show)) {
                    ToastUtils.emojiToast(context.getApplicationContext(), context.getResources().getString(R.string.talk_not_support_emoji));
                    holder.fillEdittext.setText(show);
                }
                // Each emoji-free change removes one entry at index. With three entries and index
                // 0, three keystrokes empty the list, and later ones remove nothing because the
                // size check fails.
                if (s.toString().equals(show)) {
                    if (listtextBeen != null && listtextBeen.size() > 0 && index < listtextBeen.size()) {
                        listtextBeen.remove(index);
                    }
                } else {
                    // Text that contained emoji removes an entry only when both the raw and the
                    // filtered text are non-empty. For example, typing a lone emoji into an empty
                    // field removes nothing here.
                    if (!answer.isEmpty() && !show.isEmpty() && listtextBeen != null && listtextBeen.size() > 0 && index < listtextBeen.size()) {
                        listtextBeen.remove(index);
                    }
                }
                // Moves the cursor to the end, since the setText above resets the selection.
                holder.fillEdittext.setSelection(holder.fillEdittext.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                s.toString().trim();
                Log.e("TAG", "填空题++++: " + s);
                String answer = holder.fillEdittext.getText().toString();
                String show = EmojiFilter.filterEmoji(answer);
                // Only emoji-free text, or a non-empty filtered result, is passed to the listener with
                // this row's position i.
                if (s.toString().equals(show)) {
                    onBlankTextListener.onBlankText(i, show);
                } else {
                    if (!answer.isEmpty() && !show.isEmpty()) {
                        onBlankTextListener.onBlankText(i, show);
                    }
                }
            }
        });
        return view;
    }

    /**
     * Holds the row's views and the watcher last attached, which getView detaches before adding a
     * new one.
     */
    static class ViewHolder {
        TextView fillText;
        EditText fillEdittext;
        TextWatcher watcher;
    }

    public interface OnBlankTextListener {
        void onBlankText(int index, String s);
    }
}
