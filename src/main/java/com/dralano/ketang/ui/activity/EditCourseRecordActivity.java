/*
 * Edits the name and description of a lesson record. start passes the LessonRecord under the
 * "data" extra. initViews reads it back and closes the screen if it is missing or its record id is
 * not positive; otherwise it fills the two fields. Tapping the title bar's right button sends the
 * edited values to the presenter only when either value differs from the record.
 * renderRecordUpdated then copies the new values into the record, posts it on EventBus and closes.
 * The save button is enabled only while the name is non-empty.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.bean.event.AttachEvent;
import com.dralano.ketang.presenter.RecordUpdateContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.KeyboardUtil;
import com.dralano.ketang.util.SimpleTextWatcher;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

import org.greenrobot.eventbus.EventBus;

public class EditCourseRecordActivity extends BaseActivity<RecordUpdateContract.Presenter> implements RecordUpdateContract.View2 {

    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @BindView(R.id.edit_record_name)
    EditTextWithClear editRecordName;
    @BindView(R.id.edit_record_info)
    EditText editRecordInfo;

    /**
     * 课程记录信息实体
     */
    private LessonRecord recordBean;
    /**
     * The extra key "data" must match the key initViews reads.
     */
    public static void start(Context ctx,LessonRecord info){
        Intent intent = new Intent(ctx, EditCourseRecordActivity.class);
        intent.putExtra("data", info);
        ctx.startActivity(intent);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // The presenter receives this activity as its view, so its renderRecordUpdated callback
        // lands here.
        presenter = new RecordUpdateContract.Presenter(this);
    }

    @Override
    public void renderRecordUpdated(String newTitle, String newDesc) {
        recordBean.setCourseName(newTitle);
        recordBean.setCourseDesc(newDesc);
        // Posts the same record object read from the intent, now holding the new name and
        // description, with event code 110 on the default bus for AttachEvent subscribers. The
        // screen closes only on this path or when nothing changed.
        EventBus.getDefault().post(new AttachEvent(110, recordBean));
        finish();
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText("\u8bfe\u7a0b\u8bb0\u5f55\u4fe1\u606f");
        // The right-hand title bar button serves as save; initAfterViews gives it its click
        // listener.
        tvTitleBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        recordBean = (LessonRecord) getIntent().getSerializableExtra("data");
        // A record id of zero or below is treated as unknown. finish does not return from this
        // method, so the toast is still shown and the else branch is skipped.
        if (null == recordBean || recordBean.getRecordId() <= 0) {
            finish();
            ToastUtil.showAppShortToast("\u672a\u77e5\u8bfe\u7a0b\u8bb0\u5f55");
        }else {
            editRecordName.setText(recordBean.getCourseName());
            editRecordInfo.setText(recordBean.getCourseDesc());
            // Puts the cursor after the last character of the loaded name.
            editRecordName.setSelection(editRecordName.getText().length());
            // Save starts disabled when the stored name is empty. The watcher added in
            // initAfterViews then keeps it in step with typing.
            tvTitleBarRight.setEnabled(!(CommonUtil.isEmpty(recordBean.getCourseName())));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_bar_right:
                KeyboardUtil.hideKeyboard(editRecordName);
                String newTitle = editRecordName.getText().toString();
                String newDesc = editRecordInfo.getText().toString();
                // When CommonUtil.isEmpty reports the stored description empty, it is compared as
                // "". The name gets no such treatment, so a null stored name always counts as
                // changed. Example: name "Math" and description null, left untouched, gives "Math"
                // and "", both equal, so the screen simply finishes.
                String oldDesc = CommonUtil.isEmpty(recordBean.getCourseDesc()) ? "" : recordBean.getCourseDesc();
                if (!newTitle.equals(recordBean.getCourseName()) || !newDesc.equals(oldDesc)) {
                    // The record object itself is not changed here; it is updated only in
                    // renderRecordUpdated.
                    presenter.updateRecord(recordBean.getRecordId(), newTitle, newDesc);
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_course_record);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        tvTitleBarRight.setOnClickListener(this);
        // Example: deleting every character of "Math" disables save, and typing one letter enables
        // it again.
        editRecordName.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tvTitleBarRight.setEnabled(s.length() > 0);
            }
        });
    }
}
