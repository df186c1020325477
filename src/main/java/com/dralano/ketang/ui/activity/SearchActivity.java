/*
 * Runs a combined search across five groups (course, student, class, micro course and course
 * record) as the user types, and shows the grouped results in one list. Each text change goes to
 * the presenter's search, and its answer returns through showSearchResult. That method flattens
 * the groups into headers, items and optional more rows, and onResultItemClick routes a tapped row
 * by its item type. The type buttons and the more rows hand off to SearchTypeActivity for a paged
 * search of one type. The needRefresh flag set in onStop and three EventBus course events all
 * re-run the current query through saveSearchHistory.
 */
package com.dralano.ketang.ui.activity;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.adatper.SearchResultAdapter;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.ResultBean;
import com.dralano.ketang.bean.event.CourseIdEvent;
import com.dralano.ketang.bean.event.CourseRenamedEvent;
import com.dralano.ketang.bean.event.SignalEvent;
import com.dralano.ketang.databinding.ActivitySearchBinding;
import com.dralano.ketang.presenter.QuickSearchContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.ui.fragment.OperateCourseFragment;
import com.dralano.ketang.util.InputUtil;
import com.dralano.ketang.util.SimpleTextWatcher;
import com.dralano.ketang.widget.EmptyView;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends MVPActivity<ActivitySearchBinding, QuickSearchContract.QuickSearchPresenter> implements
        QuickSearchContract.QuickSearchView {

    /**
     * Created on the first course click and reused for every later one.
     */
    private OperateCourseFragment courseFragment;
    private SearchResultAdapter resultAdapter;
    private EmptyView emptyView;
    /**
     * Set by each onStop so the next onStart re-runs the query once; it starts false, so the first
     * onStart does nothing.
     */
    private boolean needRefresh;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The event still reaches the views through super, but its return value is dropped; the
        // value reported back comes from InputUtil.handleTouchEvent.
        super.dispatchTouchEvent(ev);
        return InputUtil.handleTouchEvent(ev, this);
    }

    @Override
    protected QuickSearchContract.QuickSearchPresenter createPresenter() {
        return new QuickSearchContract.QuickSearchPresenter(this);
    }

    @Override
    protected void initViews() {
        // Registered here and unregistered in onDestroy, so the three @Subscribe handlers fire
        // only between these two points.
        EventBus.getDefault().register(this);

        binding.rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter();
        // The tip starts blank; showEmptyTip fills it with the key once a search returns nothing.
        emptyView = new EmptyView(this).setPictureAndTip(R.mipmap.ic_search_empty, "");
        resultAdapter.setEmptyView(emptyView);
        binding.rvSearchResult.setAdapter(resultAdapter);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();

        binding.lyTlb.searchBox.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Because the key is trimmed, input of only spaces counts as empty: the pending
                // search is dropped and the type menu replaces the list.
                String searchKey = s.toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    presenter.disposeSearch();
                    setResultVisible(false);
                } else {
                    // Every non-empty change starts a new search, and its result comes back
                    // through showSearchResult.
                    presenter.search(searchKey);
                }
            }
        });
        resultAdapter.setOnItemClickListener((adapter, view, position) -> onResultItemClick(adapter, view, position));

        // Each type button opens SearchTypeActivity for that group with an empty box.
        binding.btnTypeCourse.setOnClickListener(v -> openCourseSearch(v));
        binding.btnTypeStudent.setOnClickListener(v -> openStudentSearch(v));
        binding.btnTypeClass.setOnClickListener(v -> openClassSearch(v));
        binding.btnTypeMicroCourse.setOnClickListener(v -> openMicroCourseSearch(v));
        binding.btnTypeCourseRecord.setOnClickListener(v -> openCourseRecordSearch(v));
        binding.btnTypeLabel.setOnClickListener(v -> openLabelSearch(v));
    }

    /**
     * Colours only the text between the first “ and the last ” of the formatted tip, so the string
     * resource must contain both marks. For a tip shaped like X“abc”Y, the span starts just after
     * “ and ends before ”, covering abc.
     */
    private void showEmptyTip(String searchKey) {
        String tip = getString(R.string.dyna_tip_search_empty, searchKey);
        SpannableString ss = new SpannableString(tip);
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.CA));
        ss.setSpan(fcs, tip.indexOf("“") + 1, tip.lastIndexOf("”"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyView.setTipText(ss);
    }

    /**
     * Switches between the result list and the search menu. Hiding also clears the adapter so that
     * old rows do not reappear when the list is shown again.
     */
    private void setResultVisible(boolean show) {
        if (!show) {
            resultAdapter.setNewData(null);
        }
        binding.rvSearchResult.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.lySearchMenu.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop has run since the last start, so a course may have changed on another screen;
        // re-run the query once.
        if (needRefresh) {
            needRefresh = false;
            saveSearchHistory();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        needRefresh = true;
    }

    /**
     * Re-runs the current query to refresh the list, only when there is text and the list already
     * has items. The key is trimmed first, like the original query.
     */
    private void saveSearchHistory() {
        String searchKey = binding.lyTlb.searchBox.getText().toString().trim();
        if (!TextUtils.isEmpty(searchKey)) {
            // No refresh happens when the list is empty, which covers both the no-results state
            // and the menu being shown.
            if (resultAdapter.getData().size() > 0) {
                presenter.search(searchKey);
            }
        }
    }

    @Override
    public void showSearchResult(String searchKey, ResultBean data) {
        // The list is shown before the empty check so that, when nothing matched, the user sees
        // the empty view with its tip.
        setResultVisible(true);
        // Apart from a null bean, this check reads every nested group and its list, so each of
        // them must be non-null.
        if (data == null ||
                (data.getClassVo().getClassVoList().isEmpty()
                        && data.getRecordVo().getRecordVoList().isEmpty()
                        && data.getStuVo().getStuVoList().isEmpty()
                        && data.getWkRecordVo().getRecordVoList().isEmpty()
                        && data.getCourseVo().getCourseVoList().isEmpty())) {

            showEmptyTip(searchKey);
            resultAdapter.setNewData(null);
            return;
        }
        // Rows are built group by group in a fixed order. For a group with 3 items whose isEnd is
        // false, 5 rows are added: a SectionHeader, the 3 items and a SectionTitle. The
        // SectionTitle is the more row handled by case 1001 in onResultItemClick.
        List<MultiItemEntity> result = new ArrayList<>();

        // 分组类型：1 课程、2 学生、3 班级、4 微课、5 课程记录
        if (!data.getCourseVo().getCourseVoList().isEmpty()) {
            result.add(new ResultBean.SectionHeader(1));
            result.addAll(data.getCourseVo().getCourseVoList());
            if (!data.getCourseVo().isEnd()) {
                result.add(new ResultBean.SectionTitle(1));
            }
        }
        if (!data.getStuVo().getStuVoList().isEmpty()) {
            result.add(new ResultBean.SectionHeader(2));
            result.addAll(data.getStuVo().getStuVoList());
            if (!data.getStuVo().isEnd()) {
                result.add(new ResultBean.SectionTitle(2));
            }
        }
        if (!data.getClassVo().getClassVoList().isEmpty()) {
            result.add(new ResultBean.SectionHeader(3));
            result.addAll(data.getClassVo().getClassVoList());
            if (!data.getClassVo().isEnd()) {
                result.add(new ResultBean.SectionTitle(3));
            }
        }
        if (!data.getWkRecordVo().getRecordVoList().isEmpty()) {
            result.add(new ResultBean.SectionHeader(4));
            result.addAll(data.getWkRecordVo().getRecordVoList());
            if (!data.getWkRecordVo().isEnd()) {
                result.add(new ResultBean.SectionTitle(4));
            }
        }
        if (!data.getRecordVo().getRecordVoList().isEmpty()) {
            result.add(new ResultBean.SectionHeader(5));
            result.addAll(data.getRecordVo().getRecordVoList());
            if (!data.getRecordVo().isEnd()) {
                result.add(new ResultBean.SectionTitle(5));
            }
        }
        // The adapter stores the key together with the rows; the more row reads it back through
        // getSearchKey.
        resultAdapter.setSearchKeyAndData(searchKey, result);
    }

    /**
     * Routes a tapped row by its item type; any type not listed falls to default and does nothing.
     */
    private void onResultItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = resultAdapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 1: // 课程
                // Only the id, name, picture count and type are copied into the CourseBean handed
                // to the operate menu.
                ResultBean.CourseItem course = (ResultBean.CourseItem) item;
                CourseBean courseBean = new CourseBean();
                courseBean.setId(course.getId());
                courseBean.setName(course.getName());
                courseBean.setPicCount(course.getPicCount());
                courseBean.setType(course.getType());
                if (courseFragment == null) {
                    courseFragment = new OperateCourseFragment();
                }
                courseFragment.showOperateMenuFor(getSupportFragmentManager(), courseBean);
                break;
            case 2: // 学生
                ResultBean.StudentItem student = (ResultBean.StudentItem) item;
                // Group students open face capture; other students open the detail page.
                if (student.isGroup()) {
                    StudentInfoActivity.startFaceCapture(getContext(), student.getId());
                } else {
                    StudentInfoActivity.startDetail(getContext(), student.getId());
                }
                break;
            case 3: // 班级
                ClassInfoActivity.start(getContext(), ClassBean.createClassBean((ResultBean.ClassItem) item));
                break;
            case 4: // 微课
                MicroCourseDetailActivity.launch(getContext(), ((ResultBean.RecordItem) item).getId());
                break;
            case 5: // 课程记录
                ResultBean.ShareRecordItem recordItem = (ResultBean.ShareRecordItem) item;
                // A positive share id opens the shared record; otherwise the plain record id is
                // used.
                if (recordItem.getShareId() > 0) {
                    CourseRecordDetailActivity.startWithShareRecordId(getContext(), recordItem.getShareId());
                } else {
                    CourseRecordDetailActivity.startWithRecordId(getContext(), recordItem.getId());
                }
                break;
            case 1001: // 查看更多
                // The type is the group number given when the SectionTitle was added, so
                // SearchTypeActivity opens on that group with the same key filled in.
                int type = ((ResultBean.SectionTitle) item).getType();
                SearchTypeActivity.start(getContext(), type, resultAdapter.getSearchKey());
                break;
            default:
                break;
        }
    }

    private void openCourseSearch(View view) {
        SearchTypeActivity.startCourseSearch(this);
    }

    private void openLabelSearch(View view) {
        SearchTypeActivity.startLabelSearch(this);
    }

    private void openCourseRecordSearch(View view) {
        SearchTypeActivity.startCourseRecordSearch(this);
    }

    private void openMicroCourseSearch(View view) {
        SearchTypeActivity.startMicroCourseSearch(this);
    }

    private void openClassSearch(View view) {
        SearchTypeActivity.startClassSearch(this);
    }

    private void openStudentSearch(View view) {
        SearchTypeActivity.startStudentSearch(this);
    }

    /**
     * Renaming, deleting or copying a course re-runs the current query on the main thread so that
     * the list matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenameCourse(CourseRenamedEvent event) {
        saveSearchHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteCourse(CourseIdEvent event) {
        saveSearchHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCopyCourse(SignalEvent event) {
        saveSearchHistory();
    }
}
