/*
 * Walks the string by code point and drops every code point at or above 0x1F000, those from 0x2600
 * to 0x27BF, variation selector 0xFE0F and the zero-width joiner 0x200D.
 */
package com.nd.hy.android.edu.study.commune.view.study;

/**
 * Removes emoji from typed text.
 */
public class EmojiFilter {
    public static String filterEmoji(String source) {
        if (source == null) return null;
        StringBuilder sb = new StringBuilder(source.length());
        for (int i = 0; i < source.length(); ) {
            int cp = source.codePointAt(i);
            // Surrogate pairs take two chars, so the index moves by the code point's char count.
            i += Character.charCount(cp);
            boolean emoji = cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F || cp == 0x200D;
            if (!emoji) sb.appendCodePoint(cp);
        }
        return sb.toString();
    }
}
