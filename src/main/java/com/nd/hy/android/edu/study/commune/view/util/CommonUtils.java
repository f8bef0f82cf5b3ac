package com.nd.hy.android.edu.study.commune.view.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * UITOOL's helpers (toast, phone check) under the name some screens use, plus an input filter.
 */
public class CommonUtils extends UITOOL {

    /** Drops every typed character that the pattern matches and caps the text at maxLength. */
    public static void setInputFilter(EditText editText, final Pattern forbidden, int maxLength) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String typed = source.subSequence(start, end).toString();
                String kept = forbidden.matcher(typed).replaceAll("");
                return kept.equals(typed) ? null : kept;
            }
        };
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(maxLength)});
    }
}
