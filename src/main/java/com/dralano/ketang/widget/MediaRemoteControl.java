/*
 * Plays one bound courseware item, either locally through the embedded video view or, when
 * MainFragment.webSyncEnabled is set, as a remote control that sends AudioPlayRequest messages
 * over the socket client and waits for SetEvent replies to update its buttons. bindCourseWare must
 * run before the event handlers and brush methods do real work, since they read courseWare,
 * localInfo and brushLayout. Seek-bar progress is in milliseconds and is shared by the progress
 * timer, remote progress reports and the per-second brush-line cache in localInfo, which is pushed
 * to the remote side as progress changes. EventBus registration follows window attach and detach,
 * and detaching also releases the player.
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
import com.dralano.ketang.bean.event.CourseWareEvent;
import com.dralano.ketang.bean.event.PlayerFocusEvent;
import com.dralano.ketang.bean.event.SetEvent;
import com.dralano.ketang.bean.event.SyncScreenEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.AudioPlayRequest;
import com.dralano.ketang.bus.event.ClearLinesRequest;
import com.dralano.ketang.bus.event.PicDataRequest;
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

public class MediaRemoteControl extends FrameLayout {
    /**
     * Number of consecutive seconds, counting back from the current one, that loadCachedLines
     * searches for cached brush lines; setBrushMode also uses it as the half-width of the window
     * of neighbouring seconds it clears. With 2, a lookup at second 12 checks seconds 12 and 11.
     */
    public static int cacheRange = 2;

    //绘制操作
    private static final int ACTION_BRUSH = 1000;
    /**
     * Action codes passed to tryPauseForAction and tryResumeForAction; the code that caused a
     * pause is kept in pendingAction, so only the matching resume restarts playback.
     */
    public static final int ACTION_SWITCH = 1001;
    public static final int ACTION_NOTE = 1002;
    public static final int ACTION_MARK = 1003;
    public static final int ACTION_CLEAR = 1004;
    public static final int ACTION_SYNC = 1005;

    private CourseContent courseWare;
    private LecturePagerAdapter.WareLocalInfo localInfo;
    private BrushLayout brushLayout;
    /**
     * Taken from the bound courseware; audio items skip the brush-line cache and never auto-hide
     * the control bar.
     */
    private boolean isVideo;
    /**
     * True from an operation dispatched in sync mode until the next SetEvent arrives; while set,
     * touches on this view stop the parent from intercepting.
     */
    private boolean syncing;
    /**
     * Set when a synced SEEK is sent; while true, remote progress reports (op type 7) are ignored
     * so they don't drag the bar back, and op type 8 clears it.
     */
    private boolean syncSeeking;
    /**
     * Position in milliseconds, restored from localInfo on bind and saved when the item stops
     * being current; used for the resume seek and the initial progress hint.
     */
    private int savedProgress;

    private TextView mediaNameView;
    private ViewGroup syncScreenLayout;
    private TextView syncScreenTip;
    private ImageView soundWaveView;
    private TextView centerProgressView;
    private SeekBar seekBar;
    private ImageView playButton;
    private TextView bottomProgressView;
    private BDCloudVideoView player;
    private LinearLayout controlBar;
    private LinearLayout loadingLayout;
    private TextView loadingText;
    private TextView initProgressView;
    private ImageView videoFrameView;

    /**
     * Formatted total duration shown after the slash in both progress labels; replaced by
     * setTotalDuration.
     */
    private String totalDurationText;

    /**
     * Created once and reused; each tick copies the player position into the seek bar.
     */
    private CountDownTimer progressTimer;
    /**
     * Whether playback is running as far as this view knows; set from local player states, or from
     * SetEvent op types 1, 2 and 6 in sync mode.
     */
    private boolean playing;
    private Runnable hideProgressRunnable, hideControlRunnable;
    /**
     * Action code that paused playback through tryPauseForAction, or 0 after tryResumeForAction
     * has consumed it.
     */
    private int pendingAction;

    private LoadListener loadListener;
    private GestureDetector gestureDetector;
    /**
     * Consumes every touch on the seek bar so it can't be dragged while its look stays unchanged;
     * created lazily and reused.
     */
    private View.OnTouchListener blockTouchListener;

    public MediaRemoteControl(Context context) {
        super(context);
        initViews();
    }

    public MediaRemoteControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MediaRemoteControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Always sends the operation with the bar position in seconds, e.g. 12500 ms goes out as 12.5.
     * In sync mode it then disables the controls and shows a synchronizing message until a
     * SetEvent re-enables them; otherwise it acts on the local player directly.
     */
    private void dispatchOperate(PlayOperate operate) {
        int progress = seekBar.getProgress();
        WebSocketClient2.getInstance().send(new AudioPlayRequest(operate.getType(),
                progress / 1000.0, LectureActivity.recordId, courseWare.getId()));
        if (MainFragment.webSyncEnabled) {
            setOperateBtnEnable(false);
            syncSeeking = operate == PlayOperate.SEEK;
            loadingText.setText(getResources().getString(R.string.dyna_play_operate_synchronizing,
                    operate.getOperateStr()));
            loadingLayout.setVisibility(VISIBLE);
            syncing = true;
        } else {
            switch (operate) {
                case PLAY:
                    player.start();
                    break;
                case PAUSE:
                    player.pause();
                    break;
                case SEEK:
                    // A seek also starts playback when stopped, so releasing the bar while paused
                    // resumes play.
                    player.seekTo(progress);
                    if (!playing) {
                        player.start();
                    }
                    break;
            }
        }
    }

    //播放状态改变
    private void onPlayerStateChanged(BDCloudVideoView.PlayerState state) {
        // Reset first so that only the STATE_PLAYING branch can set it back to true.
        playing = false;

        switch (state) {
            case STATE_IDLE:
                stopProgressTimer();
                playButton.setEnabled(false);
                playButton.setImageResource(R.drawable.btn_rc_play);
                setSeekBarEnable(false);
                // Idle clears the bar, the total and the bottom label to zero.
                seekBar.setProgress(0);
                setTotalDuration(0);
                setBottomDurationText(0);
                centerProgressView.setVisibility(GONE);
                break;
            case STATE_ERROR:
                stopProgressTimer();
                playButton.setEnabled(false);
                playButton.setImageResource(R.drawable.btn_rc_play);
                setSeekBarEnable(false);
                setTotalDuration(player.getDuration());
                setBottomDurationText(player.getCurrentPosition());
                centerProgressView.setVisibility(GONE);
                // The listener hears about failures only here, after the controls are disabled.
                if (loadListener != null) {
                    loadListener.onLoadError();
                }
                break;
            case STATE_PREPARING:
                playButton.setEnabled(false);
                setSeekBarEnable(false);
                break;
            case STATE_PREPARED:
                playButton.setEnabled(true);
                setSeekBarEnable(true);
                setTotalDuration(player.getDuration());
                setBottomDurationText(player.getCurrentPosition());
                break;
            case STATE_PLAYING:
                // While the resume seek from bindCourseWare still waits for the first buffering
                // update, playing stays false and the timer and button are left alone;
                // onBufferingUpdate then pauses and seeks.
                if (pendingSeek){
                    return;
                }
                startProgressTimer();
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.btn_rc_pause);
                playing = true;
                // Posted so other subscribers know playback started; this class's own
                // onPlayerFocusEvent returns early on type 1.
                EventBus.getDefault().post(new PlayerFocusEvent(1));
                break;
            case STATE_PAUSED:
                stopProgressTimer();
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.btn_rc_play);
                break;
            case STATE_PLAYBACK_COMPLETED:
                stopProgressTimer();
                playButton.setEnabled(true);
                playButton.setImageResource(R.drawable.btn_rc_play);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                centerProgressView.setVisibility(GONE);
                // Rewinds player and bar to the start so the next play begins from zero.
                player.seekTo(0);
                break;
            default:
                break;
        }
    }

    /**
     * Cancels any pending hide and any running fade first, so a bar that was fading out comes back
     * fully opaque. Auto-hide after 2 s is scheduled only for video, outside sync mode and when
     * delay is true; otherwise the bar stays visible.
     */
    private void showControlBar(boolean delay) {
        controlBar.removeCallbacks(hideControlRunnable);
        controlBar.animate().cancel();
        if (controlBar.getAlpha() < 1f || !controlBar.isShown()) {
            controlBar.setAlpha(1f);
            controlBar.setVisibility(VISIBLE);
        }
        mediaNameView.setVisibility(VISIBLE);

        if (!isVideo || MainFragment.webSyncEnabled || !delay) {
            return;
        }
        if (hideControlRunnable == null) {
            hideControlRunnable = () -> hideControlBar();
        }
        controlBar.postDelayed(hideControlRunnable, 2000);
    }

    /**
     * Shows the resume position for 2 s; zero or negative progress shows nothing. The pending hide
     * is removed first so repeated calls restart the 2 s window.
     */
    private void showProgressHint(long progress) {
        if (progress <= 0) {
            return;
        }
        //首次进度提示
        initProgressView.removeCallbacks(hideProgressRunnable);
        initProgressView.setText(getContext().getString(
                R.string.dyna_init_progress, CommonUtil.formatClock(progress)));
        if (hideProgressRunnable == null) {
            hideProgressRunnable = () -> hideProgressHint();
        }
        initProgressView.setVisibility(VISIBLE);
        initProgressView.postDelayed(hideProgressRunnable, 2000);
    }


    private void startProgressTimer() {
        if (progressTimer == null) {
            // A Long.MAX_VALUE countdown keeps ticking every 1000 ms for the life of playback; the
            // bar is not moved while the user is holding it.
            progressTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int currentPosition = player.getCurrentPosition();
                    if (!seekBar.isPressed()) {
                        seekBar.setProgress(currentPosition);
                    }
                }

                @Override
                public void onFinish() {

                }
            };
        } else {
            // An existing timer is cancelled and started again so it restarts with a fresh
            // countdown.
            progressTimer.cancel();
        }
        progressTimer.start();
    }

    private void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setControlTouchInterceptor(View controlBar) {
        controlBar.setOnTouchListener((v, event) -> onControlTouch(v, event));
    }

    /**
     * Inflates the layout, looks up the child views and wires listeners; the controls start
     * disabled until the bound item reports prepared or a SetEvent arrives.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_media_remote_control, this);
        mediaNameView = findViewById(R.id.tv_media_name);
        syncScreenLayout = findViewById(R.id.ly_sync_screen);
        syncScreenTip = findViewById(R.id.tv_sync_screen_tip);
        soundWaveView = findViewById(R.id.iv_sound_wave);
        centerProgressView = findViewById(R.id.tv_center_progress);
        seekBar = findViewById(R.id.seek_bar);
        playButton = findViewById(R.id.btn_play);
        bottomProgressView = findViewById(R.id.tv_bottom_progress);
        controlBar = findViewById(R.id.ly_control_bar);
        setControlTouchInterceptor(controlBar);
        loadingLayout = findViewById(R.id.ly_opt_loading);
        loadingText = findViewById(R.id.tv_opt_loading);
        initProgressView = findViewById(R.id.tv_init_progress);
        videoFrameView = findViewById(R.id.iv_video_frame);

        setOperateBtnEnable(false);
        totalDurationText = CommonUtil.formatClock(0);

        player = findViewById(R.id.bd_player);
        player.setVideoScalingMode(1);
        playButton.setOnClickListener(v -> onPlayClick(v));
        player.setOnPlayerStateListener(state -> onPlayerStateChanged(state));
        player.setOnBufferingUpdateListener((mp, percent) -> onBufferingUpdate(mp, percent));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                setBottomDurationText(progress);
                if (fromUser) {
                    setCenterDurationText(progress);
                } else {
                    loadCachedLines(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                showControlBar(false);
                // Passing -1 makes loadCachedLines find no lines, so the brush layer is cleared
                // while dragging.
                loadCachedLines(-1);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                centerProgressView.setVisibility(GONE);
                // The seek is sent once, on release, using the final bar position.
                dispatchOperate(PlayOperate.SEEK);
                showControlBar(true);
            }
        });

        // Double tap toggles play and pause only when the play button is enabled; single tap fires
        // this view's own click listener and shows the bar with auto-hide.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (playButton.isEnabled()) {
                    playButton.callOnClick();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                callOnClick();
                showControlBar(true);
                return true;
            }
        });
    }

    /**
     * On down and move it asks the parent not to intercept, so drags over the bar stay with it;
     * returning true consumes every event.
     */
    private boolean onControlTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN ||
                event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void onPlayClick(View view) {
        if (playing) {
            dispatchOperate(PlayOperate.PAUSE);
        } else {
            dispatchOperate(PlayOperate.PLAY);
        }
    }

    /**
     * Set by bindCourseWare in local mode after starting playback; the first buffering update
     * consumes it to pause and jump to savedProgress.
     */
    boolean pendingSeek=false;
    private void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (pendingSeek) {
            pendingSeek=false;
            player.pause();
            player.seekTo(savedProgress);
            seekBar.setProgress(savedProgress);
            setBottomDurationText(savedProgress);
        }
        // Buffered percent is converted to milliseconds with a 5 point lead, e.g. 50% of a 200000
        // ms item gives 55 * 200000 / 100 = 110000.
        seekBar.setSecondaryProgress((5 + percent) * player.getDuration() / 100);
    }

    private void setBottomDurationText(long currDuration) {
        bottomProgressView.setText(String.format("%s/%s",
                CommonUtil.formatClock(currDuration), totalDurationText));
    }

    /**
     * Enlarges the current time and the slash to 19dip while the total keeps the label's own size;
     * the span ends just after the slash.
     */
    private void setCenterDurationText(long currDuration) {
        String text = String.format("%s/%s",
                CommonUtil.formatClock(currDuration), totalDurationText);
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(19, true),
                0, text.indexOf("/") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        centerProgressView.setText(ss);
        centerProgressView.setVisibility(VISIBLE);
    }

    private void setOperateBtnEnable(boolean enable) {
        playButton.setEnabled(enable);
        setSeekBarEnable(enable);
    }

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
     * Stores the formatted total and sets the bar maximum in milliseconds, only when it differs.
     */
    private void setTotalDuration(int duration) {
        totalDurationText = CommonUtil.formatClock(duration);
        if (seekBar.getMax() != duration) {
            seekBar.setMax(duration);
        }
    }

    /**
     * Fades the bar to transparent and marks it GONE when the fade ends; the name hides at once.
     * showControlBar cancels this animation.
     */
    private void hideControlBar() {
        controlBar.animate().alpha(0f)
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        controlBar.setVisibility(GONE);
                    }
                }).start();
        mediaNameView.setVisibility(GONE);
    }

    private void hideProgressHint() {
        initProgressView.setVisibility(GONE);
    }

    //加载缓存的画笔
    private void loadCachedLines(int progress) {
        if (!isVideo) {
            return;
        }
        int second = progress < 0 ? -1 : progress / 1000;
        List<DrawLine> lines = null;
        for (int i = 0; i < cacheRange; i++) {
            int cacheSecond = second - i;
            if (cacheSecond < 0) {
                break;
            }
            // A second with no entry yields null, so the search moves on to the previous second.
            lines = localInfo.getLines().get(cacheSecond);
            if (lines != null) {
                break;
            }
        }

        List<DrawLine> lineList = brushLayout.getLineList();
        if (lines == null || lines.isEmpty()) {
            if (!lineList.isEmpty()) {
                brushLayout.setLineList(lines);
                WebSocketClient2.getInstance().send(new ClearLinesRequest(
                        LectureActivity.recordId, courseWare.getId()));
            }
            return;
        }

        brushLayout.setLineList(lines);
        String linesJsonStr = CommonUtil.toJsonWithPolicy(lines, 1);
        WebSocketClient2.getInstance().send(new PicDataRequest(
                LectureActivity.recordId, courseWare.getId(), linesJsonStr));
    }

    //尝试暂停，用于执行某些操作
    public boolean tryPauseForAction(int action) {
        if (!playing) {
            return false;
        }
        //笔记不影响语音播放
        switch (action) {
            case ACTION_BRUSH:
            case ACTION_SWITCH:
            case ACTION_NOTE:
                if (!isVideo) {
                    return false;
                }
            case ACTION_MARK:
            case ACTION_CLEAR:
            case ACTION_SYNC:
                dispatchOperate(PlayOperate.PAUSE);
                pendingAction = action;
                return true;
        }
        return false;
    }

    //强制暂停恢复播放
    public void reloadCourseWare(){
        bindCourseWare(courseWare, localInfo,brushLayout);

        if (loadListener != null) {
            loadListener.onReload();
        }
    }

    /**
     * Resumes only if the same action caused the pause and playback is still stopped;
     * pendingAction is cleared so a second call does nothing.
     */
    public boolean tryResumeForAction(int action) {
        if (action == pendingAction && !playing) {
            pendingAction = 0;
            dispatchOperate(PlayOperate.PLAY);
            return true;
        }
        return false;
    }

    /**
     * Audio items always report 0.
     */
    public int getVideoProgress() {
        return isVideo ? seekBar.getProgress() : 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

        //释放资源
        if (localInfo != null) {
            localInfo.setPlayProgress(seekBar.getProgress());
        }
        if (player != null) {
            player.stopPlayback();
            player.release();
        }
        controlBar.removeCallbacks(hideControlRunnable);
        initProgressView.removeCallbacks(hideProgressRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerFocusEvent(PlayerFocusEvent event) {
        if (event.isType(1) || !playing) {
            return;
        }
        dispatchOperate(PlayOperate.PAUSE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteControlEvent(SetEvent event) {
        if (courseWare == null) {
            return;
        }

        AudioPlayRequest.AudioPlayData setBean = event.getSetBean();
        if (setBean != null && courseWare.getId() == setBean.getPicId()) {
            switch (setBean.getOpType()) {
                case 1:
                    playing = true;
                    playButton.setImageResource(R.drawable.btn_rc_pause);
                    EventBus.getDefault().post(new PlayerFocusEvent(1));
                    break;
                case 2:
                    playing = false;
                    playButton.setImageResource(R.drawable.btn_rc_play);
                    break;
                case 7:
                    if (syncSeeking) {
                        return;
                    }
                    // Seconds become milliseconds, e.g. 12.5 gives 12500.
                    int progress = (int) (setBean.getSeconds() * 1000);
                    if (!seekBar.isPressed()) {
                        seekBar.setProgress(progress);
                    }
                    break;
                case 6:
                    setTotalDuration((int)(setBean.getSeconds() * 1000));
                    setBottomDurationText(seekBar.getProgress());
                    playing= false;
                    playButton.setImageResource(R.drawable.btn_rc_play);
                    break;
                case 9:
                    if (videoFrameView.isShown()) {
                        Glide.with(getContext())
                                .load(setBean.getThumb())
                                .into(videoFrameView);
                    }
                    break;
                case 8:
                    syncSeeking = false;
                    break;
            }

            setOperateBtnEnable(true);
            loadingLayout.setVisibility(GONE);
        }

        syncing = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchCourseWare(CourseWareEvent event) {
        if (courseWare == null || event.getCourseWareId() != courseWare.getId()) {
            return;
        }

        if (event.isCurrent()) {
            if (MainFragment.webSyncEnabled) {
                loadingText.setText(isVideo ? R.string.tip_video_loading :
                        R.string.tip_audio_loading);
                loadingLayout.setVisibility(VISIBLE);
            }
            showControlBar(true);
            showProgressHint(savedProgress);
        } else {
            if (localInfo != null) {
                savedProgress = seekBar.getProgress();
                localInfo.setPlayProgress(savedProgress);
            }
            if (playing) {
                playing = false;
                playButton.setImageResource(R.drawable.btn_rc_play);
            }
            if (player.isPlaying()) {
                player.pause();
            }
            if (MainFragment.webSyncEnabled) {
                setOperateBtnEnable(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncScreenEvent(SyncScreenEvent event) {
        if (courseWare == null || localInfo == null) {
            return;
        }
        localInfo.setPlayProgress(seekBar.getProgress());
        reloadCourseWare();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (syncing) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    //设置涂鸦模式
    public void setBrushMode(boolean brushMode) {
        if (localInfo == null) {
            return;
        }
        if (isVideo) {
            brushLayout.setBrushMode(brushMode);
            if (brushMode) {
                //暂停视频播放
                tryPauseForAction(ACTION_BRUSH);
                if (MainFragment.webSyncEnabled) {
                    videoFrameView.setImageDrawable(null);
                    videoFrameView.setVisibility(VISIBLE);
                }
            } else {
                //缓存视频帧画笔数据
                int second = seekBar.getProgress() / 1000;
                SparseArray<List<DrawLine>> linesArray = localInfo.getLines();
                linesArray.put(second, brushLayout.getLineList());
                //清除之前缓存的画笔
                for (int i = 1; i < cacheRange; i++) {
                    int prevSecond = second - i;
                    int nextSecond = second + i;
                    if (prevSecond >= 0) {
                        linesArray.remove(prevSecond);
                    }
                    if (nextSecond <= seekBar.getMax()) {
                        linesArray.remove(nextSecond);
                    }
                }
                //恢复播放
                tryResumeForAction(ACTION_BRUSH);
                videoFrameView.setVisibility(GONE);
            }
        } else {
            brushLayout.setBrushMode(brushMode);
            if (!brushMode) {
                //缓存音频画笔数据
                List<DrawLine> lineList = brushLayout.getLineList();
                localInfo.setLineList(lineList);
            }
            setVisibility(brushMode ? GONE : VISIBLE);
        }
    }

    public void setOnLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Layout params are reset only when the margin changes, avoiding a needless layout pass.
     */
    public void setSeekBarRightMargin(int rightMargin) {
        LinearLayout.LayoutParams seekLayoutParams = (LinearLayout.LayoutParams) seekBar.getLayoutParams();
        if (rightMargin != seekLayoutParams.rightMargin) {
            seekLayoutParams.rightMargin = rightMargin;
            seekBar.setLayoutParams(seekLayoutParams);
        }
    }

    /**
     * Stops and resets the player and disables the controls before reading the new item; a null
     * courseware leaves the control reset and idle, and a non-null one needs a non-null localInfo.
     * In sync mode the local player is hidden and the bar only shows savedProgress until SetEvents
     * arrive; otherwise local playback starts with pendingSeek set so the first buffering update
     * jumps to savedProgress.
     */
    public void bindCourseWare(CourseContent courseWare, LecturePagerAdapter.WareLocalInfo localInfo, BrushLayout brushLayout) {
        this.courseWare = courseWare;
        this.localInfo = localInfo;
        this.brushLayout = brushLayout;

        player.stopPlayback();
        player.reset();
        playing = false;
        playButton.setImageResource(R.drawable.btn_rc_play);
        setOperateBtnEnable(false);

        if (this.courseWare != null) {
            isVideo = this.courseWare.isVideo();
            savedProgress = this.localInfo.getPlayProgress();
            mediaNameView.setText(this.courseWare.getFileName());
            syncScreenTip.setText(isVideo ? R.string.tip_rc_sync_screen_video :
                    R.string.tip_rc_sync_screen_audio);
            if (MainFragment.webSyncEnabled) {
                player.setVisibility(INVISIBLE);
                syncScreenLayout.setVisibility(VISIBLE);
                soundWaveView.setVisibility(GONE);
                loadingText.setText(isVideo ? R.string.tip_video_loading :
                        R.string.tip_audio_loading);
                loadingLayout.setVisibility(VISIBLE);
                setOperateBtnEnable(false);
                seekBar.setProgress(savedProgress);
                seekBar.setSecondaryProgress(0);
            } else {
                syncScreenLayout.setVisibility(GONE);
                loadingLayout.setVisibility(GONE);
                soundWaveView.setVisibility(isVideo ? GONE : VISIBLE);
                player.setVisibility(VISIBLE);

                this.courseWare.getPicUrl();
                player.setVideoPath(this.courseWare.getPicUrl());
                pendingSeek=true;
                player.start();

            }
        }
    }

    /**
     * type is the op code sent in AudioPlayRequest and matched against SetEvent reports;
     * operateStr is inserted into the synchronizing message.
     */
    private enum PlayOperate {
        PLAY(1, "播放"),
        PAUSE(2, "暂停"),
        REPLAY(3, "重播"),
        FORWARD(4, "前进"),
        REWIND(5, "后退"),
        INIT(6, "初始化"),
        SEEK(7, "调整进度");

        private String operateStr;
        private int type;

        PlayOperate(int type, String operateStr) {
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
     * onReload follows reloadCourseWare; onLoadError follows the player's error state.
     */
    public interface LoadListener {
        void onReload();

        void onLoadError();
    }
}
