/*
 * Plays one video or audio sub-courseware on a lecture page and keeps its controls, its brush
 * drawings and the other screens in the group in step. setSubWare loads a CourseContent and then
 * one of two paths follows. In local mode the BDCloudVideoView gets the file path and starts. In
 * sync mode (MainFragment.webSyncEnabled) the player stays hidden and playback is driven only by
 * events. User actions go through sendOperate, which always sends a GroupPayload over
 * WebSocketClient2. The player answers through onPlayerStateChanged and onBufferingUpdate, and
 * group replies arrive as EventBus ItemOptionEvents in onVAOptEvent. Seek bar changes look up the
 * drawings that lineCache stores for each second of video.
 */
package com.dralano.ketang.widget;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dralano.ketang.adatper.LecturePagerAdapter;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.DrawLine;
import com.dralano.ketang.bean.event.ItemOptionEvent;
import com.dralano.ketang.bean.event.PlayerFocusEvent;
import com.dralano.ketang.bean.event.SyncScreenEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.GroupPayload;
import com.dralano.ketang.bus.event.PicDataSaveRequest;
import com.dralano.ketang.bus.event.PicRecordCloseRequest;
import com.dralano.ketang.ui.activity.LectureActivity;
import com.dralano.ketang.ui.fragment.MainFragment;
import com.dralano.ketang.util.AnimationEndListener;
import com.dralano.ketang.util.CommonUtil;
import com.garmetia.videoplayer.BDCloudVideoView;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频/音频课件
 */
public class VASubWareView extends FrameLayout {
    /**
     * Number of whole seconds loadLinesAt searches backwards for stored drawings. setBrushMode
     * uses it too, clearing neighbouring seconds within one less than this on each side.
     */
    public static int PRELOAD_RANGE = 2; // 预加载范围
    /**
     * Tick period in milliseconds for the progress timer, which copies the player position into
     * the seek bar.
     */
    private static final int TICK_MS = 1000; // 间隔1秒定时更新进度

    /**
     * True when subWare.isVideo(). Drawings are tied to playback seconds and the control bar
     * auto-hides only in this mode.
     */
    private boolean videoMode;
    private int recordId;
    private int currWareId;
    /**
     * Set in sync mode while this view's own SEEK is in flight. Incoming type 7 progress updates
     * are ignored until a type 8 event clears it.
     */
    private boolean seeking;
    /**
     * True from sending an operation in sync mode until the next ItemOptionEvent arrives. While it
     * is set, onTouchEvent stops the parent from intercepting touches.
     */
    private boolean syncing;
    /**
     * Tracks the player state, or the remote state in sync mode. onPlayClick uses it to choose
     * between PAUSE and PLAY.
     */
    private boolean playing;
    /**
     * Set in local mode when the ware does not auto-play. The first buffering update then pauses
     * and jumps to resumeProgress, and STATE_PLAYING is ignored until that happens.
     */
    boolean pendingSeek = false;
    private CourseContent subWare;
    private String totalDurationText;
    private LoadListener loadListener;
    /**
     * Saved position in milliseconds, taken from lineCache when a ware is loaded.
     */
    private int resumeProgress;
    /**
     * Holds 1000 after pauseForBrush paused playback, otherwise 0. resumeFromBrush resumes only
     * when its code matches this value.
     */
    private int pausedAction;//界面暂停的标识符
    private BrushLayout brushLayout;
    private TextView centerProgressView, bottomProgressView;
    private TextView mediaNameView, syncTipView, loadingText, initProgressView;
    private SeekBar seekBar;
    private ImageView playButton, soundWaveView, frameView;
    private BDCloudVideoView videoView;
    private GestureDetector gestureDetector;
    private LinearLayout controlBar, loadingLayout;
    private ViewGroup syncScreenLayout;
    /**
     * Per-ware local state. For video it holds drawings keyed by second, for audio a single line
     * list, and in both cases the saved play position.
     */
    private LecturePagerAdapter.WareLocalInfo lineCache;
    private Runnable hideBarRunnable,pendingRunnable;
    private CountDownTimer progressTimer;
    private View.OnTouchListener blockTouchListener;


