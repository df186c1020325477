/*
 * Builds the About screen, where each row starts one action. initViews fills in the title and
 * version label, and initAfterViews wires each row to a handler. The handlers open web pages in
 * WebViewActivity, open a mail-app chooser, copy the group number on long press, or check for an
 * update. The update check creates the API service on first use and binds the request to the
 * activity's destroy event. It shows a loading indicator from subscription until doFinally, then
 * passes the result to showVersionResult, which opens an update dialog or a "newest version"
 * notice.
 */
package com.dralano.ketang.ui.activity;

import com.trello.rxlifecycle3.android.ActivityEvent;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.disposables.Disposable;

import com.dralano.ketang.UrlConstants;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.AppUpdateInfo;
import com.dralano.ketang.databinding.ActivityAboutBinding;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.ui.VBaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.DeviceInfo;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.AppUpdateDialog;

import edu.dralano.ketang.R;

// 关于本软件
public class AboutActivity extends VBaseActivity<ActivityAboutBinding> {

    /**
     * Created on the first update check and reused for later checks from the same activity
     * instance.
     */
    private ApiService versionService;

    private void onCheckUpdateClick(View view) {
        checkVersion();
    }

    private void onUserAgreementClick(View view) {
        WebViewActivity.start(getContext(), "用户协议", UrlConstants.AGREEMENT_URL);
    }

    // 打开隐私协议
    private void onPrivacyClick(View view) {
        WebViewActivity.start(getContext(), null, UrlConstants.PRIVACY_URL);
    }

    private void onLocationAgreementClick(View view) {
        WebViewActivity.start(getContext(), getString(R.string.about_location_agreement), UrlConstants.K_AGREEMENT_URL);
    }

    // 启动
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    private void sendFeedbackEmail(Context context, String to) {
        // A mailto URI with ACTION_SENDTO limits the chooser to apps that handle mail links.
        Uri uri = Uri.parse("mailto:" + to);
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        try {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK; onEmailClick passes this activity, so the flag stays unset
            // there.
            if (!(context instanceof Activity)) {
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(Intent.createChooser(emailIntent, "请选择邮件类应用"));

        } catch (ActivityNotFoundException e) {
            ToastUtil.showAppShortToast("未安装邮箱应用！");
        }
    }

    private void showVersionResult(AppUpdateInfo bean) {
        // A null result shows no dialog, and the loading indicator is still hidden by doFinally.
        if (bean == null) {
            return;
        }
        if (bean.isUpdate()) {
            new AppUpdateDialog(this).showUpdate(bean);
        } else {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.tip_version_newest)
                    .setPositiveButton(R.string.i_know, null)
                    .show();
        }
    }

    /**
     * Scheduling is applied before bindUntilEvent so the request is disposed on DESTROY; doFinally
     * hides the loading indicator on success, error or disposal alike.
     */
    private void checkVersion() {
        if (versionService == null) {
            versionService = RetrofitClient.getInstance().createService(ApiService.class);
        }
        versionService
                .getVersion("android")
                .compose(SchedulerTransformers.applySchedulers())
                .compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(this::hideLoadingOnSubscribe)
                .doFinally(this::hideLoading)
                .subscribe(new ResultObserver<>(this::showVersionResult));
    }

    /**
     * Shows the loading indicator when the version request subscribes; the Disposable parameter
     * and throws clause match the Consumer signature that doOnSubscribe takes.
     */
    private void hideLoadingOnSubscribe(Disposable disposable) throws Exception {
        showLoading();
    }

    private void onAppDetailClick(View view) {
        WebViewActivity.start(getContext(), null, UrlConstants.APP_DETAIL_URL);
    }

    private void onEmailClick(View view) {
        sendFeedbackEmail(this, getString(R.string.about_email));
    }

    /**
     * Returning true consumes the long press so no click follows; if the clipboard service is null
     * nothing is copied and no toast appears.
     */
    private boolean onQqGroupLongClick(View view) {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (manager != null) {
            ClipData data = ClipData.newPlainText(null, getString(R.string.about_qq_group));
            manager.setPrimaryClip(data);
            ToastUtil.showAppShortToast("群号已复制到剪切板!");
        }
        return true;
    }

    @Override
    protected void initViews() {
        binding.lyTlb.tvTitleBarTitle.setText(R.string.about_dralano_class);
        String version = DeviceInfo.getVersionName();
        // When the version name is empty the label keeps its layout text.
        if (!CommonUtil.isEmpty(version)) {
            binding.tvVersion.setText(getString(R.string.dyna_about_version, version));
        }
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // Listeners are attached here, after initViews has set up the bound views; the group row
        // reacts only to a long press.
        binding.lyRecordId.setOnClickListener(this::onAppDetailClick);
        binding.lyEmail.setOnClickListener(this::onEmailClick);
        binding.lyQqGroup.setOnLongClickListener(this::onQqGroupLongClick);
        binding.lyCheckUpdate.setOnClickListener(this::onCheckUpdateClick);
        binding.lyUserProtocol.setOnClickListener(this::onUserAgreementClick);
        binding.lyPrivacyPolicy.setOnClickListener(this::onPrivacyClick);
        binding.lyLocationProtocol.setOnClickListener(this::onLocationAgreementClick);
    }
}
