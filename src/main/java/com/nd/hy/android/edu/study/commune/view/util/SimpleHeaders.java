/*
 * Title bar that inflates scr_simple_headers into itself and keeps its three text views. Each side
 * view is bound through the shared bind helper with an icon, text and click listener, while the
 * centre only takes text. Colour and size setters touch the right view only.
 */
package com.nd.hy.android.edu.study.commune.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hy.android.edu.study.commune.R;

/**
 * The screens' title bar: a left view (tv_header_left), a centred title and a right view
 * (tv_header_right). Side views stay hidden until bound.
 */
public class SimpleHeaders extends RelativeLayout {

    private final TextView mLeft;
    private final TextView mCenter;
    private final TextView mRight;

    public SimpleHeaders(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this bar and findViewById
        // below finds them; a missing id leaves that field null.
        LayoutInflater.from(context).inflate(R.layout.scr_simple_headers, this, true);
        mLeft = findViewById(R.id.tv_header_left);
        mCenter = findViewById(R.id.tv_header_center);
        mRight = findViewById(R.id.tv_header_right);
    }

    public void bindLeftView(int iconRes, String text, View.OnClickListener listener) {
        bind(mLeft, iconRes, text, listener);
    }

    public void setRightView(int iconRes, String text, View.OnClickListener listener) {
        bind(mRight, iconRes, text, listener);
    }

    public void setCenterText(CharSequence text) {
        mCenter.setText(text);
    }

    public void setRightTextColor(int colorRes) {
        // colorRes must be a colour resource id, not a colour value, since it is resolved through
        // getResources().
        mRight.setTextColor(getResources().getColor(colorRes));
    }

    public void setRightTextSize(int unit, float size) {
        mRight.setTextSize(unit, size);
    }

    private static void bind(TextView view, int iconRes, String text, View.OnClickListener listener) {
        // The icon sits left of the text at its intrinsic size; iconRes 0 shows no icon.
        view.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        view.setText(text);
        view.setOnClickListener(listener);
        // Binding always makes the view visible, and nothing in this class hides it again.
        view.setVisibility(VISIBLE);
    }
}
