/*
 * Creates a class from a name and reports the new class id to the view. fetchClassId sends the
 * name through the classroom API, shows loading on subscribe, hides it in doFinally so it clears
 * on success or error, and drops the request when the activity is destroyed. The result handler
 * forwards only the id, and ignores a null body or a missing view.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ClassroomApi;

public class ClassIdContract {

    public interface BuildClassView extends BaseView<ActivityEvent> {
        void showClassId(int classId);
    }

    public static class BuildClassPresenter extends BasePresenter<BuildClassView> {

        private final ClassroomApi classApi = getService(ClassroomApi.class);

        public BuildClassPresenter(@NonNull BuildClassView view) {
            super(view);
        }

        public void fetchClassId(String className) {
            classApi.addClass(className)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<>(this::onClassIdLoaded));
        }

        /**
         * Adapter so the no-argument showLoading can serve as the doOnSubscribe callback, which
         * always receives the Disposable.
         */
        private void showLoading(Disposable disposable) throws Exception {
            showLoading();
        }

        private void onClassIdLoaded(ClassBean data) {
            if (view != null && data != null) {
                view.showClassId(data.getClassId());
            }
        }
    }
}
