/*
 * Builds the class tab's expandable list. Each school that has classes becomes one group of those
 * classes, and the teacher's own groups form a final group. buildGroups flattens the server
 * response into MultiItemEntity rows, and they are passed to showGroups. The request is bound to
 * the fragment's DESTROY event.
 */
package com.dralano.ketang.presenter;

import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.ClassGroupItem;
import com.dralano.ketang.bean.ClassListBean;
import com.dralano.ketang.bean.GroupListBean;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.BaseView;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.SchedulerTransformers;

import java.util.ArrayList;
import java.util.List;

/**
 * The class tab: the teacher's school classes and own groups, one expandable group per school and
 * one for the groups.
 */
public class SchoolClassPresenter {

    public interface View2 extends BaseView<FragmentEvent> {
        void showGroups(List<MultiItemEntity> results);
    }

    public static class Presenter extends BasePresenter<SchoolClassPresenter.View2> {
        private final ApiService classApi = getService(ApiService.class);

        public Presenter(@NonNull SchoolClassPresenter.View2 mView) {
            super(mView);
        }

        /**
         * hideLoading runs on every outcome, so the view can stop its refresh there.
         */
        public void loadSchoolClasses() {
            // No showLoading precedes this request; only hideLoading runs, from doFinally.
            classApi.getClassList()
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(view.getLifecycleProvider().bindUntilEvent(FragmentEvent.DESTROY))
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<GroupListBean>(data -> onClassesLoaded(data)));
        }

        private void onClassesLoaded(GroupListBean data) {
            if (view != null) {
                view.showGroups(buildGroups(data));
            }
        }

        /**
         * Schools without classes and an empty group list add no group; null data gives an empty
         * list.
         */
        private List<MultiItemEntity> buildGroups(GroupListBean data) {
            List<MultiItemEntity> groups = new ArrayList<>();
            if (data == null) {
                return groups;
            }
            if (data.getSchoolInfoVoList() != null) {
                // Schools keep the server's order, and the own-groups entry comes after all of
                // them.
                for (ClassListBean school : data.getSchoolInfoVoList()) {
                    if (school != null) {
                        // Null schools are skipped. A school's name becomes the group title even
                        // when it is null.
                        addGroup(groups, school.getName(), school.getClassInfoVoList());
                    }
                }
            }
            // The teacher's own groups take getGroupName as their title and getList as their
            // classes.
            addGroup(groups, data.getGroupName(), data.getList());
            return groups;
        }

        private void addGroup(List<MultiItemEntity> groups, String name, List<ClassBean> classes) {
            // Adds a group only when it has classes. For example, schools with 3 and 0 classes
            // plus 2 own groups give two entries, with class counts 3 and 2.
            if (classes != null && !classes.isEmpty()) {
                ClassGroupItem group = new ClassGroupItem();
                group.setGroupName(name);
                // Attaches the classes as the group's sub-items so expanding the group lists them,
                // and classNum is set to their count.
                group.setSubItems(classes);
                group.setClassNum(classes.size());
                groups.add(group);
            }
        }
    }
}
