/*
 * Shows a collapsible player for the background-audio sub-items of the selected main courseware,
 * built on a BDCloudVideoView with a seek bar, a play button and a reload bar. loadBgmPlaylist
 * fills the playlist with auto-play background items, playWithMain plays one chosen item, and
 * playWare loads an item into the view. When MainFragment.webSyncEnabled is set, user actions go
 * out as VideoRequest messages through WebSocketClient2, and controls stay disabled until
 * ClassOptionEvent replies arrive over EventBus while the view is attached. Without sync the
 * player is driven directly. Player state callbacks drive the buttons, the seek bar and a
 * one-second progress timer, and errors start a 15-second countdown that reloads the current item.
 */
package com.dralano.ketang.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.event.ClassOptionEvent;
import com.dralano.ketang.bean.event.PlayerFocusEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.SubPicsRequest;
import com.dralano.ketang.bus.event.VideoRequest;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.ui.fragment.MainFragment;
import com.dralano.ketang.util.CommonUtil;
import com.garmetia.videoplayer.BDCloudVideoView;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 背景音乐播放器自定义控件<br>
 * 直接addView（声明高度与match_parent）
 */
public class BgmPlayView extends FrameLayout {

    /**
     * Pairs each user operation with the numeric type sent in VideoRequest and the label shown
     * while waiting for sync; the codes 1, 2 and 7 are also the cases onBgmOptEvent handles for
     * play, pause and progress.
     */
    private enum Operate {
        PLAY(1, "播放"),
        PAUSE(2, "暂停"),
        SEEK(7, "调整进度");
        private String operateStr;
        private int type;

        private Operate(int type, String operateStr) {
            this.operateStr = operateStr;
            this.type = type;
        }

        public String getOperateStr() {
            return operateStr;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 当前可播放的音频课件列表
     */
    private final List<CourseContent> playlist = new ArrayList<>();
    /**
     * 当前播放的子课件
     */
    private CourseContent currentWare;
    /**
     * 当前主课件
     */
    private CourseContent mainWare;

    private final ViewGroup bottomBar;
    private final ViewGroup playBar;
    private final ViewGroup loadFailBar;
    private final ViewGroup operateLoading;
    private final SeekBar seekBar;
    private final TextView nameText;
    private final TextView progressText;
    private final TextView centerProgressText;
    private final TextView operateLoadingText;
    private final ImageView playButton;
    private final TextView reloadText;
    private final TextView reloadButton;
    private final ImageView autoIcon;
    private final BDCloudVideoView playerView;
    /**
     * Optional external button that expands the view; it is shown when the view collapses and
     * hidden when it expands, and every use checks it for null.
     */
    private View toggleButton;

    /**
     * Current reload countdown subscription; it is disposed before a new countdown starts, when
     * the countdown is stopped, and on detach.
     */
    private Disposable reloadTimer;

    /**
     * Formatted total length shown after the slash in both progress texts; only setTotalDuration
     * writes it.
     */
    private String totalDurationText;
    /**
     * Set from player states, or from play and pause events under sync; onPlayClick uses it to
     * choose between PAUSE and PLAY.
     */
    private boolean playing;
    /**
     * 同步模式下发起了进度调整，等待期间不接收进度同步
     */
    private boolean operatingSync;
    /**
     * Recorded on ACTION_DOWN so that onTouchEvent collapses only for touches that both start and
     * end outside the bottom bar.
     */
    private boolean touchStartedOutside;
    private CountDownTimer progressTimer;
    private View.OnTouchListener touchBlocker;

    /**
     * Length of the reload countdown in seconds, and the first number it shows.
     */
    private final int reloadSeconds = 15;

    public BgmPlayView(Context context) {
        this(context, null);
    }

    public BgmPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgmPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are looked up right after inflating and before bindListeners, because the
        // listeners use these fields.
        inflate(context, R.layout.layout_bgm_play_view, this);
        bottomBar = (ViewGroup) findViewById(R.id.ly_bgm_bottom);
        playBar = (ViewGroup) findViewById(R.id.ly_bgm_play_bar);
        loadFailBar = (ViewGroup) findViewById(R.id.ly_bgm_load_fail);
        operateLoading = (ViewGroup) findViewById(R.id.ly_bgm_opt_loading);
        seekBar = (SeekBar) findViewById(R.id.bgm_seek_bar);
        nameText = (TextView) findViewById(R.id.tv_bgm_name);
        progressText = (TextView) findViewById(R.id.tv_bgm_progress);
        centerProgressText = (TextView) findViewById(R.id.tv_bgm_center_progress);
        operateLoadingText = (TextView) findViewById(R.id.tv_bgm_opt_loading);
        playButton = (ImageView) findViewById(R.id.btn_bgm_play);
        reloadText = (TextView) findViewById(R.id.tv_bgm_reload);
        reloadButton = (TextView) findViewById(R.id.btn_bgm_reload);
        autoIcon = (ImageView) findViewById(R.id.iv_bgm_auto);
        playerView = (BDCloudVideoView) findViewById(R.id.bgm_player);
        bindListeners();
    }

