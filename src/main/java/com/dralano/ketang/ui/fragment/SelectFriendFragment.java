/*
 * Lets the user pick contacts from a list that is filled in stages and reports every change of the
 * picked set to a SelectionListener. initData sets up the list and calls
 * presenter.loadTeacherList. The presenter callbacks showTeachers, showStudents and
 * showContactList then add rows to the one contactItems list, which the adapter, the index bar and
 * the suspension decoration all read. showStudents can go on to load class data and to request
 * phone contacts, behind the READ_CONTACTS permission where the runtime model applies. Taps in the
 * main list or in the search view flip a bean's selected flag and update selectedBeans, which is
 * reported alone or merged with the latest search results.
 */
package com.dralano.ketang.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.ColleagueAdapter;
import com.dralano.ketang.bean.ClassGroup;
import com.dralano.ketang.bean.ContactBean;
import com.dralano.ketang.bean.ContactListItem;
import com.dralano.ketang.presenter.ContactPresenter;
import com.dralano.ketang.ui.BaseFragment;
import com.dralano.ketang.ui.activity.BindMobileActivity;
import com.dralano.ketang.util.DensityUtil;
import com.dralano.ketang.util.SimpleTextWatcher;
import com.dralano.ketang.util.UserSession;
import com.dralano.ketang.widget.EditTextWithClear;
import com.dralano.ketang.widget.EmptyView;
import com.dralano.ketang.widget.LetterIndexBar;
import com.dralano.ketang.widget.ListItemDecoration;
import com.dralano.ketang.widget.PermissionDialog;
import com.dralano.ketang.widget.SearchFriendView;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class SelectFriendFragment extends BaseFragment<ContactPresenter.Presenter>
        implements ContactPresenter.View2 {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.index_bar)
    LetterIndexBar indexBar;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.ly_list_content)
    FrameLayout lyListContent;
    @BindView(R.id.edt_search_box)
    EditTextWithClear editSearchBox;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.v_search_friend)
    SearchFriendView searchFriendView;

    /**
     * Created in initData; initListeners dereferences it, so it must exist before listeners are
     * attached.
     */
    private ColleagueAdapter colleagueAdapter;
    private SelectionListener selectListener;

    /**
     * Read from the "type" argument and defaults to 0; only 0 makes showStudents also call
     * loadClassList.
     */
    private int selectType;
    /**
     * Ids whose beans become uncheckable in addFriendData; null means every bean is checkable.
     */
    private ArrayList<Integer> filterIdList;

    /**
     * The same instance is passed to the adapter, the suspension decoration and the index bar, so
     * it must be changed in place and never reassigned, or those views would keep showing the old
     * list.
     */
    private List<ContactListItem> contactItems = new ArrayList<>();
    /**
     * Holds beans in the order they were selected; this very instance is handed to the listener
     * when there are no search results.
     */
    private List<ContactBean> selectedBeans = new ArrayList<>();
    /**
     * Replaced as a whole by onSearchResult and only read when merging selections.
     */
    private List<ContactBean> searchResultBeans = new ArrayList<>();

    /**
     * Starts the bind-mobile screen, then finishes the host activity so this picker is closed.
     */
    private void openBindMobile(View view) {
        if (getActivity() != null) {
            BindMobileActivity.start(getActivity(), null);
            getActivity().finish();
        }
    }

    /**
     * An empty batch returns at once, so the search box hidden in initData appears only once at
     * least one contact arrives. Each bean is made uncheckable when its id is in filterIdList; for
     * example, with filterIdList [5], a bean with id 5 gets checkable false and onItemClick
     * ignores it.
     */
    private void addFriendData(@NonNull List<ContactBean> dataList, boolean sameSchool) {
        if (dataList.isEmpty()) {
            return;
        }
        editSearchBox.setVisibility(View.VISIBLE);
        editSearchBox.requestFocus();
        List<ContactListItem> newItems = new ArrayList<>();
        for (ContactBean data : dataList) {
            data.setCheckable(filterIdList == null || !filterIdList.contains(data.getId()));
            newItems.add(sameSchool ? ContactListItem.newInSchoolBean(data) : ContactListItem.newSortListBean(data));

        }
        // Only same-school rows are sorted by pinyin, and only the new batch is passed, so rows
        // already in contactItems keep their order.
        if (sameSchool) {
            presenter.sortByPinyin(newItems);
        }
        contactItems.addAll(newItems);
        // The index bar re-reads the whole list after each append and is relaid out so its letters
        // match the new rows.
        indexBar.setSourceData(contactItems).requestLayout();
        colleagueAdapter.notifyDataSetChanged();
    }

    /**
     * Shown when there are no students and the account has no bound mobile; the button leads to
     * openBindMobile.
     */
    private void showBindMobileEmpty() {
        colleagueAdapter.setEmptyView(new EmptyView(getContext())
                .setPictureTipAndButton(
                        R.mipmap.ic_search_fail,
                        getString(R.string.tip_no_bind_no_friend),
                        getString(R.string.bind_mobile_number)
                ).setButtonBackground(R.drawable.shape_round_green_c2)
                .setButtonClickListener(view -> openBindMobile(view)));
    }

    private void showEmptyFriend() {
        colleagueAdapter.setEmptyView(new EmptyView(getContext())
                .setPictureTipAndButton(
                        R.mipmap.ic_search_fail,
                        getString(R.string.tip_empty_friend_select),
                        null
                ));
    }

    /**
     * Hides the counter at zero; with three beans selected it shows dyna_select_friend_num
     * formatted with 3.
     */
    private void updateSelectCount() {
        if (selectedBeans.isEmpty()) {
            tvSelectCount.setVisibility(View.GONE);
        } else {
            tvSelectCount.setText(getString(
                    R.string.dyna_select_friend_num,
                    selectedBeans.size()));
            tvSelectCount.setVisibility(View.VISIBLE);
        }
    }


    public void setSelectListener(SelectionListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The caller must already have flipped isSelected, because this method uses the flag to choose
     * between add and remove. It then refreshes the counter and notifies the listener.
     */
    private void toggleSelection(ContactBean contactBean) {
        if (contactBean.isSelected()) {
            selectedBeans.add(contactBean);
        } else {
            selectedBeans.remove(contactBean);
        }
        updateSelectCount();
        notifySelectionChanged();
    }

    /**
     * 选择结果更新方式：
     * 1.searchResultBeans为空时，回调已选项
     * 2.否则合并searchResultBeans与已选项，按手机号去重后回调
     */
    @SuppressLint("CheckResult")
    private void notifySelectionChanged() {
        if (selectListener == null) {
            return;
        }
        if (searchResultBeans.isEmpty()) {
            selectListener.onSelectionChanged(selectedBeans);
        } else {
            // Search results come first in the merge, and distinct keeps the first bean for each
            // mobile. So if a search result and a selected bean share a mobile, only the search
            // result's bean is reported.
            Observable.merge(Observable.fromIterable(searchResultBeans), Observable.fromIterable(selectedBeans))
                    .distinct(ContactBean::getMobile)
                    .toList()
                    .subscribe(
                            beans -> onMergedSelection(beans),
                            e -> {}
                    );
        }
    }

    /**
     * 请求通讯录权限，已授权时直接读取通讯录
     */
    @SuppressLint("CheckResult")
    private void requestContacts() {
        if (getActivity() == null) {
            return;
        }
        // Below Android M, permissions are granted at install time, so contacts are read directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            // Only when READ_CONTACTS is denied is the explanation dialog shown and the request
            // made; requestEach emits one Permission result to onPermissionResult.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_DENIED) {
                new AlertDialog.Builder(getContext())
                        .setTitle("提示")
                        .setMessage("通讯录权限使用说明：用于获取您通讯录中使用轻课堂的好友")
                        .setCancelable(true).show();
                rxPermissions
                        .requestEach(Manifest.permission.READ_CONTACTS)
                        .subscribe(
                                 this::onPermissionResult,
                                this::onPermissionError
                        );
            } else {
                presenter.readPhoneContacts(getActivity().getContentResolver());
            }
        } else {
            presenter.readPhoneContacts(getActivity().getContentResolver());
        }
    }

    /**
     * Receives the merged list from toList and passes it on as is.
     */
    private void onMergedSelection(List beans) throws Exception {
        selectListener.onSelectionChanged(beans);
    }

    /**
     * Granted reads contacts. Denied with a rationale flag shows the empty state and the
     * permission dialog. Denied with no rationale flag does nothing here.
     */
    private void onPermissionResult(Permission result) throws Exception {
        if (result.granted) {
            presenter.readPhoneContacts(getActivity().getContentResolver());
        } else if (result.shouldShowRequestPermissionRationale) {
            this.showContactsEmpty();
        }
    }

    private void onPermissionError(Throwable e) throws Exception {
        this.showContactsEmpty();
    }

    /**
     * Gets either the fragment's live selectedBeans list or a merged list built in
     * notifySelectionChanged.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<ContactBean> data);
    }

    /**
     * Rows with no list bean are ignored, as are uncheckable beans. The flag is flipped before
     * toggleSelection because that method reads it, and only the tapped row is rebound.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ContactListItem item = (ContactListItem) adapter.getItem(position);
        if (item != null && item.getListBean() != null) {
            ContactBean contactBean = item.getListBean();
            if (!contactBean.isCheckable()) {
                return;
            }
            contactBean.setSelected(!contactBean.isSelected());
            adapter.notifyItemChanged(position);
            toggleSelection(contactBean);
        }
    }

    /**
     * The search adapter's raw list is cast to ContactBean and replaces the previous search
     * results before the selection is reported again.
     */
    private void onSearchResult(List data) {
        searchResultBeans = (List<ContactBean>) data;
        notifySelectionChanged();
    }

    /**
     * The tapped row's position in the main list is not known here, so the whole list is rebound;
     * the bean's isSelected flag must already hold its new value for toggleSelection.
     */
    private void onFriendSelected(ContactBean colleagueBean) {
        colleagueAdapter.notifyDataSetChanged();
        toggleSelection(colleagueBean);
    }

    /**
     * The group header is inserted at index 0, so it stays first even if student rows were added
     * earlier.
     */
    @Override
    public void showTeachers(List<ClassGroup> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        contactItems.add(0, ContactListItem.newHeadBean(data));
        indexBar.setSourceData(contactItems).requestLayout();
        colleagueAdapter.notifyDataSetChanged();
    }

    /**
     * With no arguments, selectType stays 0 and filterIdList stays null. The search box stays
     * hidden until addFriendData receives data, and loadTeacherList at the end starts the loading
     * chain.
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            selectType = getArguments().getInt("type", 0);
            filterIdList = getArguments().getIntegerArrayList("filterIdList");
        }
        editSearchBox.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvList.setLayoutManager(layoutManager);
        final SuspensionDecoration suspensionDecoration = new SuspensionDecoration(getContext(), null);
        suspensionDecoration
                .setmTitleHeight(DensityUtil.dp2px(getContext(), 22))
                .setTitleFontSize(DensityUtil.sp2px(getContext(), 13))
                .setmDatas(contactItems);
        indexBar
                .setHintTextView(tvIndex)
                .setLayoutManager(layoutManager)
                .setNeedRealIndex(true);
        rvList.addItemDecoration(suspensionDecoration);
        rvList.addItemDecoration(ListItemDecoration.newBuilder()
                .setColor(ContextCompat.getColor(getContext(), R.color.CK))
                .setDividerSize(1).build());
        colleagueAdapter = new ColleagueAdapter(true);
        colleagueAdapter.setHeaderAndEmpty(true);
        colleagueAdapter.setNewData(contactItems);
        rvList.setAdapter(colleagueAdapter);
        searchFriendView.setSelectFriend(true);
        presenter.loadTeacherList();
    }

    /**
     * With no students and no bound mobile, the bind prompt is shown and the method returns, so
     * class data and contacts are not requested. With no students but a bound mobile, loading goes
     * on.
     */
    @Override
    public void showStudents(List<ContactBean> data) {
        if (data != null && !data.isEmpty()) {
            addFriendData(data, true);
        } else {
            if (!UserSession.isBindMobile()) {
                this.showBindMobileEmpty();
                return;
            }
        }
        if (selectType == 0) {
            presenter.loadClassList();
        }
        this.requestContacts();
    }

    /**
     * The presenter is created here so it exists before initData calls it.
     */
    @Override
    protected void initBeforeBind() {
        super.initBeforeBind();
        presenter = new ContactPresenter.Presenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        colleagueAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        colleagueAdapter.setSelectListener(data -> onSearchResult(data));
        // The text is trimmed, so whitespace-only input clears the search. Otherwise the search
        // runs over the adapter's data, which is contactItems.
        editSearchBox.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String text = s.toString().trim();
                if (TextUtils.isEmpty(text)) {
                    searchFriendView.clearSearch();
                } else {
                    searchFriendView.search(colleagueAdapter.getData(), text);
                }
            }
        });
        searchFriendView.setOnSelectItemListener(colleagueBean -> onFriendSelected(colleagueBean));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutId(R.layout.fragment_select_friend);
    }

    /**
     * The no-permission empty view is set only when nothing has been loaded, but the permission
     * dialog is always shown. Cancel finishes the host activity, and the dialog stays open after
     * confirm because setCloseOnConfirm is false.
     */
    @Override
    public void showContactsEmpty() {
        if (contactItems.isEmpty()) {
            colleagueAdapter.setEmptyView(new EmptyView(getContext()).setPictureAndTip(
                    R.mipmap.ic_search_fail,
                    getString(R.string.tip_no_permission_no_friend)
            ));
        }
        PermissionDialog.newBuilder(getContext(), getChildFragmentManager())
                .setTip(getString(R.string.permission_contact_tip))
                .setCloseOnConfirm(false)
                .setListener(new PermissionDialog.PermissionListener() {
                    @Override
                    public void onCancelClick() {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onSettingsClick() {

                    }
                })
                .show();
    }

    /**
     * An empty phone-contact result shows the empty-friend view only when no teacher or student
     * rows exist.
     */
    @Override
    public void showContactList(List<ContactBean> data) {
        if (data != null && !data.isEmpty()) {
            addFriendData(data, false);
        } else {
            if (contactItems.isEmpty()) {
                this.showEmptyFriend();
            }
        }
    }
}
