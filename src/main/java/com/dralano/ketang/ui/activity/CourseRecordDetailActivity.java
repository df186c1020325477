/*
 * Shows one course record: a video area on top and the lesson's question list under a header with
 * the record's details and action icons. The intent carries an own-record id or a share-record id;
 * the presenter loads the record and calls showRecord, which fills the header, picks the video
 * state and keeps the record in courseRecord, which the menus, header icons and playback all read.
 * Records that support replay play in a web player in forced landscape full screen, the rest in
 * the native video player. Privacy edits return through onActivityResult; other changes arrive as
 * EventBus events or presenter callbacks.
 */
package com.dralano.ketang.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.VideoDetailAdapter;
import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.bean.event.AttachEvent;
import com.dralano.ketang.bean.event.DeleteEvent;
import com.dralano.ketang.databinding.ActivityCourseRecordDetailBinding;
import com.dralano.ketang.databinding.ItemVideoDetailBinding;
import com.dralano.ketang.presenter.RecordContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.ContentDeletedView;
import com.dralano.ketang.widget.CourseRecordMoreDialog;
import com.dralano.ketang.widget.DownloadProgressDialog;
import com.dralano.ketang.widget.EmptyView;
import com.dralano.ketang.widget.RecordPlayMenu;
import com.dralano.ketang.widget.ShareVideoMenu;
import com.dralano.ketang.widget.AnswerInfoSpaceItemDecoration;
import com.garmetia.videoplayer.Mark;
import com.garmetia.videoplayer.VideoPlayView;
import com.umeng.socialize.UMShareAPI;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseRecordDetailActivity extends MVPActivity<ActivityCourseRecordDetailBinding, RecordContract.RecordPresenter> implements RecordContract.RecordView {
    /**
     * Intent extra keys; each launcher sets only one of them, and the absent one reads back as -1,
     * which fails every > 0 test below.
     */
    private static final String KEY_RECORD_ID = "recordId";
    private static final String KEY_SHARE_RECORD_ID = "shareRecordId";
    /**
     * Positive only when the screen was opened for a shared record; it hides the privacy icon,
     * lets the more-menu open in any video state and is the id passed to revokeShare.
     */
    private int shareRecordId;
    /**
     * Set by showRecord and replaced by the privacy screen's result; the header icon handlers read
     * it directly.
     */
    private LessonRecord courseRecord;
    /**
     * Stored by showMarks; handed to the native player only when full screen is entered and
     * cleared on exit.
     */
    private List<Mark> marks;
    private ItemVideoDetailBinding headerBinding;
    private VideoDetailAdapter questionAdapter;
    /**
     * Whether the header description is expanded; starts false, so the first toggle expands.
     */
    private boolean isSpread;
    private ShareVideoMenu shareDialog;
    private RecordPlayMenu recordDialog;
    private DownloadProgressDialog progressDialog;
    private AlertDialog dialog;

    @Override
    protected RecordContract.RecordPresenter createPresenter() {
        return new RecordContract.RecordPresenter(this);
    }

    /**
     * Chooses which load to start: an own-record id wins; otherwise the shareRecordId field, which
     * initViews fills from the intent, selects the shared load, and with neither id positive the
     * screen shows a toast and closes.
     */
    @Override
    protected void initBeforeViews() {
        int recordId = getIntent().getIntExtra(KEY_RECORD_ID, -1);
        if (recordId > 0) {
            presenter.loadRecord(recordId);
        } else {
            if (shareRecordId > 0) {
                presenter.loadShare(shareRecordId);
            } else {
                ToastUtil.showShortToast(this, "未知课程记录");
                finish();
            }
        }
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy, so onUpdateCourseRecord receives events for the
        // whole life of the screen.
        EventBus.getDefault().register(this);
        // Must be read before createHeaderView below, which sets the privacy icon's visibility
        // from this value.
        shareRecordId = getIntent().getIntExtra(KEY_SHARE_RECORD_ID, -1);
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        int dpSpace10 = getResources().getDimensionPixelSize(R.dimen.dp_10);
        binding.rvList.addItemDecoration(new AnswerInfoSpaceItemDecoration(0, dpSpace10, false));
        questionAdapter = new VideoDetailAdapter();
        // The header is built once here; showRecord later writes each record's details into its
        // binding.
        questionAdapter.addHeaderView(createHeaderView());
        // Keeps the header on screen when the question list is empty, so the record details still
        // show above the empty view.
        questionAdapter.setHeaderAndEmpty(true);
        EmptyView emptyView = new EmptyView(getContext());
        emptyView.setPictureAndTip(R.mipmap.ic_empty_order_list, "您没有在这堂课中出题");
        questionAdapter.setEmptyView(emptyView);
        binding.rvList.setAdapter(questionAdapter);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // The player listener routes its back, menu, full-screen and mark taps to this screen's
        // handlers.
        binding.ivInitPlay.setOnClickListener(this::playReplay);
        binding.videoPlayer.setOnVideoViewListener(new VideoPlayView.VideoViewListener() {
            @Override
            public void onBackClick() {
                exitFullScreen();
            }

            @Override
            public void onMenuClick() {
                showPlayMenu();
            }

            @Override
            public void onFullScreenRequest(boolean requestFull) {
                setFullScreen(requestFull);
            }

            @Override
            public void onMarkClick(Mark mark) {
                openMarkFeedback(mark);
            }
        });
        questionAdapter.setOnItemChildClickListener(this::onAnswerItemClick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share SDK so share flows started from the share menu
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code openPrivacySettings uses; the privacy screen always returns
        // RESULT_OK with the record under "record", which replaces courseRecord so later menus see
        // the new publicity.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            LessonRecord record = (LessonRecord) data.getSerializableExtra("record");
            if (record != null) {
                this.courseRecord = record;
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a visible native player is told about the new orientation.
        if (binding != null && binding.videoPlayer.getVisibility() == View.VISIBLE) {
            binding.videoPlayer.onOrientationChanged(newConfig.orientation);
        }
        // The share menu is closed on every configuration change; showShareMenu reopens the same
        // instance on the next tap.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (binding != null) {
            // Frees the native player; the web player is released only when leaving full screen.
            binding.videoPlayer.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sensor landscape is requested only by setFullScreen(true), so Back in that state leaves
        // full screen and consumes the key instead of closing the screen.
        if (KeyEvent.KEYCODE_BACK == keyCode && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            exitFullScreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both players are paused here, but onResume resumes only the native player.
        if (binding != null)
            binding.videoPlayer.pausePlayback();
        if (binding != null)
            binding.webPlayer.pauseReplay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding != null)
            binding.videoPlayer.resumePlayback();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateCourseRecord(AttachEvent event) {
        if (event.isType(110) && event.getAttachData() != null) {
            showRecord(event.getAttachData());
        }
    }

    @Override
    public void setPublishedState(boolean state) {
        if (courseRecord != null) {
            courseRecord.setPublicity(state ? 1 : 0);
            recordDialog.showWithPublicity(binding.videoPlayer, courseRecord.getPublicity());
        }
    }

    @Override
    public void showDownloadProgress(long size, int percent) {
        // Created on the first progress report and reused; its cancel action stops the download
        // through the presenter.
        if (progressDialog == null) {
            progressDialog = new DownloadProgressDialog(this);
            progressDialog.setCancelListener(this::cancelDownload);
        }
        progressDialog.updateProgress(size, percent);
    }

    @Override
    public void onDownloadFinished() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onRevokeDone() {
        // Posts a type-120 DeleteEvent for other subscribers before closing this screen.
        EventBus.getDefault().post(new DeleteEvent(120));
        finish();
    }
    /**
     * Called from the replay page through the bridge setFullScreen registers; JavaScript interface
     * methods run off the main thread, so the exit is posted to the web player's UI queue.
     */
    @JavascriptInterface
    public void closePlayer() {
        binding.webPlayer.post(this::exitFullScreen);
    }

    /**
     * Hides the play button and preview, then picks the player: replay-capable records show the
     * web player and enter full screen, where setFullScreen loads the replay because the web
     * player is now visible; others play the video path natively. With no record loaded the tap
     * does nothing.
     */
    private void playReplay(View view) {
        if (courseRecord != null) {
            binding.ivInitPlay.setVisibility(View.GONE);
            binding.ivPreviewFrame.setVisibility(View.GONE);
            if (courseRecord.isSupportReplay()) {
                binding.videoPlayer.setVisibility(View.GONE);
                binding.webPlayer.setVisibility(View.VISIBLE);
                setFullScreen(true);
            } else {
                // The layout keeps the player hidden until it plays.
                binding.videoPlayer.setVisibility(View.VISIBLE);
                binding.videoPlayer.play(courseRecord.getVideoPath());
            }
        }
    }

    private void onAnswerItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // A null item at the tapped position is skipped instead of opening empty answer details.
        LessonRecord.QuestionVo queInfo = (LessonRecord.QuestionVo) adapter.getItem(position);
        if (queInfo != null) {
            AnswerInfoActivity.startAnswerInfo(this, queInfo.getAnswerInfoId(),
                    queInfo.getAnswerType());
        }
    }

    private void cancelDownload() {
        presenter.cancelDownload();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setFullScreen(boolean requestFull) {
        if (requestFull) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            binding.lyTlb.getRoot().setVisibility(View.GONE);
            binding.lyVideoContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (marks != null && binding.videoPlayer.getVisibility() == View.VISIBLE) {
                binding.videoPlayer.setMarkList(marks);
            }
            // courseRecord is read without a check here; the web player is made visible only in
            // playReplay, which runs only with a record set.
            if (binding.webPlayer.getVisibility() == View.VISIBLE) {
                binding.webPlayer.loadReplay(courseRecord.getReplayUrl());
                // Exposes closePlayer to the page so it can leave full screen.
                binding.webPlayer.addBridge(this);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            binding.lyTlb.getRoot().setVisibility(View.VISIBLE);
            int parallaxMaxHeight = getResources().getDimensionPixelSize(R.dimen.appbar_parallax_max_height);
            binding.lyVideoContent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    parallaxMaxHeight));
            if (marks != null && binding.videoPlayer.getVisibility() == View.VISIBLE) {
                binding.videoPlayer.setMarkList(null);
            }
            // The visibility check must come before the player is hidden below. Otherwise
            // release and the restore of the preview and play button would be skipped.
            if (binding.webPlayer.getVisibility() == View.VISIBLE) {
                binding.webPlayer.release();
                binding.ivInitPlay.setVisibility(View.VISIBLE);
                binding.ivPreviewFrame.setVisibility(View.VISIBLE);
                binding.webPlayer.setVisibility(View.GONE);
            }
        }
    }

    private void exitFullScreen() {
        setFullScreen(false);
    }

    @Override
    public void showRecord(LessonRecord recordBean) {
        if (recordBean == null) {
            finish();
            return;
        }
        this.courseRecord = recordBean;
        recordBean.setShareRecordId(shareRecordId);
        headerBinding.tvCourseName.setText(recordBean.getCourseName());
        headerBinding.tvPlayNum.setText(String.valueOf(recordBean.getPlayNum()));
        headerBinding.tvCreateDate.setText(recordBean.getCreatedDateStr());
        headerBinding.tvRecordClass.setText(recordBean.getClassName());
        headerBinding.tvIntro.setText(CommonUtil.isEmpty(recordBean.getCourseDesc()) ? "-" : recordBean.getCourseDesc());
        //标签
        headerBinding.tagView.setTags(recordBean.getCustomLabel(), recordBean.getTestLabel(),
                recordBean.getChapterLabel());
        questionAdapter.setNewData(recordBean.getQuestionVoList());

        binding.ivInitPlay.setVisibility(View.GONE);
        if (recordBean.isReplayOrVideoDeleted()) {
            binding.ivPreviewFrame.setImageResource(R.mipmap.ic_place_holder_video);
            binding.ivPreviewFrame.setVisibility(View.VISIBLE);
            binding.tvVideoStatus.setVisibility(View.GONE);
            // Deleted media also frees any native player state.
            binding.videoPlayer.release();
            // An invalid record gets a notice added to the activity's content root, laid over the
            // whole layout.
            if (recordBean.isInvalidRecord()) {
                ContentDeletedView contentView = new ContentDeletedView(this).setTipRes(R.string.tip_course_record_deleted);
                ((FrameLayout) findViewById(android.R.id.content)).addView(contentView);
            }
        } else if (recordBean.isReplayOrVideoCreating()) {
            binding.ivPreviewFrame.setImageResource(R.mipmap.ic_video_default);
            binding.ivPreviewFrame.setVisibility(View.VISIBLE);
            binding.tvVideoStatus.setText(R.string.tip_video_creating_course_record);
            binding.tvVideoStatus.setVisibility(View.VISIBLE);
        } else if (recordBean.isReplayOrVideoCreated()) {
            binding.ivPreviewFrame.setVisibility(View.VISIBLE);
            // Only this state loads the remote thumbnail and passes the video size to the native
            // player.
            Glide.with(this).load(recordBean.getThumbnailUrl()).into(binding.ivPreviewFrame);
            binding.tvVideoStatus.setVisibility(View.GONE);
            binding.ivInitPlay.setVisibility(View.VISIBLE);
            binding.videoPlayer.setVideoSize(recordBean.getVideoSize());
        } else {
            binding.ivPreviewFrame.setImageResource(R.mipmap.ic_video_default);
            binding.ivPreviewFrame.setVisibility(View.VISIBLE);
            binding.tvVideoStatus.setText(R.string.tip_video_fail_course_record);
            binding.tvVideoStatus.setVisibility(View.VISIBLE);
        }
        // Requests further data for this record id on every redraw.
        presenter.loadRecordList(recordBean.getRecordId());
    }

    @Override
    public void showMarks(List<Mark> marks) {
        // Only stored; marks arriving while already full screen appear after the next entry.
        this.marks = marks;
    }

    @Override
    public void refreshRecords() {
        courseRecord.setDeleteStatus(-1);
        if (courseRecord.isInvalidRecord()) {
            EventBus.getDefault().post(new AttachEvent(120));
            finish();
        } else {
            showRecord(courseRecord);
        }
    }

    private void openMarkFeedback(Mark mark) {
        // Mark type 3 and type 4 each get their own title; any other type, such as 1 or 5, gets
        // the third title.
        String title;
        if (mark.getType() == 3) {
            title = "重点";
        } else if (mark.getType() == 4) {
            title = "兴趣";
        } else {
            title = "疑问";
        }
        LectureFeedbackActivity.start(getContext(), title, mark.getCourseRecordId(), mark.getId());
    }

    private void updatePublicity(boolean newStatus) {
        // Without a record there is no id to send; the result comes back through
        // setPublishedState.
        if (courseRecord != null) {
            presenter.setPublished(courseRecord.getRecordId(), newStatus);
        }
    }

    private void showPlayMenu() {
        // Built once; its listener forwards the chosen publicity to updatePublicity.
        if (recordDialog == null) {
            recordDialog = new RecordPlayMenu(this);
            recordDialog.setListener(pub -> updatePublicity(pub));
        }
        if (courseRecord != null) {
            recordDialog.showWithPublicity(binding.videoPlayer, courseRecord.getPublicity());
        }
    }

    private void showMoreMenu() {
        // A new dialog on each call, built for the current record; the chosen index goes to
        // onMoreMenuSelected.
        new CourseRecordMoreDialog(this, index -> onMoreMenuSelected(index)).showForRecord(courseRecord);
    }

    private void showShareMenu() {
        if (shareDialog == null) {
            shareDialog = new ShareVideoMenu(this);
            shareDialog.setOwnerActivity(this);
        }
        shareDialog.showForRecord(courseRecord);
    }

    //item菜单：编辑、删除、撤销分享
    private void onMoreMenuSelected(int position) {
        // Indexes other than 1, 2 and 3 are ignored; index 3 revokes by shareRecordId, not the
        // record id.
        if (position == 1) {
            //编辑
            EditCourseRecordActivity.start(this, courseRecord);
        } else if (position == 2) {
            //删除
            showDeleteDialog();
        } else if (position == 3) {
            //撤销分享
            presenter.revokeShare(shareRecordId);
        }
    }

    private void showDeleteDialog() {
        // Built on first use and shown again on later taps; the negative button has no listener,
        // so it only closes the dialog.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this)
                    .setMessage(R.string.alert_delete_course_record_video)
                    .setPositiveButton(R.string.ensure, (dlg, which) -> deleteVideo(dlg, which))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
        dialog.show();
    }

    private void deleteVideo(DialogInterface dialog, int which) {
        // Runs from the positive button and deletes the record currently shown, by its id.
        presenter.deleteRecord(courseRecord.getRecordId());
    }

    /**
     * The combined replay-or-video states are checked first and only report why nothing can be
     * done; only then do the video-only states choose between requesting generation, reporting
     * failure and downloading the video path under the course name. If no state matches, the tap
     * does nothing.
     */
    private void handleVideoAction(View view) {
        if (courseRecord.isReplayOrVideoDeleted()) {
            ToastUtil.showAppShortToast("视频已删除");
        } else if (courseRecord.isReplayOrVideoCreating()) {
            ToastUtil.showAppShortToast("生成中");
        } else if (courseRecord.isReplayOrVideoCreateFail()) {
            ToastUtil.showAppShortToast("生成失败");
        } else if (courseRecord.isVideoCreating()) {
            //请求生产视频
            presenter.generateVideo(courseRecord.getRecordId());
        } else if (courseRecord.isVideoCreateFail()) {
            //视频生成失败
            ToastUtil.showAppShortToast("视频生成失败");
        } else if (courseRecord.isVideoCreated()) {
            //下载视频
            presenter.downloadCourseRecord(courseRecord.getVideoPath(), courseRecord.getCourseName(), getContext());
        }
    }

    private void onShareClick(View view) {
        // Only deleted media blocks sharing; generating or failed records still open the share
        // menu.
        if (courseRecord.isReplayOrVideoDeleted()) {
            ToastUtil.showAppShortToast("视频已删除，无法使用分享");
        } else {
            showShareMenu();
        }
    }

    private void onMoreClick(View view) {
        // A shared record opens the more-menu in any state; an own record is blocked when its
        // media is deleted or failed.
        if (shareRecordId > 0) {
            showMoreMenu();
        } else {
            if (courseRecord.isReplayOrVideoDeleted()) {
                ToastUtil.showAppShortToast("视频已删除，无法使用更多操作");
            } else if (courseRecord.isReplayOrVideoCreateFail()) {
                ToastUtil.showAppShortToast("生成失败，无法使用更多操作");
            } else {
                showMoreMenu();
            }
        }
    }

    private void openPrivacySettings(View view) {
        // Same blocking rules as the more-menu for own records; request code 1001 is matched in
        // onActivityResult.
        if (courseRecord.isReplayOrVideoDeleted()) {
            ToastUtil.showAppShortToast("视频已删除，无法设置隐私");
        } else if (courseRecord.isReplayOrVideoCreateFail()) {
            ToastUtil.showAppShortToast("生成失败，无法设置隐私");
        } else {
            CourseRecordPrivacyActivity.startForResult(this, 1001, courseRecord);
        }
    }

    private View createHeaderView() {
        // Inflated against the list for its layout params but not attached; the adapter adds it as
        // the header.
        headerBinding = ItemVideoDetailBinding.inflate(getLayoutInflater(), binding.rvList, false);
        if (shareRecordId > 0) {
            // INVISIBLE keeps the icon's space, so the header keeps its layout for shared records.
            headerBinding.ivMenuPrivacy.setVisibility(View.INVISIBLE);
        } else {
            headerBinding.ivMenuPrivacy.setVisibility(View.VISIBLE);
        }
        headerBinding.ivTxtSpread.setOnClickListener(this::toggleDescription);
        headerBinding.ivMenuPrivacy.setOnClickListener(this::openPrivacySettings);
        headerBinding.ivMenuDownload.setOnClickListener(this::handleVideoAction);
        headerBinding.ivMenuShare.setOnClickListener(this::onShareClick);
        headerBinding.ivMenuMore.setOnClickListener(this::onMoreClick);
        return headerBinding.getRoot();
    }

    private void toggleDescription(View view) {
        // Collapsed shows the course name on one line and hides the intro; expanded lifts the line
        // limit and shows the intro.
        if (isSpread) {
            isSpread = false;
            headerBinding.tvCourseName.setMaxLines(1);
            headerBinding.tvIntro.setVisibility(View.GONE);
            headerBinding.ivTxtSpread.setImageResource(R.mipmap.ic_txt_arrow_down);
        } else {
            isSpread = true;
            headerBinding.tvCourseName.setMaxLines(Integer.MAX_VALUE);
            headerBinding.tvIntro.setVisibility(View.VISIBLE);
            headerBinding.ivTxtSpread.setImageResource(R.mipmap.ic_txt_arrow_up);
        }
    }

    /**
     * Sets only the record id extra, so shareRecordId reads as -1.
     */
    public static void startWithRecordId(Context context, int recordId) {
        Intent intent = new Intent(context, CourseRecordDetailActivity.class);
        intent.putExtra(KEY_RECORD_ID, recordId);
        context.startActivity(intent);
    }

    /**
     * Sets only the share id extra, so the record id reads as -1 and initBeforeViews falls through
     * to the shared load.
     */
    public static void startWithShareRecordId(Context context, int shareRecordId) {
        Intent intent = new Intent(context, CourseRecordDetailActivity.class);
        intent.putExtra(KEY_SHARE_RECORD_ID, shareRecordId);
        context.startActivity(intent);
    }
}
