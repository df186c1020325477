/*
 * Hosts a full-screen JCameraView and routes each captured photo, or video in upload mode, by an
 * action code that the static start methods put in the intent. initViews reads the extras, picks
 * the camera features, installs the listeners and then checks permissions. With no action, the
 * JCameraListener returns the saved photo path to the caller. Otherwise the CaptureResultListener
 * opens an upload fragment, a clip overlay or a preview fragment over the content view. Back pops
 * those fragments first, then hides the clip overlay, and the back stack listener resets the
 * orientation when the image upload fragment leaves.
 */
package com.dralano.ketang.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.callback.CaptureResultListener;
import com.cjt2325.cameralibrary.callback.JCameraListener;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.ui.fragment.PreviewImageFragment;
import com.dralano.ketang.ui.fragment.UploadImageWareFragment;
import com.dralano.ketang.ui.fragment.UploadVideoWareFragment;
import com.dralano.ketang.util.BitmapFileUtils;
import com.dralano.ketang.util.ImageSaver;
import com.dralano.ketang.util.MediaSaveUtil;
import com.dralano.ketang.widget.ClipImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CameraActivity extends BaseActivity<BasePresenter<?>> {
	/**
	 * Extra key under which the caller receives the result path: the album path of a plain
	 * capture, or the cache path of a clipped image.
	 */
	public static final String DATA_PHOTO = "data_photo";
	public static final String DATA_COURSE = "data_course";
	/**
	 * Action codes carried in the "action_type" extra; initViews falls back to ACTION_NONE when
	 * the extra is absent, as it is for startCamera.
	 */
	private static final int ACTION_NONE = 0;
	private static final int ACTION_CLIP = 1;
	private static final int ACTION_UPLOAD = 2;
	private static final int ACTION_PREVIEW = 3;
	/**
	 * Read once in initViews and checked again inside the capture callbacks to decide where a
	 * result goes.
	 */
	private int actionType;
	/**
	 * Set only when an image upload fragment is pushed; updateOrientation nulls it once that
	 * fragment is no longer visible.
	 */
	private UploadImageWareFragment uploadFragment;
	private int courseId;
	/**
	 * Passed unchanged to the upload fragments; 0 when the launching intent did not carry it.
	 */
	private int frontSortOrder;
	private int recordId;
	/**
	 * Inflated from a ViewStub the first time a clip is shown and null until then, which both
	 * showClipImage and onBackPressed test.
	 */
	private ViewGroup clipLayout;
	private ClipImageView clipImageView;
	
	/**
	 * Set by the runtime permission result or by an existing grant. onResume calls cameraView.onResume() only while this is
	 * true.
	 */
	private boolean cameraPermissionGranted;
	
	/**
	 * Starts upload mode, where features become 259 so video can be recorded too, and results go
	 * to upload fragments instead of back to the caller; a null activity does nothing.
	 */
	public static void startUpload(Activity activity, int requestCode, int courseId, int frontSortOrder, int recordId) {
		if (activity != null) {
			Intent intent = new Intent(activity, CameraActivity.class);
			intent.putExtra("action_type", ACTION_UPLOAD);
			intent.putExtra("courseId", courseId);
			intent.putExtra("frontSortOrder", frontSortOrder);
			intent.putExtra("recordId", recordId);
			activity.startActivityForResult(intent, requestCode);
		}
	}
	
	/**
	 * Like startUpload but delivers the result to the fragment; recordId is not sent, so initViews
	 * reads 0 for it.
	 */
	public static void startUploadFromFragment(Fragment fragment, int requestCode, int courseId, int frontSortOrder) {
		if (fragment.getContext() != null) {
			Intent intent = new Intent(fragment.getContext(), CameraActivity.class);
			intent.putExtra("action_type", ACTION_UPLOAD);
			intent.putExtra("courseId", courseId);
			intent.putExtra("frontSortOrder", frontSortOrder);
			fragment.startActivityForResult(intent, requestCode);
		}
	}
	
	/**
	 * A ViewStub can be inflated only once, so this must run a single time; showClipImage
	 * guarantees that through the clipLayout null check.
	 */
	private void initClipView() {
		ViewStub stub = findViewById(R.id.view_stub_clip);
		stub.inflate();
		clipLayout = findViewById(R.id.ly_clip_image);
		
		((TextView)findViewById(R.id.tv_title_bar_title)).setText(R.string.clip_image);
		findViewById(R.id.iv_title_bar_left).setOnClickListener(this::hideClipLayout);
		TextView tv_title_bar_right = findViewById(R.id.tv_title_bar_right);
		tv_title_bar_right.setText(R.string.use);
		tv_title_bar_right.setVisibility(View.VISIBLE);
		tv_title_bar_right.setOnClickListener(this::confirmClip);
		
		clipImageView = findViewById(R.id.clip_image_view);
	}
	
	/**
	 * Only hides the overlay; the camera stays on screen, so another photo can be taken and
	 * clipped.
	 */
	private void hideClipLayout(View v) {
		clipLayout.setVisibility(View.GONE);
	}
	
	/**
	 * If clip() returns null nothing happens and the overlay stays open; otherwise the cropped
	 * bitmap's cache path is returned with RESULT_OK.
	 */
	private void confirmClip(View v) {
		Bitmap bitmap = clipImageView.clip();
		if (bitmap != null) {
			String uri = BitmapFileUtils.saveBitmapToCacheDir(bitmap, true);
			Intent data = new Intent();
			data.putExtra(DATA_PHOTO, uri);
			setResult(RESULT_OK, data);
			finish();
		}
	}
	
	/**
	 * Runs on every back stack change: free sensor rotation while the upload fragment is visible,
	 * sensor portrait after it leaves, and the field is then cleared so later changes do nothing
	 * here.
	 */
	private void updateOrientation() {
		if (uploadFragment != null) {
			boolean shown = uploadFragment.isVisible();
			setRequestedOrientation(shown ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
			if (!shown) {
				uploadFragment = null;
			}
		}
	}
	
	/**
	 * The emitted boolean also sets the flag that gates onResume; on grant the camera is started
	 * by calling surfaceCreated(null) directly instead of waiting for a surface callback.
	 */
	private void onCameraPermissionResult(Boolean value) throws Exception {
		cameraPermissionGranted = value;
		if (value) {
			if (cameraView != null) {
				cameraView.surfaceCreated(null);
			}
		} else {
			showPermissionDialog("\u5728\u8bbe\u7f6e-\u5e94\u7528-\u8f7b\u8bfe\u5802-\u6743\u9650\u4e2d\u5f00\u542f\u76f8\u673a\u6743\u9650\uff0c\u4ee5\u6b63\u5e38\u4f7f\u7528\u76f8\u673a\u529f\u80fd\u3002", true);
		}
	}
	
	/**
	 * A failure of the permission stream gets the same settings dialog as a denial, and the
	 * granted flag is left unchanged.
	 */
	private void onPermissionError(Throwable throwable) throws Exception {
		showPermissionDialog("\u5728\u8bbe\u7f6e-\u5e94\u7528-\u8f7b\u8bfe\u5802-\u6743\u9650\u4e2d\u5f00\u542f\u76f8\u673a\u6743\u9650\uff0c\u4ee5\u6b63\u5e38\u4f7f\u7528\u76f8\u673a\u529f\u80fd\u3002", true);
	}
	
	/**
	 * Looked up in initViews; onPause and onResume use it without a null check, so initViews must
	 * have run first.
	 */
	private JCameraView cameraView;
	
	/**
	 * Decodes the saved photo at full size and rotates it by the angle BitmapFileUtils reads from
	 * its EXIF data, so the clip view shows it upright.
	 */
	private void showClipImage(String path) {
		if (clipLayout == null) {
			initClipView();
		}
		int degree = BitmapFileUtils.getExifRotation(path);
		Bitmap srcBitmap = BitmapFactory.decodeFile(path);
		Bitmap bitmap = BitmapFileUtils.rotateBitmap(srcBitmap, degree);
		clipImageView.setImageBitmap(bitmap);
		clipLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Preview mode shows the captured photo in a PreviewImageFragment and sets no result from that
	 * path.
	 */
	public static void startPreview(Activity activity, int requestCode) {
		if (activity != null) {
			Intent intent = new Intent(activity, CameraActivity.class);
			intent.putExtra("action_type", ACTION_PREVIEW);
			activity.startActivityForResult(intent, requestCode);
		}
	}
	
	/**
	 * Clip mode opens the crop overlay after capture, and the crop is returned through
	 * confirmClip.
	 */
	public static void startClip(Activity activity, int requestCode) {
		if (activity != null) {
			Intent intent = new Intent(activity, CameraActivity.class);
			intent.putExtra("action_type", ACTION_CLIP);
			activity.startActivityForResult(intent, requestCode);
		}
	}
	
	/**
	 * Sends no action extra, so initViews uses ACTION_NONE with features 257, and the photo path
	 * comes back through the JCameraListener.
	 */
	public static void startCamera(Activity activity, int requestCode) {
		if (activity != null) {
			Intent intent = new Intent(activity, CameraActivity.class);
			activity.startActivityForResult(intent, requestCode);
		}
	}
	
	@SuppressLint("CheckResult")
	public void checkPermissions() {
		String[] permissions;
		// 257 means capture only, so audio is not needed
		if (features != 257) {
			permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
		} else {
			permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		}
		RxPermissions rxPermissions = new RxPermissions(this);
		int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		int audioPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
		if (cameraPermission == PackageManager.PERMISSION_DENIED
				|| storagePermission == PackageManager.PERMISSION_DENIED
				|| audioPermission == PackageManager.PERMISSION_DENIED) {
			new AlertDialog.Builder(this).setTitle("\u63d0\u793a")
					.setMessage("\u76f8\u673a\uff0c\u9ea6\u514b\u98ce\uff0c\u5b58\u50a8\u6743\u9650\u4f7f\u7528\u8bf4\u660e\uff1a\u7528\u4e8e\u62cd\u7167\uff0c\u5f55\u5236\u89c6\u9891\uff0c\u8bfb\u53d6\u76f8\u518c\u7b49\u573a\u666f;")
					.setCancelable(true)
					.show();
			rxPermissions.request(permissions)
					.compose(getLifecycleProvider().bindToLifecycle())
					.subscribe(this::onCameraPermissionResult, this::onPermissionError);
		} else if (this.cameraView != null) {
			// 已经申请成功，可以直接使用
			cameraPermissionGranted = true;
			this.cameraView.surfaceCreated(null);
		}
	}
	
	/**
	 * Feature flags given to JCameraView and read by checkPermissions; they must be set in
	 * initViews before checkPermissions runs.
	 */
	private int features;
	/**
	 * Value of the "isTakePic" extra, 0 when absent; 1 forces capture-only even in upload mode.
	 */
	private int takePic;
	
	@Override
	protected void initViews() {
		// The extras fall back to ACTION_NONE and 0, so a bare startCamera intent still works.
		actionType = getIntent().getIntExtra("action_type", ACTION_NONE);
		courseId = getIntent().getIntExtra("courseId", 0);
		frontSortOrder = getIntent().getIntExtra("frontSortOrder", 0);
		recordId = getIntent().getIntExtra("recordId", 0);
		takePic = getIntent().getIntExtra("isTakePic", 0);
		
		cameraView = findViewById(R.id.view_camera);
		// 259: capture and record, 257: capture only
		features = actionType == ACTION_UPLOAD ? 259 : 257;
		if (takePic == 1) {
			features = 257; // 只有点击
		}
		cameraView.setFeatures(features);
		
		// For ACTION_NONE no capture-result listener is installed, and the JCameraListener below
		// handles the photo.
		if (actionType != ACTION_NONE) {
			cameraView.setCustomPreview(true);
			cameraView.setCaptureResultListener(new CaptureResultListener() {
				@Override
				public void captureSuccess(Bitmap bitmap) {
					Calendar calendar = Calendar.getInstance(Locale.CHINA);
					// Names come from local time to the second, so two captures within the same
					// second get the same file name.
					String fileName = "Els_" + DateFormat.format("yyyyMMdd_HHmmss", calendar) + ".jpg";
					// The value returned here is used as a directory prefix: fileName is appended
					// before the album copy, and the album path becomes the result. The bitmap is
					// recycled right after saving and must not be touched later.
					String resultPath = ImageSaver.saveBitmap(fileName, bitmap, getContext());
					bitmap.recycle();
					resultPath = MediaSaveUtil.saveImageToAlbum(getContext(), resultPath + fileName);
					if (actionType == ACTION_UPLOAD) {
						// Kept in the field so updateOrientation allows rotation while this
						// fragment is showing.
						uploadFragment = new UploadImageWareFragment();
						ArrayList<String> photos = new ArrayList<>();
						photos.add(resultPath);
						uploadFragment.setImageArguments(courseId, photos, frontSortOrder, recordId);
						
						// Added over android.R.id.content with a back stack entry, so Back pops it
						// and uncovers the camera again.
						getSupportFragmentManager().beginTransaction()
								.add(android.R.id.content, uploadFragment)
								.addToBackStack("upload")
								.commitAllowingStateLoss();
					} else if (actionType == ACTION_CLIP) {
						showClipImage(resultPath);
					} else if (actionType == ACTION_PREVIEW) {
						// Shows just the one captured photo.
						PreviewImageFragment fragment = new PreviewImageFragment(0);
						ArrayList<String> photos = new ArrayList<>();
						photos.add(resultPath);
						fragment.setPhotos(photos);
						getSupportFragmentManager().beginTransaction()
								.add(android.R.id.content, fragment)
								.addToBackStack("preview")
								.commitAllowingStateLoss();
					}
				}
				
				@Override
				public void recordSuccess(String url, Bitmap firstFrame) {
					// Recorded videos are handled only in upload mode and are ignored for the
					// other actions.
					if (actionType == ACTION_UPLOAD) {
						UploadVideoWareFragment fragment = new UploadVideoWareFragment();
						fragment.setVideoArguments(courseId, url, frontSortOrder, recordId);
						getSupportFragmentManager().beginTransaction()
								.add(android.R.id.content, fragment)
								.addToBackStack("upload")
								.commitAllowingStateLoss();
					}
				}
			});
		}
		
		// In ACTION_NONE this returns the photo path under DATA_PHOTO with RESULT_OK. quit() finishes
		// without setting a result, so the caller receives RESULT_CANCELED.
		cameraView.setJCameraListener(new JCameraListener() {
			@Override
			public void captureSuccess(Bitmap bitmap) {
				Calendar calendar = Calendar.getInstance(Locale.CHINA);
				String fileName = "Els_" + DateFormat.format("yyyyMMdd_HHmmss", calendar) + ".jpg";
				String resultPath = ImageSaver.saveBitmap(fileName, bitmap, getContext());
				bitmap.recycle();
				resultPath = MediaSaveUtil.saveImageToAlbum(getContext(), resultPath + fileName);
				Intent intent = new Intent();
				intent.putExtra(DATA_PHOTO, resultPath);
				setResult(RESULT_OK, intent);
				finish();
			}
			
			@Override
			public void quit() {
				finish();
			}
			
			// Video results are ignored on this path.
			@Override
			public void recordSuccess(String url, Bitmap firstFrame) {
			
			}
		});
		
		
		// Drives updateOrientation, which only acts while an image upload fragment is tracked.
		getSupportFragmentManager().addOnBackStackChangedListener(this::updateOrientation);
		
		// Must run last, because the already-granted branch starts the camera immediately and
		// needs cameraView and the listeners in place.
		checkPermissions();
	}
	
	@Override
	public void onBackPressed() {
		// Order matters: pushed fragments first, then the clip overlay, and only then a normal
		// finish with no result set.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			getSupportFragmentManager().popBackStack();
		} else if (clipLayout != null && clipLayout.isShown()) {
			clipLayout.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_camera);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The camera is paused whether or not permission was granted.
		cameraView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Before permission is known to be granted, the camera is not resumed; checkPermissions or
		// the permission result starts it instead.
		if (cameraPermissionGranted) {
			cameraView.onResume();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Re-applied each time the window regains focus, for example after the permission
			// dialog closes, so the view stays in sticky immersive full screen.
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
}
