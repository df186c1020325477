/*
 * Edits one string value: the caller passes a title and starting value, save enables only once the
 * text is non-empty and differs from the start, and saving returns the text as a result for the
 * caller's request code.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dralano.ketang.databinding.ActivityCommonEditValueBinding;
import com.dralano.ketang.ui.VBaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.SimpleTextWatcher;

import edu.dralano.ketang.R;

public class CommonEditValueActivity extends VBaseActivity<ActivityCommonEditValueBinding> {

    public static final String KEY_TITLE = "title";
    public static final String KEY_VALUE = "value";

    private String originalValue;

    @Override
    protected void initViews() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        binding.lyTlb.tvTitleBarTitle.setText(title);
        binding.lyTlb.tvTitleBarRight.setText(R.string.save);
        binding.lyTlb.tvTitleBarRight.setVisibility(View.VISIBLE);
        // Disabled at first since the text still equals the original.
        binding.lyTlb.tvTitleBarRight.setEnabled(false);
        originalValue = getIntent().getStringExtra(KEY_VALUE);
        binding.editValue.setText(originalValue);
        // Puts the cursor after the prefilled text.
        binding.editValue.setSelection(binding.editValue.getText().length());
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        binding.lyTlb.tvTitleBarRight.setOnClickListener(this::onSaveClick);
        binding.editValue.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Compares with the value passed in, so restoring the original disables save
                // again; "abc" to "abd" enables it, back to "abc" disables it.
                binding.lyTlb.tvTitleBarRight.setEnabled(CommonUtil.isNotEmpty(s) && !s.toString().equals(originalValue));
            }
        });
    }

    private void onSaveClick(View v) {
        String value = binding.editValue.getText().toString();
        // Sent back under the same key used for the input value.
        setResult(RESULT_OK, new Intent().putExtra(KEY_VALUE, value));
        finish();
    }

    public static void launch(Activity activity, int requestCode, String title, String value) {
        Intent intent = new Intent(activity, CommonEditValueActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_VALUE, value);
        activity.startActivityForResult(intent, requestCode);
    }
}
