/*
 * Lets the user edit a single name and returns it to the caller as an activity result. The caller
 * packs the title, hint, length limit and current name into a serializable RenameData under
 * "renameData", and initBeforeViews closes the screen when it is absent. Confirming sets RESULT_OK
 * with the text under EXTRA_NEW_NAME only when it differs from the original. An unchanged name
 * therefore finishes with the default cancelled result.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.KeyboardUtil;
import com.dralano.ketang.util.SimpleTextWatcher;
import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

import java.io.Serializable;

public class RenameActivity extends BaseActivity {

    /**
     * The caller reads the edited name from the result intent under this key.
     */
    public static final String EXTRA_NEW_NAME = "new_name";
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @BindView(R.id.edit_name)
    EditTextWithClear editName;

    private RenameData renameData;

    public static void start(Activity activity, RenameData renameData, int requestCode) {
        Intent intent = new Intent(activity, RenameActivity.class);
        intent.putExtra("renameData", renameData);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launching through the fragment sends the result to that fragment's onActivityResult rather
     * than the host activity's.
     */
    public static void startFromFragment(Fragment activity, RenameData renameData, int requestCode) {
        Intent intent = new Intent(activity.getContext(), RenameActivity.class);
        intent.putExtra("renameData", renameData);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        this.renameData = (RenameData) getIntent().getSerializableExtra("renameData");
        if (renameData == null) {
            finish();
            return;
        }
        tvTitleBarTitle.setText(renameData.getTitlePage());
        tvTitleBarRight.setText(R.string.ensure);
        tvTitleBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        editName.setText(renameData.getSourceName());
        editName.setSelection(editName.getText().length());
        // A limit of 0 or less leaves the length unrestricted; a limit of 10 stops input at ten
        // characters.
        if (renameData.getLimitLength() > 0) {
            editName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(renameData.getLimitLength())});
        }
        editName.setHint(renameData.getInputHint());

        // Confirm starts enabled only when there is an original name. After that, the text watcher
        // enables it for any non-empty text.
        tvTitleBarRight.setEnabled(!CommonUtil.isEmpty(renameData.getSourceName()));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_title_bar_right) {
            //确定
            KeyboardUtil.hideKeyboard(editName);
            String newName = editName.getText().toString();
            // The comparison is exact, so "Class A" changed to "Class A " counts as a change and
            // returns a result.
            if (!newName.equals(renameData.getSourceName())) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_NEW_NAME, newName));
            }
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rename);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // The confirm click is handled by this activity's onClick.
        tvTitleBarRight.setOnClickListener(this);
        editName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                tvTitleBarRight.setEnabled(s.length() > 0);
            }
        });
    }

    /**
     * The constructor sets all four fields once and they are only read afterward. The class must
     * stay Serializable to travel as the "renameData" extra.
     */
    public static class RenameData implements Serializable {

        private String titlePage;
        private String inputHint;
        private int limitLength;
        private String sourceName;

        public RenameData(String titlePage, String inputHint, int limitLength, String sourceName) {
            this.titlePage = titlePage;
            this.inputHint = inputHint;
            this.limitLength = limitLength;
            this.sourceName = sourceName;
        }

        public String getInputHint() {
            return inputHint;
        }

        public int getLimitLength() {
            return limitLength;
        }

        public String getSourceName() {
            return sourceName;
        }

        public String getTitlePage() {
            return titlePage;
        }
    }
}
