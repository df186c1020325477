/*
 * Searches one result type at a time with paging; the type comes from the searchType extra (1
 * course, 2 student, 3 class, 4 micro course, 5 course record, 6 label). A text change requests
 * page 1 and reaching the end of the list requests page + 1. Both replies arrive in
 * showMoreResults, which replaces or appends rows and records the page reached. In label mode,
 * filter keys fetched by the presenter appear as chips that fill the box when tapped. onStart
 * after an onStop, and three EventBus course events, call saveSearchHistory, whose reply lands in
 * showResults.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.adatper.DefaultSearchKeyAdapter;
import com.dralano.ketang.adatper.SearchResultAdapter;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.FilterOptions;
import com.dralano.ketang.bean.ResultBean;
import com.dralano.ketang.bean.event.CourseIdEvent;
import com.dralano.ketang.bean.event.CourseRenamedEvent;
import com.dralano.ketang.bean.event.SignalEvent;
import com.dralano.ketang.presenter.SearchResultContract;
import com.dralano.ketang.ui.HideSoftKeyboardActivity;
import com.dralano.ketang.ui.fragment.OperateCourseFragment;
import com.dralano.ketang.util.SimpleTextWatcher;
import com.dralano.ketang.widget.EditTextWithClear;
import com.dralano.ketang.widget.EmptyView;
import com.google.android.flexbox.FlexboxLayoutManager;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchTypeActivity extends HideSoftKeyboardActivity<SearchResultContract.SearchResultPresenter> implements SearchResultContract.SearchResultView {

    /**
     * The last page shown. It is set only when showMoreResults gets past its empty check, so an
     * empty first page keeps the old value.
     */
    private int page = 0;
    /**
     * Created only in label mode by initKeyList; it stays null otherwise, which showFilters
     * checks.
     */
    private DefaultSearchKeyAdapter keyAdapter;
    private SearchResultAdapter resultAdapter;
    private OperateCourseFragment courseFragment;
    private EmptyView emptyView;

    private int searchType;
    /**
     * Holds the trimmed box text after each change; loadNextPage and saveSearchHistory reuse it.
     */
    private String searchKey;
    private boolean needRefresh;

    @BindView(R.id.edt_search_box)
    EditTextWithClear edtSearchBox;
    @BindView(R.id.rv_default_key)
    RecyclerView rvDefaultKey;
    @BindView(R.id.rv_search_result)
    RecyclerView rvSearchResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_type);
        // Unregistered in onDestroy, so the course event handlers work only while the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();

        // presenter is assigned here; setResultVisible(false) in initListeners calls
        // presenter.disposeSearch, so this must come first.
        presenter = new SearchResultContract.SearchResultPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // Starts on the default-key view. This call reads presenter and resultAdapter, so both
        // must already be set.
        setResultVisible(false);
        // A missing extra means type 1, and an unknown number gets the course icon and hint
        // through default.
        searchType = getIntent().getIntExtra("searchType", 1);
        searchKey = getIntent().getStringExtra("searchKey");
        int icoResId;
        int hintResId;
        switch (searchType) {
            case 3: // 班级
                icoResId = R.mipmap.ic_search_type_class;
                hintResId = R.string.hint_search_edit_class;
                break;
            case 1: // 课程
                icoResId = R.mipmap.ic_search_type_course;
                hintResId = R.string.hint_search_edit_course;
                break;
            case 4: // 微课
                icoResId = R.mipmap.ic_search_type_micro_course;
                hintResId = R.string.hint_search_edit_micro_course;
                break;
            case 2: // 学生
                icoResId = R.mipmap.ic_search_type_student;
                hintResId = R.string.hint_search_edit_student;
                break;
            case 5: // 课程记录
                icoResId = R.mipmap.ic_search_type_course_record;
                hintResId = R.string.hint_search_edit_course_record;
                break;
            case 6: // 标签
                icoResId = R.mipmap.ic_search_type_label;
                hintResId = R.string.hint_search_label;
                // 只搜索标签
                resultAdapter.setOnlySearchLabel(true);
                // 初始化查询标签的库
                initKeyList();
                // 查询标签
                presenter.loadFilters();
                break;
            default:
                icoResId = R.mipmap.ic_search_type_course;
                hintResId = R.string.hint_search_edit_course;
                break;
        }
        edtSearchBox.setCompoundDrawableLeft(icoResId);
        edtSearchBox.setHint(hintResId);
        // When a key is given, for example from a more row in SearchActivity, it is written into
        // the box with the cursor at its end.
        if (!TextUtils.isEmpty(searchKey)) {
            edtSearchBox.setText(searchKey);
            edtSearchBox.setSelection(searchKey.length());
        } else {
            // 没有预设关键字时直接弹出键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
    }

    @Override
    protected void initViews() {

        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultAdapter();
        emptyView = new EmptyView(this).setPictureAndTip(R.mipmap.ic_search_empty, "");
        resultAdapter.setEmptyView(emptyView);
        // Turns on the adapter's load-more footer; with the listener set in initAfterViews,
        // reaching the end of the list calls loadNextPage.
        resultAdapter.setEnableLoadMore(true);
        rvSearchResult.setAdapter(resultAdapter);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();

        edtSearchBox.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The field is updated on every change, so later pages and refreshes use the
                // latest key; a blank key cancels the search and hides the results through
                // setResultVisible.
                searchKey = s.toString().trim();
                if (TextUtils.isEmpty(searchKey)) {
                    setResultVisible(false);
                } else {
                    // Any new key restarts at page 1, which replaces the list in showMoreResults.
                    presenter.searchMore(searchKey, searchType, 1);
                }
            }
        });
        resultAdapter.setOnItemClickListener((adapter, view, position) -> onResultItemClick(adapter, view, position));
        resultAdapter.setOnLoadMoreListener(() -> loadNextPage(), rvSearchResult);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // An onStop has run since the last start, so a course may have changed on another screen;
        // refresh once.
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
     * Chips wrap across lines through FlexboxLayoutManager; clicks on a chip's child view go to
     * onDefaultKeyClick.
     */
    private void initKeyList() {
        rvDefaultKey.setLayoutManager(new FlexboxLayoutManager(this));
        keyAdapter = new DefaultSearchKeyAdapter();
        rvDefaultKey.setAdapter(keyAdapter);

        keyAdapter.setOnItemChildClickListener((adapter, view, position) -> onDefaultKeyClick(adapter, view, position));
    }

    private void onDefaultKeyClick(BaseQuickAdapter adapter, View view, int position) {
        FilterOptions.FilterItem item = keyAdapter.getItem(position);
        if (item != null) {
            String key = item.getContent();
            // Setting the text passes through the text watcher, so the chip's content becomes the
            // search key.
            edtSearchBox.setText(key);
            edtSearchBox.setSelection(key.length());
        }
    }

    /**
     * Routes by item type in the same way as SearchActivity, without a case for more rows; any
     * type not listed does nothing.
     */
    private void onResultItemClick(BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = resultAdapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 1: // 课程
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
                if (recordItem.getShareId() > 0) {
                    CourseRecordDetailActivity.startWithShareRecordId(getContext(), recordItem.getShareId());
                } else {
                    CourseRecordDetailActivity.startWithRecordId(getContext(), recordItem.getId());
                }
                break;
            default:
                break;
        }
    }

    private void loadNextPage() {
        // Example: after page 2 is shown, this asks for page 3 with the current key and type.
        presenter.searchMore(searchKey, searchType, page + 1);
    }

    /**
     * Each starter passes no key, so the box opens empty and the keyboard is raised.
     */
    public static void startCourseSearch(Context context) {
        SearchTypeActivity.start(context, 1, null);
    }

    public static void startLabelSearch(Context context) {
        SearchTypeActivity.start(context, 6, null);
    }

    public static void startCourseRecordSearch(Context context) {
        SearchTypeActivity.start(context, 5, null);
    }

    public static void startMicroCourseSearch(Context context) {
        SearchTypeActivity.start(context, 4, null);
    }

    public static void startClassSearch(Context context) {
        SearchTypeActivity.start(context, 3, null);
    }

    public static void startStudentSearch(Context context) {
        SearchTypeActivity.start(context, 2, null);
    }

    /**
     * searchKey may be null; initListeners then leaves the box empty.
     */
    public static void start(Context context, int searchType, String searchKey) {
        Intent intent = new Intent(context, SearchTypeActivity.class);
        intent.putExtra("searchType", searchType);
        intent.putExtra("searchKey", searchKey);
        context.startActivity(intent);
    }

    /**
     * Re-fetches every page shown so far in one request, and only when there is a key and results
     * are showing; the response arrives in showResults.
     */
    private void saveSearchHistory() {
        // The null check on resultAdapter guards any call made before initViews creates the
        // adapter.
        if (!TextUtils.isEmpty(searchKey) && resultAdapter != null && !resultAdapter.getData().isEmpty()) {
            // It passes page rather than page + 1. For page 3 the reply goes to showResults, which
            // replaces the whole list.
            presenter.searchPage(searchKey, searchType, page);
        }
    }

    private void showEmptyTip(String searchKey) {
        String tip = getString(R.string.dyna_tip_search_empty, searchKey);
        SpannableString ss = new SpannableString(tip);
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.CA));
        ss.setSpan(fcs, tip.indexOf("“") + 1, tip.lastIndexOf("”"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyView.setTipText(ss);
    }

    /**
     * Hiding cancels the pending presenter search, clears the rows and shows the default keys
     * again.
     */
    private void setResultVisible(boolean show) {
        if (show) {
            rvSearchResult.setVisibility(View.VISIBLE);
            rvDefaultKey.setVisibility(View.GONE);
        } else {
            presenter.disposeSearch();
            resultAdapter.setNewData(null);
            rvSearchResult.setVisibility(View.GONE);
            rvDefaultKey.setVisibility(View.VISIBLE);
        }
    }

    //region ====================================================== 以下是presenter回调 ============================================================================================================================================

    @Override
    public void showFilters(List<FilterOptions.FilterItem> filterItems) {
        // The key area changes only when chips exist and the reply holds items; a null or empty
        // reply leaves it as it was.
        if (keyAdapter != null && filterItems != null && filterItems.size() > 0) {
            rvDefaultKey.setVisibility(View.VISIBLE);
            keyAdapter.setNewData(filterItems);
        }
    }

    @Override
    public void showMoreResults(String searchKey, int page, List<MultiItemEntity> result, boolean end) {
        // The list is made visible first so that, for an empty first page, the empty view and its
        // tip appear.
        setResultVisible(true);
        // Page 1 replaces the rows and stores the key in the adapter; later pages are appended. An
        // empty page 1 returns before page is updated.
        if (page == 1) {
            if (result.isEmpty()) {
                showEmptyTip(searchKey);
                resultAdapter.setNewData(null);
                return;
            }
            resultAdapter.setSearchKeyAndData(searchKey, result);
        } else {
            resultAdapter.addData(result);
        }

        this.page = page;

        // With true, loading stops and the end footer is hidden; otherwise the adapter may call
        // loadNextPage again.
        if (end) {
            resultAdapter.loadMoreEnd(true);
        } else {
            resultAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoadMoreError() {
        // Shows the footer's failed state so the user can retry; page is unchanged, so
        // loadNextPage asks for the same page again.
        resultAdapter.loadMoreFail();
    }


    /**
     * @param searchKey 搜索关键字
     * @param result    格式化后的结果集
     * @param end       是否已结束
     */
    @Override
    public void showResults(String searchKey, List<MultiItemEntity> result, boolean end) {
        // An empty refresh clears the list and shows the empty tip.
        if (result.isEmpty()) {
            showEmptyTip(searchKey);
            resultAdapter.setNewData(null);
            return;
        }
        // Unlike showMoreResults, this changes neither page nor the visibility of the list.
        resultAdapter.setSearchKeyAndData(searchKey, result);
        if (end) {
            resultAdapter.loadMoreEnd(true);
        } else {
            resultAdapter.loadMoreComplete();
        }
    }

    //endregion

    //region ====================================================== 以下是事件 ============================================================================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRenameCourse(CourseRenamedEvent event) {
        // Renaming, deleting or copying a course refreshes the loaded pages on the main thread.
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

    //endregion

}
