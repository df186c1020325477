/*
 * Media row for a course ware item: it shows the file name, duration and flag icons, plus a play
 * button whose action depends on the item type. Type 1 items are loaded into an embedded player
 * and toggled in place, and the player's state callbacks keep the button's icon and enabled state
 * in step. Other types open a separate video player screen with the item's URL. setPlayInfo sets
 * the type and URL that the click handler reads, and it resets any current playback. Detaching
 * from the window stops and releases the player.
 */
package com.dralano.ketang.widget;

import com.orhanobut.logger.Logger;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.ui.activity.SimpleVideoPlayerActivity;
import com.dralano.ketang.util.CommonUtil;
import com.garmetia.videoplayer.BDCloudVideoView;

import edu.dralano.ketang.R;

public class CourseWarePlayView extends RelativeLayout {
    
    private final String TAG = "CourseWarePlay";

    private BDCloudVideoView videoView;
    private ImageButton playButton;
    private TextView mediaNameView;
    private TextView durationView;
    private ImageView bgmIcon;
    private ImageView autoIcon;
    
    /**
     * Type of the bound item: 1 plays inline, and any other value launches the video activity.
     */
    private int playType;
    /**
     * Taken from the item's picUrl field; both inline playback and the activity use it.
     */
    private String playUrl;
    
    public CourseWarePlayView(Context context) {
        super(context);
        initView();
    }
    
    public CourseWarePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public CourseWarePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }
    
    private void togglePlay() {
        // Chooses pause or start from the player's current state, so one button serves both.
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            Logger.t(TAG).i("CurrentPlayingUrl---------" + videoView.getCurrentPlayingUrl());
            videoView.start();
        }
    }
    
    private void initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_courseware_play, this);
        videoView = contentView.findViewById(R.id.v_player);
        playButton = contentView.findViewById(R.id.btn_media_play);
        mediaNameView = contentView.findViewById(R.id.tv_media_name);
        durationView = contentView.findViewById(R.id.tv_duration);
        bgmIcon = contentView.findViewById(R.id.iv_bgm);
        autoIcon = contentView.findViewById(R.id.iv_auto);

        videoView.setVideoScalingMode(1);
        bindListeners();
    }

    private void onPlayerStateChanged(BDCloudVideoView.PlayerState nowState) {
        Logger.t(TAG).i("PlayerState---------" + nowState);
        // States not listed here leave the button unchanged.
        switch (nowState) {
            case STATE_IDLE:
            case STATE_ERROR:
            case STATE_PREPARED:
            case STATE_PAUSED:
            case STATE_PLAYBACK_COMPLETED:
                playButton.setEnabled(true);
                playButton.setImageResource(R.mipmap.ic_ware_media_play);
                break;
            case STATE_PREPARING:
                // While preparing, the button is disabled so taps cannot start or pause a player
                // that is not ready.
                playButton.setEnabled(false);
                playButton.setImageResource(R.mipmap.ic_ware_media_play);
                break;
            case STATE_PLAYING:
                playButton.setEnabled(true);
                playButton.setImageResource(R.mipmap.ic_ware_media_pause);
                break;
        }
    }

    private void bindListeners() {
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer iMediaPlayer) {
                // Restores the play icon when playback finishes.
                playButton.setImageResource(R.mipmap.ic_ware_media_play);
            }
        });
        videoView.setOnPlayerStateListener(new BDCloudVideoView.OnPlayerStateListener() {
            @Override
            public void onPlayerStateChanged(BDCloudVideoView.PlayerState nowState) {
                CourseWarePlayView.this.onPlayerStateChanged(nowState);
            }
        });
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the type and URL stored by the most recent setPlayInfo.
                if (playType == 1) {
                    togglePlay();
                } else {
                    SimpleVideoPlayerActivity.start(getContext(), playUrl);
                }
            }
        });
    }

    public void pauseIfPlaying() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void resetPlayer() {
        // Stopping and resetting returns the player to its idle state, ready for a new path.
        videoView.stopPlayback();
        videoView.reset();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Release follows the reset to free the player's resources once the row leaves the window.
        resetPlayer();

        videoView.release();
        
    }
    
    public void setPlayInfo(CourseContent data) {
        // Resetting first stops the previous item's playback before the new values are loaded.
        resetPlayer();
        mediaNameView.setText(data.getFileName());
        playType = data.getType();
        playUrl = data.getPicUrl();
        if (playType == 1) {
            videoView.setVideoPath(playUrl);
            durationView.setVisibility(GONE);
        } else {
            // The duration is shown only when it parses to a positive number; otherwise the text
            // is cleared while the view stays visible. Example: "0" gives empty text, while "65"
            // goes through formatDuration.
            durationView.setText(CommonUtil.parseDouble(data.getDuration()) > 0 ? CommonUtil.formatDuration(data.getDuration()) : null);
            durationView.setVisibility(VISIBLE);
        }

        // The bgm and auto icons follow the item's flags only for level 2 items; every other level
        // hides both.
        if (data.getLevel() == 2) {
            bgmIcon.setVisibility(data.isBgm() ? VISIBLE : GONE);
            autoIcon.setVisibility(data.isAuto() ? VISIBLE : GONE);
        } else {
            bgmIcon.setVisibility(GONE);
            autoIcon.setVisibility(GONE);
        }
    }
}
