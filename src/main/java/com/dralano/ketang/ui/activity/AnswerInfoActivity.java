/*
 * Shows the submitted answers for one answer record as a five-column grid, with optional class
 * tabs above it. initViews reads the extras and picks how to load. With from 0 it disables
 * pull-to-refresh and calls loadAnswer; otherwise it turns on the spinner after a short delay and
 * calls loadAnswers. showAnswerClasses adds a "全部" tab when there is more than one class and
 * submits the first entry. Tapping a tab submits the chosen class, showAnswerDetails binds the
 * list, and both it and showAnswerError stop the spinner.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.adatper.StudentsExpandableItemAdapter;
import com.dralano.ketang.adatper.TabClassBAdapter;
import com.dralano.ketang.bean.AnswerDetail;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.databinding.ActivityAnswerInfoBinding;
import com.dralano.ketang.presenter.AnswerSubmitContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.QuestionUtils;
import com.dralano.ketang.widget.AnswerInfoSpaceItemDecoration;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerInfoActivity extends MVPActivity<ActivityAnswerInfoBinding, AnswerSubmitContract.Presenter>
        implements AnswerSubmitContract.View2 {
    /**
     * Created on the first showAnswerDetails call; later calls only replace its data.
     */
    private StudentsExpandableItemAdapter studentAdapter;
    /**
     * From the "answerInfoId" extra (0 when missing) and passed to every presenter request.
     */
    private int answerInfoId;

    /**
     * The from value picks the load path in initViews: 0 loads once with refresh disabled, 1 loads
     * through the refresh spinner.
     */
    private static void launchWithFrom(Activity context, int answerInfoId, int answerType, int from) {
        Intent intent = new Intent(context, AnswerInfoActivity.class);
        intent.putExtra("answerInfoId", answerInfoId);
        intent.putExtra("answerType", answerType);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    // 启动答题信息页
    public static void startAnswerInfo(Activity context, int answerInfoId, int answerType) {
        launchWithFrom(context, answerInfoId, answerType, 0);
    }

    public static void startAnswerInfoWithRefresh(Activity context, int answerInfoId, int answerType) {
        launchWithFrom(context, answerInfoId, answerType, 1);
    }

    private void bindStudentList(List<MultiItemEntity> list) {
        // Adapter, layout manager and item decoration are set up only once; without this check
        // each refresh would add another decoration and spacing would grow.
        if (studentAdapter == null) {
            studentAdapter = new StudentsExpandableItemAdapter(list);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
            int verticalSpace = getResources().getDimensionPixelSize(R.dimen.dp_10);
            int horizontalSpace = getResources().getDimensionPixelSize(R.dimen.dp_5);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Items of view type 1 take one of the five columns, and every other type
                    // spans the full row of five.
                    return (studentAdapter.getItemViewType(position) != 1) ? layoutManager.getSpanCount() : 1;
                }
            });
            binding.rvList.addItemDecoration(new AnswerInfoSpaceItemDecoration(horizontalSpace, verticalSpace, true));
            binding.rvList.setAdapter(studentAdapter);
            binding.rvList.setLayoutManager(layoutManager);

        } else {
            studentAdapter.setNewData(list);
        }
    }

    /**
     * The spinner is turned on by hand because setRefreshing(true) does not fire the refresh
     * listener.
     */
    private void startLoading() {
        binding.lyRefresh.setRefreshing(true);
        presenter.loadAnswers(answerInfoId);
    }


    // 刷新
    private void reloadAnswers() {
        // On a swipe the layout has already shown the spinner, so only the request is needed.
        presenter.loadAnswers(answerInfoId);
    }

    private void onClassTabClick(final TabClassBAdapter answerAdapter, BaseQuickAdapter adapter, View view, int position) {
        // The class is submitted only when setSelectedPosition returns true, and a null item is
        // skipped.
        if (answerAdapter.setSelectedPosition(position)) {
            ClassBean classBean = answerAdapter.getItem(position);
            if (classBean != null) {
                presenter.submitAnswer(answerInfoId, classBean);
            }
        }
    }

    @Override
    public void showAnswerDetails(List<AnswerDetail> answers) {
        // The copy gives the adapter a List<MultiItemEntity>, which compiles because AnswerDetail
        // is a MultiItemEntity.
        bindStudentList(new ArrayList<>(answers));
        // The spinner is stopped here on success and in showAnswerError on failure.
        binding.lyRefresh.setRefreshing(false);
    }

    @Override
    public void showAnswerError() {
        binding.lyRefresh.setRefreshing(false);
    }

    @Override
    protected void initViews() {
        answerInfoId = getIntent().getIntExtra("answerInfoId", 0);
        int answerType = getIntent().getIntExtra("answerType", 0);
        int from = getIntent().getIntExtra("from", 0);
        binding.lyTlb.tvTitleBarTitle.setText(QuestionUtils.getAnswerTypeName(answerType));
        // The class tabs stay hidden unless showAnswerClasses receives more than one class.
        binding.rvTab.setVisibility(View.GONE);
        // The single-load path calls loadAnswer, not loadAnswers, and keeps the spinner off.
        if (from == 0) {
            binding.lyRefresh.setEnabled(false);
            presenter.loadAnswer(answerInfoId);
        } else {
            // startLoading runs 200 ms later, showing the spinner and then requesting loadAnswers.
            binding.lyRefresh.postDelayed(() -> startLoading(), 200);
        }
        // The listener is set on both paths, but swipes cannot trigger it while the layout is
        // disabled on the from 0 path.
        binding.lyRefresh.setOnRefreshListener(() -> reloadAnswers());
    }

    @Override
    protected AnswerSubmitContract.Presenter createPresenter() {
        return new AnswerSubmitContract.Presenter(this);
    }

    @Override
    public void showAnswerClasses(List<ClassBean> classes) {
        // A null or empty list submits nothing and leaves the tabs hidden.
        if (classes == null || classes.isEmpty()) {
            return;
        }
        if (classes.size() > 1) {
            // 超过1个班级才显示tab
            ClassBean allClass = new ClassBean();
            allClass.setClassName("全部");
            // Inserting into the received list makes "全部" index 0: [A, B] becomes [全部, A, B] and
            // 全部 is submitted, while a single class [A] shows no tabs and submits A.
            classes.add(0, allClass);
            binding.rvTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            TabClassBAdapter answerAdapter = new TabClassBAdapter();
            binding.rvTab.setAdapter(answerAdapter);
            answerAdapter
                    .setOnItemClickListener((adapter, view, position)
                            -> onClassTabClick(answerAdapter, adapter, view, position));
            answerAdapter.setNewData(classes);
            binding.rvTab.setVisibility(View.VISIBLE);
        }
        presenter.submitAnswer(answerInfoId, classes.get(0));
    }
}
