/*
 * Shows one micro-course record. launch puts a record id in the intent, initListeners asks the
 * presenter to load it, and the presenter calls back showRecord, which fills the header views and
 * picks one display state: deleted, blocked, generating, ready or failed. When the answer-group
 * list is visible, showRecord then requests it; the result comes back through showRecordList or
 * showListError, and swipe-refresh repeats only that list request. Playback uses either the native
 * video player or, for replay-capable records, a web replay view in forced landscape full screen.
 * The microCourse field holds the record shown, and most actions wait until it is set.
 */
package com.dralano.ketang.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.AnswerGroupListAdapter;
import com.dralano.ketang.bean.ClassInfo;
import com.dralano.ketang.bean.VideoRecordBean;
import com.dralano.ketang.bean.event.CourseListEvent;
import com.dralano.ketang.presenter.VideoRecordPresenter;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.ContentDeletedView;
import com.dralano.ketang.widget.DownloadProgressDialog;
import com.dralano.ketang.widget.EmptyView;
import com.dralano.ketang.widget.ListItemDecoration;
import com.dralano.ketang.widget.MicroCourseMoreDialog;
import com.dralano.ketang.widget.ShareVideoMenu;
import com.dralano.ketang.widget.ShowTagView;
import com.dralano.ketang.widget.WebReplayView;
import com.garmetia.videoplayer.VideoPlayView;
import com.umeng.socialize.UMShareAPI;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微课详情
 */