    /**
     * 手动切换音频课件进行播放<br>
     * 播放的是子课件，而主课件会获得焦点
     *
     * @param mainWare 主课件
     * @param subWare  子课件
     */
    public void playWithMain(CourseContent mainWare, CourseContent subWare) {
        this.mainWare = mainWare;
        // Only a level-2 audio item is played; any other item returns here after mainWare has
        // already been replaced.
        if (subWare == null || subWare.getLevel() != 2 || !subWare.isAudio()) return;
        if (currentWare == subWare) {//当前正在播放子课件
            // Reselecting the current item restarts it only when the player is neither playing nor
            // paused, so an ongoing session keeps its position.
            if (playerView.getCurrentPlayerState() != BDCloudVideoView.PlayerState.STATE_PLAYING
                    && playerView.getCurrentPlayerState() != BDCloudVideoView.PlayerState.STATE_PAUSED) {
                //播放器不在播放中或暂停中时才重置
                if (MainFragment.webSyncEnabled) {
                    // Under sync, a VideoRequest with type 3 and zero seconds is sent for the item
                    // before it is loaded.
                    WebSocketClient2.getInstance().send(new VideoRequest(3, 0,
                            LectureActivity.recordId, this.mainWare.getId(), subWare.getId()));
                }
                playWare(subWare);
            }
        } else {//当前播放的是其他子课件
            // An item not yet listed replaces the whole playlist, so the list then holds only that
            // item, and the new list is sent as a SubPicsRequest; an item already listed is only
            // announced by a VideoRequest.
            if (playlist.indexOf(subWare) < 0) {//判断是否已经存在
                playlist.clear();
                playlist.add(subWare);
                if (MainFragment.webSyncEnabled) {
                    WebSocketClient2.getInstance().send(new SubPicsRequest(LectureActivity.recordId,
                            this.mainWare.getId(), playlist));//进行同步
                }
            } else {
                if (MainFragment.webSyncEnabled) {
                    WebSocketClient2.getInstance().send(new VideoRequest(3, 0,
                            LectureActivity.recordId, this.mainWare.getId(), subWare.getId()));//进行同步
                }
            }
            playWare(subWare);
        }
        // After a valid selection the player is expanded and the toggle button is hidden.
        setVisibility(VISIBLE);
        if (toggleButton != null) {
            toggleButton.setVisibility(GONE);
        }
    }

    /**
     * 判断当前音频课件列表是否存在可播放项且播放器处于收起状态
     *
     * @return true：可展示；false：不可展示
     */
    public boolean canShowBgm() {
        // True only when there is something to play and the player is collapsed, which is the
        // state in which it can be expanded.
        return playlist.size() > 0 && getVisibility() == GONE;
    }

