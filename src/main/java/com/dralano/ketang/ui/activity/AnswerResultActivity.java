/*
 * Shows how a class answered one question as a bar chart, in a panel that fills the right 80% of
 * the screen, and lets the teacher open the list of students behind any bar. initBeforeViews asks
 * the presenter for the class list. showAnswerList picks the first class tab and loads its
 * statistics. showAnswerInfo builds the bars. Tapping a bar runs saveAnswer, which leads to
 * showSavedAnswers and then showRoster; pressing back returns to the chart. The fields
 * currentClass, selectedChart and rosterShown hold the state between these steps. Each change of
 * screen is also sent as a WebSocketClient2 message, tagged with answerMode and answerId.
 */
package com.dralano.ketang.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.AnswerStudentAdapter;
import com.dralano.ketang.adatper.TabClassAdapter;
import com.dralano.ketang.bean.AnswerItemBean;
import com.dralano.ketang.bean.AnswerStatistics;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.OptionStat;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.AnswerQueryRequest;
import com.dralano.ketang.bus.event.AnswerShowRequest;
import com.dralano.ketang.bus.event.AnswerSourceRequest;
import com.dralano.ketang.bus.event.AnswerSubmitRequest;
import com.dralano.ketang.bus.event.TypeRequest;
import com.dralano.ketang.databinding.ActivityAnswerQuestionResultBinding;
import com.dralano.ketang.presenter.AnswerInfoContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.AppSettingsHolder;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.QuestionUtils;
import com.dralano.ketang.widget.AnswerInfoSpaceItemDecoration;
import com.umeng.analytics.MobclickAgent;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class AnswerResultActivity extends MVPActivity<ActivityAnswerQuestionResultBinding, AnswerInfoContract.Presenter> implements AnswerInfoContract.View2 {
    private AnswerStudentAdapter studentAdapter;
    private TabClassAdapter classTabAdapter;
    /**
     * Read from the "type" extra, defaulting to 0. A value of 1 switches labels and analytics
     * events to the "choose" wording and leaves out the E and F bars; 0 adds them.
     */
    private int answerMode; //answer type
    private int answerId;
    private int recordId;
    private String correctAnswer;
    /**
     * Changed only through updateEyeIcon, so the flag and the icon always match. It starts from
     * the stored app setting.
     */
    private boolean answerVisible;
    /**
     * Reused for every load: showAnswerInfo clears it and then fills it again before handing it to
     * the chart.
     */
    private final List<OptionStat> chartBars = new ArrayList<>();
    /**
     * Decides two things: whether back returns to the chart or closes the screen, and whether a
     * class tab switch reloads the roster or the chart.
     */
    private boolean rosterShown; // answer detail
    /**
     * Null until the first tap on a bar that has students. It is never reset, so a later roster
     * for another class reuses this bar's key.
     */
    private OptionStat selectedChart;
    /**
     * Starts as an empty ClassBean, so requests sent before the class list arrives carry its
     * default id and source. It is replaced in showAnswerList and on tab clicks.
     */
    private ClassBean currentClass = new ClassBean();

    /**
     * The extra keys must match the ones read in initViews. If an extra is missing, the type
     * becomes 0 and both ids become -1.
     */
    public static void start(Context context, int answerType, int recordId, int answerId) {
        Intent intent = new Intent(context, AnswerResultActivity.class);
        intent.putExtra("type", answerType);
        intent.putExtra("recordId", recordId);
        intent.putExtra("answerId", answerId);
        context.startActivity(intent);
    }

    /**
     * Runs on every way out, including the back path through super.onBackPressed, so the
     * AnswerSubmitRequest is always sent. The transition is set after super.finish so that it
     * applies to this exit.
     */
    @Override
    public void finish() {
        WebSocketClient2.getInstance().send(new AnswerSubmitRequest(answerMode, answerId));
        super.finish();

        // close from left to right
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        // The class list drives the first result load; see showAnswerList.
        presenter.loadAnswerList(recordId);
    }

    @Override
    protected void initViews() {
        answerMode = getIntent().getIntExtra("type", 0);
        recordId = getIntent().getIntExtra("recordId", -1);
        answerId = getIntent().getIntExtra("answerId", -1);

        binding.rvTab.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        classTabAdapter = new TabClassAdapter();
        binding.rvTab.setAdapter(classTabAdapter);

        // Five students per grid row.
        binding.rvStudents.setLayoutManager(new GridLayoutManager(this, 5));
        // set ItemDecoration to add space between grid items
        int padding = getResources().getDimensionPixelSize(R.dimen.dp_10);
        binding.rvStudents.addItemDecoration(new AnswerInfoSpaceItemDecoration(padding, padding, false));
        studentAdapter = new AnswerStudentAdapter();
        binding.rvStudents.setAdapter(studentAdapter);

        // Sets only the local icon and flag; no show-answer message is sent until the teacher taps
        // the eye.
        updateEyeIcon(AppSettingsHolder.settings.isShowAnswerInChart());
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();

        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.tvCorrectAnswer.setOnClickListener(this::onEyeClick);
        binding.chartResult.setOnClickBarListener(this::onChartBarClick);
        classTabAdapter.setOnItemClickListener(this::onClassItemClick);
    }

    private void onCloseClick(View v) {
        onBackPressed();
    }


    /**
     * Gives back two levels. From the roster it returns to the chart and sends TypeRequest. From
     * the chart it closes the screen, which goes through finish. The close button takes the same
     * path.
     */
    @Override
    public void onBackPressed() {
        if (rosterShown) {
            WebSocketClient2.getInstance().send(new TypeRequest(answerMode));
            showResultChart();
        } else {
            super.onBackPressed();
        }
    }

    private void onEyeClick(View v) {
        MobclickAgent.onEvent(this, answerMode == 1 ? "eye_choose_answer" : "eye_answer");
        // updateEyeIcon flips answerVisible before the send, so the request carries the new state:
        // 1 for shown, 0 for hidden.
        updateEyeIcon(!answerVisible);
        WebSocketClient2.getInstance().send(new AnswerShowRequest(answerMode, answerId, answerVisible ? 1 : 0));
    }

    private void updateEyeIcon(boolean visible) {
        this.answerVisible = visible;
        Drawable drawable = visible ? ContextCompat.getDrawable(this, R.mipmap.ic_eye_open) : ContextCompat.getDrawable(this, R.mipmap.ic_eye_close);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so without this line the
            // icon would have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // 设置到文本右侧
            binding.tvCorrectAnswer.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void onChartBarClick(OptionStat chartBean) {
        // A bar with a count of 0 is ignored, since it has no students to list.
        if (chartBean.getValue() > 0) {
            // Kept so showSavedAnswers and later class-tab switches reuse the same bar key.
            selectedChart = chartBean;
            presenter.saveAnswer(answerId, chartBean.getKey(), currentClass);
        }
    }

    /**
     * Hides the chart views and fills the student grid. It also builds the title from the bar key.
     * Keys "3", "4" and "7" use the bar label as it is, so "4" labelled 未答题 gives 未答题的学生. Key "2"
     * prefixes 选择 to the correct answer. Any other key prefixes 选择 to the bar label. Only key "3"
     * (the wrong-answer bar) shows each student's answer in the grid.
     */
    @SuppressLint("SetTextI18n")
    private void showRoster(OptionStat chartBean, List<AnswerItemBean> dataList) {
        rosterShown = true;
        binding.btnClose.setText(R.string.close_roster);
        binding.tvAnswerTime.setVisibility(View.GONE);
        binding.tvCorrectAnswer.setVisibility(View.GONE);
        binding.chartResult.setVisibility(View.GONE);

        // Jumps to the top before the new data is set, so a new list does not open at the scroll
        // position of the old one.
        binding.rvStudents.scrollToPosition(0);
        studentAdapter.setShowAnswer("3".equals(chartBean.getKey()));
        studentAdapter.setNewData(dataList);
        String answer;
        if ("3".equals(chartBean.getKey()) || "4".equals(chartBean.getKey()) || "7".equals(chartBean.getKey())) {
            answer = chartBean.getShowLabel();
        } else if ("2".equals(chartBean.getKey())) {
            answer = String.format("选择%s", correctAnswer);
        } else {
            answer = String.format("选择%s", chartBean.getShowLabel());
        }
        binding.tvStudentsTitle.setText(String.format("%s的学生", answer));
        binding.tvStudentsTitle.setVisibility(View.VISIBLE);
        binding.rvStudents.setVisibility(View.VISIBLE);
    }

    /**
     * Reloads the statistics for currentClass. This matters because the class may have changed
     * while the roster was open, and the chart still shows the old class.
     */
    private void showResultChart() {
        rosterShown = false;
        binding.btnClose.setText(R.string.close_result);
        binding.tvAnswerTime.setVisibility(View.VISIBLE);
        binding.tvCorrectAnswer.setVisibility(View.VISIBLE);
        binding.chartResult.setVisibility(View.VISIBLE);

        binding.tvStudentsTitle.setVisibility(View.GONE);
        binding.rvStudents.setVisibility(View.GONE);

        presenter.loadAnswerInfo(answerId, currentClass);
    }

    private void onClassItemClick(BaseQuickAdapter adapter, View view, int position) {
        // If setSelectedPosition returns false, nothing is reloaded.
        if (!classTabAdapter.setSelectedPosition(position)) return;

        ClassBean classBean = classTabAdapter.getItem(position);
        if (null != classBean) {
            currentClass = classBean;
            // While the roster is open, a tab switch reloads the students for the same bar key in
            // the new class. Otherwise it reloads the chart.
            if (rosterShown) {
                // selectedChart is non-null here: rosterShown only becomes true through
                // showSavedAnswers, which requires it.
                presenter.saveAnswer(answerId, selectedChart.getKey(), currentClass);
            } else {
                presenter.loadAnswerInfo(answerId, classBean);
            }
        }
    }

    @Override
    protected AnswerInfoContract.Presenter createPresenter() {
        return new AnswerInfoContract.Presenter(this);
    }

    @Override
    public void showAnswerList(List<ClassBean> classList) {
        // If the list is empty, the tab bar is hidden and no statistics are requested, so the
        // chart stays empty.
        if (classList == null || classList.isEmpty()) {
            binding.rvTab.setVisibility(View.GONE);
            return;
        }

        // With more than one class, a ClassBean that has only the name 全部 is put first in the
        // caller's list. For example, 3 classes become 4 tabs, and the 全部 entry becomes
        // currentClass and is loaded first. With a single class, the tab bar is hidden.
        if (classList.size() > 1) {
            ClassBean classBean = new ClassBean();
            classBean.setClassName("全部");
            classList.add(0, classBean);
        } else {
            binding.rvTab.setVisibility(View.GONE);
        }

        classTabAdapter.setNewData(classList);
        currentClass = classList.get(0);
        // load the result for the first tab
        presenter.loadAnswerInfo(answerId, classList.get(0));
    }

    @Override
    public void showSavedAnswers(List<AnswerItemBean> dataList) {
        // If no bar has been chosen, the result is dropped. Otherwise the query is sent with the
        // bar key and the class before the roster is shown.
        if (selectedChart != null) {
            WebSocketClient2.getInstance().send(new AnswerQueryRequest(answerMode, answerId, selectedChart.getKey(), currentClass.getClassId(), currentClass.getSource()));
            showRoster(selectedChart, dataList);
        }
    }

    @SuppressLint({"SetTextI18n", "StringFormatMatches", "StringFormatInvalid"})
    @Override
    public void showAnswerInfo(AnswerStatistics resultBean) {
        // The cost time is multiplied by 1000 before formatting; for example, 75 becomes 75000 for
        // formatHms.
        binding.tvAnswerTime.setText(getString(R.string.dyna_answer_time, CommonUtil.formatHms(resultBean.getCostTime() * 1000)));
        binding.tvCorrectAnswer.setText(getString((answerMode == 1) ? R.string.dyna_should_choose : R.string.dyna_correct_answer, QuestionUtils.convertAnswerSymbol(resultBean.getAnswer())));

        chartBars.clear();
        correctAnswer = resultBean.getAnswer();
        // Picks one of three bar layouts from the result's answer type, and the keys set here are
        // what onChartBarClick and showRoster test. Type 3 gives true "1", false "0", mis-press
        // "7" and no answer "4", which is 4 bars. Type 1 gives options A to D, plus E and F when
        // answerMode is 0, then "7" and "4", which is 8 or 6 bars. Any other type gives right "2",
        // wrong "3" and no answer "4".
        if (resultBean.getAnswerType() == 3) {
            OptionStat chartBean = new OptionStat("1", resultBean.getNumTrue(), 0xFF38A0FF, resultBean.getTruePercentage());
            chartBean.setShowLabel("✓");
            chartBean.setAnswer(correctAnswer);
            chartBars.add(chartBean);

            chartBean = new OptionStat("0", resultBean.getNumFalse(), 0xFFFFFD38, resultBean.getFalsePercentage());
            chartBean.setShowLabel("✕");
            chartBean.setAnswer(correctAnswer);
            chartBars.add(chartBean);

            chartBean = new OptionStat("7", resultBean.getWrongNum(), 0xFFD9D9D9, resultBean.getWrongPercentage());
            chartBean.setShowLabel("误按");
            chartBars.add(chartBean);

            chartBean = new OptionStat("4", resultBean.getGiveupNum(), 0xFFD9D9D9, resultBean.getGiveupPercentage());
            chartBean.setShowLabel("未答题");
            chartBars.add(chartBean);
        } else if (resultBean.getAnswerType() == 1) {
            OptionStat chartBean = new OptionStat("A", resultBean.getNumA(), 0xFF38A0FF, resultBean.getaPercentage());
            chartBean.setAnswer(correctAnswer);
            chartBars.add(chartBean);

            chartBean = new OptionStat("B", resultBean.getNumB(), 0xFFFFFD38, resultBean.getbPercentage());
            chartBean.setAnswer(correctAnswer);
            chartBars.add(chartBean);

            chartBean = new OptionStat("C", resultBean.getNumC(), 0xFFD61616, resultBean.getcPercentage());
            chartBean.setAnswer(correctAnswer);
            chartBars.add(chartBean);

            chartBean = new OptionStat("D", resultBean.getNumD(), 0xFFD68A16, resultBean.getdPercentage());
            chartBean.setAnswer(correctAnswer);
            chartBars.add(chartBean);

            if (answerMode == 0) {
                chartBean = new OptionStat("E", resultBean.getNumE(), 0xFF7A38FF, resultBean.getePercentage());
                chartBean.setAnswer(correctAnswer);
                chartBars.add(chartBean);
                chartBean = new OptionStat("F", resultBean.getNumF(), 0xFFC238FF, resultBean.getfPercentage());
                chartBean.setAnswer(correctAnswer);
                chartBars.add(chartBean);
            }
            chartBean = new OptionStat("7", resultBean.getWrongNum(), 0xFFD9D9D9, resultBean.getWrongPercentage());
            chartBean.setShowLabel("误按");
            chartBars.add(chartBean);

            chartBean = new OptionStat("4", resultBean.getGiveupNum(), 0xFFD9D9D9, resultBean.getGiveupPercentage());
            chartBean.setShowLabel(answerMode == 1 ? "未选" : "未答题");
            chartBars.add(chartBean);
        } else {
            OptionStat chartBean = new OptionStat("2", resultBean.getRightNum(), 0xFF1EC51D, resultBean.getRightPercentage());
            chartBean.setShowLabel(answerMode == 1 ? "选对" : "答对");
            chartBars.add(chartBean);

            chartBean = new OptionStat("3", resultBean.getTotalWrongNum(), 0xFFD9D9D9, resultBean.getTotalWrongPercentage());
            chartBean.setShowLabel(answerMode == 1 ? "选错" : "答错");
            chartBars.add(chartBean);

            chartBean = new OptionStat("4", resultBean.getGiveupNum(), 0xFFD9D9D9, resultBean.getGiveupPercentage());
            chartBean.setShowLabel(answerMode == 1 ? "未选" : "未答题");
            chartBars.add(chartBean);
        }

        // Sent on every statistics load, so the message follows whichever class is current.
        WebSocketClient2.getInstance().send(new AnswerSourceRequest(answerMode, answerId, currentClass.getClassId(), currentClass.getSource()));

        binding.chartResult.setBarDataList(chartBars);
    }

    /**
     * requestWindowFeature must run before any content is added, so it comes before
     * super.onCreate.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 不显示标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (null != window) {
            DisplayMetrics metric = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metric);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Sizes the window as a right-side panel: 80% of the screen width at full height. For
            // example, a width of 1920 gives 1536.
            lp.width = Math.round(metric.widthPixels * 0.8f);
            lp.height = metric.heightPixels;
            lp.gravity = Gravity.RIGHT;
            window.setAttributes(lp);

            window.setWindowAnimations(R.style.Anim_RightAppear);
        }
    }
}
