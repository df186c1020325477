/*
 * Lists answer records for one class, given as a ClassInfo in the launching intent, and opens an
 * answer's details when a child view of an item is tapped. initViews sets up the list, its adapter
 * and the refresh layout. initListeners reads the intent, sets the title and schedules the first
 * load; pull-to-refresh repeats the same presenter call. Results come back through showSignInfo or
 * showSignError, and both end the refresh spinner.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.MicroCourseQuestionAdapter;
import com.dralano.ketang.bean.AnswerRecord;
import com.dralano.ketang.bean.ClassInfo;
import com.dralano.ketang.presenter.SignInfoContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.AnswerInfoSpaceItemDecoration;

import edu.dralano.ketang.R;

import java.util.List;

public class QuestionListActivity extends BaseActivity<SignInfoContract.SignInfoPresenter>
        implements SignInfoContract.SignInfoView {

    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ly_refresh)
    SwipeRefreshLayout lyRefresh;


    private ClassInfo groupBean;
    private MicroCourseQuestionAdapter adapter;

    public static void start(Context context, ClassInfo groupBean) {
        Intent intent = new Intent(context, QuestionListActivity.class);
        intent.putExtra("groupBean", groupBean);
        context.startActivity(intent);
    }

    /**
     * The spinner is turned on by hand because the first load is not started by a pull gesture.
     */
    private void loadQuestions() {
        lyRefresh.setRefreshing(true);
        presenter.loadSignInfo(groupBean.getRecordId(), groupBean.getClassInfoId());
    }

    /**
     * The adapter parameter is not used; the item is read from this.adapter at pos, and a null
     * item opens nothing.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        AnswerRecord item = this.adapter.getItem(pos);
        if (item != null) {
            AnswerInfoActivity.startAnswerInfoWithRefresh(
                    this, item.getAnswerInfoId(), item.getAnswerType());

        }
    }

    /**
     * The swipe gesture already shows the spinner, so this only reloads.
     */
    private void onRefresh() {
        presenter.loadSignInfo(groupBean.getRecordId(), groupBean.getClassInfoId());
    }

    @Override
    public void showSignInfo(List<AnswerRecord> answerList) {
        // Replaces every item with the new list instead of appending.
        this.adapter.setNewData(answerList);
        lyRefresh.setRefreshing(false);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new SignInfoContract.SignInfoPresenter(this);
    }

    @Override
    public void showSignError() {
        lyRefresh.setRefreshing(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Without the class info there are no ids to load with, so the screen closes.
        groupBean = (ClassInfo) getIntent().getSerializableExtra("groupBean");
        if (groupBean == null) {
            ToastUtil.showAppShortToast("未知数据");
            finish();
            return;
        }
        tvTitleBarTitle.setText(groupBean.getName());
        // Posting through the refresh layout runs the first load 200 ms later on the view's
        // thread, not inside this setup call.
        lyRefresh.postDelayed(this::loadQuestions, 200L);
    }


    @Override
    protected void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        int topMargin = getResources().getDimensionPixelSize(R.dimen.dp_10);
        rvList.addItemDecoration(new AnswerInfoSpaceItemDecoration(0, topMargin, false));
        // The field is assigned here, so onItemChildClick and showSignInfo can use it.
        rvList.setAdapter(adapter = new MicroCourseQuestionAdapter());

        adapter.setOnItemChildClickListener(this::onItemChildClick);
        lyRefresh.setOnRefreshListener(this::onRefresh);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
    }

}
