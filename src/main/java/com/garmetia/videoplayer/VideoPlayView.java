/*
 * A FrameLayout that wraps a BDCloudVideoView with a top bar, a play bar holding a MarkSeekBar, a
 * gesture tip panel and mark tooltips, and drives them from player state and touch input. Player
 * state changes arrive through updateStateUi, which enables or disables the seek bar and starts or
 * stops a one-second progress timer that copies the playback position into the seek bar and
 * reports it to the VideoViewListener. Touch events go first to a GestureDetector whose scroll
 * handler locks each drag into seek, brightness or volume mode; onTouchEvent clears that mode and
 * the per-drag start values on ACTION_UP or ACTION_CANCEL and commits a seek drag. Progress
 * changes not made by the user are matched against the mark list by whole seconds to pop a tooltip
 * above the seek bar. The full-screen button only asks the listener for a change; full-screen
 * handling switches when the host calls onOrientationChanged.
 */
package com.garmetia.videoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import edu.dralano.ketang.R;

/**
 * 视频播放器视图，支持手势调节进度、亮度和音量
 */
public class VideoPlayView extends FrameLayout implements OnClickListener
{
    /**
     * Player whose state, buffering and completion callbacks are registered in setListeners; it is
     * looked up in initVideoView after the layout is inflated.
     */
    private BDCloudVideoView videoView;

    private LinearLayout topBar;
    private ImageView backButton;
    private ImageView menuButton;
    private TextView titleView;

    private LinearLayout playBar;
    private ImageView playButton;
    private MarkSeekBar seekBar;
    private TextView currDurationView;
    private TextView totalDurationView;
    private ImageView fullScreenButton;

    /**
     * Overlay shown during drag gestures; leftTip carries the percentage or current time, while
     * middleTip and rightTip are made visible only for seek tips.
     */
    private ViewGroup tipLayout;
    private ImageView actionIcon;
    private TextView leftTip, middleTip, rightTip;

    /**
     * Given this view each time playback enters STATE_PLAYING, and refreshed on every orientation
     * change.
     */
    private FlowTipView flowTipView;

    private GestureDetector gestureDetector;
    /**
     * Chosen on the first scroll of a drag and put back to MODE_NONE on ACTION_UP or
     * ACTION_CANCEL, so a single drag adjusts only one quantity.
     */
    private int gestureMode = MODE_NONE;
    private static final int MODE_NONE = 0;
    private static final int MODE_SEEK = 1;
    private static final int MODE_BRIGHTNESS = 2;
    private static final int MODE_VOLUME = 3;
    /**
     * System touch slop in pixels; it is the threshold for picking seek mode and the unit of
     * travel for brightness and volume steps.
     */
    private int touchSlop;

    private AudioManager audioManager;

    // 最大音量
    private int maxVolume;
    // 开始调整时的音量
    private int startVolume = -1;
    // 开始调整时的亮度
    private float startBrightness = -1;
    // 上次seek位置
    private int lastSeekProgress = -1;

    /**
     * Created on the first play and restarted after that; its Long.MAX_VALUE span means it keeps
     * ticking until cancelled.
     */
    private CountDownTimer progressTimer;
    // 5秒后隐藏播放控制条的计时器
    private CountDownTimer hideTimer;

    /**
     * Set only in onOrientationChanged, where landscape counts as full screen; it decides whether
     * showControls brings up the top bar.
     */
    private boolean isFullScreen;
    /**
     * Filled in onAttachedToWindow only when the context is an Activity; while it is null,
     * brightness gestures do nothing.
     */
    private Window window;

    /**
     * May be null; each place that calls it checks first.
     */
    private VideoViewListener listener;

    //历史位置，用于恢复播放
    private int historyProgress;
    private long videoSize;

    //提示气泡相关
    private ViewTooltip.TooltipView tooltip;
    /**
     * Static, so the show time is shared by every VideoPlayView in the process, not kept per view.
     */
    private static long tooltipShowTime = 0; //气泡出现的时间点
    private static long tooltipCheckTime = 0;//气泡检查点，当两则的差值大于一定值，则气泡不展示了

    /**
     * 视频播放器监听器
     */
    public abstract static class VideoViewListener
    {
        //播放进度更新时调用，每秒一次
        public void onProgressUpdate(int currDuration, int totalDuration) {}

