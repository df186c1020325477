/*
 * Finds candidate course files on the device and uploads them, reporting to a view interface. A
 * scan merges a MediaStore query with a breadth-first walk of the app's external files directory.
 * It drops repeated paths and streams each FileBean to the view on the main thread, then sends a
 * null bean flagged complete. Uploading either creates a course first (createCourse) and then
 * uploads into it, or goes straight to startUpload. File type 4 is handed to VideoWareUploader,
 * and every other type is sent as one multipart request. The presenter's shared state is the two
 * Disposable fields and the lazily built uploader; release cancels the upload side.
 */
package com.dralano.ketang.presenter;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import io.reactivex.annotations.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.bean.FileBean;
import com.dralano.ketang.bean.event.CourseSelectEvent;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.net.ProgressRequestBody;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.net.UploadProgressConsumer;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.api.UploadApi;
import com.dralano.ketang.util.FileUtils2;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.util.VideoWareUploader;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import okhttp3.MultipartBody;

public class FileUploadContract {

    public interface FileUploadView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {

        void hideUploadLoading();

        /**
         * Called once per found file with hasCompleted false, and once at the end, after
         * completion or an error, with a null bean and hasCompleted true.
         */
        void onScanResult(FileBean bean, boolean hasCompleted);

        void onUploadSuccess(int courseId);

        /**
         * The three values come from UploadProgressConsumer.onRateChanged on the multipart path or
         * from VideoWareUploader's onProgress on the video path.
         */
        void onUploadProgress(int percent, int current, int fileCount);

        void showUploadLoading();
    }

    public static class FileUploadPresenter extends BasePresenter<FileUploadView> {

        /**
         * Current scan subscription; startScan disposes it before starting another, so only one
         * scan feeds the view at a time.
         */
        private Disposable scanDisposable;
        /**
         * Subscription of the multipart upload; while it is not disposed, uploadCourseFiles
         * ignores new requests.
         */
        private Disposable uploadDisposable;
        private UploadApi fileApi;
        private CourseApi configApi;
        /**
         * Created on the first video upload and reused afterwards, so its listener is set only
         * once.
         */
        private VideoWareUploader uploadManager;

        /**
         * Path prefix the scans use to leave out the contents of the Android directory.
         */
        private final String androidDirPath = "/storage/emulated/0/Android";

        public FileUploadPresenter(@NonNull FileUploadView mView) {
            super(mView);
            fileApi = getService(UploadApi.class);
            configApi = getService(CourseApi.class);
        }

