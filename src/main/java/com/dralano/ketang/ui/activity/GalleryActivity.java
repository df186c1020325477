/*
 * Hosts the gallery library's photo picker inside an ActionBarLayout and decides what to do with
 * the picked photos from an action type in the launching intent. Each static start method builds a
 * GalleryConfig and puts it in the intent together with the action type, plus a course id and sort
 * order for uploads. initViews reads these values back, builds the picker, and presents it only
 * once storage permission is granted. The picker's delegate then does one of four things: it
 * returns the paths, opens an upload or preview fragment over the root layout, or shows a crop
 * overlay whose confirmed crop is saved and returned. Lifecycle, key and back events are passed on
 * to the layout and to the shared PhotoViewer.
 */
package com.dralano.ketang.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.ui.fragment.PreviewImageFragment;
import com.dralano.ketang.ui.fragment.UploadImageWareFragment;
import com.dralano.ketang.util.BitmapFileUtils;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.ClipImageView;
import com.tangxiaolv.telegramgallery.Actionbar.ActionBarLayout;
import com.tangxiaolv.telegramgallery.Actionbar.BaseFragment;
import com.tangxiaolv.telegramgallery.GalleryConfig;
import com.tangxiaolv.telegramgallery.Gallery;
import com.tangxiaolv.telegramgallery.PhotoAlbumPickerActivity;
import com.tangxiaolv.telegramgallery.PhotoViewer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import edu.dralano.ketang.R;

import java.util.ArrayList;

public class GalleryActivity extends BaseActivity<BasePresenter> implements ActionBarLayout.ActionBarLayoutDelegate {
    /**
     * Result extras: the photo list holds the picked ArrayList of strings, the clip photo holds
     * the cached crop file's path, and the video holds the path given to didSelectVideo.
     */
    public final static String KEY_PHOTO_LIST = "data_photo_list";
    public final static String KEY_CLIP_PHOTO = "data_clip_photo";
    public final static String KEY_VIDEO = "data_video";

    /**
     * Values of the "action_type" extra that didSelectPhotos branches on. 2 opens the crop overlay
     * and 3 opens a preview fragment. Any value not matched falls to the branch that returns the
     * list and finishes.
     */
    private static final int ACTION_DEFAULT = 0;
    private static final int ACTION_UPLOAD = 1;
    private static final int ACTION_CLIP = 2;
    private static final int ACTION_PREVIEW = 3;

    /**
     * initViews calls getters on this parcelable without a null check, so each start method here
     * always supplies it.
     */
    private static final String KEY_GALLERY_CONFIG = "gallery_config";


    private int actionType = 0; //0：默认选择1张，返回结果，1：选择多张，转入上传页
    /**
     * The same list is handed to ActionBarLayout.init. onDestroy clears it and drops the
     * reference.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ActionBarLayout actionBarLayout;
    private PhotoAlbumPickerActivity gallery;
    /**
     * courseId and frontSortOrder are only passed through to UploadImageWareFragment. Both read as
     * 0 when the launching intent lacks them.
     */
    private int courseId;
    private int frontSortOrder;

    /**
     * Both stay null until the first crop preview inflates the stub. onBackPressed null-checks
     * clipContainer for that reason.
     */
    private ViewGroup clipContainer;
    private ClipImageView clipImageView;

