package com.nd.hy.android.edu.study.commune.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that shows at most four lines until tapped; a tap toggles between collapsed and expanded.
 * In a list, the state of each row is kept in the given SparseBooleanArray under its position.
 */
public class ExpandableTextView extends AppCompatTextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 4;
    private SparseBooleanArray collapsedStatus;
    private int position;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setText(CharSequence text, SparseBooleanArray collapsedStatus, int position) {
        this.collapsedStatus = collapsedStatus;
        this.position = position;
        setText(text);
        setMaxLines(collapsedStatus.get(position, true) ? COLLAPSED_LINES : Integer.MAX_VALUE);
    }

    @Override
    public void onClick(View v) {
        boolean collapsed = getMaxLines() != COLLAPSED_LINES;
        setMaxLines(collapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        if (collapsedStatus != null) collapsedStatus.put(position, collapsed);
    }
}
