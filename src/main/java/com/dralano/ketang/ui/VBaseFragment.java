/*
 * Base fragment that inflates its ViewBinding reflectively from the subclass's type argument and
 * adds lazy loading driven by visibility. onCreateView creates the binding once and reuses its
 * root afterwards. onViewCreated runs the init hooks only for that first tree. tryLazyLoad calls
 * lazyLoad when setUserVisibleHint reports visible and the view is initialized, with a retry 200
 * ms after view creation. It keeps no presenter or unbinder, and onDestroy only dismisses the
 * loading dialog.
 */
package com.dralano.ketang.ui;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.navi.NaviLifecycle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.mvp.ViewContext;
import com.dralano.ketang.widget.LoadingDialog;
import com.trello.navi2.component.support.NaviFragment;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class VBaseFragment<VB extends ViewBinding> extends
        NaviFragment implements ViewContext<FragmentEvent> {
    /**
     * Null until the first onCreateView, then kept together with rootView for the fragment's
     * lifetime.
     */
    @Nullable
    protected VB binding;
    protected final String className = getClass().getSimpleName();
    @Nullable
    private View rootView;
    @Nullable
    private LoadingDialog loadingDialog;
    private boolean visibleToUser;
    private boolean viewInitialized;
    private boolean dataLoaded;
    protected final LifecycleProvider<FragmentEvent> lifecycleProvider = NaviLifecycle.createFragmentLifecycleProvider(this);
    /**
     * 是否还需要执行懒加载
     */
    private boolean needLoadData = true;

    /**
     * 通过反射调用泛型参数中 ViewBinding 类的 inflate 方法创建 binding
     */
    @NonNull
    private VB createBinding(LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        VB layoutVB = null;

        // Same precondition as in VBaseActivity: the direct superclass must be parameterized with
        // the binding class first, or the cast throws outside the try.
        Type type = getClass().getGenericSuperclass();
        if (type != null) {
            Class clz = (Class) ((ParameterizedType) type).getActualTypeArguments()[0];
            Method inflateMethod = null;

            try {
                inflateMethod = clz.getDeclaredMethod("inflate",
                        LayoutInflater.class, ViewGroup.class, boolean.class);
                // attachToParent is false because the fragment manager adds the returned root to
                // the container itself.
                layoutVB = (VB) inflateMethod.invoke(null, inflater, viewGroup, false);
                return layoutVB;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        throw new IllegalArgumentException("----ViewBinding Object is null-----");
    }

    /**
     * 可见且 View 已初始化时执行懒加载
     */
    private void tryLazyLoad() {
        // dataLoaded stops further delayed retries once both checks pass. needLoadData keeps
        // lazyLoad's answer: false, the default, loads only on the first visible call, while true
        // loads again on the next one.
        if (visibleToUser && viewInitialized) {
            dataLoaded = true;
            if (needLoadData) {
                needLoadData = lazyLoad();
            }
        }
    }

    /**
     * Returns visibleToUser.
     */
    public boolean isVisibleToUser() {
        return visibleToUser;
    }


    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        if (loadingDialog == null) {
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

        // A reused root must leave its old container before being returned, since a view can have
        // only one parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            viewInitialized = false;
            binding = createBinding(inflater, container);

            rootView = binding.getRoot();
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // viewInitialized is set before initBeforeViews, so that hook runs last, after initViews
        // and initListeners, and sees an initialized view.
        if (!viewInitialized) {
            initViews();
            initListeners();
            viewInitialized = true;
            initBeforeViews();
        }
        // 数据尚未加载时，延迟尝试执行懒加载
        if (!dataLoaded) {
            // Lets a visible hint that came before initialization still trigger loading once both
            // flags are set.
            view.postDelayed(() -> tryLazyLoad(), 200);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Taken from getUserVisibleHint rather than the argument; only a visible hint triggers an
        // attempt.
        visibleToUser = getUserVisibleHint();
        if (visibleToUser) {
            tryLazyLoad();
        }
    }


    protected void initBeforeViews() {

    }

    public abstract void initViews();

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

    @Override
    public LifecycleProvider<FragmentEvent> getLifecycleProvider() {
        return lifecycleProvider;
    }
}