    /**
     * 加载剧集下的后台音乐列表
     *
     * @param mainWare 当前选择的剧集
     */
    public void loadBgmPlaylist(CourseContent mainWare) {
        this.mainWare = mainWare;
        // Stops playback and clears the list and the reload countdown before rebuilding from the
        // new main item.
        playerView.stopPlayback();
        playlist.clear();
        stopReloadCountdown();
        // currentWare is reset to a fresh CourseContent rather than null, so the currentWare calls
        // in event handlers and sendOperate still have an object when the list stays empty.
        currentWare = new CourseContent();
        // Only a level-1 item with children adds anything; children that are both background audio
        // and auto-play are added in their original order.
        if (mainWare.getLevel() == 1 && mainWare.hasChild()) {
            List<CourseContent> subWares = mainWare.getChildPictures();
            for (CourseContent subWare : subWares) {
                if (subWare.isBgm() && subWare.isAuto()) {//后台音频 && 自动播放
                    playlist.add(subWare);
                }
            }
        }
        // The first item is loaded even though the view is collapsed below, so playback without
        // sync can run while hidden; the toggle button is shown only when something was listed.
        if (playlist.size() > 0) {
            playWare(playlist.get(0));
        }
        if (toggleButton != null) {
            toggleButton.setVisibility(playlist.size() > 0 ? VISIBLE : GONE);
        }
        setVisibility(GONE);
    }

