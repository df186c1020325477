/*
 * Checks each inserted character and returns a replacement only when at least one was dropped.
 */
package com.dralano.ketang.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 密码输入只保留字母、数字和英文符号（可见 ASCII，不含空格）
 */
public class PasswordInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Pasting "ab c" keeps "abc"; its length 3 differs from 4, so "abc" replaces the inserted
        // text.
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c > ' ' && c < 127) {
                kept.append(c);
            }
        }
        // null keeps the input unchanged
        return kept.length() == end - start ? null : kept;
    }
}
