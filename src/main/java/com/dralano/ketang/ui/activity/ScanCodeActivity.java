/*
 * Scans QR codes with a ZBarView and routes the decoded result. After a short delay the camera
 * permission is checked. Only once the camera is available do the scanner, the tip and the gallery
 * button appear and spotting start. A result from the camera, or from a photo picked in the
 * gallery, goes to the presenter's queryClassByCode, which answers through showClassDetail or one
 * of the error callbacks. The scanner's visibility also acts as a camera-allowed flag, because
 * onStart and onStop restart or stop the camera only when the view is visible.
 */
package com.dralano.ketang.ui.activity;

import com.jakewharton.rxbinding2.view.RxView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dralano.ketang.bean.ClassOrderBean;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.UrlRequest;
import com.dralano.ketang.presenter.ClassJoinContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.ConfirmPayDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import edu.dralano.ketang.R;

import java.util.concurrent.TimeUnit;

public class ScanCodeActivity extends BaseActivity<ClassJoinContract.ScanCodePresenter> implements ClassJoinContract.ScanCodeView {
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.iv_title_bar_left)
    View ivTitleBarLeft;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @BindView(R.id.zbar_view)
    ZBarView zbarView;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_gallery)
    ImageView ivGallery;
    /**
     * Request code that onActivityResult matches to recognise the result of the gallery pick.
     */
    private final int galleryRequestCode = 1000;

    /**
     * Created on the first pay-type result and reused afterwards, so its cancel listener is
     * attached only once.
     */
    private ConfirmPayDialog payDialog;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new ClassJoinContract.ScanCodePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText(R.string.scan_qrcode);
        ivTitleBarLeft.setEnabled(false);// 延迟后在 initViews 中重新启用
        tvTitleBarRight.setText(R.string.sync_screen_code);
        tvTitleBarRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvTitleBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // The back button becomes usable 1000 ms after setup, while the permission check runs
        // sooner, at 180 ms. Both are posted on the title view, so they run on the main thread.
        tvTitleBarTitle.postDelayed(() -> enableBackButton(), 1000);
        tvTitleBarTitle.postDelayed(() -> checkCameraPermission(), 180);
    }

    private void enableBackButton() {
        ivTitleBarLeft.setEnabled(true);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // throttleFirst lets the first click through and drops others for one second, so a double
        // tap opens one screen, not two.
        RxView.clicks(ivTitleBarLeft).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> onBackClick(click));
        RxView.clicks(tvTitleBarRight).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> onSyncScreenClick(click));
        RxView.clicks(ivGallery).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(click -> onGalleryClick(click));
        zbarView.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeOpenCameraError() {
                ToastUtil.showShortToast(getContext(), "相机开启异常，请检查相关设置后重试");
                finish();
            }

            @Override
            public void onScanQRCodeSuccess(String result) {
                // A 200 ms vibration confirms a read before the result is checked.
                final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(200);
                }
                // Only null is rejected here; any non-null text, even an empty one, is sent to the
                // presenter.
                if (result == null) {
                    ToastUtil.showAppShortToast("识别失败");
                } else {
                    presenter.queryClassByCode(result);
                }
            }

            @Override
            public void onCameraAmbientBrightnessChanged(boolean isDark) {
            }
        });
    }

    @SuppressLint("CheckResult")
    private void checkCameraPermission() {
        // From Android 6.0 the camera permission is granted at run time. Earlier versions grant it
        // at install, so only opening the camera shows whether it works.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RxPermissions rxPermissions = new RxPermissions(this);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                // The explanation dialog is shown and the system request is made at the same time;
                // the request does not wait for the dialog.
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("相机权限使用说明：用于扫描二维码，拍照等场景")
                        .setCancelable(true)
                        .show();
                rxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> onPermissionResult(granted),
                                throwable -> onCameraPermissionError(throwable));
            } else {
                showScanView();
            }
        } else {
            try {
                // Opening the camera and releasing it at once checks access without keeping the
                // camera; any failure shows the permission dialog instead of the scanner.
                final Camera camera = Camera.open();
                camera.release();
            } catch (Exception e) {
                showPermissionDialog(getString(R.string.permission_camera_tip), true);
                return;
            }
            showScanView();
        }
    }

    /**
     * A failing permission request is handled the same way as a refusal.
     */
    private void onCameraPermissionError(Throwable throwable) throws Exception {
        showPermissionDialog(getString(R.string.permission_camera_tip), true);
    }

    private void showScanView() {
        zbarView.setVisibility(View.VISIBLE);
        zbarView.startSpotAndShowRect();
        tvTip.setVisibility(View.VISIBLE);
        ivGallery.setVisibility(View.VISIBLE);
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            showScanView();
        } else {
            showPermissionDialog(getString(R.string.permission_camera_tip), true);
        }
    }

    private void onBackClick(Object click) throws Exception {
        finish();
    }

    private void onSyncScreenClick(Object click) throws Exception {
        startActivity(new Intent(this, SyncScreenCodeActivity.class));
    }

    private void onGalleryClick(Object click) throws Exception {
        GalleryActivity.startSinglePick(this, galleryRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == galleryRequestCode && resultCode == RESULT_OK) {
            // Only the first path in the returned list is used.
            String photo = data.getStringArrayListExtra("data_photo_list").get(0);
            if (CommonUtil.isNotEmpty(photo)) {
                zbarView.decodeQRCode(photo);
            } else {
                ToastUtil.showAppShortToast("图片路径为空");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        zbarView.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The scanner is visible only after the camera was confirmed usable, so coming back to the
        // screen restarts spotting without asking again.
        if (zbarView.getVisibility() == View.VISIBLE) {
            zbarView.postDelayed(scanStarter, 100);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the pending starter first stops a restart queued by onStart from running after
        // the camera has been stopped.
        zbarView.removeCallbacks(scanStarter);
        if (zbarView.getVisibility() == View.VISIBLE) {
            zbarView.stopCamera();
        }
    }

    /**
     * Kept in a field so the same Runnable instance can be both posted and removed.
     */
    private final Runnable scanStarter = () -> startScan();

    private void startScan() {
        zbarView.startSpotAndShowRect();
    }

    @Override
    public void showClassDetail(ClassOrderBean detail) {
        if (detail != null) {
            // Types 0, 1 and 2 hand off and close: type 0 sends a UrlRequest over
            // WebSocketClient2, type 1 opens CrmLoginConfirmActivity and type 2 opens
            // JoinGroupConfirmActivity. Type 3 keeps the scanner open under a pay dialog. Any
            // other type shows a toast and closes. A null detail leaves the screen as it is.
            switch (detail.getType()) {
                case 1:
                    CrmLoginConfirmActivity.start(this, detail.getCode());
                    finish();
                    break;
                case 2:
                    JoinGroupConfirmActivity.start(this, detail.getClassInfoVo());
                    finish();
                    break;
                case 0:
                    WebSocketClient2.getInstance().send(new UrlRequest(detail.getCode()));
                    finish();
                    break;
                case 3:
                    showPayDialog(detail.getWjgOrderInfo());
                    break;
                default:
                    ToastUtil.showAppShortToast("未知类型二维码");
                    finish();
                    break;
            }
        }
    }

    private void showPayDialog(ClassOrderBean.OrderInfo3 orderInfo) {
        if (payDialog == null) {
            payDialog = new ConfirmPayDialog(this);
            payDialog.setOnCancelListener(di -> onPayDialogCancel(di));
        }
        payDialog.showOrder(orderInfo);
    }

    /**
     * Cancelling the pay dialog resumes spotting so another code can be scanned.
     */
    private void onPayDialogCancel(DialogInterface di) {
        zbarView.startSpot();
    }

    @Override
    public void showQueryError() {
        finish();
    }

    @Override
    public void showQueryApiError(int code, String msg) {
        // Code -2 opens CrmLoginConfirmActivity with no code instead of showing the message; in
        // every case the screen then closes.
        if (code == -2) {
            CrmLoginConfirmActivity.start(this, null);
        } else {
            ToastUtil.showAppShortToast(msg);
        }
        finish();
    }
}
