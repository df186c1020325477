/*
 * Loads search filter options and paged search results, flattening each response into one list of
 * items for the view. The TYPE constants pick which part of the response is shown and double as
 * section header types. searchPage reloads from the first page into showResults, searchMore
 * fetches one page into showMoreResults; both share searchObserver, so starting one cancels any
 * search still running. loadFilters turns books, grades and labels into titled sections for
 * showFilters, and detachView disposes both observers.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.bean.FilterOptions;
import com.dralano.ketang.bean.ResultBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.SearchApi;

import java.util.ArrayList;
import java.util.List;

public class SearchResultContract {

    /**
     * Passed to the API as the type argument and matched in deliverResult; TYPE_ALL merges several
     * sections instead of picking one.
     */
    public final static int TYPE_COURSE = 1;
    public final static int TYPE_STUDENT = 2;
    public final static int TYPE_CLASS = 3;
    public final static int TYPE_WK_RECORD = 4;
    public final static int TYPE_RECORD = 5;
    public final static int TYPE_ALL = 6;

    public interface SearchResultView extends BaseView<ActivityEvent> {

        public void showFilters(List<FilterOptions.FilterItem> list);

        public void showResults(String key, List<MultiItemEntity> dataList, boolean isEnd);

        public void showMoreResults(String key, int index, List<MultiItemEntity> dataList, boolean isEnd);

        public void showLoadMoreError();

    }

    public static class SearchResultPresenter extends BasePresenter<SearchResultView> {

        private final SearchApi searchApi = getService(SearchApi.class);

        /**
         * Shared by searchPage and searchMore so at most one search is in flight.
         */
        private ResultObserver<ResultBean> searchObserver;
        private ResultObserver<FilterOptions> filterObserver;

        public SearchResultPresenter(SearchResultView view) {
            super(view);
        }


        public void loadFilters() {
            filterObserver = new ResultObserver<>(filters -> onFiltersLoaded(filters));
            searchApi.getDefaultKeyword()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(filterObserver);
        }

        public void searchPage(String key, int type, int index) {
            disposeSearch();
            // For index 3 the request asks for page 1 with size 60, so the view gets pages 1 to 3
            // at once and replaces its list. No error handler of this class is attached, so a
            // failed refresh never reaches showLoadMoreError.
            searchObserver = new ResultObserver<>(result -> onSearchRefreshed(key, type, result), ResultObserver.ERROR_IGNORE);
            // Reloads every page up to index in a single request.
            searchApi.search(type, key, 1, index * 20)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(searchObserver);
        }

        /**
         * Produces a header item of type 0 carrying the title, then one type 1 item per string;
         * null or empty data returns an empty list, so no header appears without entries.
         */
        private List<FilterOptions.FilterItem> buildSection(String title, List<String> data) {
            List<FilterOptions.FilterItem> list = new ArrayList<>();
            if (data != null && data.size() > 0) {
                list.add(new FilterOptions.FilterItem(0, title));
                for (String str : data) {
                    list.add(new FilterOptions.FilterItem(1, str));
                }
            }
            return list;
        }


        public void searchMore(String key, int type, int index) {
            disposeSearch();
            searchObserver = new ResultObserver<>(result -> onSearchLoadMore(key, type, index, result)
                    , error -> onSearchError(index, error));
            // Fetches exactly one page of 20 at page index, the same page size searchPage
            // multiplies by.
            searchApi.search(type, key, index, 20)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(searchObserver);
        }

        private void onSearchRefreshed(final String key, int type, ResultBean data) {
            deliverResult(key, type, 1, data, true);
        }

        /**
         * isEnd starts true and is overwritten only in the single-type cases, so null data,
         * TYPE_ALL and any unlisted type all report the end; null data and unlisted types also
         * give an empty list. index reaches the view only on load-more, since showResults takes
         * none.
         */
        private void deliverResult(String key, int type, int index, ResultBean data, boolean isRefresh) {
            if (view != null) {
                List<MultiItemEntity> list = new ArrayList<>();
                boolean isEnd = true;

                if (data != null) {
                    switch (type) {
                        case TYPE_COURSE:
                            // The single-type cases assume the matching section object is
                            // non-null; only data itself is null-checked.
                            list.addAll(data.getCourseVo().getCourseVoList());
                            isEnd = data.getCourseVo().isEnd();
                            break;
                        case TYPE_STUDENT:
                            list.addAll(data.getStuVo().getStuVoList());
                            isEnd = data.getStuVo().isEnd();
                            break;

                        case TYPE_CLASS:
                            list.addAll(data.getClassVo().getClassVoList());
                            isEnd = data.getClassVo().isEnd();
                            break;

                        case TYPE_WK_RECORD:
                            list.addAll(data.getWkRecordVo().getRecordVoList());
                            isEnd = data.getWkRecordVo().isEnd();
                            break;

                        case TYPE_RECORD:
                            list.addAll(data.getRecordVo().getRecordVoList());
                            isEnd = data.getRecordVo().isEnd();
                            break;

                        case TYPE_ALL:
                            addResultItems(data, list);
                            break;
                    }
                }

                if (isRefresh) {
                    view.showResults(key, list, isEnd);
                } else {
                    view.showMoreResults(key, index, list, isEnd);
                }
            }
        }

        /**
         * Only course, wk record and record sections are merged, in that order, each preceded by a
         * SectionHeader of its type and skipped when empty; student and class results are left
         * out. For example, two courses and empty record lists give one header followed by the two
         * courses.
         */
        private void addResultItems(ResultBean data, List<MultiItemEntity> list) {
            if (!data.getCourseVo().getCourseVoList().isEmpty()) {
                list.add(new ResultBean.SectionHeader(TYPE_COURSE));
                list.addAll(data.getCourseVo().getCourseVoList());
            }
            if (!data.getWkRecordVo().getRecordVoList().isEmpty()) {
                list.add(new ResultBean.SectionHeader(TYPE_WK_RECORD));
                list.addAll(data.getWkRecordVo().getRecordVoList());
            }
            if (!data.getRecordVo().getRecordVoList().isEmpty()) {
                list.add(new ResultBean.SectionHeader(TYPE_RECORD));
                list.addAll(data.getRecordVo().getRecordVoList());
            }
        }

        private void onFiltersLoaded(FilterOptions filters) {
            if (view != null) {
                List<FilterOptions.FilterItem> list = new ArrayList<>();
                // Sections are appended in book, grade, label order, each titled by its string.
                list.addAll(buildSection("或选择含有以下关键字的教材进行搜索", filters.getBooks()));
                list.addAll(buildSection("或选择含有以下关键字的年级进行搜索", filters.getGrades()));
                list.addAll(buildSection("或选择含有以下关键字的自定义标签进行搜索", filters.getLabels()));
                view.showFilters(list);
            }
        }

        private void onSearchLoadMore(final String key, int type, final int index, ResultBean data) {
            deliverResult(key, type, index, data, false);
        }

        /**
         * A failure is shown as a load-more error only when index is above 1; a first-page failure
         * stays silent. The result is always false.
         */
        private boolean onSearchError(final int index, ResponseException e) {
            if (index > 1 && view != null) {
                view.showLoadMoreError();
            }
            return false;
        }

        @Override
        public void detachView() {
            super.detachView();
            disposeSearch();
            disposeFilters();
        }

        public void disposeFilters() {
            if (filterObserver != null) {
                filterObserver.dispose();
            }
        }

        public void disposeSearch() {
            if (searchObserver != null) {
                searchObserver.dispose();
            }
        }

    }
}
