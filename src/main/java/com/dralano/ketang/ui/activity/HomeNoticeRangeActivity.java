/*
 * Lets the user choose ranges for each school for a batch of notices, then submits the choices.
 * loadBatch fills the list through showBatchList, which flattens each ChoiceBean and its ranges
 * into one adapter list and preselects each bean's current choice. Tapping a range selects it
 * under its school id. Confirm sends the selected map to the presenter, and onBatchSubmitted posts
 * a page event that makes the notice list reload before this screen closes.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.adatper.HomeNoticeRangeAdapter;
import com.dralano.ketang.bean.ChoiceBean;
import com.dralano.ketang.bean.SchoolListBean;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.databinding.ActivityHomeNoticeRangeBinding;
import com.dralano.ketang.presenter.BatchSelectContract;
import com.dralano.ketang.ui.MVPActivity;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeNoticeRangeActivity extends MVPActivity<ActivityHomeNoticeRangeBinding,
        BatchSelectContract.RangePresenter> implements BatchSelectContract.RangeView {

    private HomeNoticeRangeAdapter adapter;

    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        HashMap<Integer, Integer> selectedRanges = adapter.getSelectedRanges();
        // An empty selection sends nothing and keeps the screen open.
        if (selectedRanges.size() > 0) {
            presenter.submitBatch(selectedRanges);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = this.adapter.getItem(position);
        // Only range rows are selectable; taps on school rows are ignored.
        if (item instanceof ChoiceBean.ChoiceRange) {
            ChoiceBean.ChoiceRange choiceRange = (ChoiceBean.ChoiceRange) item;
            this.adapter.selectRange(choiceRange.getSchoolId(), choiceRange.getId());
        }
    }

    public static void start(@NonNull Activity activity, ArrayList<SchoolListBean.SchoolItem> classList, int requestCode) {
        Intent intent = new Intent(activity, HomeNoticeRangeActivity.class);
        intent.putExtra("classList", classList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void showBatchList(List<ChoiceBean> response) {
        // A null or empty response leaves the list as it was.
        if (response == null || response.isEmpty()) return;

        List<MultiItemEntity> rangeList = new ArrayList<>();
        for (ChoiceBean choiceInfo : response) {
            // Each school row is followed directly by its ranges, giving a flat list such as
            // school A, A1, A2, school B, B1.
            rangeList.add(choiceInfo);
            // 默认选一个
            adapter.selectRange(choiceInfo.getSchoolId(), choiceInfo.getChoiceId());
            List<ChoiceBean.ChoiceRange> choiceRangeList = choiceInfo.getChoiceRangeList();
            if (choiceRangeList != null) {
                for (ChoiceBean.ChoiceRange choiceRange : choiceRangeList) {
                    // Ranges carry their school id, so onItemClick can select them without looking
                    // up the parent row.
                    choiceRange.setSchoolId(choiceInfo.getSchoolId());
                }
                rangeList.addAll(choiceRangeList);
            }
        }
        adapter.setNewData(rangeList);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        presenter.loadBatch();
    }

    @Override
    protected void initViews() {
        binding.titleBar.titleText.setText(R.string.setting_browse_time_limit);
        adapter = new HomeNoticeRangeAdapter(this);
        binding.rangeList.setLayoutManager(new LinearLayoutManager(this));
        binding.rangeList.setAdapter(adapter);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        binding.titleBar.leftText.setOnClickListener(this::onBackClick);
        binding.titleBar.rightText.setOnClickListener(this::onConfirmClick);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected BatchSelectContract.RangePresenter createPresenter() {
        return new BatchSelectContract.RangePresenter(this);
    }

    @Override
    public void onBatchSubmitted() {
        // Posts the event that HomeNoticeListActivity listens for, so it reloads page 1.
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_HOME_NOTICE_LIST));
        finish();
    }
}
