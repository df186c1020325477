/*
 * Shows an overlay that pauses online playback while the device is on mobile data, displaying the
 * video's size, and resumes playback when the user taps continue or the connection changes away
 * from mobile. A connectivity broadcast receiver calls checkNetworkState on each change. That
 * method asks the system for the active network and then either pauses and shows the overlay or
 * hides it and resumes. Nothing happens until setVideoView binds a player, because every check
 * returns early while none is bound. Once the continue button is tapped, all later checks are
 * skipped.
 */
package com.garmetia.videoplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.DecimalFormat;

import edu.dralano.ketang.R;

/**
 * 在网上播放时，提醒移动用户可能产生的流量费用
 */

public class FlowTipView extends FrameLayout {

    /**
     * Stays null until setVideoView, and every network check, pause and resume returns early while
     * it is null.
     */
    private VideoPlayView videoView;
    /**
     * Created in initView, and again in onAttachedToWindow only after a detach has cleared it, so
     * at most one registration is live at a time.
     */
    private NetworkChangeReceiver networkReceiver;
    private TextView tipTextView;
    /**
     * Readable video size, computed once when the first player is bound and inserted into the tip
     * text.
     */
    private String fileSizeText;

    //0：无网络，1：WiFi，2：移动网络
    private int networkType = 0;

    /**
     * Set only by the continue button and never cleared here, so from then on network changes
     * neither pause playback nor touch the overlay.
     */
    private boolean userContinued = false;

    public FlowTipView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void hideTipAndResume() {
        //只要隐藏提醒，就可以继续播放了，不需要判断是否初始化加载好
        if (getVisibility() == VISIBLE && videoView != null) {
            setVisibility(GONE);
            videoView.getBDCloudVideoView().start();
        }
    }


    /**
     * Picks the first unit the size is below and formats with two decimals; e.g. 1536 bytes falls
     * in the K range, 1536/1024 = 1.5, giving 1.50K.
     */
    private String formatFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        if (fileS < 0) {
            fileS = 0;
        }
        String fileSizeString;
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1024 * 1024) {
            fileSizeString = df.format((double) fileS / 1024) + "K";
        } else if (fileS < 1024 * 1024 * 1024) {
            fileSizeString = df.format((double) fileS / (1024 * 1024)) + "M";
        } else {
            fileSizeString = df.format((double) fileS / (1024 * 1024 * 1024)) + "G";
        }
        return fileSizeString;
    }

    /**
     * No manager, no active network or a disconnected one gives 0; WiFi gives 1; any other
     * connected type gives 2.
     */
    private int queryNetworkType(Context context) {
        int netType = 0;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = 1;
                } else {
                    netType = 2;
                }
            }
        }
        return netType;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_flow_tip, this);

        tipTextView = findViewById(R.id.tv_flow_tip);

        findViewById(R.id.btn_continue).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                userContinued = true;
                hideTipAndResume();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //吃掉点击事件
            }
        });

        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkReceiver, filter);
    }

    private void checkNetworkState(Context context) {
        if (videoView == null) {
            //视频未配置，直接返回
            return;
        }
        if (userContinued) {
            //用户手动忽略的，网络变化不必再提醒了
            return;
        }
        // Anything but type 2, including no connection, takes the resume path, which is a no-op
        // unless the overlay is visible.
        networkType = queryNetworkType(context);
        if (networkType == 2) {
            pauseAndShowTip();
        } else {
            hideTipAndResume();
        }
    }

    private void pauseAndShowTip() {
        // Only a player that is currently playing is paused, so a paused or not yet started video
        // on mobile data gets no overlay.
        if (videoView != null && videoView.getBDCloudVideoView().isPlaying()) {
            refreshTipText();
            setVisibility(VISIBLE);
            videoView.getBDCloudVideoView().pause();
        }
    }

    private void refreshTipText() {
        // The format gets a line break in windowed mode or an empty string in full screen, then
        // the size text.
        tipTextView.setText(getContext().getString(R.string.dyna_may_cost_flow, videoView.isFullScreen() ? "" : "\n", fileSizeText));
    }

    /**
     * Lets the host rebuild the text, e.g. after a full-screen toggle, without making a hidden
     * overlay appear.
     */
    public void refreshTip() {
        if (getVisibility() == VISIBLE) {
            refreshTipText();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (networkReceiver == null) {
            networkReceiver = new NetworkChangeReceiver();
            getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the receiver that was registered in the constructor or on reattach through
        // the same context.
        if (networkReceiver != null) {
            getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
    }


    /**
     * 设置绑定的videoView
     */
    public void setVideoView(VideoPlayView videoView) {
        // Only the first player is kept and its size formatted; later calls just re-run the
        // network check.
        if (this.videoView == null) {
            this.videoView = videoView;
            fileSizeText = formatFileSize(videoView.getVideoSize());
        }

        checkNetworkState(getContext());
    }


    public FlowTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FlowTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // Each connectivity broadcast re-runs the same check that setVideoView performs.
                checkNetworkState(context);
            }
        }
    }
}
