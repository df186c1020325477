/*
 * Filters a list of contact items by a keyword on a background thread and shows the matches in a
 * full-size RecyclerView with pinned section headers and dividers. search() cancels any earlier
 * run and builds an observable source. That source turns type-40 items into new beans, keeps those
 * passing searchMatch, gives each an uppercase pinyin sort key, and puts type-20 items ahead of
 * the rest, each group sorted by that key. The result reaches showResult on the main thread.
 * dataList is the single list shared by the adapter and the header decoration, so it is only ever
 * cleared and refilled in place.
 */
package com.dralano.ketang.widget;

import com.github.promeg.pinyinhelper.Pinyin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.ColleagueAdapter;
import com.dralano.ketang.bean.ContactBean;
import com.dralano.ketang.bean.ContactListItem;
import com.dralano.ketang.util.DensityUtil;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchFriendView extends FrameLayout {

    private ColleagueAdapter adapter;
    /**
     * Handed to the header decoration through setmDatas and to each adapter through setNewData, so
     * both read this exact instance; assigning a new list here would leave them showing stale
     * data.
     */
    private List<ContactListItem> dataList = new ArrayList<>();
    private RecyclerView recyclerView;
    private EmptyView emptyView;
    /**
     * Still false when init runs, because field defaults are set before the constructor body, so
     * the first adapter is built in non-selecting mode.
     */
    private boolean selectable;
    private OnSelectItemListener listener;
    /**
     * Handle of the latest search; disposing it stops a slower earlier search from delivering its
     * list after a newer one.
     */
    private Disposable searchDisposable;

    private void init(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.app_bg));
        // An empty listener makes the view clickable, so taps on the overlay are consumed instead
        // of reaching views underneath.
        setOnClickListener((view) -> {
        });
        recyclerView = new RecyclerView(context);
        // -1 is MATCH_PARENT for both width and height, so the list fills the overlay.
        addView(recyclerView, new LayoutParams(-1, -1));
        recyclerView.setVisibility(GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // No data is given to the constructor; setmDatas below attaches the shared dataList, from
        // which the headers are drawn.
        SuspensionDecoration suspensionDecoration = new SuspensionDecoration(getContext(), null);
        suspensionDecoration.setmTitleHeight(DensityUtil.dp2px(getContext(), 22.0F))
                .setTitleFontSize(DensityUtil.sp2px(getContext(), 13.0F))
                .setmDatas(dataList);
        recyclerView.addItemDecoration(suspensionDecoration);
        recyclerView.addItemDecoration(ListItemDecoration.newBuilder()
                .setColor(ContextCompat.getColor(getContext(), R.color.CK))
                .setDividerSize(1)
                .build());
        // Must come after the RecyclerView exists, since it sets the adapter on it.
        setSelectFriend(selectable);
    }

    public SearchFriendView(Context context) {
        super(context);
        init(context);
    }

    public SearchFriendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchFriendView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.listener = listener;
    }

    @SuppressLint("CheckResult")
    public void search(List<ContactListItem> sourceDataList, String key) {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        // The source runs on an io thread and its single list is delivered on the main thread,
        // where views may be touched.
        Observable.create(createSearchSource(sourceDataList, key))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ContactListItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        searchDisposable = d;
                    }

                    @Override
                    public void onNext(List<ContactListItem> items) {
                        showResult(items, key);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private ObservableOnSubscribe<List<ContactListItem>> createSearchSource(final List<ContactListItem> sourceDataList,
                                                                            final String key) {

        // Filtering is deferred until subscription so it runs on the io scheduler chosen in
        // search(), not on the caller's thread.
        return emitter -> filterAndEmit(sourceDataList, key, emitter);
    }

    private void filterAndEmit(final List<ContactListItem> sourceDataList,
                               final String key,
                               ObservableEmitter<List<ContactListItem>> emitter) throws Exception {

        // A null or empty source, or an empty key, yields an empty list, which makes showResult
        // display the empty tip.
        if (sourceDataList == null || sourceDataList.isEmpty() || TextUtils.isEmpty(key)) {
            emitter.onNext(new ArrayList<>());
            emitter.onComplete();
            return;
        }
        // No scheduler is applied to this inner chain, so it runs synchronously on the current io
        // thread and onComplete below fires before this method returns.
        Observable.fromIterable(sourceDataList)
                .map(itemBean -> itemBean.getItemType() == 40
                        ? ContactListItem.newOutSchoolBean(itemBean.getListBean()) : itemBean)
                .filter(itemBean -> itemBean.searchMatch(key))
                .subscribe(new Observer<ContactListItem>() {
                    // Type-20 matches are kept apart so they can be placed ahead of all other
                    // matches in the result.
                    List typeTwentyList = new ArrayList<>();
                    List otherList = new ArrayList<>();

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ContactListItem colleagueItemBean) {
                        // The sort key is the Pinyin.toPinyin result for each character of target,
                        // uppercased and concatenated. The comparator below depends on every
                        // emitted item having this key set.
                        StringBuilder builder = new StringBuilder();
                        String target = colleagueItemBean.getTarget();
                        for (int k = 0; k < target.length(); k++) {
                            builder.append(Pinyin.toPinyin(target.charAt(k)).toUpperCase());
                        }
                        colleagueItemBean.setBaseIndexPinyin(builder.toString());

                        if (colleagueItemBean.getItemType() == 20) {
                            typeTwentyList.add(colleagueItemBean);
                        } else {
                            otherList.add(colleagueItemBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Forwards a failure to the outer emitter; the outer observer's onError
                        // does nothing, so the view keeps its current contents.
                        emitter.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Each group is sorted on its own, then concatenated: a type-20 item keyed
                        // "ZHANG" still comes before another item keyed "AN".
                        sortByPinyin(typeTwentyList);
                        sortByPinyin(otherList);
                        List list = new ArrayList<>();
                        list.addAll(typeTwentyList);
                        list.addAll(otherList);
                        emitter.onNext(list);
                        emitter.onComplete();
                    }

                });

    }

    private void sortByPinyin(List<ContactListItem> pinyinList) {
        // Null or single-item lists are already in order.
        if (pinyinList == null || pinyinList.size() < 2) {
            return;
        }

        // Compares the uppercase keys with String.compareTo; Collections.sort is stable, so items
        // with equal keys keep their filtered order.
        Collections.sort(pinyinList, (lhs, rhs) -> lhs.getBaseIndexPinyin().compareTo(rhs.getBaseIndexPinyin()));
    }

    private void showResult(List<ContactListItem> result, String key) {
        setVisibility(VISIBLE);
        // Only sets the tip text; the list is still filled and shown below, so an empty result
        // shows the adapter's empty view.
        if (result.isEmpty()) {
            showEmptyTip(key);
        }
        dataList.clear();
        dataList.addAll(result);
        // The adapter gets the keyword together with the new data before the redraw.
        adapter.setKeyword(key);
        adapter.notifyDataSetChanged();
        // New results always start at the top instead of the old scroll offset.
        recyclerView.scrollToPosition(0);
        recyclerView.setVisibility(VISIBLE);
    }

    public void clearSearch() {
        // Does not dispose searchDisposable, so a search still running can later call showResult
        // and make the view visible again.
        setVisibility(GONE);
        dataList.clear();
        adapter.setKeyword(null);
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(GONE);

    }

    private void showEmptyTip(String key) {
        // The formatted text must contain both curly quotes; the colored span covers everything
        // between the first opening quote and the last closing quote.
        String text = getContext().getString(R.string.dyna_tip_search_empty, key);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.CA)),
                text.indexOf("“") + 1, text.lastIndexOf("”"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyView.setTipText(spannableString);
    }

    public void setSelectFriend(boolean isSelect) {
        selectable = isSelect;
        // Each call builds a fresh adapter and empty view but reuses dataList, so switching mode
        // keeps the current results.
        adapter = new ColleagueAdapter(selectable);
        emptyView = new EmptyView(getContext()).setPictureAndTip(R.mipmap.ic_search_empty, "");
        adapter.setEmptyView(emptyView);
        adapter.setNewData(dataList);
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter shadows the field; onItemClick works with the adapter
        // that raised the click.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });

    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks do nothing unless the view is in selecting mode.
        if (selectable) {
            ContactListItem itemBean = (ContactListItem) adapter.getItem(position);
            if (itemBean == null || itemBean.getListBean() == null) {
                return;
            }
            ContactBean bean = itemBean.getListBean();
            // Only checkable beans toggle; the listener receives the bean after its selected flag
            // has already been flipped.
            if (bean.isCheckable()) {
                bean.setSelected(!bean.isSelected());
                // Redraws only the clicked row to reflect the new selected state.
                adapter.notifyItemChanged(position);
                if (listener != null) {
                    listener.onItemSelected(bean);
                }
            }
        }

    }

    public interface OnSelectItemListener {
        void onItemSelected(ContactBean bean);
    }

}
