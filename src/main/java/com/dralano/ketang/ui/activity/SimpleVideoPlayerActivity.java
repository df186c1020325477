/*
 * Plays one video, given as a path or URL extra, in a VideoPlayView; both the close image and the
 * player's back action finish the activity. Playback starts in initAfterViews, or the screen
 * closes at once when the extra is empty. Pause and resume follow the activity lifecycle, and the
 * player is released in onDestroy.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dralano.ketang.databinding.ActivitySimpleVideoPlayerBinding;
import com.dralano.ketang.ui.VBaseActivity;
import com.garmetia.videoplayer.VideoPlayView;

/**
 * 全屏播放一个视频（本地路径或网址），右上角关闭。
 */
public class SimpleVideoPlayerActivity extends VBaseActivity<ActivitySimpleVideoPlayerBinding> {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, SimpleVideoPlayerActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        binding.videoPlayer.hideFullScreenButton();
        binding.closeImage.setOnClickListener(v -> finish());
        binding.videoPlayer.setOnVideoViewListener(new VideoPlayView.VideoViewListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        binding.videoPlayer.play(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume calls resumePlayback to continue after this pause.
        binding.videoPlayer.pausePlayback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.videoPlayer.resumePlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.videoPlayer.release();
    }
}
