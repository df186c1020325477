/*
 * Stand-in for GridPasswordView (com.jungly.gridpasswordview, not served here): a row of cells, one per
 * character of a fixed-length code typed into a hidden input; it reports each change and the full code.
 */
package com.jungly.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GridPasswordView extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;
    private static final String PASSWORD_TRANSFORMATION = "●";

    public interface OnPasswordChangedListener {
        /** The code typed so far. */
        void onTextChanged(String psw);

        /** All cells are filled. */
        void onInputFinish(String psw);
    }

    private final EditText inputView;
    private final TextView[] cells = new TextView[PASSWORD_LENGTH];
    private boolean passwordVisible;
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        inputView.setAlpha(0f);
        addView(inputView, new LayoutParams(1, LayoutParams.MATCH_PARENT));
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(20);
            cell.setBackgroundColor(Color.WHITE);
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            lp.setMargins(1, 1, 1, 1);
            addView(cell, lp);
            cells[i] = cell;
        }
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCells();
                String password = s.toString();
                if (listener != null) {
                    listener.onTextChanged(password);
                    if (password.length() == PASSWORD_LENGTH) {
                        listener.onInputFinish(password);
                    }
                }
            }
        });
        super.setOnClickListener(v -> forceInputViewGetFocus());
    }

    private void forceInputViewGetFocus() {
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void showCells() {
        String password = inputView.getText().toString();
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            String c = i < password.length() ? password.substring(i, i + 1) : "";
            cells[i].setText(passwordVisible || c.isEmpty() ? c : PASSWORD_TRANSFORMATION);
        }
    }

    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        showCells();
    }

    public void setPassword(String password) {
        inputView.setText(password);
    }

    public void clearPassword() {
        inputView.setText("");
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }
}
