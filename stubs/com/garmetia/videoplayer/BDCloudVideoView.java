/*
 * Stand-in for the video SDK's BDCloudVideoView (imported as com.garmetia.videoplayer.BDCloudVideoView;
 * the SDK is not served here): a player view over android.media.MediaPlayer drawing on a TextureView.
 * It reports each change of its PlayerState to the OnPlayerStateListener.
 */
package com.garmetia.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * setVideoPath discards any old MediaPlayer, builds a new one and prepares it asynchronously. A
 * start or seekTo made before preparation is kept in startWhenPrepared or seekWhenPrepared and
 * replayed by the prepared callback. setState reports only real changes. The Surface is made when
 * the TextureView's texture becomes available and is attached to whichever player exists, so a
 * path may be set before or after that. onMeasure sizes the TextureView from the video's
 * dimensions and scalingMode.
 */
public class BDCloudVideoView extends FrameLayout implements TextureView.SurfaceTextureListener {

    public enum PlayerState {
        STATE_ERROR, STATE_IDLE, STATE_PREPARING, STATE_PREPARED, STATE_PLAYING, STATE_PAUSED,
        STATE_PLAYBACK_COMPLETED
    }

    public interface OnPlayerStateListener {
        void onPlayerStateChanged(PlayerState nowState);
    }

    /** Scaling modes: the whole picture inside the view, or the view filled and the picture cropped. */
    private static final int SCALE_TO_FIT = 1;
    private static final int SCALE_TO_FIT_WITH_CROPPING = 2;

    private final TextureView textureView;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private String currentUrl;
    private PlayerState currentState = PlayerState.STATE_IDLE;
    private boolean startWhenPrepared;
    private int seekWhenPrepared;
    private int scalingMode = SCALE_TO_FIT;
    private int videoWidth;
    private int videoHeight;
    private OnPlayerStateListener onPlayerStateListener;
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    public BDCloudVideoView(Context context) {
        this(context, null);
    }

    public BDCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setOnPlayerStateListener(OnPlayerStateListener listener) {
        onPlayerStateListener = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** 1: the whole picture inside the view; 2: the view filled, the picture cropped; else stretched. */
    public void setVideoScalingMode(int mode) {
        scalingMode = mode;
        requestLayout();
    }

    public PlayerState getCurrentPlayerState() {
        return currentState;
    }

    public String getCurrentPlayingUrl() {
        return currentUrl;
    }

    /** Loads the media at path (a file or URL) and prepares it; start() plays it once prepared. */
    public void setVideoPath(String path) {
        currentUrl = path;
        startWhenPrepared = false;
        seekWhenPrepared = 0;
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            requestLayout();
            setState(PlayerState.STATE_PREPARED);
            if (seekWhenPrepared > 0) {
                mp.seekTo(seekWhenPrepared);
                seekWhenPrepared = 0;
            }
            if (startWhenPrepared) {
                start();
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            setState(PlayerState.STATE_PLAYBACK_COMPLETED);
            startWhenPrepared = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(mp);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(PlayerState.STATE_ERROR);
            startWhenPrepared = false;
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingUpdateListener != null) {
                onBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setScreenOnWhilePlaying(true);
            setState(PlayerState.STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            setState(PlayerState.STATE_ERROR);
        }
    }

    private boolean isInPlaybackState() {
        return mediaPlayer != null && (currentState == PlayerState.STATE_PREPARED
                || currentState == PlayerState.STATE_PLAYING || currentState == PlayerState.STATE_PAUSED
                || currentState == PlayerState.STATE_PLAYBACK_COMPLETED);
    }

    public void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            setState(PlayerState.STATE_PLAYING);
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            setState(PlayerState.STATE_PAUSED);
        }
        startWhenPrepared = false;
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    /** Milliseconds; 0 until the media is prepared. */
    public int getDuration() {
        return isInPlaybackState() ? mediaPlayer.getDuration() : 0;
    }

    /** Milliseconds; 0 until the media is prepared. */
    public int getCurrentPosition() {
        return isInPlaybackState() ? mediaPlayer.getCurrentPosition() : 0;
    }

    /** Stops and drops the media: the player goes idle. */
    public void stopPlayback() {
        releasePlayer();
        startWhenPrepared = false;
        setState(PlayerState.STATE_IDLE);
    }

    /** Forgets the media and goes idle, keeping the view. */
    public void reset() {
        releasePlayer();
        currentUrl = null;
        videoWidth = videoHeight = 0;
        startWhenPrepared = false;
        setState(PlayerState.STATE_IDLE);
    }

    /** Frees the player and its surface. */
    public void release() {
        stopPlayback();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void setState(PlayerState state) {
        if (currentState == state) {
            return;
        }
        currentState = state;
        if (onPlayerStateListener != null) {
            onPlayerStateListener.onPlayerStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || width == 0 || height == 0
                || (scalingMode != SCALE_TO_FIT && scalingMode != SCALE_TO_FIT_WITH_CROPPING)) {
            return;
        }
        float scale = scalingMode == SCALE_TO_FIT
                ? Math.min((float) width / videoWidth, (float) height / videoHeight)
                : Math.max((float) width / videoWidth, (float) height / videoHeight);
        textureView.measure(MeasureSpec.makeMeasureSpec((int) (videoWidth * scale), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (videoHeight * scale), MeasureSpec.EXACTLY));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