        /**
         * Emits one FileBean per MediaStore Files row whose path ends in one of the extensions,
         * then completes; it runs on whatever thread subscribes, which startScan sets to io.
         */
        private void queryFilesByExtension(final String[] extensions, final int fileType,
                                           ObservableEmitter<FileBean> scanEmitter) throws Exception {
            // With no extensions the selection would be empty and the trimming below would throw,
            // since lastIndexOf returns -1, so the source just completes.
            if (extensions.length == 0) {
                scanEmitter.onComplete();
                return;
            }
            StringBuilder selectBuilder = new StringBuilder();
            String[] selectArgs = new String[extensions.length];
            for (int i = 0; i < extensions.length; ++i) {
                // Each extension becomes a LIKE pattern bound to one placeholder, e.g.
                // {"ppt","pdf"} gives args {"%.ppt","%.pdf"}.
                selectArgs[i] = "%." + extensions[i];
                selectBuilder.append(MediaStore.Files.FileColumns.DATA).append(" like ? or ");
            }
            // Cuts the trailing " or ", so the example gives "_data like ? or _data like ?".
            String selection = selectBuilder.substring(0, selectBuilder.lastIndexOf(" or "));
            String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.SIZE};
            Uri baseUri = MediaStore.Files.getContentUri("external");
            Cursor cursor = ElsApplication.getInstance().getContentResolver().query(baseUri, projection, selection,
                    selectArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                    File file = new File(path);
                    // A row is kept only if the file still exists on disk, is not hidden (dot
                    // prefix) and lies outside androidDirPath, so stale index entries are dropped
                    // here.
                    if (file.exists() && !file.getName().startsWith(".") && !path.startsWith(androidDirPath)) {
                        FileBean bean = new FileBean(fileType);
                        bean.setFileName(file.getName());
                        bean.setFilePath(path);
                        bean.setFileSize(size);
                        bean.setFileUri(ContentUris.withAppendedId(baseUri, id));
                        // Marked as indexed so onFileFound does not ask the media scanner for it
                        // again.
                        bean.setInMediaStore(true);
                        scanEmitter.onNext(bean);
                    }
                }
                cursor.close();
            }
            // Completion is signalled whether or not the cursor was null; merge in startScan
            // completes only after both of its sources complete.
            scanEmitter.onComplete();
        }

        /**
         * Same query as queryFilesByExtension but against the video table, which also yields the
         * DURATION column copied into the bean.
         */
        private void queryVideosByExtension(final String[] extensions, final int fileType,
                                            ObservableEmitter<FileBean> scanEmitter) throws Exception {
            if (extensions.length == 0) {
                scanEmitter.onComplete();
                return;
            }
            StringBuilder selectBuilder = new StringBuilder();
            String[] selectArgs = new String[extensions.length];
            for (int i = 0; i < extensions.length; ++i) {
                selectArgs[i] = "%." + extensions[i];
                selectBuilder.append(MediaStore.Video.VideoColumns.DATA).append(" like ? or ");
            }
            String selection = selectBuilder.substring(0, selectBuilder.lastIndexOf(" or "));
            String[] projection = {MediaStore.Video.VideoColumns._ID, MediaStore.Video.VideoColumns.DATA,
                    MediaStore.Video.VideoColumns.SIZE, MediaStore.Video.VideoColumns.DURATION};
            Uri baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor cursor = ElsApplication.getInstance().getContentResolver().query(baseUri, projection, selection,
                    selectArgs, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA));
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE));
                    long duration = cursor.getLong(
                            cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION));
                    File file = new File(path);
                    if (file.exists() && !file.getName().startsWith(".") && !path.startsWith(androidDirPath)) {
                        FileBean bean = new FileBean(fileType);
                        bean.setFileName(file.getName());
                        bean.setFilePath(path);
                        bean.setFileSize(size);
                        bean.setDuration(duration);
                        // Built from the video base Uri, so it points at the video row rather than
                        // the generic Files row.
                        bean.setFileUri(ContentUris.withAppendedId(baseUri, id));
                        bean.setInMediaStore(true);
                        scanEmitter.onNext(bean);
                    }
                }
                cursor.close();
            }
            scanEmitter.onComplete();
        }

        // Breadth-first walk of the directory tree, skipping hidden entries and the Android data directory
        private void scanDirectory(final String[] extensions, final File targetDir, final int fileType,
                                   ObservableEmitter<FileBean> scanEmitter) throws Exception {
            // Nothing is walked when there are no extensions or the start directory is null, a
            // file or missing; getExternalFilesDir can return null, for example when shared
            // storage is unavailable.
            if (extensions.length == 0 || targetDir == null || targetDir.isFile() || !targetDir.exists()) {
                scanEmitter.onComplete();
                return;
            }
            // Directories are polled from the front and appended at the back, so the tree is
            // visited level by level.
            LinkedList<File> scanQueue = new LinkedList<>();
            scanQueue.add(targetDir);
            File childDir;
            while (!scanQueue.isEmpty()) {
                childDir = scanQueue.pollFirst();
                // listFiles returns null for directories that cannot be listed, and those are
                // skipped.
                File[] childFiles = childDir.listFiles();
                if (childFiles != null) {
                    for (File childFile : childFiles) {
                        // Both hidden files and hidden directories are skipped, so nothing below a
                        // dot directory is visited.
                        if (childFile.getName().startsWith(".")) {
                            continue;
                        }
                        if (childFile.isFile()) {
                            for (String extension : extensions) {
                                // Matching is a case-sensitive suffix test on the name; the break
                                // emits a file once even if several extensions match it.
                                if (childFile.getName().endsWith("." + extension)) {
                                    FileBean bean = new FileBean(fileType);
                                    bean.setFileName(childFile.getName());
                                    bean.setFilePath(childFile.getAbsolutePath());
                                    bean.setFileSize(FileUtils2.getDirSize(childFile));
                                    // Not indexed, so onFileFound will hand its path to the media
                                    // scanner.
                                    bean.setInMediaStore(false);
                                    scanEmitter.onNext(bean);
                                    break;
                                }
                            }
                        } else {
                            // Only non-empty subdirectories outside androidDirPath are queued;
                            // each queued directory is listed again when it is polled.
                            if (childFile.listFiles() != null && childFile.listFiles().length > 0
                                    && !childFile.getAbsolutePath().startsWith(androidDirPath)) {
                                scanQueue.add(childFile);
                            }
                        }
                    }
                }
            }
            scanEmitter.onComplete();
        }

        /**
         * Defers the walk until the Observable is subscribed, so it runs on the subscribeOn
         * thread.
         */
        private ObservableOnSubscribe<FileBean> scanTargetDir(final File targetDir, final int fileType,
                                                              final String... extensions) {
            return emitter -> scanDirectory(extensions, targetDir, fileType, emitter);
        }

        /**
         * Deferred MediaStore Files query, used for every file type except 4.
         */
        private ObservableOnSubscribe<FileBean> scanMediaFiles(final int fileType, final String... extensions) {
            return scanEmitter -> queryFilesByExtension(extensions, fileType, scanEmitter);
        }

        /**
         * Deferred video-table query, chosen when the file type is 4.
         */
        private ObservableOnSubscribe<FileBean> queryVideoFiles(final int fileType, final String... extensions) {
            return scanEmitter -> queryVideosByExtension(extensions, fileType, scanEmitter);
        }

        /**
         * Runs on the main thread for each distinct bean. It reports the bean to the view, then,
         * for files found by the directory walk, asks the system media scanner to index the path
         * with no MIME type and no callback.
         */
        private void onFileFound(FileBean bean) throws Exception {
            if (view != null) {
                view.onScanResult(bean, false);
            }
            if (!bean.isInMediaStore()) {
                MediaScannerConnection.scanFile(ElsApplication.getInstance(), new String[]{bean.getFilePath()},
                        null, null);
            }
        }

        /**
         * The error itself is not passed on; the view gets the same end-of-scan signal as on
         * normal completion.
         */
        private void onScanError(Throwable throwable) throws Exception {
            if (view != null) {
                view.onScanResult(null, true);
            }
        }

        private void onScanComplete() throws Exception {
            if (view != null) {
                view.onScanResult(null, true);
            }
        }

        /**
         * Used as the doOnSubscribe hook of createCourse to show the base loading indicator.
         */
        private void onSubscribeScan(Disposable disposable) throws Exception {
            showLoading();
        }

        /**
         * fileType selects the MediaStore table (4 means video) and is set on every bean;
         * extensions are given without the dot, e.g. "mp4".
         */
        public void startScan(int fileType, Context context, String... extensions) {
            if (scanDisposable != null && !scanDisposable.isDisposed()) {
                scanDisposable.dispose();
            }
            // MediaStore results and the app's external files directory, without duplicate paths
            Observable<FileBean> scanObservable = Observable.merge(Observable.create((fileType == 4) ? queryVideoFiles(
                    fileType, extensions) : scanMediaFiles(fileType, extensions)), Observable.create(scanTargetDir(
                    context.getExternalFilesDir(null), fileType, extensions))
            ).distinct(FileBean::getFilePath);
            // Both sources run on io and interleave, and results arrive on the main thread.
            // distinct keeps the first bean seen for a path, so a file found by both sources is
            // reported once, with that source's fields.
            scanDisposable = scanObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> onFileFound(bean), error -> onScanError(error),
                            () -> onScanComplete());
        }

        /**
         * Success path of createCourse: broadcasts the new course id on EventBus, then uploads the
         * files into that course with tempCourseId and frontSortOrder both 0.
         */
        private void onCourseUploaded(final int fileType, final List<FileBean> fileBeanList, CourseContent content) {
            EventBus.getDefault().post(new CourseSelectEvent(content.getCourseId()));
            startUpload(fileType, content.getCourseId(), 0, 0, fileBeanList);
        }

        private ObservableSource<ApiResponse<CourseContent>> requestUpload(final int courseId,
                                                                           final int tempCourseId, final int frontSortOrder, List<MultipartBody.Part> parts)
                throws Exception {
            // One call carries all parts; the fourth argument is 0 for every request.
            return fileApi.uploadPpt(courseId, tempCourseId, frontSortOrder, 0, parts);
        }

        /**
         * As a doOnSubscribe hook this runs on the thread that calls subscribe, before the request
         * starts.
         */
        private void onUploadStart(Disposable disposable) throws Exception {
            if (view != null) {
                view.showUploadLoading();
            }
        }

        /**
         * Through doFinally this runs once after success, error or disposal, so the loading
         * display is hidden whenever the stream ends.
         */
        private void onUploadFinish() throws Exception {
            if (view != null) {
                view.hideUploadLoading();
            }
        }

        /**
         * Sends every existing file in fileBeanList as one multipart request to uploadPpt,
         * reporting progress and the resulting course id to the view.
         */
        private void uploadCourseFiles(int courseId, final int tempCourseId, int frontSortOrder,
                                       List<FileBean> fileBeanList) {
            // A call made while an upload is still in flight is dropped silently, not queued.
            if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
                return;
            }
            // One object serves two roles: each ProgressRequestBody reports progress through
            // onRateChanged, and the final ApiResponse is delivered to accept.
            UploadProgressConsumer<ApiResponse<CourseContent>> consumer =
                    new UploadProgressConsumer<ApiResponse<CourseContent>>() {
                        @Override
                        public void onRateChanged(int progress, int currFileIndex, int fileCount) {
                            if (view != null) {
                                view.onUploadProgress(progress, currFileIndex, fileCount);
                            }
                        }

                        @Override
                        public void accept(ApiResponse<CourseContent> response) throws Exception {
                            // On success the view gets the server's course id, not the courseId
                            // argument; a success with null data reports nothing.
                            if (response.isSuccess()) {
                                if (view != null && response.getData() != null) {
                                    view.onUploadSuccess(response.getData().getCourseId());
                                }
                            } else {
                                ToastUtil.showAppShortToast(response.getErrorInfo());
                            }
                        }
                    };
            // Filtering and part building run on io. A missing file is skipped rather than failing
            // the upload, and toList waits for all beans, so if none remain the request still goes
            // out with an empty part list.
            Observable<ApiResponse<CourseContent>> uploadObservable = Observable.fromIterable(fileBeanList)
                    .subscribeOn(Schedulers.io())
                    .filter(bean -> {
                        File uploadFile = new File(bean.getFilePath());
                        return uploadFile.isFile() && uploadFile.exists();
                    }).map(bean -> {
                        File uploadFile = new File(bean.getFilePath());
                        ProgressRequestBody requestBody = new ProgressRequestBody(uploadFile, consumer);
                        // Every part uses the form field name "file" with the file's own name, so
                        // the request holds several fields of the same name.
                        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                                uploadFile.getName(), requestBody);
                        return part;
                    }).toList().flatMapObservable(parts -> requestUpload(courseId, tempCourseId,
                            frontSortOrder, parts)).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> onUploadStart(disposable))
                    .doFinally(() -> onUploadFinish());
            // Network and stream errors go to DefaultErrorConsumer, while server-side failures
            // arrive as a non-success response in accept.
            uploadDisposable = uploadObservable.subscribe(consumer, new DefaultErrorConsumer());
        }

        /**
         * Hands video uploads to VideoWareUploader, whose listener forwards start, progress,
         * success and error to the view and hides the loading display on success and on error.
         */
        private void uploadWithManager(int courseId, int frontSortOrder, List<FileBean> fileBeanList) {
            if (uploadManager == null) {
                uploadManager = new VideoWareUploader();
                uploadManager.setListener(new VideoWareUploader.UploadListener() {
                    @Override
                    public void onSuccess(int courseId, CourseDetail bean) {
                        if (view != null) {
                            view.onUploadSuccess(courseId);
                            view.hideUploadLoading();
                        }
                    }

                    @Override
                    public void onProgress(int progress, int fileIndex, int fileCount) {
                        if (view != null) {
                            view.onUploadProgress(progress, fileIndex, fileCount);
                        }
                    }

                    @Override
                    public void onError() {
                        if (view != null) {
                            view.hideUploadLoading();
                        }
                    }

                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showUploadLoading();
                        }
                    }
                });
            }
            // tempCourseId plays no part on this path.
            uploadManager.startUploadFromBeans(courseId, frontSortOrder, fileBeanList);
        }

        /**
         * Entry point both for createCourse and for uploads into an existing course; file type 4
         * goes to the uploader, every other type to the multipart path.
         */
        public void startUpload(int fileType, int courseId, final int tempCourseId, int frontSortOrder,
                                List<FileBean> fileBeanList) {
            if (fileType == 4) {
                uploadWithManager(courseId, frontSortOrder, fileBeanList);
            } else {
                uploadCourseFiles(courseId, tempCourseId, frontSortOrder, fileBeanList);
            }
        }

        /**
         * Ends an in-flight multipart upload and cancels all uploader work; a path that was never
         * started is left alone.
         */
        public void release() {
            if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
                uploadDisposable.dispose();
            }
            if (uploadManager != null) {
                uploadManager.cancelAll();
            }
        }

        /**
         * Creates a course with an empty argument, then uploads fileBeanList into it. Because the
         * call is bound to the activity's DESTROY event, destroying the screen first cancels the
         * creation and the follow-up upload never starts.
         */
        public void createCourse(int fileType, List<FileBean> fileBeanList) {
            configApi.addCourse("").compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                    .doOnSubscribe(disposable -> onSubscribeScan(disposable))
                    .doFinally(() -> hideLoading())
                    .subscribe(new ResultObserver<>(
                            (courseContent -> onCourseUploaded(fileType, fileBeanList, courseContent)))
                    );
        }
    }
}
