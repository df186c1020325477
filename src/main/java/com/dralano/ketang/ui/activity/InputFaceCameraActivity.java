/*
 * Captures face photos for one or more members and uploads each one. The caller packs the members
 * into a FaceListData and passes it through start. initListeners reads the data back, hands the
 * members to the camera view and asks for camera access, and it finishes at once if the list is
 * missing or empty. Each photo the view returns is written to a JPEG in the temp image folder and
 * sent with the member id to the presenter, which answers through the view methods showLoading,
 * hideLoading, showUploadSuccess and showUploadError. Full-screen mode is re-applied whenever
 * focus returns and is copied onto the loading dialog.
 */
package com.dralano.ketang.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.cjt2325.cameralibrary.custom.InputFaceCameraView;
import com.dralano.ketang.bean.ClassMember;
import com.dralano.ketang.bean.StudentInfoResponse;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.presenter.FaceUploadContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.BitmapFileUtils;
import com.dralano.ketang.util.FileUtils2;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.UploadFaceLoadingDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import edu.dralano.ketang.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InputFaceCameraActivity extends BaseActivity<FaceUploadContract.FaceUploadPresenter> implements FaceUploadContract.FaceUploadView {
    /**
     * Package-private rather than private, because the generated ButterKnife binding class assigns
     * it directly.
     */
    @BindView(R.id.view_camera)
    InputFaceCameraView viewCamera;
    private UploadFaceLoadingDialog uploadLoadingDialog;
    /**
     * Read from the intent in initListeners; showUploadSuccess reads its isShowName flag directly,
     * so it is expected to be set by the time an upload finishes.
     */
    private FaceListData faceData;

    public static void start(Context context, FaceListData data) {
        Intent intent = new Intent(context, InputFaceCameraActivity.class);
        // The FaceListData travels as a Serializable extra under the key "data", the same key
        // initListeners reads.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Writes the bitmap as name plus macCode plus .jpg in the temp image folder; for example, name
     * "N" and code "7" give N7.jpg, so a later shot of the same member uses the same path. Returns
     * null when there is no bitmap or when writeBitmapToFile returns an empty string, and the
     * caller treats null as a failed shot.
     */
    private File saveFaceImage(InputFaceCameraView.MemberBean memberBean, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File cacheDir = FileUtils2.getTempImageDir(this);
        File imgFile = new File(cacheDir, memberBean.getName() + memberBean.getMacCode() + ".jpg");
        String result = BitmapFileUtils.writeBitmapToFile(bitmap, imgFile);
        return TextUtils.isEmpty(result) ? null : imgFile;
    }

    // Immersive full screen
    private void hideSystemUi() {
        // KitKat and later get sticky immersive mode, which hides both bars and lets a swipe
        // reveal them only briefly; older versions only hide the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void onCameraPermissionResult(Boolean success) throws Exception {
        // A refusal opens the camera permission dialog; a grant needs nothing more here.
        if (!success) {
            showPermissionDialog(getString(R.string.permission_camera_tip), true);
        }
    }

    private void onCameraPermissionError(Throwable e) throws Exception {
        // An error in the permission stream is handled the same way as a refusal.
        showPermissionDialog(getString(R.string.permission_camera_tip), true);
    }

    @SuppressLint("CheckResult")
    public void requestCameraPermission() {
        // From Android 6.0 the camera is a runtime permission, so it is requested through
        // RxPermissions, and the answer arrives asynchronously in the two handlers above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new RxPermissions(this)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(success -> onCameraPermissionResult(success), e -> onCameraPermissionError(e));
        } else {
            // Before 6.0 there is no runtime request, so access is probed by opening the camera
            // and releasing it at once. Any exception shows the dialog, including the
            // NullPointerException from release when Camera.open finds no back camera and returns
            // null.
            try {
                Camera camera = Camera.open();
                camera.release();
            } catch (Exception e) {
                showPermissionDialog(getString(R.string.permission_camera_tip), true);
                return;
            }
        }
    }

    @Override
    public void showUploadError() {
        // Restarts the camera view the same way the activity's onResume does.
        if (viewCamera != null) {
            viewCamera.onResume();
        }
    }

    @Override
    public void hideLoading() {
        if (uploadLoadingDialog != null) {
            uploadLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new FaceUploadContract.FaceUploadPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        faceData = (FaceListData) getIntent().getSerializableExtra("data");
        // A null student, or a ClassMember list with no non-null entries, leaves the list empty,
        // so the screen closes without touching the camera.
        if (faceData == null || faceData.getDataList() == null || faceData.getDataList().isEmpty()) {
            finish();
        } else {
            viewCamera.setMembers(faceData.getDataList(), faceData.isShowName());
            requestCameraPermission();
        }
    }

    @Override
    public void showLoading() {
        // One dialog is created lazily and reused for every upload.
        if (uploadLoadingDialog == null) {
            uploadLoadingDialog = new UploadFaceLoadingDialog(this);
        }
        Window window = uploadLoadingDialog.getWindow();
        if (window != null) {
            // The dialog is made non-focusable before show so that its window does not take focus
            // and bring back the system bars. The activity's system UI flags are then copied onto
            // it, and the flag is cleared afterwards so the dialog can receive input again.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        uploadLoadingDialog.show();
        if (window != null) {
            window.getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
        }
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    protected void initViews() {
        viewCamera.setOnTakePhotoListener(new InputFaceCameraView.OnTakePhotoListener() {
            @Override
            public void onTakePhoto(InputFaceCameraView.MemberBean member, Bitmap bitmap) {
                // A null file means the bitmap was missing or could not be written; in that case a
                // failure toast is shown instead of an upload.
                File imgFile = saveFaceImage(member, bitmap);
                if (imgFile != null) {
                    presenter.uploadFace(member.getId(), imgFile);
                } else {
                    ToastUtil.showAppShortToast("拍照失败");
                }
            }

            @Override
            public void onClose() {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        setContentView(R.layout.activity_input_face_camera);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewCamera != null) {
            // The camera view is paused and resumed along with the activity; the null checks cover
            // calls made while the view is unbound.
            viewCamera.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewCamera != null) {
            viewCamera.onResume();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus comes back after a dialog or another window closes, which may have dropped the
        // immersive flags, so they are applied again.
        if (hasFocus) {
            hideSystemUi();
        }
    }

    @Override
    public void showUploadSuccess() {
        // Posts page events of the student info and class info types for their subscribers.
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_STUDENT_INFO));
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_INFO));
        // A single-student list, whose isShowName is false, closes once its one photo is uploaded;
        // a list built from ClassMember entries resumes the camera instead.
        if (!faceData.isShowName) {
            finish();
        } else {
            if (viewCamera != null) {
                viewCamera.onResume();
            }
        }
    }

    /**
     * Serializable so that it can ride in an intent extra. The two constructors differ in
     * isShowName: it is false for one student and true for a ClassMember list.
     */
    public static class FaceListData implements Serializable {
        private List<InputFaceCameraView.MemberBean> dataList = new ArrayList<>();
        private boolean isShowName;

        /**
         * Maps one student into a single-member list; a null student yields an empty list.
         */
        public FaceListData(StudentInfoResponse.StudentInfo bean) {
            if (bean != null) {
                InputFaceCameraView.MemberBean member = new InputFaceCameraView.MemberBean();
                member.setId(bean.getId());
                member.setName(bean.getName());
                member.setMacCode(bean.getMacCode());
                dataList.add(member);
            }
        }

        public List<InputFaceCameraView.MemberBean> getDataList() {
            return dataList;
        }

        public boolean isShowName() {
            return isShowName;
        }

        /**
         * Copies each non-null ClassMember and uses its code as the member's macCode; for example,
         * a list of three with one null entry gives two members.
         */
        public FaceListData(List<ClassMember> teacherList) {
            this.isShowName = true;
            if (teacherList != null && !teacherList.isEmpty()) {
                for (ClassMember teacherBean : teacherList) {
                    if (teacherBean != null) {
                        InputFaceCameraView.MemberBean member = new InputFaceCameraView.MemberBean();
                        member.setId(teacherBean.getId());
                        member.setName(teacherBean.getName());
                        member.setMacCode(teacherBean.getCode());
                        dataList.add(member);
                    }
                }
            }
        }
    }
}
