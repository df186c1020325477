/*
 * Loads the recipient picker's lists: either schools with their classes, or the students of one
 * class. Each list is flattened into MultiItemEntity rows whose selection flags are preset from a
 * list the caller already chose. ApiService returns a raw ApiResponse, and a map step turns a
 * successful one into a new ApiResponse holding the built list; otherwise it throws
 * ResponseException, which ends the stream with an error. Both loads show the loading indicator on
 * subscribe, hide it in doFinally, stop when the activity is destroyed and end in the view's
 * showItems.
 */
package com.dralano.ketang.presenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.bean.NoticeStudentList;
import com.dralano.ketang.bean.SchoolListBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ResponseException;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class ClassSelectContract {
    public interface ClassSelectView extends BaseView<ActivityEvent> {
        void showItems(List<MultiItemEntity> itemList);
    }

    public static class ClassSelectPresenter extends BasePresenter<ClassSelectView> {
        private final ApiService classService;

        public ClassSelectPresenter(@NonNull ClassSelectView view) {
            super(view);
            this.classService = this.getService(ApiService.class);
        }

        /**
         * defaultSelectList holds classes picked earlier; it is matched with contains, so
         * preselection depends on how SchoolItem defines equality.
         */
        public void loadClasses(List<SchoolListBean.SchoolItem> defaultSelectList) {
            this.classService.getSendList()
                    .map(response -> buildClassResponse(defaultSelectList, response))
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(this.view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showClassLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<List<MultiItemEntity>>(this::deliverClasses));
        }

        /**
         * A failed response throws ResponseException carrying the server's code and error text. A
         * successful one is rebuilt with code 0 around the flattened list, whose data is null when
         * the server sent no bean.
         */
        private ApiResponse<List<MultiItemEntity>> buildClassResponse(final List<SchoolListBean.SchoolItem> defaultSelectList,
                                        ApiResponse response) throws Exception {
            List<MultiItemEntity> result = null;
            if (response.isSuccess()) {
                result = this.buildClassList((SchoolListBean) response.getData(), defaultSelectList);
            } else {
                throw new ResponseException(response.getCode(), response.getErrorInfo());
            }
            // Only reached on success, because the failure branch has already thrown.
            final ApiResponse<List<MultiItemEntity>> apiResponse = new ApiResponse<>();
            apiResponse.setCode(0);
            apiResponse.setData(result);
            return apiResponse;
        }

        private void showClassLoading(Disposable disposable) throws Exception {
            this.showLoading();
        }

        private void deliverClasses(List<MultiItemEntity> items) {
            if (null != this.view) {
                this.view.showItems(items);
            }
        }

        /**
         * classId selects the class whose students are fetched, and defaultSelectList marks the
         * students already chosen.
         */
        public void loadStudents(List<NoticeStudentList.NoticeStudent> defaultSelectList, int classId) {
            this.classService.getStdSendList(classId)
                    .map(response -> buildStudentResponse(defaultSelectList, response))
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(this.view.getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showStudentLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<List<MultiItemEntity>>(this::deliverStudents));
        }

        private ApiResponse<List<MultiItemEntity>> buildStudentResponse(final List<NoticeStudentList.NoticeStudent> defaultSelectList,
                                                 ApiResponse response) throws Exception {
            List<MultiItemEntity> result = null;
            if (response.isSuccess()) {
                result = this.buildStudentList((NoticeStudentList) response.getData(), defaultSelectList);
            } else {
                throw new ResponseException(response.getCode(), response.getErrorInfo());
            }
            final ApiResponse<List<MultiItemEntity>> apiResponse = new ApiResponse<>();
            apiResponse.setCode(0);
            apiResponse.setData(result);
            return apiResponse;
        }

        private void showStudentLoading(Disposable disposable) throws Exception {
            this.showLoading();
        }

        private void deliverStudents(List<MultiItemEntity> items) {
            if (null != this.view) {
                this.view.showItems(items);
            }
        }

        /**
         * Builds a flat list in which each school is followed directly by its classes, e.g.
         * [schoolA, a1, a2, schoolB, b1]; null schools and schools without classes are left out.
         * Every class gets a back reference to its school and a selected flag from
         * defaultSelectList.contains, which overwrites any earlier flag. A null bean gives null,
         * while a bean with no schools gives an empty list.
         */
        private List<MultiItemEntity> buildClassList(SchoolListBean bean, List<SchoolListBean.SchoolItem> defaultSelectList) {
            if (null == bean) {
                return null;
            }
            final List<MultiItemEntity> result = new ArrayList<>();
            final List<SchoolListBean.SchoolGroup> schoolInfoVoList = bean.getSchoolInfoVoList();
            if (null != schoolInfoVoList && !schoolInfoVoList.isEmpty()) {
                List<SchoolListBean.SchoolItem> classInfoVoList;
                int selectedCount;
                for (SchoolListBean.SchoolGroup schoolBean : schoolInfoVoList) {
                    if (null != schoolBean) {
                        classInfoVoList = schoolBean.getClassInfoVoList();
                        if (null != classInfoVoList && classInfoVoList.size() > 0) {
                            result.add(schoolBean);
                            // The counter is reset for each school. For a school with 3 classes, 2
                            // of them preselected, it ends at 2 and the school stays unselected;
                            // with all 3 preselected, the school is selected.
                            selectedCount = 0;
                            for (SchoolListBean.SchoolItem item : classInfoVoList) {
                                item.setSchoolBean(schoolBean);
                                if (null != defaultSelectList && defaultSelectList.contains(item)) {
                                    item.setSelected(true);
                                    selectedCount++;
                                } else {
                                    item.setSelected(false);
                                }
                            }
                            // a school counts as selected only when all of its classes are selected
                            schoolBean.setSelected(selectedCount == classInfoVoList.size());
                            result.addAll(classInfoVoList);
                        }
                    }
                }
            }
            return result;
        }

        /**
         * Sets every student's flag from defaultSelectList.contains and returns the students in
         * server order. A null bean gives null, and a missing or empty student list gives an empty
         * list.
         */
        private List<MultiItemEntity> buildStudentList(NoticeStudentList bean, List<NoticeStudentList.NoticeStudent> defaultSelectList) {
            if (null == bean) {
                return null;
            }
            List<MultiItemEntity> result = new ArrayList<>();
            final List<NoticeStudentList.NoticeStudent> studentList = bean.getStdInfoVoList();
            if (null != studentList && studentList.size() > 0) {
                for (NoticeStudentList.NoticeStudent item : studentList) {
                    if (null != defaultSelectList && defaultSelectList.contains(item)) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                result.addAll(studentList);
            }
            return result;
        }
    }
}
