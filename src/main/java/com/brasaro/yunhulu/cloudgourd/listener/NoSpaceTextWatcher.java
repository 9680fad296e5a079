package com.brasaro.yunhulu.cloudgourd.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher for fields that take no spaces (passwords): after every change it hands the text
 * with all spaces removed to onTextChange, which normally writes it back with setText. The call
 * that setText causes is not passed on again.
 * <p>
 * onTextChange gets: the text without spaces; start = the caret offset in that text just after
 * the inserted characters (where the selection belongs once the text is written back); before =
 * the number of characters replaced; count = the number of characters inserted, spaces left out.
 */
public abstract class NoSpaceTextWatcher implements TextWatcher {

    private boolean mChanging;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mChanging) {
            return;
        }
        int end = start + count;
        StringBuilder text = new StringBuilder(s.length());
        int caret = 0;
        int inserted = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == ' ') {
                continue;
            }
            text.append(c);
            if (i < end) {
                caret++;
                if (i >= start) {
                    inserted++;
                }
            }
        }
        mChanging = true;
        try {
            onTextChange(text.toString(), caret, before, inserted);
        } finally {
            mChanging = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    protected abstract void onTextChange(CharSequence s, int start, int before, int count);
}
