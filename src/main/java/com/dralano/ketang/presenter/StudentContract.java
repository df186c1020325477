/*
 * Fetches one student's information for an activity view. loadStudent runs getStudentInfo on io,
 * delivers on the main thread and stops if the activity is destroyed. It shows the loading
 * indicator on subscribe and hides it when the stream ends. A successful response goes to
 * showStudent, a failed one becomes a toast with its error info, and transport errors go to
 * DefaultErrorConsumer.
 */
package com.dralano.ketang.presenter;

import android.annotation.SuppressLint;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.dralano.ketang.bean.StudentInfoResponse;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.DefaultErrorConsumer;
import com.dralano.ketang.api.ClassroomApi;
import com.dralano.ketang.util.ToastUtil;

public class StudentContract {

    public interface StudentView extends BaseView<com.trello.rxlifecycle3.android.ActivityEvent> {

        void showStudent(StudentInfoResponse bean);
    }

    public static class StudentPresenter extends BasePresenter<StudentView> {

        private ClassroomApi studentApi;

        public StudentPresenter(StudentView mView) {
            super(mView);
            studentApi = getService(ClassroomApi.class);
        }

        private void onSubscribeStudent(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onStudentFinally() throws Exception {
            // Calls BasePresenter's hideLoading directly, bypassing any override in this class.
            StudentPresenter.super.hideLoading();
        }

        private void onStudentLoaded(ApiResponse<StudentInfoResponse> response) throws Exception {
            // A success with null data is still passed to showStudent.
            if (response.isSuccess()) {
                if (view != null) {
                    view.showStudent(response.getData());
                }
            } else {
                ToastUtil.showAppShortToast(response.getErrorInfo());
            }
        }

        @SuppressLint("CheckResult")
        public void loadStudent(int studentId) {
            Observable<ApiResponse<StudentInfoResponse>> requestObservable =
                    studentApi.getStudentInfo(studentId).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(view.getLifecycleProvider().bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                            .doOnSubscribe(disposable -> onSubscribeStudent(disposable))
                            .doFinally(() -> onStudentFinally());
            // The Disposable is not kept; the DESTROY binding is what ends the stream early.
            requestObservable.subscribe((result -> onStudentLoaded(result)), new DefaultErrorConsumer());
        }
    }
}
