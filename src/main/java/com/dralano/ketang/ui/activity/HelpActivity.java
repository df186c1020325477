/*
 * Shows a web page, passed by URL, in a WebView with a title bar and a share button; a feedback
 * button appears only on the help home page. start puts the URL in the "page_url" extra, and
 * initBeforeViews reads and loads it, finishing the activity when the URL is empty. The chrome and
 * view clients keep the title bar, progress bar and full-screen video layout in step with the
 * page. Back presses walk the page history before closing.
 */
package com.dralano.ketang.ui.activity;

import com.orhanobut.logger.Logger;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.dralano.ketang.UrlConstants;
import com.dralano.ketang.databinding.ActivityHelpBinding;
import com.dralano.ketang.ui.VBaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import edu.dralano.ketang.R;

public class HelpActivity extends VBaseActivity<ActivityHelpBinding> {

    /**
     * Built on the first share and reused; only its media is replaced each time.
     */
    private ShareAction shareAction;

    private void onShareClick(View view) {
        showShareBoard();
    }

    private void onFeedbackClick(View view) {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    public static void start(Context context, String pageUrl) {
        // An empty URL opens nothing; initBeforeViews repeats the check for intents built
        // elsewhere.
        if (CommonUtil.isEmpty(pageUrl)) return;

        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("page_url", pageUrl);
        context.startActivity(intent);
    }

    private void refreshTitleBar() {
        // Reads the title and URL from the WebView at call time, so it runs both when a title
        // arrives and when a page finishes.
        binding.titleBar.tvTitleBarTitle.setText(binding.webView.getTitle());
        String url = binding.webView.getUrl();
        // Exact string match: the same page with a query or fragment added hides the feedback
        // button.
        boolean showFeedback = UrlConstants.HELP_URL.equals(url);
        binding.feedbackButton.setVisibility(showFeedback ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setFullScreen(boolean isEnable) {
        if (isEnable) {
            // 全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // Asks for sensor landscape plus immersive sticky flags, which hide the status and
            // navigation bars while a swipe can bring them back briefly.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // Clears all UI flags, which restores both bars.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    private void showShareBoard() {
        if (shareAction == null) {
            // Offers three share targets.
            shareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
        }
        String shareUrl = binding.webView.getUrl();
        Logger.t("HelpShare").i("shareUrl===" + shareUrl);
        UMWeb umWeb = new UMWeb(shareUrl);
        // The help home page uses the fixed description as its title, so that text serves as both
        // title and description; any other page uses its WebView title.
        String title = UrlConstants.HELP_URL.equals(shareUrl)
                ? getString(R.string.help_share_description) : binding.webView.getTitle();
        umWeb.setTitle(title);
        umWeb.setThumb(new UMImage(this, R.mipmap.ic_launcher));
        umWeb.setDescription(getString(R.string.help_share_description));
        shareAction.withMedia(umWeb);
        ShareBoardConfig shareBoardConfig = new ShareBoardConfig();
        // Turns off the background shape behind share board menu items.
        shareBoardConfig.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
        shareAction.open(shareBoardConfig);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        String pageUrl = getIntent().getStringExtra("page_url");
        if (CommonUtil.isEmpty(pageUrl)) {
            finish();
            return;
        }
        binding.webView.loadUrl(pageUrl);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews() {
        binding.titleBar.ivTitleBarRight.setImageResource(R.mipmap.ic_player_share);
        binding.titleBar.ivTitleBarRight.setVisibility(View.VISIBLE);
        binding.webView.setBackgroundColor(ContextCompat.getColor(this, R.color.app_bg));
        WebSettings settings = binding.webView.getSettings();
        // JavaScript and DOM storage are on, file access is off, and no cache is used, so each
        // load fetches the page fresh.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        // 增加 js 能访问 app 的标志
        settings.setUserAgentString(settings.getUserAgentString() + ";qktApp");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        binding.titleBar.ivTitleBarRight.setOnClickListener(this::onShareClick);
        binding.feedbackButton.setOnClickListener(this::onFeedbackClick);
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output is logged as errors under the activity's class-name tag,
                // whatever its level.
                Logger.t(className).e("lineNumber====" + consoleMessage.lineNumber());
                Logger.t(className).e("message====" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Reverses onShowCustomView: empties the holder and brings the WebView back before
                // returning to portrait.
                binding.fullScreenLayout.setVisibility(View.GONE);
                binding.fullScreenLayout.removeAllViews();
                binding.webView.setVisibility(View.VISIBLE);
                setFullScreen(false);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // A value of 100 hides the bar; anything lower updates the bar and shows it again,
                // so a new navigation brings it back.
                if (newProgress >= 100) {
                    binding.webProgress.setVisibility(View.GONE);
                } else {
                    binding.webProgress.setProgress(newProgress);
                    binding.webProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                refreshTitleBar();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The page's full-screen view, such as a video, goes into a separate layout while
                // the WebView is hidden, and then the window goes landscape.
                binding.fullScreenLayout.addView(view);
                binding.fullScreenLayout.setVisibility(View.VISIBLE);
                binding.webView.setVisibility(View.GONE);
                setFullScreen(true);
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshTitleBar();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Steps back through page history before leaving the activity.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's resources as the activity is torn down.
        binding.webView.destroy();
    }
}