    /**
     * Opens the picker in upload mode for up to 9 photos with GIFs filtered out, and the result
     * returns to the fragment under requestCode. A fragment without a context, such as a detached
     * one, makes this return without launching anything.
     */
    public static void startUploadFromFragment(Fragment fragment, int requestCode, int courseId, int frontSortOrder) {
        if(fragment.getContext() == null)
            return;
        Intent intent = new Intent(fragment.getContext(), GalleryActivity.class);
        // The 9 formatted into the limit message is a separate literal from the one given to limitPickPhoto(9);
        // both read 9.
        GalleryConfig config = new GalleryConfig.Build().limitPickPhoto(9).singlePhoto(false).hintOfPick(
                fragment.getContext().getString(R.string.dyna_select_photo_limit, Integer.valueOf(9)))
                .filterMimeTypes(new String[]{"image/gif"}).build();

        intent.putExtra(KEY_GALLERY_CONFIG, config);
        intent.putExtra("action_type", ACTION_UPLOAD);
        intent.putExtra("courseId", courseId);
        intent.putExtra("frontSortOrder", frontSortOrder);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * A ViewStub can be inflated only once, so this runs only while clipContainer is null, which
     * showClipPreview checks. It wires the title bar so the left icon cancels and the right text
     * confirms.
     */
    private void initClipView(){
        ((ViewStub)findViewById(R.id.view_stub_clip)).inflate();
        clipContainer = findViewById(R.id.ly_clip_image);
        ((TextView)findViewById(R.id.tv_title_bar_title)).setText(R.string.clip_image);
        findViewById(R.id.iv_title_bar_left).setOnClickListener(this::onClipCancel);
        TextView tvConfirm = findViewById(R.id.tv_title_bar_right);
        tvConfirm.setText(R.string.use);
        tvConfirm.setVisibility(View.VISIBLE);
        tvConfirm.setOnClickListener(this::onClipConfirm);
        clipImageView = findViewById(R.id.clip_image_view);
    }

    /**
     * Only the overlay is hidden and the picker stays. A later pick reuses the inflated views
     * without inflating again.
     */
    private void onClipCancel(View v){
        clipContainer.setVisibility(View.GONE);
    }

    private void onClipConfirm(View v){
        // When clip() yields null nothing happens and the overlay stays open.
        Bitmap bitmap = clipImageView.clip();
        if(bitmap != null){
            // The cropped bitmap goes to the cache directory, and only its file path is returned
            // to the caller.
            String path = BitmapFileUtils.saveBitmapToCacheDir(bitmap, true);
            Intent result = new Intent();
            result.putExtra(KEY_CLIP_PHOTO, path);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * The picker calls this delegate when the user confirms. The ids are used as file paths, and
     * the clip branch decodes the first one directly as a file.
     */
    private PhotoAlbumPickerActivity.PhotoAlbumPickerActivityDelegate galleryListener = new PhotoAlbumPickerActivity.PhotoAlbumPickerActivityDelegate() {
        @Override
        public void didSelectPhotos(ArrayList<String> imageIds, ArrayList<String> caption) {
            // An empty or null selection only shows a toast, and the picker stays open.
            if(imageIds == null || imageIds.isEmpty()){
                ToastUtil.showAppShortToast("没有选中任何图片");
            } else {
                if (actionType == ACTION_UPLOAD) {
                    UploadImageWareFragment fragment = new UploadImageWareFragment();
                    fragment.setImageArguments(courseId, imageIds, frontSortOrder, 0);

                    // The fragment is added over the root layout on the back stack, so Back pops
                    // it and returns to the picker. commitAllowingStateLoss lets the add go
                    // through even after the state has been saved.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.ly_root, fragment)
                            .addToBackStack("upload")
                            .commitAllowingStateLoss();
                } else if(actionType == ACTION_CLIP) {
                    // Only the first id is cropped. startClip sets singlePhoto, so that is
                    // normally the only one.
                    showClipPreview(imageIds.get(0));
                } else if(actionType == ACTION_PREVIEW){
                    PreviewImageFragment fragment = new PreviewImageFragment(0);
                    fragment.setPhotos(imageIds);
                    // Uses the same back-stack pattern as the upload branch, under the name
                    // "preview".
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.ly_root, fragment)
                            .addToBackStack("preview")
                            .commitAllowingStateLoss();
                } else {
                    // In the default mode the whole list goes back under KEY_PHOTO_LIST and the
                    // activity finishes.
                    Intent data = new Intent();
                    data.putExtra(KEY_PHOTO_LIST, imageIds);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }

        @Override
        public void startPhotoSelectActivity() {

        }

        @Override
        public boolean didSelectVideo(String path) {
            Intent intent = new Intent();
            intent.putExtra(KEY_VIDEO, path);
            setResult(RESULT_OK, intent);
            return true;
        }
    };

    @Override
    public boolean needAddFragmentToStack(BaseFragment fragment, ActionBarLayout layout) {
        return true;
    }

    @Override
    public boolean needPresentFragment(BaseFragment fragmentToOpen, boolean onTop, boolean internal, ActionBarLayout layout) {
        return true;
    }

    @Override
    public void onRebuildAllFragments(ActionBarLayout layout) {

    }

    @Override
    public boolean needCloseLastFragment(ActionBarLayout layout) {
        // When only the root picker is left, closing it finishes the whole activity. Returning
        // false keeps the layout from popping that last fragment itself.
        if (layout.fragmentsStack.size() <= 1) {
            finish();
            return false;
        }
        return true;
    }

    @Override
    public boolean onPreIme() {
        // An open photo viewer is closed before the input method sees the key, and returning true
        // consumes the event.
        if (PhotoViewer.getInstance().isVisible()) {
            PhotoViewer.getInstance().closePhoto(true, false);
            return true;
        }
        return false;
    }

    /**
     * checkSelfPermission also reports DENIED when the permission was never requested, so the
     * explanation dialog shows on a first launch too. The dialog is not awaited, and the system
     * request starts at once. Binding to the lifecycle stops the callbacks after destruction.
     */
    public void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_DENIED) {
            new AlertDialog.Builder(this).setTitle("提示")
                    .setMessage("存储权限使用说明：用于获取照片等文件用于生成上课课件，扫一扫，上传头像等功能")
                    .setCancelable(true)
                    .show();
        }

        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(this::onStoragePermissionGranted, this::onStoragePermissionError);
    }

    private void onStoragePermissionGranted(Boolean granted) throws Exception {
        // The picker is presented only when permission is granted. Without it the screen shows
        // just the empty root layout and a permission dialog.
        if(granted)
            actionBarLayout.presentFragment(gallery, false, true, true);
        else
            showPermissionDialog(getString(R.string.permission_gallery_tip), true);
    }

    /**
     * An error from the request is handled the same way as a refusal.
     */
    private void onStoragePermissionError(Throwable throwable) throws Exception{
        showPermissionDialog(getString(R.string.permission_gallery_tip), true);
    }

    @Override
    protected void initViews() {
        // The gallery library is initialised with the application before any picker object is
        // created.
        Gallery.init(getApplication());

        FrameLayout contentLayout = findViewById(R.id.ly_root);
        actionBarLayout = new ActionBarLayout(this);
        contentLayout.addView(actionBarLayout);
        actionBarLayout.init(fragments);
        actionBarLayout.setDelegate(this);

        Intent intent = getIntent();
        GalleryConfig config = intent.getParcelableExtra(KEY_GALLERY_CONFIG);
        // Missing extras read as 0. startSinglePick puts no action type, so it gets
        // ACTION_DEFAULT.
        actionType = intent.getIntExtra("action_type", 0);
        courseId = intent.getIntExtra("courseId", 0);
        frontSortOrder = intent.getIntExtra("frontSortOrder", 0);

        gallery = new PhotoAlbumPickerActivity(config.getFilterMimeTypes(), config.getLimitPickPhoto(), config.isSinglePhoto(), config.getHintOfPick(), false);
        gallery.setDelegate(galleryListener);
        // The picker is not presented here but only in the permission callback.
        requestStoragePermission();
    }

    /**
     * Back first closes the photo viewer, then pops an added fragment, then closes a visible crop
     * overlay, then returns within the gallery, and only then leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (PhotoViewer.getInstance().isVisible()) {
            PhotoViewer.getInstance().closePhoto(true, false);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if(clipContainer != null && clipContainer.isShown()) {
            clipContainer.setVisibility(View.GONE);
        } else if (actionBarLayout != null && actionBarLayout.fragmentsStack.size() > 1) {
            actionBarLayout.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
    }

    @Override
    protected void onDestroy() {
        // PhotoViewer and the ImageLoader are process-wide singletons, so their state would
        // outlive this activity unless torn down here.
        PhotoViewer.getInstance().destroyPhotoViewer();
        com.tangxiaolv.telegramgallery.utils.ImageLoader.getInstance().clearMemory();

        // gallery is null if initViews never ran, and then the layout teardown is skipped. The
        // fields are nulled afterwards either way.
        if (gallery != null) {
            gallery.removeSelfFromStack();
            actionBarLayout.clear();
            fragments.clear();
        }
        fragments = null;
        actionBarLayout = null;
        gallery = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Only the menu key is passed to the layout, and super still receives every key.
            actionBarLayout.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        actionBarLayout.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The layout always gets the pause and resume calls, while the viewer gets them only when
        // it is visible.
        actionBarLayout.onPause();
        if (PhotoViewer.getInstance().isVisible()) {
            PhotoViewer.getInstance().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        actionBarLayout.onResume();
        if (PhotoViewer.getInstance().isVisible()) {
            PhotoViewer.getInstance().onResume();
        }
    }

    /**
     * Preview mode allows up to 9 photos with GIFs filtered, leaves singlePhoto and the hint at
     * their defaults, and shows the picks in PreviewImageFragment.
     */
    public static void startPreview(Activity from, int requestCode){
        Intent intent = new Intent(from, GalleryActivity.class);
        GalleryConfig config = new GalleryConfig.Build().limitPickPhoto(9).filterMimeTypes(new String[]{"image/gif"}).build();
        intent.putExtra(KEY_GALLERY_CONFIG, config);
        intent.putExtra("action_type", ACTION_PREVIEW);
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * Clip mode sets singlePhoto so that a single image reaches showClipPreview. The result is a
     * crop path under KEY_CLIP_PHOTO.
     */
    public static void startClip(Activity from, int requestCode){
        Intent intent = new Intent(from, GalleryActivity.class);
        GalleryConfig config = new GalleryConfig.Build().singlePhoto(true).filterMimeTypes(new String[]{"image/gif"}).build();
        intent.putExtra(KEY_GALLERY_CONFIG, config);
        intent.putExtra("action_type", ACTION_CLIP);
        from.startActivityForResult(intent, requestCode);
    }

    private void showClipPreview(String path){
        if(clipContainer == null){
            initClipView();
        }
        // BitmapFactory.decodeFile ignores EXIF orientation, so the rotation is read first and
        // applied to keep the image in the crop view upright. The file is decoded at full size
        // with no sampling.
        int rotate = BitmapFileUtils.getExifRotation(path);
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        bitmap = BitmapFileUtils.rotateBitmap(bitmap, rotate);
        clipImageView.setImageBitmap(bitmap);
        clipContainer.setVisibility(View.VISIBLE);
    }

    /**
     * No action_type extra is put, so this runs in default mode and the picked path list returns
     * under KEY_PHOTO_LIST.
     */
    public static void startSinglePick(Activity from, int requestCode) {
        Intent intent = new Intent(from, GalleryActivity.class);
        GalleryConfig config = new GalleryConfig.Build().singlePhoto(true).filterMimeTypes(new String[]{"image/gif"}).build();

        intent.putExtra(KEY_GALLERY_CONFIG, config);
        from.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the fragment launcher but started from an activity. A null activity makes it return
     * without launching.
     */
    public static void startUploadFromActivity(Activity activity, int requestCode, int courseId, int frontSortOrder) {
        if(activity == null)
            return;
        Intent intent = new Intent(activity, GalleryActivity.class);
        GalleryConfig config = new GalleryConfig.Build().limitPickPhoto(9).singlePhoto(false).hintOfPick(
                activity.getString(R.string.dyna_select_photo_limit, Integer.valueOf(9)))
                .filterMimeTypes(new String[]{"image/gif"}).build();

        intent.putExtra(KEY_GALLERY_CONFIG, config);
        intent.putExtra("action_type", ACTION_UPLOAD);

        intent.putExtra("courseId", courseId);
        intent.putExtra("frontSortOrder", frontSortOrder);

        activity.startActivityForResult(intent, requestCode);
    }


}
