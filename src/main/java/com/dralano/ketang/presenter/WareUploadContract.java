/*
 * Defines the view contract and presenter that turn local photo files into course pages through
 * two chained requests. The presenter first uploads every file as a multipart part. It then
 * flatMaps the upload's reply into a save request that carries the returned pages as JSON, each
 * page given the answer of the ware at the same index. The whole chain runs on the shared
 * schedulers and is bound to the fragment's DESTROY event. It shows loading for its full length
 * and delivers the saved course detail to the view.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;

import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.CourseContentDto;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ListResponse;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.util.CommonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Adding photos to a course as pages: the files are uploaded, then saved as pages in their order,
 * each with the answer set on it.
 */
public class WareUploadContract {
    public interface WareUploadView extends BaseView<FragmentEvent> {
        void onSubmitSuccess(CourseDetail data);
    }

    public static class WareUploadPresenter extends BasePresenter<WareUploadView> {
        private final CourseApi courseApi;

        public WareUploadPresenter(@NonNull WareUploadView view) {
            super(view);
            courseApi = getService(CourseApi.class);
        }

        /**
         * courseId 0 makes a new course; the pages go in at frontSortOrder. Each ware's picUrl is
         * a local file path.
         */
        public void uploadWares(final int courseId, final List<CourseContent> wares, final int frontSortOrder, final int recordId) {
            // One part per ware, all under the form field name file and in list order; savePages
            // relies on that order to match answers.
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (CourseContent ware : wares) {
                File file = new File(ware.getPicUrl());
                parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MultipartBody.FORM, file)));
            }
            // flatMap runs savePages on the upload's reply, so the save request starts only after
            // the upload has answered.
            courseApi.uploadCourseFiles(courseId, parts)
                    .flatMap(response -> savePages(courseId, wares, frontSortOrder, recordId, response))
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .doOnSubscribe(disposable -> showLoading())
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<CourseDetail>(data -> onSaved(data)));
        }

        /**
         * The uploaded pages come back in the order sent, so the i-th page takes the i-th ware's
         * answer. A failed upload ends here as an error.
         */
        private ObservableSource<ApiResponse<CourseDetail>> savePages(int courseId, List<CourseContent> wares, int frontSortOrder,
                                                                      int recordId, ApiResponse<ListResponse<CourseContent>> response) throws Exception {
            if (!response.isSuccess()) {
                throw new ResponseException(response.getCode(), response.getErrorInfo());
            }
            // A missing data body or list leaves dtos empty, and the save request is still sent
            // with that empty list.
            List<CourseContent> pages = response.getData() == null ? null : response.getData().getList();
            List<CourseContentDto> dtos = new ArrayList<>();
            if (pages != null) {
                for (int i = 0; i < pages.size(); i++) {
                    CourseContent page = pages.get(i);
                    // If the server returns more pages than wares were sent, the extra pages keep
                    // whatever answer they came with; for example, 3 pages for 2 wares leave the
                    // page at index 2 untouched.
                    if (i < wares.size()) {
                        page.setAnswer(wares.get(i).getAnswer());
                    }
                    dtos.add(new CourseContentDto(page));
                }
            }
            // The pages are serialized by CommonUtil.toJsonWithPolicy and sent with the course id,
            // insertion position and record id that were passed to uploadWares.
            return courseApi.savePicture(courseId, CommonUtil.toJsonWithPolicy(dtos, 2), frontSortOrder, recordId);
        }

        private void onSaved(CourseDetail data) {
            if (view != null) {
                view.onSubmitSuccess(data);
            }
        }
    }
}
