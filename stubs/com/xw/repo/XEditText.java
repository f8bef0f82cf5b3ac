// Stands in for the XEditText library widget: input shown in groups (pattern) split by a separator.
package com.xw.repo;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * With a pattern such as {3, 4, 4} and separator " ", typing 13812345678 shows "138 1234 5678";
 * input past the pattern's total is dropped. getTextTrimmed() gives the text without separators.
 */
public class XEditText extends EditText {

    private String mSeparator = "";
    private int[] mPattern;
    private boolean mFormatting;

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                format(s);
            }
        });
    }

    public void setSeparator(String separator) {
        mSeparator = separator == null ? "" : separator;
        format(getText());
    }

    public void setPattern(int[] pattern) {
        mPattern = pattern;
        int max = 0;
        for (int group : pattern) {
            max += group;
        }
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(max + (pattern.length - 1) * mSeparator.length())});
        format(getText());
    }

    public String getTextTrimmed() {
        return getText().toString().replace(mSeparator, "").trim();
    }

    private void format(Editable s) {
        if (mFormatting || mPattern == null || mSeparator.isEmpty() || s == null) {
            return;
        }
        String raw = s.toString().replace(mSeparator, "");
        StringBuilder out = new StringBuilder();
        int pos = 0;
        for (int i = 0; i < mPattern.length && pos < raw.length(); i++) {
            if (i > 0) {
                out.append(mSeparator);
            }
            int end = Math.min(pos + mPattern[i], raw.length());
            out.append(raw, pos, end);
            pos = end;
        }
        if (!out.toString().equals(s.toString())) {
            mFormatting = true;
            s.replace(0, s.length(), out);
            mFormatting = false;
            setSelection(getText().length());
        }
    }
}
