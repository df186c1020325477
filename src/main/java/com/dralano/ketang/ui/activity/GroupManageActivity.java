/*
 * Class group management screen opened with a class id in the intent. Its single action opens
 * AlterGroupManagerActivity's transfer screen for that id.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import io.reactivex.annotations.NonNull;

import com.dralano.ketang.databinding.ActivityGroupManageBinding;
import com.dralano.ketang.ui.VBaseActivity;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

public class GroupManageActivity extends VBaseActivity<ActivityGroupManageBinding> {
    /**
     * Read in initBeforeViews. A missing extra reads as 0, and any id of 0 or less makes the
     * screen show a toast and finish.
     */
    private int classId;

    private void onManageClick(View v){
        // Passes along the id that initBeforeViews checked.
        AlterGroupManagerActivity.startTransfer(getContext(), classId);
    }

    public static void startManage(@NonNull Context context, int classId){
        Intent intent = new Intent(context, GroupManageActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        classId = getIntent().getIntExtra("classId", 0);
        if(classId <= 0){
            ToastUtil.showShortToast(this, "未知班级");
            finish();
        }
    }

    @Override
    protected void initViews() {
        binding.titleBar.tvTitleBarTitle.setText(R.string.word_group_manage);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // The listener is set after the views exist, in initAfterViews.
        binding.modifyManager.setOnClickListener(this::onManageClick);
    }
}
