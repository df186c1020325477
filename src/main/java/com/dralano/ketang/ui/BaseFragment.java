/*
 * Base fragment for ButterKnife-bound views with lazy loading. onCreateView inflates layoutId once
 * and reuses the same root on later calls, detaching it from its old parent. onViewCreated binds
 * the views and runs the init hooks only for that first tree. tryLoadData needs both the visible
 * hint from setUserVisibleHint and an initialized view, and it is retried 200 ms after view
 * creation. onDestroy dismisses the loading dialog, detaches the presenter and unbinds
 * ButterKnife.
 */
package com.dralano.ketang.ui;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.navi.NaviLifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.mvp.ViewContext;
import com.dralano.ketang.widget.LoadingDialog;
import com.trello.navi2.component.support.NaviFragment;

public abstract class BaseFragment<T extends BasePresenter> extends NaviFragment
        implements View.OnClickListener, ViewContext<FragmentEvent> {
    /**
     * Must be set, directly or via setLayoutId, before onCreateView, because that is where it is
     * inflated.
     */
    protected int layoutId;
    /**
     * Kept after the view is destroyed, so a returning fragment reuses the same inflated tree and
     * its bindings.
     */
    @Nullable
    private View rootView;
    @Nullable
    private LoadingDialog loadingDialog;
    @Nullable
    private Unbinder unbinder;
    /**
     * Mirrors getUserVisibleHint as updated in setUserVisibleHint.
     */
    private boolean visibleToUser;
    private boolean viewInitialized;
    /**
     * Set on the first tryLoadData that passes both checks; afterwards onViewCreated schedules no
     * more delayed retries.
     */
    private boolean dataLoaded;
    protected T presenter;
    protected final LifecycleProvider<FragmentEvent> lifecycleProvider = NaviLifecycle.createFragmentLifecycleProvider(this);
    protected final String className = getClass().getSimpleName();
    /**
     * 是否还需要执行懒加载
     */
    private boolean needLoadData = true;

    /**
     * 可见且 View 已初始化时执行懒加载
     */
    private void tryLoadData() {
        // needLoadData starts true and is replaced by lazyLoad's result. With the default false,
        // the first visible, initialized call loads and every later setUserVisibleHint(true) does
        // nothing; a true result makes the next visible call load again.
        if (visibleToUser && viewInitialized) {
            dataLoaded = true;
            if (needLoadData) {
                needLoadData = lazyLoad();
            }
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public boolean isViewInitialized() {
        return viewInitialized;
    }

    public void setLayoutId(@LayoutRes int layoutId) {
        this.layoutId = layoutId;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            // Uses getContext, so the fragment must be attached when this is first called.
            loadingDialog = new LoadingDialog(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // A cached root still sits in its previous container and must be removed before it is
        // returned, since a view can have only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            // A freshly inflated tree needs binding and the init hooks again in onViewCreated.
            viewInitialized = false;
            rootView = inflater.inflate(layoutId, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Not through hideLoading: subclasses extend it with views that may not be bound.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every onViewCreated, including for a reused root.
        initBeforeBind();

        // Skipped for a reused root, which keeps its bindings, so the hooks run once per inflated
        // tree.
        if (!viewInitialized) {
            // The clickable root routes its clicks to onClick, which is empty here.
            view.setOnClickListener(this);
            unbinder = ButterKnife.bind(this, view);
            initViews();
            initData();
            initListeners();

            viewInitialized = true;
        }

        if (!dataLoaded) {
            // Covers a visible hint that arrived before the view was initialized: that tryLoadData
            // call did nothing, and this retry sees both flags set.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryLoadData();
                }
            }, 200);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the value back from getUserVisibleHint rather than using the argument.
        visibleToUser = getUserVisibleHint();
        if (visibleToUser) {
            tryLoadData();
        }
    }

    @Override
    public void onClick(View view) {

    }

    protected void initBeforeBind() {

    }

    protected void initViews() {

    }

    public abstract void initData();

    protected void initListeners() {

    }

    /**
     * 懒加载的方法
     *
     * @return 返回 true 表示下次可见时再次执行懒加载，false 表示不再执行
     */
    protected boolean lazyLoad() {
        return false;
    }

    /**
     * Returns null before the first onCreateView; the result is cast to whatever type the caller
     * expects.
     */
    protected final <V extends View> V findView(@IdRes int id) {
        if (rootView == null) {
            return null;
        }

        V view = rootView.findViewById(id);
        return view;
    }

    @Override
    public LifecycleProvider<FragmentEvent> getLifecycleProvider() {
        return lifecycleProvider;
    }
}
