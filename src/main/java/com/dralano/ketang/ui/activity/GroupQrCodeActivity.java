/*
 * Shows a class group's QR code, name and join code, loaded by a presenter for the class id in the
 * intent. The presenter's result reaches showClassDetail, which fills the views and stores the URL
 * used for saving. Saving starts from a long press on the card or from the first item of an action
 * sheet opened by the title bar's right icon. Glide downloads the image as PNG bytes, which are
 * written to the public DCIM folder. Finishing posts a class-info page event once a name has been
 * shown.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.annotations.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dralano.ketang.bean.ClassQrInfo;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.presenter.ClassDetailContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.FileUtils2;
import com.dralano.ketang.util.NetworkUtils;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.ActionSheet;
import com.dralano.ketang.widget.GridCodeView;

import edu.dralano.ketang.R;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class GroupQrCodeActivity extends BaseActivity<ClassDetailContract.GroupQrPresenter>
        implements ClassDetailContract.GroupQrView {

    /**
     * These fields are filled and cleared by GroupQrCodeActivity_ViewBinding, which assigns them
     * directly, so they are not private.
     */
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.iv_title_bar_right)
    ImageView ivTitleBarRight;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.grid_code)
    GridCodeView gridCode;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.ly_content_card)
    LinearLayout lyContentCard;

    private String downloadUrl;
    /**
     * showActionSheet creates this lazily, and the builder is kept so repeated taps reuse the same
     * configuration.
     */
    private ActionSheet.Builder actionSheet;

    public static void startQrCode(@NonNull Context context, int classId){
        Intent intent = new Intent(context, GroupQrCodeActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    /**
     * downloadUrl is set only by showClassDetail, so a save before the data arrives passes null.
     * The image is encoded as PNG bytes and written straight to a PNG file in public DCIM, then
     * media-scanned so gallery apps list it.
     */
    private void saveQrCode(String url){
        Glide.with(this).load(url).asBitmap().toBytes(Bitmap.CompressFormat.PNG, 100).into(new SimpleTarget<byte[]>() {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // Loading is shown when the request starts and hidden in both the ready and failed
                // callbacks.
                showLoading();
            }

            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                File picFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        "ElsQrCode_" + System.currentTimeMillis() + ".png");
                FileUtils2.saveBytesToFile(resource, picFile);
                FileUtils2.scanMediaFile(picFile);
                hideLoading();
                ToastUtil.showAppShortToastRes(R.string.tip_save_pic_success);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                hideLoading();
                // A failure shows the network error toast when offline and the generic save-failed
                // toast otherwise.
                if(!NetworkUtils.isNetworkConnected(getContext()))
                    ToastUtil.showNetworkError(getContext());
                else
                    ToastUtil.showAppShortToastRes(R.string.tip_save_pic_fail);
            }
        });
    }

    /**
     * Built once and reused. Index 0 saves and index 1 opens ScanCodeActivity, matching the order
     * given to setOtherButtonTitles.
     */
    private void showActionSheet() {
        if (actionSheet == null) {
            actionSheet = ActionSheet.newBuilder(this, getSupportFragmentManager())
                    .setCancelButtonTitle(getString(R.string.cancel))
                    .setOtherButtonTitles(getString(R.string.dialog_save_pic), getString(R.string.dialog_scan_qrcode))
                    .setCancelable(true)
                    .setListener(saveSheetListener);
        }

        actionSheet.show();
    }

    /**
     * Dismissing the sheet does nothing, and indexes other than 0 and 1 are ignored.
     */
    private final ActionSheet.ActionSheetListener saveSheetListener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismissed(ActionSheet actionSheet, boolean isCancel) {
        }

        @Override
        public void onItemClick(ActionSheet actionSheet, int index) {
            switch (index) {
                case 0:
                    saveQrCode(downloadUrl);
                    break;
                case 1:
                    Intent intent = new Intent(getContext(), ScanCodeActivity.class);
                    startActivity(intent);
                    break;
            }
        }
    };

    private void onRightClick(View v){
        showActionSheet();
    }

    /**
     * Returning true consumes the long press, so no click follows it.
     */
    private boolean onQrLongClick(View v){
        saveQrCode(downloadUrl);
        return true;
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // initListeners calls loadClassDetail on this presenter.
        presenter = new ClassDetailContract.GroupQrPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A missing extra reads as 0 and is rejected. The return keeps the load from running for a
        // screen that is finishing.
        int classId = getIntent().getIntExtra("classId", 0);
        if(classId <= 0){
            ToastUtil.showShortToast(this, "未知班级");
            finish();
            return;
        }

        presenter.loadClassDetail(classId);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText(R.string.word_group_qrcode);
        ivTitleBarRight.setImageResource(R.mipmap.ic_tbar_more_c);
        ivTitleBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        // Sets the ActionSheet style that the sheet built by showActionSheet uses.
        setTheme(R.style.ActionSheetStyleiOS7);

        ivTitleBarRight.setOnClickListener(this::onRightClick);
        lyContentCard.setOnLongClickListener(this::onQrLongClick);
        // A sheet that comes back over the re-created screen gets its listener again.
        ActionSheet saveSheet = (ActionSheet) getSupportFragmentManager().findFragmentByTag("actionSheet");
        if (saveSheet != null) {
            saveSheet.setListener(saveSheetListener);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qrcode);
    }

    @Override
    public void showClassDetail(ClassQrInfo data) {
        // Null data is ignored, which leaves the views empty and downloadUrl unchanged.
        if(data == null)
            return;
        downloadUrl = data.getDownLoadUrl();
        tvGroupName.setText(data.getClassName());
        gridCode.setPassword(data.getCode());
        // The placeholder shape is shown until Glide finishes loading the QR image.
        Glide.with(this).load(data.getQrCodeUrl())
                .placeholder(R.drawable.shape_place_holder)
                .into(ivQrCode);
    }

    @Override
    public void finish() {
        super.finish();
        // The event is posted only after showClassDetail has set a non-empty name. For example, an
        // invalid classId finishes before any data arrives, so nothing is posted.
        if(tvGroupName != null && !TextUtils.isEmpty(tvGroupName.getText())) {
            EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_INFO));
        }
    }
}