        // 播放结束时调用
        public void onPlayCompleted(String currPlayUrl) {}

        // 单击了返回按钮
        public void onBackClick() {}

        // 点击了菜单按钮
        public void onMenuClick() {}

        // 请求切换全屏状态时调用
        public void onFullScreenRequest(boolean isFullScreen) {}
        // 点击了问题标记
        public void onMarkClick(Mark mMark) {}
    }

    /**
     * Each constructor passes on to init, which inflates the layout, looks up the child views and
     * wires all listeners.
     */
    public VideoPlayView(Context context)
    {
        super(context);
        init(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public VideoPlayView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Registered on the top bar and the play bar; giving them a click listener makes them
     * clickable, so taps on the bars are consumed there instead of reaching this view's gesture
     * handling.
     */
    @Override
    public void onClick(View v)
    {
    }

    // 获取tooltip偏移位置
    private int getTooltipOffset(int percent){
        // Turns a 0–100 position into the offset passed to showWithOffset, measured from the
        // middle of the drawn mark line; the two ends return the bare offset, while inner
        // positions add the seek bar's start padding plus 10, and right-of-centre positions add 15
        // more.
        int offset = 0;
        // 获取seekbar与view的左边间距
        float pointX_Start = seekBar.getPointX_Start();
        int sPadding = (int) pointX_Start + 10;// 10是气泡宽的一半 //15为气泡边缘宽
        int linewidth = seekBar.getDrawMarkLineWidth();// 画线的长
        // 当前的百分比位置
        float p = (float)(percent-50)/100;
        // Example with a line width of 600 and pointX_Start of 40 (sPadding 50): percent 75 gives
        // p 0.25 and offset 150, so 215 is returned; percent 25 gives -150 and returns -100;
        // percent 0 returns -300.
        offset = (int) (linewidth * p);
        if(percent==0||percent==100) {//在头和尾
           return offset;//头和尾部不需要加
        }else if(percent > 50) {// 在中间右
            return sPadding + offset + 15;// 气泡偏移-- 中间宽左 +气泡宽的一半// 加上气泡边框宽
        }else {// 在中间左
            return sPadding + offset ;// 气泡偏移-- 中间宽左 +气泡宽的一半
        }
    }

    /**
     * 隐藏提示框
     */
    private void hideTipLayout()
    {
        tipLayout.setVisibility(View.GONE);
    }

    /**
     * 隐藏控件
     */
    private void hideControls()
    {
        // Cancelling the hide timer here stops a pending countdown from running hideControls again
        // later.
        setTopBarVisible(false);
        setPlayBarVisible(false);
        if (hideTimer != null)
        {
            hideTimer.cancel();
        }
    }

    public void hideFullScreenButton()
    {
        // INVISIBLE rather than GONE, so the button keeps its space in the play bar layout.
        fullScreenButton.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化自定义视图
     */
    private void init(Context context, AttributeSet attrs)
    {
        setBackgroundColor(0xff000000);
        setKeepScreenOn(true);

        // Inflates into this view, which is why the findViewById calls below resolve the layout's
        // children.
        LayoutInflater.from(context).inflate(R.layout.layout_video_play, this);

        topBar = (LinearLayout) findViewById(R.id.ly_top_bar);
        backButton = (ImageView) findViewById(R.id.btn_play_back);
        menuButton = (ImageView) findViewById(R.id.btn_play_menu);
        titleView = (TextView) findViewById(R.id.tv_title);

        playBar = (LinearLayout) findViewById(R.id.ly_play_bar);
        playButton = (ImageView) findViewById(R.id.btn_play);
        fullScreenButton = (ImageView) findViewById(R.id.btn_full_screen);
        seekBar = (MarkSeekBar) findViewById(R.id.seek_bar);
        currDurationView = (TextView) findViewById(R.id.tv_curr_duration);
        totalDurationView = (TextView) findViewById(R.id.tv_total_duration);

        tipLayout = (ViewGroup) findViewById(R.id.ly_tip);
        actionIcon = (ImageView) findViewById(R.id.iv_action);
        leftTip = (TextView) findViewById(R.id.tv_left);
        middleTip = (TextView) findViewById(R.id.tv_line);
        rightTip = (TextView) findViewById(R.id.tv_right);

        flowTipView = (FlowTipView) findViewById(R.id.flt_view);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The maximum stream volume clamps volume gestures and is the denominator of the volume
        // percentage.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The marks field is declared further down, but its initializer has already run, since
        // field initializers execute right after super() and before init; setMarkList later clears
        // and refills this same list object rather than replacing it.
        seekBar.setmMarks(marks);
        // Must come before setListeners, which registers callbacks on videoView.
        initVideoView();
        setListeners();
    }
    private View createMarkView(final Mark mark) {
        // Builds the bubble content for one mark: the mark's text plus an icon chosen by its type.
        View contentView = View.inflate(getContext(), R.layout.question_pop, null);
        TextView tv_tip = contentView.findViewById(R.id.tv_tip);
        ImageView iv_icon = contentView.findViewById(R.id.iv_icon);
        tv_tip.setText(mark.getContents());
        iv_icon.setImageResource(getMarkIconRes(mark.getType()));
        String contents = mark.getContents();
        // Null or empty contents stop here, leaving the plain text already set.
        if(TextUtils.isEmpty(contents))
            return contentView;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(contents);
        if(contents.length()>2){
            // Only the first occurrence becomes clickable; index+4 covers exactly the four
            // characters searched for, and a tap on them reports the mark through onMarkClick.
            int index = contents.indexOf("学生名单");
            if(index >= 0){
                spannableString.setSpan(new ClickListenerSpan(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onMarkClick(mark);
                        }
                    }
                }), index, index+4,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv_tip.setText(spannableString);
        // A transparent highlight keeps the pressed span from drawing a background.
        tv_tip.setHighlightColor(Color.TRANSPARENT);
        // Without LinkMovementMethod the TextView would not dispatch taps to the ClickableSpan.
        tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
        return contentView;
    }
    /**
     * Inner span that forwards taps to a plain OnClickListener and draws its text in a fixed blue
     * with no underline.
     */
    class ClickListenerSpan extends ClickableSpan {  // 继承ClickableSpan
        private final OnClickListener listener;// 自定义点击事件接口
        public ClickListenerSpan(OnClickListener listener) {
            this.listener = listener;
        }
        @Override
        public void onClick(View widget) {// 根据点击事件监听器自定义
            listener.onClick(widget);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(0xFF38A0FF);
            ds.setUnderlineText(false);
        }
    }

    private void initVideoView()
    {
        videoView = (BDCloudVideoView) findViewById(R.id.video_view);
        videoView.setVideoScalingMode(1);
    }

    private void adjustBrightness(float disY)
    {
        // Only works once onAttachedToWindow has stored an Activity window.
        if (window == null)
        {
            return;
        }

        float targetBrightness;
        // The starting brightness is read once per drag; a negative screenBrightness, which the
        // platform uses for the default, is lifted to the 0.25 floor.
        if (startBrightness < 0)
        {
            startBrightness = window.getAttributes().screenBrightness;
            if (startBrightness < 0.25f)
            {
                startBrightness = 0.25f;
            }
        }
        // disY is the total upward travel from where the drag began, so each touchSlop pixels add
        // 1%; with touchSlop 24, a start of 0.5 and disY 240, the target is 0.5 + 10 × 0.01 = 0.6,
        // then it is clamped to 0.25–1.0.
        targetBrightness = startBrightness + disY / touchSlop * 0.01f;
        if (targetBrightness < 0.25f)
        {
            targetBrightness = 0.25f;
        }
        else if (targetBrightness > 1.0f)
        {
            targetBrightness = 1.0f;
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = targetBrightness;
        window.setAttributes(lp);

        showBrightnessTip(targetBrightness);
    }

    private void adjustProgress(float disX)
    {
        if (seekBar == null || !seekBar.isEnabled())
        {
            return;
        }

        // disX is this scroll event's own movement, not the total, and each pixel moves the
        // position by 1000 ms; from 60000 a 5-pixel move right gives 65000, then it is clamped to
        // 0–max.
        int offset = (int) (disX * 1000);
        int targetProgress = seekBar.getProgress() + offset;
        if (targetProgress < 0)
        {
            targetProgress = 0;
        }
        else if (targetProgress > seekBar.getMax())
        {
            targetProgress = seekBar.getMax();
        }

        // Marking the seek bar pressed stops the progress timer from overwriting the dragged
        // position until onTouchEvent commits the seek and clears it.
        seekBar.setPressed(true);
        seekBar.setProgress(targetProgress);

        showSeekTip(targetProgress, seekBar.getMax());
    }

    private void adjustVolume(float disY)
    {
        // The starting volume is read once per drag and reset to -1 when the gesture ends.
        if (startVolume < 0)
        {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0)
            {
                startVolume = 0;
            }
        }

        // Each touchSlop pixels of total upward travel is one volume step, and the cast truncates
        // toward zero; with touchSlop 24, disY 60 gives 2 steps and disY -30 gives -1.
        int offset = (int) (disY / touchSlop);
        int targetVolume = startVolume + offset;
        if (targetVolume < 0)
        {
            targetVolume = 0;
        }
        else if (targetVolume > maxVolume)
        {
            targetVolume = maxVolume;
        }

        // Flag 0 changes the volume without the system volume UI, since showVolumeTip shows this
        // view's own tip.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0);
        showVolumeTip(targetVolume);
    }

    private void updateStateUi(BDCloudVideoView.PlayerState newState)
    {
        switch (newState)
        {
            case STATE_IDLE:
                playButton.setEnabled(true);
                playButton.setImageResource(R.mipmap.icon_player_play);
                seekBar.setEnabled(false);
                seekBar.setProgress(0);
                setCurrDuration(0);
                setTotalDuration(0);
                stopProgressTimer();
                break;

            case STATE_PREPARING:
                playButton.setEnabled(false);
                playButton.setImageResource(R.mipmap.icon_player_play);
                seekBar.setEnabled(false);
                break;

            case STATE_PREPARED:
                playButton.setEnabled(true);
                playButton.setImageResource(R.mipmap.icon_player_play);
                // The seek bar's range is the duration in milliseconds, which is the unit every
                // progress value in this view uses.
                seekBar.setMax(videoView.getDuration());
                setTotalDuration(videoView.getDuration());
                seekBar.setEnabled(true);
                // The history position is written into the seek bar first because seekToProgress
                // reads it from there; it is then cleared so it applies only to the first prepare
                // after playFromProgress, and 0 means no seek.
                if (historyProgress > 0)
                {
                    seekBar.setProgress(historyProgress);
                    historyProgress = 0;
                    seekToProgress();
                }
                break;

            case STATE_PLAYING:
                playButton.setEnabled(true);
                playButton.setImageResource(R.mipmap.icon_player_stop);
                seekBar.setEnabled(true);
                startProgressTimer();
                flowTipView.setVideoView(VideoPlayView.this);
                break;

            case STATE_PAUSED:
                playButton.setEnabled(true);
                playButton.setImageResource(R.mipmap.icon_player_play);
                seekBar.setEnabled(true);
                stopProgressTimer();
                break;

            case STATE_ERROR:
                playButton.setEnabled(true);
                playButton.setImageResource(R.mipmap.icon_player_play);
                seekBar.setEnabled(false);
                setCurrDuration(videoView.getCurrentPosition());
                setTotalDuration(videoView.getDuration());
                stopProgressTimer();
                break;

            case STATE_PLAYBACK_COMPLETED:
                playButton.setEnabled(true);
                playButton.setImageResource(R.mipmap.icon_player_play);
                // Fills both the played and the buffered track before disabling input, so the bar
                // shows the end of the video.
                seekBar.setProgress(seekBar.getMax());
                seekBar.setSecondaryProgress(seekBar.getMax());
                seekBar.setEnabled(false);
                stopProgressTimer();
                break;

            default:
                break;
        }
    }

    private void seekToProgress()
    {
        // Seeks to the seek bar's current progress and resumes playback if paused; nothing happens
        // until the player reports a positive duration.
        if (videoView != null && videoView.getDuration() > 0)
        {
            int pos = seekBar.getProgress();

            videoView.seekTo(pos);

            if (!videoView.isPlaying())
            {
                videoView.start();
            }
        }
    }

    private void setListeners()
    {
        backButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onBackClick();
                }
            }
        });