    /**
     * 绑定收起/展开的按钮<br>
     * 使用此方法时自动设置点击事件，外部如果需监听请在此之后
     *
     * @param toggleButton 收起/展开的按钮
     */
    public void bindToggleButton(View toggleButton) {
        this.toggleButton = toggleButton;
        // Sets expand as the button's click listener, replacing any listener set on it earlier.
        toggleButton.setOnClickListener(this::expand);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Sync events reach this view only while it is attached; onDetachedFromWindow unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBgmOptEvent(ClassOptionEvent event) {
        if (mainWare == null) return;
        VideoRequest.VideoData optBean = event.getOptBean();
        // Events for another main item are dropped by comparing their picId with mainWare's id.
        if (optBean == null || mainWare.getId() != optBean.getPicId()) return;
        switch (optBean.getOpType()) {
            case 1://播放
                playing = true;
                playButton.setImageResource(R.drawable.btn_rc_pause);
                EventBus.getDefault().post(new PlayerFocusEvent(2));
                break;
            case 2://暂停
                playing = false;
                playButton.setImageResource(R.drawable.btn_rc_play);
                break;
            case 7://播放进度变化
                if (operatingSync) return;//不是自己调用的seek方法才同步
                // Seconds become milliseconds, the unit of the seek bar; for example 12.5 s
                // becomes progress 12500.
                int progress = (int) (optBean.getSeconds() * 1000);
                if (!seekBar.isPressed()) {//非操作状态下
                    seekBar.setProgress(progress);
                }
                break;
            case 6://视频长度有变化时
                setTotalDuration((int) (optBean.getSeconds() * 1000));//重置时长
                setBottomDurationText(seekBar.getProgress());//当前文本保持不变
                playing = false;
                playButton.setImageResource(R.drawable.btn_rc_play);
                if (optBean.getSubPicId() > 0) {//切换至上一个/下一个课件
                    // The target is found with indexOf on a CourseContent built from the sub id
                    // alone.
                    int targetIndex = playlist.indexOf(new CourseContent(optBean.getSubPicId()));
                    if (targetIndex >= 0) {//切换至上一个/下一个课件
                        CourseContent subWare = playlist.get(targetIndex);
                        playWare(subWare);//播放
                        if (currentWare.isAuto()) {//自动时才自动播放，否者暂停
                            WebSocketClient2.getInstance().send(new VideoRequest(Operate.PLAY.getType(), 0,
                                    LectureActivity.recordId, mainWare.getId(), currentWare.getId()));//发起play
                        }
                    }
                }
                break;
            case 10://切换到指定子课件并开始重新加载倒计时
                // Only currentWare and the shown name switch here; the player is not loaded before
                // the reload countdown starts.
                if (currentWare.getId() != optBean.getSubPicId()) {
                    int targetIndex = playlist.indexOf(new CourseContent(optBean.getSubPicId()));
                    if (targetIndex >= 0) {//切换至上一个/下一个课件
                        CourseContent subWare = playlist.get(targetIndex);
                        currentWare = subWare;
                        nameText.setText(subWare.getFileName());//切歌了
                    }
                }
                startReloadCountdown();
                break;
            case 8://结束进度调整的同步等待
                operatingSync = false;
                break;
        }
        // Except for the early return in case 7, each event that passes the id check re-enables
        // the controls and hides the sync overlay, whatever its type.
        setOperateBtnEnable(true);
        operateLoading.setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Detaching also releases the player and disposes the countdown, so playback ends with the
        // window.
        playerView.release();
        if (reloadTimer != null) {
            reloadTimer.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerFocusEvent(PlayerFocusEvent event) {
        // Type 2 is the focus this view posts when it starts playing; when any other type arrives,
        // a PAUSE is sent, and under sync that goes through the server.
        if (!event.isType(2)) {//不是自身获取焦点则暂停播放
            if (playing) {//播放中
                sendOperate(Operate.PAUSE);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed so it does not pass through the panel; a tap that starts and
        // ends outside the bottom bar collapses the player.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Rect rect = new Rect();
                bottomBar.getHitRect(rect);
                touchStartedOutside = !rect.contains((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchStartedOutside) {//起始点在区域外
                    rect = new Rect();
                    bottomBar.getHitRect(rect);
                    if (!rect.contains((int) event.getX(), (int) event.getY())) {//终点在区域外
                        collapse();//收起
                    }
                }
                break;
        }
        return true;
    }

    private void bindListeners() {
        findViewById(R.id.btn_close).setOnClickListener(this::onCloseClick);

        playButton.setOnClickListener(this::onPlayClick);
        playerView.setOnPlayerStateListener(this::onPlayerStateChanged);
        playerView.setOnBufferingUpdateListener(this::onBufferingUpdate);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bottom text follows every change, including timer and sync updates; the
                // large centered text appears only for user drags.
                setBottomDurationText(progress);
                if (fromUser) {
                    setCenterDurationText(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb hides the centered text and sends SEEK with the seek bar's
                // new position.
                centerProgressText.setVisibility(GONE);
                sendOperate(Operate.SEEK);
            }
        });

        reloadButton.setOnClickListener(this::onReloadClick);
    }

    private void startReloadCountdown() {
        if (reloadTimer != null) {
            reloadTimer.dispose();
        }
        // interval emits 0, 1, 2 and so on each second starting at once, take ends the stream
        // after 15 seconds, and map turns tick n into 15 − n, so the text counts 15, 14 and down;
        // errors are ignored and completion reloads the item.
        reloadTimer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(reloadSeconds, TimeUnit.SECONDS)
                .map(this::remainingSeconds)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(this::showCountdown, Functions.emptyConsumer(), this::onCountdownFinished);
        // The failure bar replaces the play bar while the countdown runs.
        playBar.setVisibility(GONE);
        loadFailBar.setVisibility(VISIBLE);
    }

    /**
     * Reverses startReloadCountdown; playWare calls it, so loading any item hides the failure bar.
     */
    private void stopReloadCountdown() {
        if (reloadTimer != null) {
            reloadTimer.dispose();
        }
        playBar.setVisibility(VISIBLE);
        loadFailBar.setVisibility(GONE);
    }

    private void playWare(CourseContent subWare) {
        currentWare = subWare;
        nameText.setText(subWare.getFileName());
        // The auto icon marks items that start on their own.
        autoIcon.setVisibility(subWare.isAuto() ? VISIBLE : GONE);
        // With web sync enabled the player is not given the item's URL here; only the name and the
        // icon change.
        if (!MainFragment.webSyncEnabled) {//非同步的立即开始
            playerView.setVideoPath(subWare.getPicUrl());
            if (subWare.isAuto()) {//自动播放
                playerView.start();
            }
        }
        stopReloadCountdown();
    }

    private Long remainingSeconds(Long originalSeconds) throws Exception {
        // Turns the interval's tick count into seconds left; for example tick 3 gives 12.
        return reloadSeconds - originalSeconds;
    }

    private void showCountdown(Long res) throws Exception {
        reloadText.setText(getContext().getString(R.string.dyna_element_reload, "背景音", res));
    }

    private void onCountdownFinished() throws Exception {
        // Runs when take completes; it shows 0 and then reloads the current item.
        reloadText.setText(getContext().getString(R.string.dyna_element_reload, "背景音", 0));
        reloadCurrent();
    }

    private void reloadCurrent() {
        // Under sync the reload is announced with a VideoRequest of type 10 before the item is
        // loaded again locally.
        if (MainFragment.webSyncEnabled) {
            WebSocketClient2.getInstance().send(new VideoRequest(10, 0,
                    LectureActivity.recordId, mainWare.getId(), currentWare.getId()));
        }
        playWare(currentWare);
    }

    private void expand(View toggleButton) {
        // The view passed in is the toggle button, because this method is its click handler.
        toggleButton.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    private void collapse() {
        setVisibility(GONE);
        if (toggleButton != null) {
            toggleButton.setVisibility(VISIBLE);
        }
    }

    private void onCloseClick(View v) {
        collapse();//外部可见按钮重新显示
    }

    private void setBottomDurationText(long currDuration) {
        // Shows the current position and the total as current/total, formatting the current
        // position with CommonUtil.formatClock and taking the total from totalDurationText.
        progressText.setText(String.format("%s/%s", CommonUtil.formatClock(currDuration), totalDurationText));
    }

    private void setCenterDurationText(long currDuration) {
        String str = String.format("%s/%s", CommonUtil.formatClock(currDuration), totalDurationText);
        SpannableString span = new SpannableString(str);
        // Only the current time and the slash are enlarged to 19 dp, since the span ends one past
        // the slash; the total keeps the default size.
        span.setSpan(new AbsoluteSizeSpan(19, true), 0, str.indexOf("/") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        centerProgressText.setText(span);
        centerProgressText.setVisibility(VISIBLE);
    }

    private void setOperateBtnEnable(boolean enable) {
        // The play button and the seek bar are toggled together while waiting for sync replies.
        playButton.setEnabled(enable);
        setSeekBarEnable(enable);
    }

    /**
     * 当前无法立即操作时加载中或数据错误时应禁用进度条
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setSeekBarEnable(boolean enable) {
        // Disabling leaves the seek bar enabled but installs a listener that returns true and so
        // consumes every touch; enabling removes that listener.
        if (enable) {
            seekBar.setOnTouchListener(null);
        } else {
            if (touchBlocker == null) {
                touchBlocker = (v, me) -> true;
            }
            seekBar.setOnTouchListener(touchBlocker);
        }
    }

    private void setTotalDuration(int totalDuration) {
        totalDurationText = CommonUtil.formatClock(totalDuration);
        // The max is in milliseconds, the same unit as the progress, and is set only when it
        // differs.
        if (seekBar.getMax() != totalDuration) {
            seekBar.setMax(totalDuration);
        }
    }

    private void startProgressTimer() {
        if (progressTimer == null) {
            // A Long.MAX_VALUE duration keeps it ticking every second until cancelled; each tick
            // copies the player position into the seek bar.
            progressTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int playerProgress = playerView.getCurrentPosition();//播放进度
                    if (!seekBar.isPressed()) {
                        //拖动时不要更新进度条到拖动位置，防止拖动到一半的变化问题
                        seekBar.setProgress(playerProgress);//更新进度条到播放位置
                    }
                }

                @Override
                public void onFinish() {

                }
            };
        } else {
            // An existing timer is cancelled before it restarts, so only one schedule is ticking.
            progressTimer.cancel();
        }
        progressTimer.start();
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    private void onPlayClick(View v) {
        if (playing) {//播放中，暂停
            sendOperate(Operate.PAUSE);
        } else {//播放
            sendOperate(Operate.PLAY);
        }
    }

    private void sendOperate(Operate operate) {
        // The position comes from the seek bar rather than the player, so SEEK carries the dragged
        // position; milliseconds become seconds, for example 12500 gives 12.5.
        int playerProgress = seekBar.getProgress();//seekBar进度
        // The request is sent whether or not sync is on; only the local handling differs below.
        WebSocketClient2.getInstance().send(new VideoRequest(operate.getType(), playerProgress / 1000.0,
                LectureActivity.recordId, mainWare.getId(), currentWare.getId()));
        if (MainFragment.webSyncEnabled) {//同步控制，禁用按钮并显示同步中
            setOperateBtnEnable(false);
            operateLoadingText.setText(getResources().getString(R.string.dyna_play_operate_synchronizing, operate.getOperateStr()));
            operateLoading.setVisibility(VISIBLE);
            // Only SEEK sets the wait flag, which blocks incoming progress events until an event
            // of type 8 clears it; PLAY and PAUSE clear it.
            operatingSync = operate == Operate.SEEK;
        } else {
            switch (operate) {
                case PLAY:
                    playerView.start();
                    break;
                case PAUSE:
                    playerView.pause();
                    break;
                case SEEK:
                    playerView.seekTo(playerProgress);
                    // A local seek while paused also starts playback.
                    if (!playing) {
                        playerView.start();
                    }
                    break;
            }
        }
    }

    private void onBufferingUpdate(MediaPlayer mp, int percent) {
        //次要进度在缓冲百分比上额外加5%
        seekBar.setSecondaryProgress((percent + 5) * playerView.getDuration() / 100);
    }

    private void onPlayerStateChanged(BDCloudVideoView.PlayerState nowState) {
        // playing is cleared first and set again only for STATE_PLAYING, so every other state
        // reports not playing.
        playing = false;
        switch (nowState) {
            // An error disables the controls, shows whatever duration and position the player
            // reports, and starts the reload countdown.
            case STATE_ERROR:
                stopProgressTimer();
                playButton.setEnabled(false);//禁用点击
                playButton.setImageResource(R.drawable.btn_rc_play);
                setSeekBarEnable(false);//禁用进度条拖动
                setTotalDuration(playerView.getDuration());
                setBottomDurationText(playerView.getCurrentPosition());
                centerProgressText.setVisibility(GONE);
                startReloadCountdown();
                break;
            case STATE_IDLE://未设置播放资源地址
                stopProgressTimer();
                playButton.setEnabled(false);//禁用点击
                playButton.setImageResource(R.drawable.btn_rc_play);
                setSeekBarEnable(false);//禁用进度条拖动
                seekBar.setProgress(0);
                setTotalDuration(0);
                setBottomDurationText(0);
                centerProgressText.setVisibility(GONE);
                break;
            case STATE_PREPARING://准备中，无法进行进度条调整等操作
                playButton.setEnabled(false);//禁用点击
                setSeekBarEnable(false);//禁用进度条拖动
                break;
            case STATE_PREPARED://准备完成，可以进行所有操作
                playButton.setEnabled(true);//允许点击
                setSeekBarEnable(true);
                setTotalDuration(playerView.getDuration());
                setBottomDurationText(playerView.getCurrentPosition());//更新bottom进度
                break;
            case STATE_PLAYING:
                startProgressTimer();
                playButton.setEnabled(true);//允许点击
                playButton.setImageResource(R.drawable.btn_rc_pause);
                playing = true;
                EventBus.getDefault().post(new PlayerFocusEvent(2));
                break;
            case STATE_PAUSED:
                stopProgressTimer();
                playButton.setEnabled(true);//允许点击
                playButton.setImageResource(R.drawable.btn_rc_play);
                break;
            case STATE_PLAYBACK_COMPLETED://播放完成，重置进度并播放下一首
                stopProgressTimer();
                playButton.setEnabled(true);//允许点击
                playButton.setImageResource(R.drawable.btn_rc_play);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                centerProgressText.setVisibility(GONE);
                // playNext is posted so that it runs after this state callback returns.
                playerView.post(this::playNext);
                break;
        }
    }

    private void playNext() {
        // Moves only to the following item; the last item, or a currentWare not in the list, stops
        // without looping.
        int playingIndex = playlist.indexOf(currentWare);
        if (playingIndex >= 0 && playingIndex < playlist.size() - 1)
            playWare(playlist.get(playingIndex + 1));
    }

    private void onReloadClick(View v) {
        reloadCurrent();
    }

}
