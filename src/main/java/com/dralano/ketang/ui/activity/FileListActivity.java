/*
 * Scans the device for files of one kind (PPT, PDF, audio or video, chosen by the fileType extra)
 * and lists them for multi-select. It then uploads the selection into an existing course or
 * creates a new course from it. initListeners reads the extras, picks the suffixes and title, and
 * calls loadFiles. The presenter streams scan hits back through onScanResult until a final isLast
 * call. Selection toggles enable the upload button. uploadFiles checks the total size and hands
 * off to the presenter, whose progress callbacks drive UploadProgressDialog. courseId can also
 * change at any time through a CourseSelectEvent on EventBus.
 */
package com.dralano.ketang.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.annotations.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.adatper.FileAdapter;
import com.dralano.ketang.bean.FileBean;
import com.dralano.ketang.bean.event.CourseSelectEvent;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.CourseUpdateRequest;
import com.dralano.ketang.presenter.FileUploadContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.EmptyView;
import com.dralano.ketang.widget.LoadingTextView;
import com.dralano.ketang.widget.AnswerInfoSpaceItemDecoration;
import com.dralano.ketang.widget.UploadProgressDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FileListActivity extends BaseActivity<FileUploadContract.FileUploadPresenter>
        implements FileUploadContract.FileUploadView {
    @BindView(R.id.ltv_update_title)
    LoadingTextView ltvUpdateTitle;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @BindView(R.id.rv_file_list)
    RecyclerView rvFileList;
    @BindView(R.id.tv_ppt_tip)
    TextView tvPPTTip;

    /**
     * Holds the scanned files and their selection state. getSelectedFiles feeds both the upload
     * button state and uploadFiles.
     */
    private FileAdapter fileAdapter;
    /**
     * Read from the extra with a default of 0 and may be replaced by onSetCourseId. A value above
     * 0 uploads into that course, anything else creates a new one.
     */
    private int courseId;
    /**
     * Not used here except to be passed unchanged to startUpload.
     */
    private int frontSortOrder;
    /**
     * 1 = PPT, 2 = PDF, 3 = audio, 4 = video, following the switch in initListeners. Only 4 gets
     * the larger size limit.
     */
    private int fileType;
    /**
     * Created on the first showUploadLoading and reused for later uploads.
     */
    private UploadProgressDialog uploadDialog;

    /**
     * Stays null for an unsupported type, which makes loadFiles do nothing.
     */
    public String[] fileSuffixes;

    /**
     * Handles the two ids wired with debounced listeners in the view binding: upload and rescan.
     */
    @Override
    @OnClick({R.id.iv_title_bar_refresh, R.id.tv_title_bar_right})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_bar_right:
                uploadFiles();
                break;
            case R.id.iv_title_bar_refresh:
                loadFiles();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_list);
        // Pairs with the unregister in onDestroy. Without it, onSetCourseId never receives
        // CourseSelectEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new FileUploadContract.FileUploadPresenter(this);
    }

    @Override
    public void showLoading() {
        super.showLoadingDialog(false);
    }

    @Override
    protected void initListeners() {
        Intent intent = getIntent();
        // A missing extra defaults to 1, so the screen falls back to a PPT list.
        fileType = intent.getIntExtra("fileType", 1);
        courseId = intent.getIntExtra("courseId", 0);
        frontSortOrder = intent.getIntExtra("frontSortOrder", 0);
        switch (fileType) {
            case 1:
                fileSuffixes = new String[]{"ppt", "pptx"};
                ltvUpdateTitle.setText(R.string.menu_ppt);
                break;
            case 2:
                fileSuffixes = new String[]{"pdf"};
                ltvUpdateTitle.setText(R.string.menu_pdf);
                break;
            case 3:
                fileSuffixes = new String[]{"mp3", "m4a"};
                ltvUpdateTitle.setText(R.string.menu_audio);
                break;
            case 4:
                fileSuffixes = new String[]{"mp4"};
                ltvUpdateTitle.setText(R.string.menu_video);
                break;
            // finish() does not stop this method. The tag is still set and loadFiles still runs,
            // but it returns at once because fileSuffixes is null.
            default:
                fileSuffixes = null;
                ToastUtil.showShortToast(this, "不支持文件类型");
                finish();
                break;
        }
        // Keeps the type title in the tag so onScanResult can restore it after the scan text.
        ltvUpdateTitle.setTag(ltvUpdateTitle.getText().toString());
        // loadFiles clears fileAdapter, which initViews creates, so this call depends on initViews
        // having run first.
        loadFiles();
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        // The upload button starts disabled and is only enabled by a selection. The progress
        // indicator stays hidden until a scan starts.
        ltvUpdateTitle.setProgressVisible(false);
        tvTitleBarRight.setText(R.string.upload);
        tvTitleBarRight.setEnabled(false);
        tvTitleBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        rvFileList.setLayoutManager(new LinearLayoutManager(this));
        int spaceSize = getResources().getDimensionPixelSize(R.dimen.dp_0_5);
        // Draws a 0.5dp gap between rows.
        rvFileList.addItemDecoration(new AnswerInfoSpaceItemDecoration(0, spaceSize, false));
        fileAdapter = new FileAdapter();
        rvFileList.setAdapter(fileAdapter);
        // The empty view shows whenever the adapter has no items, including after a scan that
        // finds nothing.
        fileAdapter.setEmptyView(new EmptyView(this)
                .setPictureAndTip(R.mipmap.ic_search_file_empty, getString(R.string.tip_search_file_empty)));

        //申请权限
        requestStoragePermission();
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        fileAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The upload button is enabled only while at least one file is selected. For example,
        // unselecting the last file disables it again.
        fileAdapter.toggleSelection(position);
        //设置上传按钮是否可用
        List<FileBean> fileList = fileAdapter.getSelectedFiles();
        tvTitleBarRight.setEnabled(!fileList.isEmpty());
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only the thumbnail child is handled. It opens the video player on the file's path.
            case R.id.ly_thumbnail:
                //视频预览
                FileBean fileBean = fileAdapter.getItem(position);
                SimpleVideoPlayerActivity.start(FileListActivity.this, fileBean.getFilePath());
                break;
        }
    }

    /**
     * Private. The four public starters below fix fileType to 1–4 so callers cannot pass another
     * value.
     */
    private static void launchFileList(@NonNull Context context, int fileType, int courseId, int frontSortOrder) {
        Intent intent = new Intent(context, FileListActivity.class);
        intent.putExtra("fileType", fileType);
        intent.putExtra("courseId", courseId);
        intent.putExtra("frontSortOrder", frontSortOrder);
        context.startActivity(intent);
    }

    public static void startPptList(@NonNull Context context, int courseId, int frontSortOrder) {
        launchFileList(context, 1, courseId, frontSortOrder);
    }

    public static void startPdfList(@NonNull Context context, int courseId, int frontSortOrder) {
        launchFileList(context, 2, courseId, frontSortOrder);
    }

    public static void startAudioList(@NonNull Context context, int courseId, int frontSortOrder) {
        launchFileList(context, 3, courseId, frontSortOrder);
    }

    public static void startVideoList(@NonNull Context context, int courseId, int frontSortOrder) {
        launchFileList(context, 4, courseId, frontSortOrder);
    }

    /**
     * 搜索文件
     */
    private void loadFiles() {
        if (fileSuffixes == null) {
            return;
        }
        ltvUpdateTitle.setText(R.string.tip_finding_file);
        ltvUpdateTitle.setProgressVisible(true);
        // Hides the list while scanning. onScanResult shows it again on the first hit or at the
        // end.
        rvFileList.setVisibility(View.GONE);
        // Clears old results so a rescan does not list files twice. onScanResult adds them back
        // one by one.
        fileAdapter.setNewData(null);
        // Any old selection is gone after the clear, so upload is disabled until the user picks
        // again.
        tvTitleBarRight.setEnabled(false);
        // Results come back through onScanResult, one call per file and then one call with isLast
        // set.
        presenter.startScan(fileType, getContext(), fileSuffixes);
    }

    /**
     * 上传文件
     */
    private void uploadFiles() {
        // The sum is a long so that many large files cannot overflow. The limits are 500 MB
        // (524,288,000 bytes) for video and 100 MB (104,857,600 bytes) for other types. For
        // example, two 60 MB PDFs total about 120 MB, so the upload is refused with a toast.
        long totalSize = 0;
        List<FileBean> fileList = fileAdapter.getSelectedFiles();
        for (FileBean itemFile : fileList) {
            totalSize += itemFile.getFileSize();
        }
        int maxMB;
        if (fileType == 4) {
            maxMB = 500;
            if (totalSize > 500 * 1024 * 1024) {
                ToastUtil.showShortToast(getContext(), "上传文件大小不能超过" + maxMB + "MB");
                return;
            }
        } else {
            maxMB = 100;
            if (totalSize > 100 * 1024 * 1024) {
                ToastUtil.showShortToast(getContext(), "上传文件大小不能超过" + maxMB + "MB");
                return;
            }
        }
        // A positive courseId uploads into that existing course. Otherwise the presenter creates a
        // course from the files.
        if (courseId > 0) {
            presenter.startUpload(fileType, courseId, courseId, frontSortOrder, fileList);
        } else {
            presenter.createCourse(fileType, fileList);
        }
    }

    /**
     * 请求存储权限
     */
    public void requestStoragePermission() {
        // Only acts while WRITE_EXTERNAL_STORAGE is currently denied. It shows the explanation
        // dialog and starts the system request at the same time. bindToLifecycle ties the
        // subscription to this activity's lifecycle. A refusal and an error both end in the same
        // permission dialog.
        RxPermissions rxPermissions = new RxPermissions(this);
        int state = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (state == PackageManager.PERMISSION_DENIED) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("存储权限使用说明：用于获取PPT,照片等文件用于生成上课课件")
                    .setCancelable(true)
                    .show();
            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .compose(getLifecycleProvider().bindToLifecycle())
                    .subscribe(aBoolean -> onPermissionGranted(aBoolean), throwable -> onPermissionError(throwable));
        }
    }

    private void onPermissionGranted(Boolean granted) throws Exception {
        if (!granted) {
            showPermissionDialog(getString(R.string.permission_gallery_tip), true);
        }
    }

    private void onPermissionError(Throwable throwable) throws Exception {
        showPermissionDialog(getString(R.string.permission_gallery_tip), true);
    }

    @Override
    public void onScanResult(FileBean fileBean, boolean isLast) {
        //搜索文件的回调
        if (isLast) {
            // Restores the type title that initListeners saved in the tag, replacing the "finding
            // files" text. A file passed with isLast is not added.
            ltvUpdateTitle.setText((String) ltvUpdateTitle.getTag());
            ltvUpdateTitle.setProgressVisible(false);
        } else if (fileBean != null) {
            fileAdapter.addData(fileBean);
            // The PPT tip appears only once at least one PPT file has been found.
            if (fileType == 1) {
                tvPPTTip.setVisibility(View.VISIBLE);
            }
        }
        // Runs on every callback, including the last one, so an empty result still shows the list
        // area with its empty view.
        rvFileList.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUploadLoading() { //文件上传动画
        // The cancel listener calls presenter.release so that dismissing the dialog by cancel
        // stops the upload.
        if (uploadDialog == null) {
            uploadDialog = new UploadProgressDialog(this);
            uploadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    //取消上传
                    presenter.release();
                }
            });
        }
        uploadDialog.show();
    }

    @Override
    public void onUploadProgress(int i, int size, int max) {
        //上传进度
        if (uploadDialog != null) {
            uploadDialog.updateProgress(i, size, max);
        }
    }

    @Override
    public void hideUploadLoading() {
        //隐藏文件上传动画
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Sends the app back to the main page through EventBus and tells the server about the course
     * through the WebSocket client. It then closes SelectCourseWareActivity as well as this
     * screen.
     */
    @Override
    public void onUploadSuccess(int newCourseId) {
        //文件上传完成
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MAIN_PAGE));
        WebSocketClient2.getInstance().send(new CourseUpdateRequest(newCourseId));
        ElsApplication.getInstance().finishActivity(SelectCourseWareActivity.class);
        finish();
    }

    /**
     * Delivered on the main thread, so it does not race with uploadFiles reading courseId on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetCourseId(CourseSelectEvent event) {
        courseId = event.getCourseId();
    }
}
