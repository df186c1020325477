/*
 * Lets the user pick one courseware item of a course, either to choose where a lecture starts or
 * to choose the position after which a new ware is added. The launch extras decide the mode. The
 * presenter loads the course detail and showCourseDetail fills the adapter. Each tap moves the
 * adapter's selection and mirrors the selected item into the display view. The right title-bar
 * button, or an immediate skip in the add mode when there is nothing to choose from, hands the
 * course id and the selected position to the next screen.
 */
package com.dralano.ketang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.CourseWareAdapter;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.presenter.CourseDetailContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.widget.ContentDeletedView;
import com.dralano.ketang.widget.CourseWareDisplayView;

import edu.dralano.ketang.R;

public class SelectCourseWareActivity extends BaseActivity<CourseDetailContract.CourseDetailPresenter> implements CourseDetailContract.CourseDetailView {

    public static final String EXTRA_WARE_ORDER_NUM = "wareOrderNum";

    public static final String EXTRA_WARE_INDEX = "wareIndex";
    private CourseWareAdapter adapter;
    private int lectureType;
    private int courseId;
    /**
     * 0 is the start-ware mode set by startForStartWare and 1 is the add-order mode set by
     * startForAddOrder; any value other than 0 takes the add-mode branch everywhere below.
     */
    private int launchType;
    private int wareType;
    private int wareCount;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;

    @BindView(R.id.v_display_courseware)
    CourseWareDisplayView vDisplayCourseWare;


