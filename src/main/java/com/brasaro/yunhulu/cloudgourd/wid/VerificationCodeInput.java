/*
 * Builds a horizontal row of single-character EditText boxes and moves focus between them as the
 * user types or deletes. Each box gets its own TextWatcher and key listener, and both capture the
 * box's index. The watcher moves focus forward and calls checkComplete, which joins the texts of
 * all boxes and hands the code to the listener only when none of them is empty. The boxes array is
 * the state every callback reads, and reset clears all boxes and focuses the first.
 */
package com.brasaro.yunhulu.cloudgourd.wid;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Input for a picture verification code: a row of one-character boxes (4). Typing moves on to the
 * next box, delete on an empty box goes back to the previous one, and once every box holds a
 * character the whole code is passed to the listener.
 */
public class VerificationCodeInput extends LinearLayout {

    private static final int BOX_COUNT = 4;
    private static final int BOX_SIZE_DP = 40;
    private static final int BOX_MARGIN_DP = 6;

    public interface Listener {
        void onComplete(String content);
    }

    private final EditText[] mBoxes = new EditText[BOX_COUNT];
    private Listener mListener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are given in dp, converted to pixels by screen density and truncated; for example,
        // 40dp at density 2.75 gives 110 px.
        int size = (int) (BOX_SIZE_DP * density);
        int margin = (int) (BOX_MARGIN_DP * density);
        for (int i = 0; i < BOX_COUNT; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setSingleLine(true);
            box.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            mBoxes[i] = box;
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box, whether by reset or by the delete handling below, also ends
                    // up here; returning on empty text keeps such a clear from moving focus
                    // forward or reporting a code.
                    if (s.length() == 0) {
                        return;
                    }
                    // The last box has no box after it, so it keeps focus and only the
                    // completeness check runs.
                    if (index < BOX_COUNT - 1) {
                        mBoxes[index + 1].requestFocus();
                    }
                    checkComplete();
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of delete counts, so one press acts once, and only on an
                    // empty box after the first; delete in empty box 2 clears box 1 and focuses
                    // it. Consuming the event stops the box from handling it again.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && mBoxes[index].length() == 0 && index > 0) {
                        mBoxes[index - 1].setText("");
                        mBoxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    public void setOnCompleteListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Empties every box and puts the focus back on the first.
     */
    public void reset() {
        for (EditText box : mBoxes) {
            box.setText("");
        }
        mBoxes[0].requestFocus();
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder(BOX_COUNT);
        for (EditText box : mBoxes) {
            if (box.length() == 0) {
                return;
            }
            // Text is appended in box order, so boxes holding A, B, C, D give "ABCD". Every
            // non-empty text change runs this check, so editing any box of a full row reports the
            // code again.
            code.append(box.getText());
        }
        if (mListener != null) {
            mListener.onComplete(code.toString());
        }
    }
}