        menuButton.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                hideControls();
                if (listener != null)
                {
                    listener.onMenuClick();
                }
            }
        });

        playButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                togglePlayPause();
            }
        });

        fullScreenButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleFullScreen();
            }
        });

        // Both bars get this view's empty onClick, which only serves to make them consume their
        // own taps.
        topBar.setOnClickListener(this);
        playBar.setOnClickListener(this);

        videoView.setOnPlayerStateListener(new BDCloudVideoView.OnPlayerStateListener()
        {

            @Override
            public void onPlayerStateChanged(BDCloudVideoView.PlayerState nowState)
            {
                updateStateUi(nowState);
            }
        });

        videoView.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener()
        {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent)
            {
                // 设置seekBar的辅助进度为视频缓冲进度，额外加上5%
                int position = (percent + 5) * videoView.getDuration() / 100;
                // The buffered percent plus 5 is scaled to milliseconds; with a 200000 ms video at
                // 40%, the secondary progress becomes 45 × 200000 / 100 = 90000.
                seekBar.setSecondaryProgress(position);
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
        {

            @Override
            public void onCompletion(MediaPlayer mediaPlayer)
            {
                if (listener != null)
                {
                    // Reports the URL that was playing so the listener can decide what to play
                    // next.
                    listener.onPlayCompleted(videoView.getCurrentPlayingUrl());
                }
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {

            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, boolean fromUser)
            {
                // Every change, from the user or from code, refreshes the current-time label.
                setCurrDuration(progress);
                if (fromUser)
                {
                    showSeekTip(progress, seekBar.getMax());
                }else{// 非手动 设置气泡
                    // For timer-driven changes each mark's scriptTime is compared with the whole
                    // seconds of progress, so with one-second ticks a mark normally matches a
                    // single tick.
                    for (Mark mark: marks){
                        int scriptTime = mark.getScriptTime();
                        if(scriptTime == progress / 1000){
                            // The position percentage is computed in whole seconds; progress 30500
                            // with max 120000 gives 30 × 100 / 120 = 25.
                            int percent = (progress / 1000) * 100 /(seekBar.getMax() / 1000);
                            showMarkTooltip(percent, mark);
                        }

                    }

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {
                // Controls stay up without auto-hide while the thumb is held; releasing brings
                // back the 5-second hide, hides the tip and seeks.
                showControls(false);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {
                showControls(true);
                hideTipLayout();
                seekToProgress();
            }
        });

        // 手势响应事件
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener()
        {
            // 双击响应方法
            @Override
            public boolean onDoubleTap(MotionEvent e)
            {
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
            {
                // e1 is the down event that started the drag, so these offsets are totals from the
                // start, while distanceX and distanceY are the change since the previous scroll
                // event.
                float oldX = e1.getX(), oldY = e1.getY();
                float newX = e2.getX(), newY = e2.getY();
                // The split between brightness and volume uses the screen width, not this view's
                // width.
                int width = getResources().getDisplayMetrics().widthPixels;
                float offsetX = Math.abs(newX - oldX);
                float offsetY = Math.abs(newY - oldY);

                if (gestureMode == MODE_NONE)
                {
                    // Only a clearly horizontal drag seeks; with touchSlop 24, offsets of 40
                    // across and 10 down give 30 and select seek, while 20 across and 5 down give
                    // 15 and fall to brightness or volume by the starting X.
                    if (offsetX - offsetY > touchSlop)
                    {
                        gestureMode = MODE_SEEK;
                    }
                    else if (oldX <= width / 2)
                    {
                        gestureMode = MODE_BRIGHTNESS;
                    }
                    else
                    {
                        gestureMode = MODE_VOLUME;
                    }
                }

                switch (gestureMode)
                {
                    case MODE_SEEK:
                        // Negating distanceX makes movement to the right positive.
                        adjustProgress(-distanceX);
                        break;

                    case MODE_BRIGHTNESS:
                        adjustBrightness(oldY - newY);
                        break;

                    case MODE_VOLUME:
                        adjustVolume(oldY - newY);
                        break;

                    default:
                        break;
                }

                // Returning true marks every scroll as handled, whatever the mode.
                return true;
            }

            // 单击，触发事件
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e)
            {
                // 显示/隐藏播放控制条
                if (playBar.isShown())
                {
                    hideControls();
                }
                else
                {
                    showControls(true);
                }
                return true;
            }

            @Override
            public boolean onDown(MotionEvent e)
            {
                // Returning true for the down event is what lets the detector go on receiving the
                // rest of the gesture.
                return true;
            }
        });
    }

    /**
     * 显示播放控制条
     */
    private void showControls(boolean autoHide)
    {
        // 仅在全屏模式下显示状态栏
        if (isFullScreen)
        {
            // The top bar appears only in full screen, where onOrientationChanged also hides it
            // again when leaving.
            setTopBarVisible(true);
        }
        setPlayBarVisible(true);

        // The one timer is reused: cancelling before start makes each call restart the full 5
        // seconds, and with autoHide false any running countdown is dropped, so the controls stay
        // up.
        if (hideTimer != null)
        {
            hideTimer.cancel();
        }
        //启动计时器，5秒钟后隐藏播放控制条
        if (autoHide)
        {
            if (hideTimer == null)
            {
                hideTimer = new CountDownTimer(5000, 1000)
                {
                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                    }

                    @Override
                    public void onFinish()
                    {
                        hideControls();
                    }
                };
            }
            hideTimer.start();
        }
    }

    private void showBrightnessTip(float targetBrightness)
    {
        actionIcon.setImageResource(R.mipmap.icon_player_brightness);
        middleTip.setVisibility(View.GONE);
        rightTip.setVisibility(View.GONE);
        // Maps the 0.25–1.0 range onto 0–100; a brightness of 0.625 shows 50%.
        leftTip.setText((int) ((targetBrightness - 0.25f) / 0.75f * 100) + "%");

        tipLayout.setVisibility(View.VISIBLE);
    }

    private void showSeekTip(int targetProgress, int max)
    {
        // No tip while the seek bar is disabled, for example before the video is prepared or after
        // completion.
        if (!seekBar.isEnabled())
        {
            return;
        }

        boolean isFastForward = true;
        // The direction icon compares with the previous target in the same drag; the first call of
        // a drag counts as fast forward, and onTouchEvent resets the stored value when the gesture
        // ends.
        if (lastSeekProgress < 0)
        {
            lastSeekProgress = targetProgress;
        }
        else
        {
            isFastForward = (lastSeekProgress <= targetProgress);
            lastSeekProgress = targetProgress;
        }

        actionIcon.setImageResource(isFastForward ? R.mipmap.icon_player_fast_forward : R.mipmap.icon_player_fast_rewind);
        // Both times are formatted against the total, so they share the same hour or minute
        // layout.
        leftTip.setText(formatTime(targetProgress, max));
        rightTip.setText(formatTime(max, max));

        middleTip.setVisibility(View.VISIBLE);
        rightTip.setVisibility(View.VISIBLE);
        tipLayout.setVisibility(View.VISIBLE);
    }

    private void showVolumeTip(int targetVolume)
    {
        actionIcon.setImageResource(R.mipmap.icon_player_volume);
        middleTip.setVisibility(View.GONE);
        rightTip.setVisibility(View.GONE);
        // The 1F forces float division; volume 7 of 15 gives 46.67, shown as 46%.
        int percent = (int) (1F * targetVolume / maxVolume * 100);
        leftTip.setText(percent + "%");

        tipLayout.setVisibility(View.VISIBLE);
    }

    // 提示气泡 seekbar 头 尾 左 中 右 左 中 右 头
    private void showMarkTooltip(int percent, Mark mMark) {
        if(tooltip == null) {
            // The bubble closes itself after 5000 ms, but the field keeps its reference, so the
            // next mark goes through the replace branch below.
            tooltip = ViewTooltip.on(seekBar)
                    .position(ViewTooltip.Position.TOP)
                    .customView(createMarkView(mMark))
                    .autoHide(true, 5000)
                    .color(0xFFF8F8F8)
                    .showWithOffset(getTooltipOffset(percent));
            // Records when the bubble appeared, for the 1000 ms check in the other branch.
            tooltipShowTime = System.currentTimeMillis();
        }else {
            // The bubble is only closed and replaced when it has been up for more than 1000 ms;
            // otherwise it stays. The field is cleared before the recursive call, so that call
            // takes the creating branch and recurses only once.
            tooltipCheckTime = System.currentTimeMillis();// 检查
            if(tooltipCheckTime - tooltipShowTime > 1000) {// 间隔超过1000毫秒
                tooltip.close();
                tooltip = null;
                showMarkTooltip(percent, mMark);
            }
        }
    }

    private void startProgressTimer()
    {
        // 播放过程中，每秒更新一次进度
        if (progressTimer == null)
        {
            // Refreshes the seek bar and reports progress once a second; when the timer already
            // exists it is cancelled first, so a restart never runs two countdowns.
            progressTimer = new CountDownTimer(Long.MAX_VALUE, 1000L)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    // Skipped while the seek bar is pressed, so a position being dragged is not
                    // pulled back to the playing position.
                    if (!seekBar.isPressed())
                    {
                        seekBar.setProgress(videoView.getCurrentPosition());
                    }
                    if (null != listener)
                    {
                        listener.onProgressUpdate(videoView.getCurrentPosition(), videoView.getDuration());
                    }
                }

                @Override
                public void onFinish()
                {
                }
            };
        }
        else
        {
            progressTimer.cancel();
        }
        progressTimer.start();
    }

    private void stopProgressTimer()
    {
        if (progressTimer != null)
        {
            progressTimer.cancel();
        }
    }

    /**
     * 显示当前播放位置时间
     */
    private void setCurrDuration(int milliSecond)
    {
        // Formatting against the total duration keeps this label in the same hh:mm:ss or mm:ss
        // form as the total.
        currDurationView.setText(formatTime(milliSecond, videoView.getDuration()));
    }

    private void setPlayBarVisible(boolean isVisible)
    {
        // isShown is false while any ancestor is hidden, so this check can differ from the bar's
        // own visibility; an unchanged state returns early to avoid replaying the animation.
        if (isVisible == playBar.isShown())
        {
            return;
        }

        if (isVisible)
        {
            playBar.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.player_push_bottom_in));
            playBar.setVisibility(View.VISIBLE);
        }
        else
        {
            playBar.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.player_push_bottom_out));
            playBar.setVisibility(View.GONE);
        }
    }

    private void setTopBarVisible(boolean isVisible)
    {
        if (isVisible == topBar.isShown())
        {
            return;
        }

        if (isVisible)
        {
            topBar.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.player_push_top_in));
            topBar.setVisibility(View.VISIBLE);
        }
        else
        {
            topBar.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.player_push_top_out));
            topBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示视频播放总时长
     */
    private void setTotalDuration(int milliSecond)
    {
        totalDurationView.setText(formatTime(milliSecond, videoView.getDuration()));
    }

    private void toggleFullScreen()
    {
        // Only asks for the opposite of the current state; isFullScreen itself changes when
        // onOrientationChanged is called.
        if (listener != null)
        {
            listener.onFullScreenRequest(!isFullScreen);
        }
    }

    private void togglePlayPause()
    {
        // Controls are shown first; the icon change follows later through the player state
        // listener.
        showControls(true);
        if (videoView.isPlaying())
        {
            videoView.pause();
        }
        else
        {
            videoView.start();
        }
    }

    private void dismissTooltip() {
        if (tooltip != null) {
            tooltip.close();
            tooltip = null;
        }
    }

    public boolean isFullScreen()
    {
        return isFullScreen;
    }

    /**
     * 暂停视频播放
     */
    public void pausePlayback()
    {
        // The resume flag is set only when the video was actually playing, so resumePlayback does
        // not restart a video the user had paused; audio focus is released either way.
        if (videoView.isPlaying())
        {
            videoView.pause();
            resumeOnFocusGain = true;
        }
        audioManager.abandonAudioFocus(null);
    }

    private boolean resumeOnFocusGain;

    /**
     * 继续视频播放
     */
    public void resumePlayback()
    {
        // Both the flag and the PAUSED state are required; if the player is in another state, the
        // flag stays set and a later call can still resume.
        if (resumeOnFocusGain)
        {
            if (videoView.getCurrentPlayerState() == BDCloudVideoView.PlayerState.STATE_PAUSED)
            {
                resumeOnFocusGain = false;
                videoView.start();
                audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    /**
     * 播放视频
     */
    public void play(String videoPath)
    {
        playFromProgress(videoPath, 0);
    }

    public void playFromProgress(String videoPath, int progress)
    {
        // Kept until the player reports STATE_PREPARED, where a positive value is restored with a
        // seek; 0 starts from the beginning.
        historyProgress = progress;
        // The old stream is stopped and the player reset before the new path is set.
        videoView.stopPlayback();
        videoView.reset();
        videoView.setVideoPath(videoPath);
        videoView.start();
    }

    public void release()
    {

        videoView.stopPlayback();
        videoView.release();
    }

    /**
     * @param newOrientation
     *            更新视频方向
     */
    public void onOrientationChanged(int newOrientation)
    {
        // Landscape means full screen; the button icon then offers the way back.
        isFullScreen = (newOrientation == Configuration.ORIENTATION_LANDSCAPE);
        fullScreenButton.setImageResource(isFullScreen ? R.mipmap.icon_player_small_screen : R.mipmap.icon_player_full_screen);

        // 仅在全屏时显示状态栏
        if (isFullScreen)
        {
            // 控制条显示5秒钟后自动隐藏
            showControls(true);
        }
        else
        {
            // Leaving full screen hides the top bar directly, without the slide animation, and
            // closes any mark bubble.
            topBar.setVisibility(View.GONE);
            dismissTooltip();
        }
        //持有者屏幕方向改变,刷新气泡
        flowTipView.refreshTip();
    }

    /**
     * 设置菜单按钮
     */
    public void setBtnMenuIcon(@DrawableRes int resId)
    {
        if (menuButton != null)
        {
            menuButton.setImageResource(resId);
        }
    }

    // 问题记录列表
    private List<Mark> marks = new ArrayList<Mark>();
    public void setMarkList(List<Mark> marks) {
        // A null list just leaves the marks empty; the list object stays the one the seek bar was
        // given in init.
        this.marks.clear();
        if(marks != null)
            this.marks.addAll(marks);
    }

    /**
     * 设置视频播放监听器
     */
    public void setOnVideoViewListener(VideoViewListener listener)
    {
        this.listener = listener;
    }

    public void setSeekBarProgress(int progress)
    {
        // The seek bar listener treats this like timer progress, updating the time label and
        // checking marks, but the player is not sought.
        seekBar.setProgress(progress);
    }

    public void setVideoSize(long videoSize)
    {
        this.videoSize = videoSize;
    }

    public void setVideoTitle(String title)
    {
        titleView.setText(title);
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Only an Activity context gives a window; without one the brightness gesture stays
        // disabled.
        if (getContext() instanceof Activity)
        {
            window = ((Activity) getContext()).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Each attach resets the window brightness to half, which is the starting point for
            // later brightness drags.
            lp.screenBrightness = 0.5f;
            window.setAttributes(lp);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Only events that the detector does not report as handled reach the end-of-gesture reset
        // below.
        if (gestureDetector.onTouchEvent(event))
        {
            return true;
        }

        // 处理手势结束
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the start values makes the next drag read fresh brightness, volume and
                // seek direction.
                startBrightness = -1;
                startVolume = -1;
                lastSeekProgress = -1;
                hideTipLayout();
                if (gestureMode == MODE_SEEK)
                {
                    // A seek drag is committed only here, at the end of the gesture; clearing
                    // pressed afterwards lets the progress timer update the bar again.
                    seekToProgress();
                    seekBar.setPressed(false);
                }
                gestureMode = MODE_NONE;
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 获取播放视图
     */
    @NonNull
    BDCloudVideoView getBDCloudVideoView()
    {
        return videoView;
    }

    public long getVideoSize()
    {
        return videoSize;
    }

    /**
     * 格式化时间
     */
    private String formatTime(int milliSecond, int TotalDuration)
    {
        // Negative input counts as 0; the hour field is shown only when the total is at least
        // 3600000 ms, so 125000 ms with a 600000 ms total gives 02:05, and 3725000 ms with a
        // 4000000 ms total gives 01:02:05.
        milliSecond = milliSecond < 0 ? 0 : milliSecond;
        int dur = milliSecond / 1000;
        int hour = dur / 3600;
        int min = (dur % 3600) / 60;
        int sec = dur % 60;

        if((long)TotalDuration / (60 * 60 * 1000) > 0)//超过或者等于1小时，以小时:分钟:秒展示
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, sec);
        return String.format(Locale.CHINA, "%02d:%02d", min, sec);
    }

    private int getMarkIconRes(int type) {
        // Types 3 and 4 have their own icons; every other type falls back to the question icon.
        if(type == 3)
            return R.mipmap.ic_keypoint_pop;// 重点
        if(type == 4)
            return R.mipmap.ic_interest_pop;// 拓展
        return R.mipmap.ic_question_pop;
    }

}