    public static void startForAddOrder(Fragment fragment, int courseId, int wareType, int wareCount) {
        // Does nothing when the fragment is null or not attached to an activity, so no screen
        // opens.
        if (fragment != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), SelectCourseWareActivity.class);
            intent.putExtra("launchType", 1);
            intent.putExtra("courseId", courseId);
            intent.putExtra("wareType", wareType);
            intent.putExtra("wareCount", wareCount);
            fragment.startActivity(intent);
        }
    }

    public static void startForStartWare(Fragment fragment, int courseId, int lectureType) {
        if (fragment != null && fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), SelectCourseWareActivity.class);
            intent.putExtra("launchType", 0);
            intent.putExtra("courseId", courseId);
            intent.putExtra("lectureType", lectureType);
            fragment.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_course_ware);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the player each time the screen leaves the foreground; nothing in this class
        // restarts it on resume.
        if (vDisplayCourseWare != null) {
            vDisplayCourseWare.releasePlayer();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new CourseDetailContract.CourseDetailPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Reads launchType, courseId and wareCount, which are filled from the intent in
        // initBeforeViews and initViews; if this ran before those, all three would still be 0.
        if (launchType == 0) {
            // In the start mode with no valid course id nothing is loaded, so the list keeps only
            // the blank entry.
            if (courseId > 0) {
                presenter.loadCourseDetail(courseId);
            }
        } else {// 添加新课件
            if (wareCount > 0 && courseId > 0) {
                presenter.loadCourseDetail(courseId);
            } else {
                // With no existing wares or no course id there is nothing to pick, so the add
                // screen for the ware type opens at once and this screen finishes right away.
                goNextStep();
                finish();
            }
        }
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        launchType = getIntent().getIntExtra("launchType", 0);
        // launchType must be read here, before initViews uses it to choose the tip text.
        tvTitleBarTitle.setText(launchType == 0 ? R.string.select_start_ware : R.string.select_add_order);
        tvTitleBarRight.setText(R.string.next_step);
        tvTitleBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        tvTip.setText(launchType == 0 ? R.string.select_start_ware_tip : R.string.select_add_order_tip);
        rvCourseList.setLayoutManager(new LinearLayoutManager(this));
        disableChangeAnimation(rvCourseList);

        adapter = new CourseWareAdapter();
        rvCourseList.setAdapter(adapter);
        vDisplayCourseWare.setSelectMode(true);
        // Shows one empty CourseContent entry, already selected, until the course detail arrives. The
        // display view therefore always has an item.
        resetWareList();

        Intent intent = getIntent();
        // Missing extras default to 0; a courseId of 0 means no course detail is requested.
        courseId = intent.getIntExtra("courseId", 0);
        lectureType = intent.getIntExtra("lectureType", 0);
        wareType = intent.getIntExtra("wareType", 0);
        wareCount = intent.getIntExtra("wareCount", 0);
    }

    private void onTitleBarRightClick(View view) {
        goNextStep();
    }


    /**
     * In the start mode, lectureType picks the target: 0 and 2 both go to SelectClassActivity with
     * flags 0 and 1, and 1 starts the lecture directly; any other value opens nothing. In the add
     * mode, the ware type picks the upload screen and the selected position becomes the sort
     * order.
     */
    private void goNextStep() {
        if (launchType == 0) {
            int orderIdx = adapter.getSelectedPosition();
            if (lectureType == 0) {
                SelectClassActivity.launchWithCourseWare(getContext(), 0, courseId, orderIdx);
            } else if (lectureType == 1) {
                LectureActivity.startLectureAt(getContext(), courseId, orderIdx);
            } else if (lectureType == 2) {
                SelectClassActivity.launchWithCourseWare(getContext(), 1, courseId, orderIdx);
            }
        } else {
            openWareByType(wareType, courseId, getFrontSortOrder());
        }
    }


    private void selectWare(int position) {
        // Guards calls made before initViews creates the adapter.
        if (adapter == null) return;
        adapter.selectByTap(position);
        // The display view always shows whatever the adapter reports as selected after the tap, so
        // the list and the preview stay in step.
        vDisplayCourseWare.setCourseWare(adapter.getSelectedItem());
    }

    private void resetWareList() {
        CourseContent item = new CourseContent();
        // Clearing with null first drops any loaded list, so the blank entry is the only item and
        // index 0 is valid.
        adapter.setNewData(null);
        adapter.addData(item);
        selectWare(0);
    }

    private void openWareByType(int wareType, int courseId, int frontSortOrder) {
        // Cases 0 and 1 start the camera and gallery screens with request codes 1000 and 2000.
        // Cases 2 to 5 open the file list screen's PPT, PDF, video and audio variants. Any other
        // wareType opens nothing.
        switch (wareType) {
            case 0:
                CameraActivity.startUpload(SelectCourseWareActivity.this,
                        1000, courseId, frontSortOrder, 0);
                break;
            case 1:
                GalleryActivity.startUploadFromActivity(this,
                        2000,
                        courseId, frontSortOrder);
                break;
            case 2:
                FileListActivity.startPptList(getContext(), courseId, frontSortOrder);
                break;
            case 3:
                FileListActivity.startPdfList(getContext(), courseId, frontSortOrder);
                break;
            case 4:
                FileListActivity.startVideoList(getContext(), courseId, frontSortOrder);
                break;
            case 5:
                FileListActivity.startAudioList(getContext(), courseId, frontSortOrder);
                break;
        }
    }

    /**
     * 禁用默认的条目变更动画
     */
    private void disableChangeAnimation(RecyclerView rvList) {
        // The cast assumes the list uses a SimpleItemAnimator, as RecyclerView's default animator
        // does; without change animations, rebinding a row on selection does not cross-fade.
        SimpleItemAnimator animator = (SimpleItemAnimator) rvList.getItemAnimator();
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
    }

    /**
     * Returns 0 when only the blank entry is present, otherwise the selected index plus one; for
     * example, with the third ware selected (index 2) the new ware gets sort order 3.
     */
    private int getFrontSortOrder() {
        if (isPlaceholderOnly()) {
            return 0;
        }
        return adapter.getSelectedPosition() + 1;
    }

    private boolean isPlaceholderOnly() {
        // True only for a single item whose selected id is -100; a loaded list holding one real
        // ware gives false and so sort order 1.
        return adapter.getItemCount() == 1 && adapter.getSelectedCourseWareId() == -100;
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        adapter.setOnItemClickListener((adapter, view, position) -> onWareItemClick(adapter, view, position));
        findViewById(R.id.tv_title_bar_right).setOnClickListener(view -> onTitleBarRightClick(view));
    }

    private void onWareItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectWare(position);
    }

    @Override
    public void showCourseDetail(CourseDetail detail) {
        // A non-null detail with an empty course name is treated as deleted: a notice view is laid
        // over the whole content area and the list is left as it was.
        if (courseId > 0 && detail != null && TextUtils.isEmpty(detail.getCourseName())) { // 课程被删除的情况
            ((FrameLayout) findViewById(android.R.id.content))
                    .addView(new ContentDeletedView(this).setTipRes(R.string.tip_course_deleted));
        } else {
            // A null detail or an empty list falls back to the single blank entry.
            if (detail == null || detail.getList() == null || detail.getList().isEmpty()) {
                resetWareList();
            } else {
                adapter.setNewData(detail.getList());
                // Re-selecting the adapter's current selected position pushes the new item at that
                // index into the display view.
                selectWare(adapter.getSelectedPosition());
            }
        }
    }
}