    /**
     * Operation codes sent in GroupPayload. Codes 1, 2 and 7 are the same opType values handled in
     * onVAOptEvent, and each label fills the sync loading text.
     */
    private enum OperateType {
        PLAY(1, "播放"), PAUSE(2, "暂停"), SEEK(7, "调整进度");
        private String operateStr;
        private int type;

        OperateType(int type, String operateStr) {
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
     * A CountDownTimer running to Long.MAX_VALUE works as an endless one-second ticker. It is
     * created once, then cancelled and restarted on later calls, so only one runs at a time.
     */
    private void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new CountDownTimer(Long.MAX_VALUE, TICK_MS) {
                public void onTick(long ms) {
                    int progress = videoView.getCurrentPosition();
                    if(!seekBar.isPressed()){
                        // setProgress fires onProgressChanged with fromUser false, which also
                        // loads the drawings for that second. Skipping it while the bar is pressed
                        // keeps the timer from fighting the user's drag.
                        seekBar.setProgress(progress);
                    }
                }

                public void onFinish() {

                }
            };
        } else {
            progressTimer.cancel();
        }

        progressTimer.start();
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    public VASubWareView(Context context) {
        super(context);
        initView();
    }

    public VASubWareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VASubWareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Inflates the layout into this view, disables play and seek until the player is prepared, and
     * wires the player, seek bar and gesture callbacks.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_va_sub_ware, this);

        mediaNameView = findViewById(R.id.tv_media_name);
        syncScreenLayout = findViewById(R.id.ly_sync_screen);
        syncTipView = findViewById(R.id.tv_sync_screen_tip);
        soundWaveView = findViewById(R.id.iv_sound_wave);
        centerProgressView = findViewById(R.id.tv_center_progress);
        seekBar = findViewById(R.id.seek_bar);
        playButton = findViewById(R.id.btn_play);
        bottomProgressView = findViewById(R.id.tv_bottom_progress);
        controlBar = findViewById(R.id.ly_control_bar);
        loadingLayout = findViewById(R.id.ly_opt_loading);
        loadingText = findViewById(R.id.tv_opt_loading);
        initProgressView = findViewById(R.id.tv_init_progress);
        frameView = findViewById(R.id.iv_video_frame);

        setOperateBtnEnable(false);
        totalDurationText = CommonUtil.formatClock(0L);