public class MicroCourseDetailActivity extends BaseActivity<VideoRecordPresenter.Presenter> implements VideoRecordPresenter
        .View2 {

    /**
     * These view fields are filled by MicroCourseDetailActivity_ViewBinding, which requires every
     * id to exist in the layout; its unbind sets each back to null.
     */
    @BindView(R.id.ly_video_content) FrameLayout lyVideoContent;
    @BindView(R.id.ly_title_bar) Toolbar lyTitleBar;
    @BindView(R.id.video_player) VideoPlayView videoPlayer;
    @BindView(R.id.web_player) WebReplayView webPlayer;
    @BindView(R.id.iv_preview_frame) ImageView ivPreviewFrame;
    @BindView(R.id.iv_init_play) ImageView ivInitPlay;
    @BindView(R.id.tv_tip_blocked_video) TextView tvTipBlockedVideo;
    @BindView(R.id.tv_video_status) TextView tvVideoStatus;
    @BindView(R.id.tv_course_name) TextView tvCourseName;
    @BindView(R.id.tv_intro) TextView tvCourseIntro;
    @BindView(R.id.iv_txt_spread) ImageView ivTxtSpread;
    @BindView(R.id.tag_view) ShowTagView tagView;
    @BindView(R.id.tv_play_num) TextView tvPlayNum;
    @BindView(R.id.tv_create_date) TextView tvCreateDate;
    @BindView(R.id.iv_menu_download) ImageView ivMenuDownload;

    @BindView(R.id.rv_list) RecyclerView rvList;
    @BindView(R.id.ly_refresh) SwipeRefreshLayout lyRefresh;
    @BindView(R.id.ly_bottom_block_tip) FrameLayout lyBottomBlockTip;

    /**
     * Created on first share, and dropped and rebuilt in onConfigurationChanged.
     */
    private ShareVideoMenu shareMenu;
    /**
     * This and the delete and download dialogs below are built once on first use and reused after
     * that.
     */
    private MicroCourseMoreDialog moreDialog;
    private AlertDialog deleteDialog;
    private AnswerGroupListAdapter answerGroupAdapter;
    private DownloadProgressDialog downloadDialog;
    /**
     * False means collapsed: title on one line, intro hidden, down arrow.
     */
    private boolean introExpanded;
    /**
     * Null until the first non-null showRecord. The update event can also replace it, and most
     * click paths do nothing while it is null.
     */
    private VideoRecordBean microCourse;

    /**
     * Positive button of the delete dialog; success comes back through onDeleted.
     */
    private void onDeleteConfirmed(DialogInterface dlg, int which) {
        presenter.deleteRecord(microCourse.getRecordId());
    }

    /**
     * Swipe-refresh handler. It reloads only the answer-group list, not the record. Before
     * showRecord has set microCourse it just stops the spinner.
     */
    private void refreshMicroCourse() {
        if (microCourse == null) {
            lyRefresh.setRefreshing(false);
            return;
        }
        presenter.loadList(microCourse.getRecordId());
    }

    /**
     * Opens the question list for the tapped answer group.
     */
    private void onAnswerGroupItemClick(BaseQuickAdapter adapter, View view, int pos) {
        ClassInfo question = answerGroupAdapter.getItem(pos);
        QuestionListActivity.start(this, question);
    }

    /**
     * Flips between the collapsed and expanded layout of the title and intro; the arrow icon shows
     * which way the next tap goes.
     */
    private void toggleIntroExpanded(View v) {
        if (introExpanded) {
            introExpanded = false;
            tvCourseName.setMaxLines(1);
            tvCourseIntro.setVisibility(View.GONE);
            ivTxtSpread.setImageResource(R.mipmap.ic_txt_arrow_down);
        } else {
            introExpanded = true;
            tvCourseName.setMaxLines(Integer.MAX_VALUE);
            tvCourseIntro.setVisibility(View.VISIBLE);
            ivTxtSpread.setImageResource(R.mipmap.ic_txt_arrow_up);
        }
    }

    private void cancelDownload() {
        presenter.cancelDownload();
    }

    /**
     * Only index 1 opens the editor; every other index asks to delete, so a new menu entry would
     * fall into the delete path.
     */
    private void onMoreMenuItemSelected(int index) {
        if (index == 1) {
            EditMicroCourseActivity.start(this, microCourse);
        } else {
            confirmDelete();
        }
    }

    /**
     * 启动微课详情界面
     */
    public static void launch(Context context, int recordId) {
        // initListeners reads this extra with a default of -1 and closes the screen for any id not
        // above 0, so 0 is rejected too.
        Intent i = new Intent(context, MicroCourseDetailActivity.class);
        i.putExtra("micro_course_id", recordId);
        context.startActivity(i);
    }

    private void showMoreMenu(boolean microCourseShielded) {
        if (moreDialog == null) {
            // The dialog is built once with this callback; the blocked flag is passed again on
            // every show.
            moreDialog = new MicroCourseMoreDialog(this, this::onMoreMenuItemSelected);
        }
        moreDialog.showDialog(microCourseShielded);
    }

    private void showShareMenu() {
        if (shareMenu == null) {
            shareMenu = new ShareVideoMenu(this);
            shareMenu.setOwnerActivity(this);
        }
        // Shares whatever record is current when the menu opens.
        shareMenu.showForMicroCourse(microCourse);
    }

    /**
     * 全屏模式与常规的切换
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void setFullScreen(boolean enabled) {
        // Orientation, the fullscreen window flag, toolbar visibility and container height always
        // change together. onKeyDown treats a requested orientation of SENSOR_LANDSCAPE as meaning
        // full screen is on.
        if (enabled) {
            // 添加全屏FLAG，清除顶部标题区域
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            lyTitleBar.setVisibility(View.GONE);
            // Both -1 values are MATCH_PARENT, so the video area fills the landscape window.
            lyVideoContent.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));

            // The replay is loaded, and this activity added as the JavaScript bridge, only when
            // the play button has just made the web view visible. closePlayer can then call back
            // from the page.
            if (webPlayer.getVisibility() == View.VISIBLE) {
                webPlayer.loadReplay(microCourse.getReplayUrl());
                webPlayer.addBridge(this);
            }

        } else {
            // 移除全屏FLAG，显示顶部标题区域
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            lyTitleBar.setVisibility(View.VISIBLE);
            // Restores the fixed portrait height of the video area.
            int videoHeight = getResources().getDimensionPixelSize(R.dimen.appbar_parallax_max_height);
            lyVideoContent.setLayoutParams(new LinearLayout.LayoutParams(-1, videoHeight));
            // Leaving full screen ends the web replay. The preview and play button are restored so
            // a later tap on play starts the web flow again from the start.
            if (webPlayer.getVisibility() == View.VISIBLE) {
                webPlayer.release();
                ivInitPlay.setVisibility(View.VISIBLE);
                ivPreviewFrame.setVisibility(View.VISIBLE);
                webPlayer.setVisibility(View.GONE);
            }
        }
    }

    private void confirmDelete() {
        // Guards the delete path before any record is loaded.
        if (microCourse == null) {
            ToastUtil.showAppShortToast("未知课程");
            return;
        }
        if (deleteDialog == null) {
            deleteDialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.tip_delete_micro_course)
                    .setPositiveButton(R.string.ensure, this::onDeleteConfirmed)
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
        deleteDialog.show();
    }

    private void initAnswerGroupList() {
        // Sets up the answer-group list with dividers, a text header, an empty view,
        // pull-to-refresh and item clicks.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(ListItemDecoration.newBuilder()
                .setColor(ContextCompat.getColor(this, R.color.divider_line))
                .setDividerSize(1)
                .build());

        // The adapter is kept in answerGroupAdapter so showRecordList and the item-click handler
        // can use it.
        rvList.setAdapter(answerGroupAdapter = new AnswerGroupListAdapter());
        TextView tvHeader = new TextView(this);
        tvHeader.setText(R.string.word_answer_group);
        tvHeader.setTextSize(13);
        tvHeader.setTextColor(ContextCompat.getColor(this, R.color.CE));
        int px12 = getResources().getDimensionPixelSize(R.dimen.dp_12);
        int px10 = getResources().getDimensionPixelSize(R.dimen.dp_10);
        tvHeader.setPadding(px12, px10, px12, px10);
        answerGroupAdapter.addHeaderView(tvHeader);

        answerGroupAdapter.setEmptyView(new EmptyView(getContext())
                .setPictureAndTip(R.mipmap.ic_empty_order_list, getString(R.string.tip_empty_micro_course_question)));
        lyRefresh.setOnRefreshListener(this::refreshMicroCourse);
        answerGroupAdapter.setOnItemClickListener(this::onAnswerGroupItemClick);
    }

    private void exitFullScreen() {
        setFullScreen(false);
    }

    @Override
    public void onDeleted() {
        // A delete event is posted on the default bus before the screen closes.
        EventBus.getDefault().post(new CourseListEvent(CourseListEvent.TYPE_DELETE));
        finish();
    }

    @Override
    public void showRecordList(List<ClassInfo> questions) {
        // Replaces the list data and stops the refresh spinner. The error path below also stops
        // the spinner so it never stays spinning.
        answerGroupAdapter.setNewData(questions);
        lyRefresh.setRefreshing(false);
    }

    @Override
    public void showListError() {
        lyRefresh.setRefreshing(false);
    }

    /**
     * The web page calls this through the bridge added in setFullScreen. JavaScript interface
     * methods run off the main thread, so the view change is posted back to the UI thread.
     */
    @JavascriptInterface
    public void closePlayer() {
        webPlayer.post(this::exitFullScreen);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // initListeners and showRecord call into the presenter, so it has to exist before they
        // run.
        presenter = new VideoRecordPresenter.Presenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        int recordId = getIntent().getIntExtra("micro_course_id", -1);
        if (recordId > 0) {
            // The presenter answers through showRecord, or onDeleted and the list callbacks for
            // other calls.
            presenter.loadRecord(recordId, true);
        } else {
            ToastUtil.showShortToast(this, "未知课程");
            finish();
        }
    }

    @Override
    protected void initViews() {
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);

        videoPlayer.setBtnMenuIcon(R.mipmap.ic_player_share);
        // Back and full-screen requests from the player all go through setFullScreen; the player's
        // menu button opens the share menu.
        videoPlayer.setOnVideoViewListener(new VideoPlayView.VideoViewListener() {
            @Override
            public void onBackClick() {
                setFullScreen(false);
            }

            @Override
            public void onMenuClick() {
                showShareMenu();
            }

            @Override
            public void onFullScreenRequest(boolean isFullScreen) {
                setFullScreen(isFullScreen);
            }
        });

        ivTxtSpread.setOnClickListener(this::toggleIntroExpanded);
        initAnswerGroupList();
    }

    @Override
    public void showRecord(VideoRecordBean microCourse) {
        // A null record closes the screen only when nothing has been shown yet. A failed reload
        // after an edit keeps the record already on screen.
        if (microCourse == null) {
            if (this.microCourse == null) {
                finish();
            }
            return;
        }
        this.microCourse = microCourse;
        tvCourseName.setText(microCourse.getCourseName());
        tvPlayNum.setText(String.valueOf(microCourse.getPlayNum()));
        tvCreateDate.setText(microCourse.getCreatedDateStr());
        tvCourseIntro.setText(CommonUtil.isEmpty(microCourse.getExplains()) ? "-" : microCourse.getExplains());
        tagView.setTags(microCourse.getCustomLabel(), microCourse.getTestLabel(), microCourse.getChapterLabel());

        // Every state view is reset first, so each branch below only turns on its own views. If no
        // branch matches, only this default set remains.
        videoPlayer.setVisibility(View.GONE);
        ivPreviewFrame.setVisibility(View.VISIBLE);
        lyRefresh.setVisibility(View.VISIBLE);
        tvVideoStatus.setVisibility(View.GONE);
        tvTipBlockedVideo.setVisibility(View.GONE);
        ivInitPlay.setVisibility(View.GONE);
        lyBottomBlockTip.setVisibility(View.GONE);

        if (microCourse.isVideoDeleted()) {
            FrameLayout frameLayout = findViewById(android.R.id.content);
            // Covers the whole content area with a deleted notice instead of hiding single views.
            frameLayout.addView(new ContentDeletedView(this).setTipRes(R.string.tip_micro_course_deleted));

        } else if (microCourse.isShield()) {
            // Hides the preview and the list. lyRefresh is then not shown, so the list request
            // below is skipped.
            ivPreviewFrame.setVisibility(View.GONE);
            lyRefresh.setVisibility(View.GONE);
            tvTipBlockedVideo.setVisibility(View.VISIBLE);
            lyBottomBlockTip.setVisibility(View.VISIBLE);

        } else if (microCourse.isReplayOrVideoCreating()) {
            ivPreviewFrame.setImageResource(R.mipmap.ic_video_default);
            tvVideoStatus.setText(R.string.tip_video_creating_micro_course);
            tvVideoStatus.setVisibility(View.VISIBLE);

        } else if (microCourse.isReplayOrVideoCreated()) {
            // Only the ready state shows the play button, so onViewClicked can only start playback
            // for a created record.
            Glide.with(this)
                    .load(microCourse.getThumbnailUrl())
                    .into(ivPreviewFrame);
            ivInitPlay.setVisibility(View.VISIBLE);
            videoPlayer.setVideoSize(microCourse.getVideoSize());
            videoPlayer.setVisibility(View.VISIBLE);

        } else if (microCourse.isReplayOrVideoCreateFail()) {
            ivPreviewFrame.setImageResource(R.mipmap.ic_video_default);
            tvVideoStatus.setText(R.string.tip_video_fail_micro_course);
            tvVideoStatus.setVisibility(View.VISIBLE);

        }
        // isShown is true only when lyRefresh and all its ancestors are visible, so the list loads
        // for every state except blocked.
        if (lyRefresh.isShown()) {
            presenter.loadList(microCourse.getRecordId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows started from the share menu get their activity results through this call.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The player is told about the new orientation only while it is visible.
        if (videoPlayer != null && videoPlayer.getVisibility() == View.VISIBLE) {
            videoPlayer.onOrientationChanged(newConfig.orientation);
        }
        // An open share menu is closed and replaced, so the next show is built for the new
        // configuration.
        if (shareMenu != null) {
            shareMenu.dismiss();
            shareMenu = new ShareVideoMenu(this);
            shareMenu.setOwnerActivity(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id that the view binding requires.
        setContentView(R.layout.activity_micro_course_detail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the native player. The EventBus registration made in initViews is undone below.
        if (videoPlayer != null) {
            videoPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen, Back returns to portrait; returning true stops the screen from closing.
        if (KeyEvent.KEYCODE_BACK == keyCode
                && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setFullScreen(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both players are paused here, but onResume restarts only the native player; the web
        // replay stays paused.
        if (videoPlayer != null) {
            videoPlayer.pausePlayback();
        }
        if (webPlayer != null) {
            webPlayer.pauseReplay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            videoPlayer.resumePlayback();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMicroCourse(CourseListEvent event) {
        // A type-110 event with a record attached replaces the current record. The title updates
        // at once, then the record is reloaded, which runs showRecord again.
        if (event.isType(110) && event.getAttachData() != null) {
            // 信息更新
            microCourse = event.getAttachData();
            tvCourseName.setText(microCourse.getCourseName());
            presenter.loadRecord(microCourse.getRecordId(), false);
        }
    }

    @OnClick(
            {R.id.iv_menu_share, R.id.iv_menu_download, R.id.iv_menu_more, R.id.iv_init_play})
    public void onViewClicked(View view) {
        // Each of the four buttons ignores taps until a record is loaded.
        switch (view.getId()) {
            case R.id.iv_menu_share:
                if (this.microCourse != null) {
                    if (this.microCourse.isShield()) {
                        ToastUtil.showAppShortToast("该内容已被屏蔽");
                        return;
                    }
                    showShareMenu();
                }
                break;

            case R.id.iv_menu_download:
                if (microCourse != null) {
                    // Order matters: blocked and the combined replay/video states are checked
                    // before the video-only states. A video still being created triggers an export
                    // request, and a created video is downloaded with progress reported through
                    // onDownloadProgress.
                    if (microCourse.isShield()) {
                        ToastUtil.showAppShortToast("该内容已被屏蔽");
                    } else if (microCourse.isReplayOrVideoCreating()) {
                        ToastUtil.showAppShortToast("生成中");
                    } else if (microCourse.isReplayOrVideoCreateFail()) {
                        ToastUtil.showAppShortToast("生成失败");
                    } else if (microCourse.isVideoCreating()) {
                        presenter.exportRecord(microCourse.getRecordId());
                    } else if (microCourse.isVideoCreateFail()) {
                        ToastUtil.showAppShortToast("视频生成失败");
                    } else if (microCourse.isVideoCreated()) {
                        presenter.downloadVideo(microCourse.getVideoPath(), microCourse.getCourseName(), this.getContext());
                    }
                }
                break;

            case R.id.iv_menu_more:
                if (microCourse != null) {
                    // The more menu is refused while the replay or video is still generating.
                    if (microCourse.isReplayOrVideoCreating()) {
                        ToastUtil.showAppShortToast("正在生成中");
                        return;
                    }
                    showMoreMenu(microCourse.isShield());
                }
                break;

            case R.id.iv_init_play:
                if (microCourse != null) {
                    ivInitPlay.setVisibility(View.GONE);
                    ivPreviewFrame.setVisibility(View.GONE);
                    // The web player is made visible before setFullScreen(true), because
                    // setFullScreen loads the replay only when that view is visible.
                    if (microCourse.isSupportReplay()) {
                        videoPlayer.setVisibility(View.GONE);
                        webPlayer.setVisibility(View.VISIBLE);
                        setFullScreen(true);
                    } else {
                        videoPlayer.play(microCourse.getVideoPath());
                    }
                }
                break;
        }
    }

    @Override
    public void onDownloadProgress(long total, int downloaded) {
        // The dialog is created on the first progress callback and reused for later ones. Its
        // cancel button goes to the presenter.
        if (downloadDialog == null) {
            downloadDialog = new DownloadProgressDialog(this);
            downloadDialog.setCancelListener(this::cancelDownload);
        }
        downloadDialog.updateProgress(total, downloaded);
    }

    @Override
    public void onDownloadDone() {
        // Nothing to close if no progress was ever reported.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }
}
