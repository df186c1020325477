/*
 * Shows home-school notices for one school and one year-month, and lets the user switch school,
 * pick a month, start a new notice, and delete or re-edit a notice. Loading is a chain.
 * initListeners asks the presenter for unread notices, and renderUnreadNotices picks the first
 * school. selectSchool then loads that school's year/month list, renderSchoolNotices picks its
 * first entry, and applyDate loads that month for renderMonthNotices to show. currentSchool and
 * selectedDate hold the selection and stop the same one being reloaded. A confirmed delete goes
 * through presenter.readNotice, and renderNoticeRead removes the row and shows a re-edit header
 * for three minutes. EventBus events reload the month or hide that header.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.HomeNoticeAdapter;
import com.dralano.ketang.bean.ImageBean;
import com.dralano.ketang.bean.MessageItem;
import com.dralano.ketang.bean.NoticeItem;
import com.dralano.ketang.bean.YearMonths;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.bean.event.ReloadEvent;
import com.dralano.ketang.presenter.NoticeListContract;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.widget.AttachmentMenuDialog;
import com.dralano.ketang.widget.ListItemDecoration;
import com.dralano.ketang.widget.SchoolPopupMenu;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的-家校通知
 */
public class MyHomeNoticeListActivity extends BaseActivity<NoticeListContract.Presenter>
        implements NoticeListContract.View2 {
    private HomeNoticeAdapter adapter;
    private RecyclerView listView;
    private AttachmentMenuDialog photoSourceDialog;
    private OptionsPickerView<String> datePicker;
    private SchoolPopupMenu schoolPopup;
    private ImageView titleRightIcon;
    private TextView schoolNameView;
    private ImageView schoolArrowView;
    private View schoolLayout;
    private TextView yearView;
    /**
     * Years with their month lists from the last renderSchoolNotices; it supplies the first month
     * shown and the date picker options.
     */
    private List<YearMonths> yearList;
    /**
     * Inflated once in showReeditHeader and reused each time the header is added again.
     */
    private View reeditHeaderView;
    /**
     * Three-minute countdown created once; every deletion restarts it, and when it finishes it
     * removes the re-edit header.
     */
    private CountDownTimer reeditTimer;
    private List<NoticeItem> schoolList;
    private NoticeItem currentSchool;
    /**
     * Id of the notice most recently removed by renderNoticeRead; the header's re-edit button
     * opens the editor with it.
     */
    private int reeditId;
    /**
     * "year-month" key of the month now loaded; selectSchool sets it to null so the next applyDate
     * always loads.
     */
    private String selectedDate;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // The presenter must exist before initListeners calls loadUnreadNotices.
        presenter = new NoticeListContract.Presenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Starts the load chain that ends in renderMonthNotices.
        presenter.loadUnreadNotices();
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        TextView titleTextView = findViewById(R.id.tv_title_bar_title);
        titleTextView.setText(R.string.my_home_school_notice);
        titleRightIcon = findViewById(R.id.iv_title_bar_right);
        titleRightIcon.setImageResource(R.mipmap.ic_tlb_release);
        titleRightIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        schoolNameView = findViewById(R.id.tv_school);
        schoolArrowView = findViewById(R.id.iv_school_spread);
        schoolLayout = findViewById(R.id.ly_school);
        yearView = findViewById(R.id.tv_year);
        listView = findViewById(R.id.rv_list);
        // Stays hidden until renderMonthNotices has the first month's rows.
        listView.setVisibility(View.GONE);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.addItemDecoration(ListItemDecoration.newBuilder()
                .setColor(ContextCompat.getColor(this, R.color.divider_line))
                .setDividerSize(1)
                .build());
        adapter = new HomeNoticeAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        titleRightIcon.setOnClickListener(this::onAddClick);
        schoolLayout.setOnClickListener(this::onSchoolClick);
        yearView.setOnClickListener(this::onYearClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    @Override
    public void renderUnreadNotices(List<NoticeItem> list) {
        // Kept for the school popup; with a null or empty list no school is selected and nothing
        // more is loaded.
        schoolList = list;
        if (list != null && !list.isEmpty()) {
            // The switcher is made visible only with two or more schools; this method never hides
            // it.
            if (list.size() > 1) {
                //多个学校时显示学校切换入口
                schoolLayout.setVisibility(View.VISIBLE);
            }

            // The first school is the default selection.
            NoticeItem bean = list.get(0);
            selectSchool(bean);
        }
    }

    @Override
    public void renderSchoolNotices(List<YearMonths> yearList) {
        // A null or empty year list clears the rows, and showDatePicker then does nothing.
        this.yearList = yearList;
        if (yearList != null && !yearList.isEmpty()) {
            YearMonths bean = yearList.get(0);
            String year = bean.getYear();
            // Takes the first month of the first year, so that year's month list must not be
            // empty.
            String month = (String) bean.getMonthList().get(0);
            applyDate(year, month);
        } else {
            adapter.setNewData(new ArrayList<>());
        }
    }

    @Override
    public void renderMonthNotices(ListResponse<MessageItem> beanList) {
        // The list becomes visible only once a month's data arrives.
        adapter.setNewData(beanList.getList());
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void renderNoticeRead(int id, int position) {
        // Removes the row by notice id; the position argument is not used here.
        adapter.removeNotice(id);
        reeditId = id;
        showReeditHeader();
    }

    private void onAddClick(View view) {
        showPhotoSourceDialog();
    }

    private void onSchoolClick(View view) {
        showSchoolPopup();
    }

    private void onYearClick(View view) {
        showDatePicker();
    }

    /**
     * A delete tap asks for confirmation first; a set-range tap opens the range screen.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_delete) {
            showDeleteDialog(position);
        } else if (view.getId() == R.id.tv_set_range) {
            startActivity(new Intent(this, HomeNoticeRangeActivity.class));
        }
    }

    /**
     * 0 opens the camera with request 1001 and 1 opens the gallery with 1002; both results come
     * back in onActivityResult. Any other value opens the release screen with no attachments.
     */
    private void onPhotoSourceSelected(int source) {
        if (source == 0) {
            CameraActivity.startPreview(this, 1001);
        } else if (source == 1) {
            GalleryActivity.startPreview(this, 1002);
        } else {
            ReleaseHomeNoticeActivity.start(this);
        }
    }

    /**
     * selectSchool ignores the school that is already current, so choosing it again reloads
     * nothing.
     */
    private void onSchoolSelected(NoticeItem schoolBean) {
        schoolNameView.setText(schoolBean.getName());
        selectSchool(schoolBean);
    }

    /**
     * showDatePicker builds option1Items as the years and option2Items as each year's month list
     * at the same index. options1 therefore picks the year, and option2 picks a month inside that
     * year's list.
     */
    private void onDateSelected(final List option1Items, final List option2Items, int options1,
                                int option2, int options3, View v) {
        String year = (String) option1Items.get(options1);
        String month = (String) ((List) option2Items.get(options1)).get(option2);
        applyDate(year, month);
    }

    //恢复标题栏学校右侧箭头
    private void resetSchoolArrow() {
        schoolArrowView.setImageResource(R.mipmap.ic_txt_arrow_down);
    }

    /**
     * The key joins year and month with "-", so year "Y" and month "M" give "Y-M"; an equal key
     * skips the reload. currentSchool is already set, because selectSchool assigns it before
     * requesting the year list. Only the year is written to the label.
     */
    private void applyDate(String year, String month) {
        String date = year + "-" + month;
        if (date.equals(selectedDate)) {
            return;
        }
        selectedDate = date;
        yearView.setText(year);
        yearView.setVisibility(View.VISIBLE);
        presenter.loadMonthNotices(currentSchool.getId(), selectedDate);
    }

    /**
     * Reselecting the same id is a no-op. Otherwise datePicker is dropped so its options are
     * rebuilt from the new year list. selectedDate is cleared so the new school's first month
     * loads even if its key equals the old one.
     */
    private void selectSchool(NoticeItem bean) {
        if (currentSchool != null && currentSchool.getId() == bean.getId()) {
            return;
        }
        currentSchool = bean;
        schoolNameView.setText(bean.getName());
        datePicker = null;
        selectedDate = null;
        yearView.setVisibility(View.GONE);
        presenter.loadSchoolNotices(bean.getId());
    }

    /**
     * The picker is built lazily from the current yearList and cached until selectSchool clears
     * it.
     */
    private void showDatePicker() {
        if (yearList == null || yearList.isEmpty()) {
            return;
        }
        if (datePicker == null) {
            final List option1Items = new ArrayList();
            final List option2Items = new ArrayList();
            for (YearMonths bean : yearList) {
                option1Items.add(bean.getYear());
                option2Items.add(bean.getMonthList());
            }
            datePicker = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                onDateSelected(option1Items, option2Items, options1, option2, options3, v);
            })
                    .isDialog(true)
                    .setTitleText("选择发布日期")
                    .setLineSpacingMultiplier(2.5f)
                    .build();
            datePicker.setPicker(option1Items, option2Items);
            // Makes the picker content span the full dialog width.
            if (datePicker.getDialogContainerLayout() != null) {
                //设置弹窗高度
                datePicker.getDialogContainerLayout()
                        .setLayoutParams(
                                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (datePicker.getDialog() != null) {
                //设置弹窗底部对齐
                Window window = datePicker.getDialog().getWindow();
                if (window != null) {
                    // The dialog window is pinned to the bottom at full screen width and half the
                    // screen height; a 1080x2340 display gives a 1080x1170 window.
                    DisplayMetrics dm = new DisplayMetrics();
                    window.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.BOTTOM;
                    lp.width = dm.widthPixels;
                    lp.height = dm.heightPixels / 2;
                    window.setAttributes(lp);
                    window.setWindowAnimations(R.style.Anim_BottomAppear);
                }
            }
        }
        datePicker.show();
    }

    private void showReeditHeader() {
        // Inflated once, with listView as parent only for layout params (not attached).
        if (reeditHeaderView == null) {
            reeditHeaderView = getLayoutInflater().inflate(R.layout.layout_notice_list_reedit,
                    listView, false);
            reeditHeaderView.findViewById(R.id.tv_reedit)
                    .setOnClickListener(this::onReeditClick);
        }
        // Adds the header only when the adapter has none, so repeated deletions never stack
        // duplicate headers.
        if (adapter.getHeaderLayoutCount() == 0) {
            // Both branches add the header. When the list cannot scroll up it is already at the
            // top, so it is scrolled to position 0 to bring the new header into view; otherwise
            // the scroll position is left alone.
            if (listView.canScrollVertically(-1)) {
                adapter.addHeaderView(reeditHeaderView);
            } else {
                //添加头部，并滚动到头部
                adapter.addHeaderView(reeditHeaderView);
                listView.scrollToPosition(0);
            }
        }
        if (reeditTimer == null) {
            // 3 * 60 * 1000 = 180000 ms, ticking each 1000 ms; the ticks do nothing.
            reeditTimer = new CountDownTimer(3 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    if (reeditHeaderView != null) {
                        adapter.removeHeaderView(reeditHeaderView);
                    }
                }
            };
        }

        // Cancelling before starting gives every new deletion a full three minutes.
        reeditTimer.cancel();
        reeditTimer.start();
    }

    private void onReeditClick(View view) {
        ReleaseHomeNoticeActivity.startEdit(this, reeditId);
    }

    private void showPhotoSourceDialog() {
        // The dialog is created on first use and reused.
        if (photoSourceDialog == null) {
            photoSourceDialog = new AttachmentMenuDialog(this, true, this::onPhotoSourceSelected);
        }
        photoSourceDialog.show();
    }

    private void showSchoolPopup() {
        // With no schools there is nothing to show.
        if (schoolList == null || schoolList.isEmpty()) {
            return;
        }
        // The popup is built from the schoolList held at first open and then reused.
        if (schoolPopup == null) {
            schoolPopup = new SchoolPopupMenu(this, schoolList);
            schoolPopup.setSelectListener(this::onSchoolSelected);
            schoolPopup.setOnDismissListener(this::resetSchoolArrow);
        }
        schoolPopup.showAsDropDown(schoolLayout);
        // The arrow points up while the popup is open; the dismiss listener turns it back down.
        schoolArrowView.setImageResource(R.mipmap.ic_txt_arrow_up);
    }

    /**
     * Only the positive button leads to deleteNotice; cancel just closes.
     */
    private void showDeleteDialog(int position) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_prompt)
                .setMessage(R.string.tip_delete_home_notice)
                .setPositiveButton(R.string.ensure, (dialog, which) -> {
                    deleteNotice(position, dialog, which);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void deleteNotice(final int position, DialogInterface dialog, int which) {
        // A null item sends nothing; otherwise the request goes through presenter.readNotice, and
        // renderNoticeRead removes the row.
        MessageItem bean = adapter.getItem(position);
        if (bean != null) {
            presenter.readNotice(bean.getId(), position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful camera or gallery results that carry data are handled.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1001
                || requestCode == 1002)
                && data != null) {
            // Each photo path under "data_photo_list" becomes an ImageBean, and the list is handed
            // to the release screen.
            List<String> list = data.getStringArrayListExtra("data_photo_list");
            if (list != null) {
                ArrayList<ImageBean> beanList = new ArrayList<>();
                for (String path : list) {
                    beanList.add(new ImageBean(path));
                }
                ReleaseHomeNoticeActivity.startWithAttachments(this, beanList);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_home_notice_list);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancelled so the countdown cannot touch the adapter after the activity is destroyed.
        if (reeditTimer != null) {
            reeditTimer.cancel();
        }
    }

    /**
     * Hides the re-edit header at once by running onFinish directly, then cancels the countdown so
     * it does not fire again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveHideReeditEvent(ReloadEvent event) {
        if (reeditTimer != null) {
            reeditTimer.onFinish();
            reeditTimer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshEvent(PageTypeEvent event) {
        // Reloads only when a school and month are selected; the call goes straight to the
        // presenter, skipping applyDate's same-key check.
        if (event.getType() == PageTypeEvent.TYPE_MY_HOME_NOTICE_LIST) {
            if (currentSchool != null && selectedDate != null) {
                presenter.loadMonthNotices(currentSchool.getId(), selectedDate);
            }
        }
    }
}