        videoView = findViewById(R.id.bd_player);
        videoView.setVideoScalingMode(1);
        playButton.setOnClickListener(this::onPlayClick);
        videoView.setOnPlayerStateListener(this::onPlayerStateChanged);
        videoView.setOnBufferingUpdateListener(this::onBufferingUpdate);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A user drag shows the large centre time. A programmatic change, from the timer
                // or a remote update, loads drawings for the new second instead.
                setBottomDurationText(progress);
                if (fromUser) {
                    setCenterDurationText(progress);
                } else {
                    loadLinesAt(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Passing false cancels the pending auto-hide, so the bar stays visible while
                // dragging.
                showControlBar(false);
                // Second -1 matches no stored drawing, so the board is cleared here.
                loadLinesAt(-1000);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the thumb sends a SEEK for the new position and restarts the auto-hide
                // countdown.
                centerProgressView.setVisibility(View.GONE);
                sendOperate(OperateType.SEEK);
                showControlBar(true);
            }
        });

        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is forwarded to this view's own OnClickListener and shows the
                // control bar. A double tap toggles play only while the button is enabled.
                VASubWareView.this.callOnClick();
                showControlBar(true);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (playButton.isEnabled()) {
                    playButton.callOnClick();
                }
                return true;
            }
        });
    }

    private void onPlayClick(View v) {
        if (playing) {
            sendOperate(OperateType.PAUSE);
        } else {
            sendOperate(OperateType.PLAY);
        }
    }


    /**
     * p is the buffered percentage. The pendingSeek branch runs once: after a non-auto load it
     * pauses and jumps to the saved position.
     */
    private void onBufferingUpdate(MediaPlayer mediaPlayer, int p) {
        if (pendingSeek == true){
            pendingSeek = false;
            videoView.pause();
            videoView.seekTo(resumeProgress);
            seekBar.setProgress(resumeProgress);
            setBottomDurationText(resumeProgress);
        }
        // Secondary progress is set 5 percentage points ahead of the buffered amount. For example,
        // a 200000 ms duration with p = 40 gives 200000 * 45 / 100 = 90000.
        seekBar.setSecondaryProgress(videoView.getDuration() * (p + 5) / 100);
    }

    /**
     * Cancels any pending hide and fade and restores full opacity. A new 2000 ms auto-hide is
     * scheduled only for video in local mode with ctrl true, so for audio or sync mode the bar
     * stays up.
     */
    private void showControlBar(boolean ctrl) {
        controlBar.removeCallbacks(hideBarRunnable);
        controlBar.animate().cancel();
        if (controlBar.getAlpha() < 1 || !controlBar.isShown()) {
            controlBar.setAlpha(1);
            controlBar.setVisibility(VISIBLE);
        }

        mediaNameView.setVisibility(VISIBLE);
        if (videoMode && !MainFragment.webSyncEnabled && ctrl) {
            if (hideBarRunnable == null) {
                hideBarRunnable = this::hideControlBar;
            }

            controlBar.postDelayed(hideBarRunnable, 2000);
        }
    }

    /**
     * Fades the bar to transparent and sets it GONE only when the animation ends. The media name
     * is hidden at once.
     */
    private void hideControlBar() {
        controlBar.animate()
            .alpha(0)
            .setInterpolator(new LinearInterpolator())
            .setListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    controlBar.setVisibility(GONE);
                }
            }).start();

        mediaNameView.setVisibility(GONE);
    }

    private void setBottomDurationText(long currDuration) {
        bottomProgressView.setText(String.format("%s/%s", CommonUtil.formatClock(currDuration), totalDurationText));
    }

    /**
     * Enlarges the current time and the slash to 19 dip, since the true flag means
     * density-independent units. The total duration after the slash keeps the view's default size.
     */
    private void setCenterDurationText(long currDuration) {
        String align = String.format("%s/%s", CommonUtil.formatClock(currDuration), totalDurationText);
        SpannableString ss = new SpannableString(align);
        ss.setSpan(new AbsoluteSizeSpan(19, true), 0, align.indexOf("/") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        centerProgressView.setText(ss);
        centerProgressView.setVisibility(VISIBLE);
    }

    private void setOperateBtnEnable(boolean enable) {
        playButton.setEnabled(enable);
        setSeekBarEnable(enable);
    }

    /**
     * Blocks dragging with a touch listener that consumes every event instead of disabling the
     * seek bar, so the bar keeps updating and looking normal. Passing null restores touch.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setSeekBarEnable(boolean enable) {
        if (enable) {
            seekBar.setOnTouchListener(null);
        } else {
            if (blockTouchListener == null) {
                blockTouchListener = (v, event) -> true;
            }
            seekBar.setOnTouchListener(blockTouchListener);
        }
    }

    /**
     * Refreshes the cached total text. The seek bar maximum is changed only when it differs.
     */
    private void setTotalDuration(int duration) {
        totalDurationText = CommonUtil.formatClock(duration);
        if (seekBar.getMax() != duration) {
            seekBar.setMax(duration);
        }
    }

    /**
     * Looks up drawings for the second containing progress, searching back up to PRELOAD_RANGE
     * seconds. For example, progress 5400 gives second 5; with range 2 it checks 5 and then 4. A
     * found list is shown and saved to the server as JSON. If none is found and the board has
     * lines, the board is cleared and a close request is sent. Audio mode does nothing.
     */
    private void loadLinesAt(int progress) {
        if (videoMode) {
            int secondPos = progress / 1000;
            SparseArray<List<DrawLine>> lineArray = lineCache.getLines();
            List<DrawLine> prevLines = null;
            for (int i = 0; i < PRELOAD_RANGE && secondPos - i >= 0; i++) {
                prevLines = lineArray.get(secondPos - i);
                if (prevLines != null) {
                    break;
                }
            }
            List<DrawLine> currLines = brushLayout.getLineList();
            if (prevLines == null || prevLines.isEmpty()) {
                if (!currLines.isEmpty()) {
                    brushLayout.setLineList(prevLines);
                    WebSocketClient2.getInstance().send(new PicRecordCloseRequest(LectureActivity.recordId, subWare.getId()));
                }
            } else {
                brushLayout.setLineList(prevLines);
                String jsonLines = CommonUtil.toJsonWithPolicy(prevLines, 1);
                WebSocketClient2.getInstance().send(new PicDataSaveRequest(LectureActivity.recordId, subWare.getId(), jsonLines));
            }
        }
    }

    private void sendOperate(OperateType operate) {
        int progress = seekBar.getProgress();
        // Progress is sent in seconds as a double, so 12500 ms becomes 12.5.
        WebSocketClient2.getInstance().send(new GroupPayload(operate.getType(), progress / 1000., recordId, currWareId, subWare.getId()));
        // In sync mode nothing is done to the local player. Controls stay disabled under a loading
        // overlay until onVAOptEvent confirms the operation.
        if (MainFragment.webSyncEnabled) {
            setOperateBtnEnable(false);
            seeking = operate == OperateType.SEEK;
            loadingText.setText(getResources().getString(R.string.dyna_play_operate_synchronizing, operate.getOperateStr()));
            loadingLayout.setVisibility(VISIBLE);
            syncing = true;
        } else {
            switch (operate) {
                case PLAY:
                    videoView.start();
                    break;
                case PAUSE:
                    videoView.pause();
                    break;
                case SEEK:
                    videoView.seekTo(progress);
                    //非播放状态下调整播放位置，刷新视频进度
                    if (!playing){
                        videoView.start();
                    }
                    break;
            }
        }
    }

    /**
     * playing is reset first, so only STATE_PLAYING leaves it true.
     */
    private void onPlayerStateChanged(BDCloudVideoView.PlayerState state) {
        playing = false;
        switch (state) {
            // After an error, play stays enabled so the user can retry, but seeking is blocked.
            case STATE_ERROR:
                stopProgressTimer();
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.btn_rc_play);
                setSeekBarEnable(false);
                setTotalDuration(videoView.getDuration());
                setBottomDurationText(videoView.getCurrentPosition());
                centerProgressView.setVisibility(GONE);
                break;
            case STATE_IDLE:
                stopProgressTimer();
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.btn_rc_play);
                setSeekBarEnable(false);
                seekBar.setProgress(0);
                setTotalDuration(0);
                setBottomDurationText(0);
                centerProgressView.setVisibility(GONE);
                break;
            case STATE_PLAYING:
                // While a resume seek is pending, the playing UI is not shown. onBufferingUpdate
                // then pauses at the saved position.
                if (pendingSeek) return;

                startProgressTimer();
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.btn_rc_pause);
                playing = true;
                EventBus.getDefault().post(new PlayerFocusEvent(1));
                break;
            case STATE_PREPARING:
                playButton.setEnabled(false);
                setSeekBarEnable(false);
                break;
            case STATE_PREPARED:
                playButton.setEnabled(true);
                setSeekBarEnable(true);
                setTotalDuration(videoView.getDuration());
                setBottomDurationText(videoView.getCurrentPosition());
                break;
            case STATE_PAUSED:
                stopProgressTimer();
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.btn_rc_play);
                break;
            // On completion the bars are reset and the player rewinds to 0, ready to replay.
            case STATE_PLAYBACK_COMPLETED:
                stopProgressTimer();
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.btn_rc_play);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                centerProgressView.setVisibility(GONE);
                videoView.seekTo(0);
                break;
        }
    }

    /**
     * Returns the seek bar position in milliseconds for video, and 0 for audio.
     */
    public int getVideoProgress() {
        if (videoMode) {
            return seekBar.getProgress();
        }
        return 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits event delivery to the time this
        // view is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // Saving the position lets a later setSubWare resume from it through
        // lineCache.getPlayProgress.
        if (lineCache != null) {
            lineCache.setPlayProgress(seekBar.getProgress());
        }

        if (videoView != null) {
            videoView.stopPlayback();
            videoView.release();
        }

        controlBar.removeCallbacks(hideBarRunnable);
        initProgressView.removeCallbacks(pendingRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncScreenEvent(SyncScreenEvent syncEvent) {
        if (subWare != null && lineCache != null) {
            lineCache.setPlayProgress(seekBar.getProgress());
            reloadSubWare();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always consumes touches so the gesture detector sees whole sequences. While syncing, it
        // also asks the parent not to take over the gesture.
        if (syncing) {
            this.getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVAOptEvent(ItemOptionEvent optEvent) {
        if (subWare == null) return;

        GroupPayload.GroupItem optBean = optEvent.getOptBean();
        if (optBean != null && subWare.getId() == optBean.getSubPicId()) {
            switch (optBean.getOpType()) {
                // Cases 1 and 2 update the button and flag only. Playback itself is not started or
                // stopped here.
                case 1: // 播放
                    playing = true;
                    playButton.setImageResource(R.drawable.btn_rc_pause);
                    EventBus.getDefault().post(new PlayerFocusEvent(1));
                    break;
                case 2: // 暂停
                    playing = false;
                    playButton.setImageResource(R.drawable.btn_rc_play);
                    break;
                // Case 6 sets the total from seconds, so 95.5 becomes 95500 ms. An auto ware then
                // asks the group to play from 0.
                case 6:
                    setTotalDuration((int) (optBean.getSeconds() * 1000));
                    setBottomDurationText(seekBar.getProgress());
                    playing = false;
                    playButton.setImageResource(R.drawable.btn_rc_play);
                    if (subWare.isAuto()) {
                        WebSocketClient2.getInstance().send(new GroupPayload(OperateType.PLAY.getType(), 0.0, recordId, currWareId, subWare.getId()));
                    }
                    break;
                case 7: // 调整进度
                    // While this view's own seek is pending, stale progress is dropped. Returning
                    // here also skips re-enabling the controls and leaves syncing set.
                    if (seeking) {
                        return;
                    }

                    int progress = (int) (optBean.getSeconds() * 1000);
                    if (!seekBar.isPressed()){
                        // Moving the bar programmatically also loads the drawings for the new
                        // second.
                        seekBar.setProgress(progress);
                    }
                    break;
                case 8:
                    seeking = false;
                    break;
                case 9: //缩微图
                    // Shows the thumbnail only while frameView is visible, which setBrushMode
                    // arranges in sync mode.
                    if (frameView.isShown()) {
                        Glide.with(getContext())
                            .load(optBean.getThumb())
                            .into(frameView);
                    }
                    break;
            }

            // A matching event ends the wait that sendOperate started.
            setOperateBtnEnable(true);
            loadingLayout.setVisibility(GONE);
        }
        syncing = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Does nothing without a lineCache. For video, opening the brush pauses playback and, in sync
     * mode, shows an empty frame for the incoming thumbnail. Closing stores the board under the
     * current second and resumes only if pauseForBrush had paused.
     */
    public void setBrushMode(boolean open) {
        if (lineCache == null) {
            return;
        }

        if (videoMode) {
            brushLayout.setBrushMode(open);
            if (open) {
                pauseForBrush(1000);
                if (MainFragment.webSyncEnabled) {
                    frameView.setImageDrawable(null);
                    frameView.setVisibility(VISIBLE);
                }
            } else {
                int current = seekBar.getProgress();
                int currSecond = current / 1000;
                SparseArray<List<DrawLine>> lineArray = lineCache.getLines();
                lineArray.put(currSecond, brushLayout.getLineList());
                // 清理其他缓存线条
                for (int i = 1; i < PRELOAD_RANGE; i++) {
                    int prevIndex = currSecond - i;
                    int nextIndex = currSecond + i;
                    if (prevIndex >= 0) {
                        lineArray.remove(prevIndex);
                    }

                    if (nextIndex <= seekBar.getMax()) {
                        lineArray.remove(nextIndex);
                    }
                }
                resumeFromBrush(1000);
                frameView.setVisibility(GONE);
            }
        } else {
            // Audio keeps one line list for the whole ware and hides this view while the brush is
            // open.
            brushLayout.setBrushMode(open);
            if (!open) {
                List<DrawLine> lineList = brushLayout.getLineList();
                lineCache.setLineList(lineList);
            }
            setVisibility(open ? GONE : VISIBLE);
        }
    }

    public void setOnLoadListener(LoadListener l) {
        loadListener = l;
    }


    /**
     * Stops and resets the player before anything else. When bean is non-null, lineCache must be
     * non-null because its saved position is read.
     */
    public void setSubWare(int recordId, int currWareId, CourseContent bean, LecturePagerAdapter.WareLocalInfo lineCache, BrushLayout brushLayout) {
        this.recordId = recordId;
        this.currWareId = currWareId;
        this.subWare = bean;
        this.lineCache = lineCache;
        this.brushLayout= brushLayout;
        videoView.stopPlayback();
        videoView.reset();
        playing = false;
        playButton.setImageResource(R.drawable.btn_rc_play);
        setOperateBtnEnable(false);
        if (subWare != null) {
            videoMode = subWare.isVideo();
            resumeProgress = lineCache.getPlayProgress();

            mediaNameView.setText(subWare.getFileName());
            syncTipView.setText(videoMode ? R.string.tip_rc_sync_screen_video : R.string.tip_rc_sync_screen_audio);

            // In sync mode no path is set and the player stays hidden. The seek bar only shows the
            // saved position until group events arrive.
            if (MainFragment.webSyncEnabled) {
                videoView.setVisibility(INVISIBLE);
                syncScreenLayout.setVisibility(VISIBLE);
                soundWaveView.setVisibility(GONE);

                loadingText.setText(videoMode ? R.string.tip_video_loading : R.string.tip_audio_loading);
                loadingLayout.setVisibility(VISIBLE);

                setOperateBtnEnable(false);
                seekBar.setProgress(resumeProgress);
                seekBar.setSecondaryProgress(0);
            } else {
                syncScreenLayout.setVisibility(GONE);
                loadingLayout.setVisibility(GONE);
                soundWaveView.setVisibility(videoMode ? GONE : VISIBLE);
                videoView.setVisibility(VISIBLE);
                videoView.setVideoPath(subWare.getPicUrl());
                // An auto ware asks the group to play from 0 and skips the resume seek. Otherwise
                // pendingSeek makes the first buffering update pause at resumeProgress.
                if (subWare.isAuto()) {
                    WebSocketClient2.getInstance().send(new GroupPayload(OperateType.PLAY.getType(), 0.0, recordId, currWareId, this.subWare.getId()));
                    pendingSeek = false;
                } else {
                    pendingSeek = true;
                }
                videoView.start();
            }
        }
    }

    /**
     * @note 暂停当前view的播放
     */
    public boolean pauseForBrush(int opt) {
        // Pauses only when a video is playing and opt is 1000. It records the code so
        // resumeFromBrush can undo exactly this pause, and returns true only if it paused.
        if (playing && opt == 1000 && videoMode) {
            sendOperate(OperateType.PAUSE);
            pausedAction=opt;
            return true;
        }
        return false;
    }

    /**
     * @note 重新加载SubWare
     */
    public void reloadSubWare() {
        // Reloads with the stored arguments and then notifies the listener.
        setSubWare(recordId, currWareId, subWare, lineCache, brushLayout);
        if (loadListener != null) {
            loadListener.onReload();
        }
    }

    /**
     * @note 恢复暂停播放
     */
    public boolean resumeFromBrush(int opt) {
        // Resumes only when opt matches the recorded pause code and nothing is playing. It clears
        // the code, so there is one resume per pause.
        if (opt == pausedAction && !playing) {
            pausedAction=0;
            sendOperate(OperateType.PLAY);
            return true;
        }
        return false;
    }

    public interface LoadListener{
        void onReload();
        void onLoadFinished();
    }
}
