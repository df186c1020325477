/*
 * Stand-in for TelegramGallery's Actionbar.ActionBarLayout (com.tangxiaolv.telegramgallery, not
 * served here): a FrameLayout that shows the last of a stack of BaseFragment screens; its delegate
 * decides whether a screen is presented or closed.
 */
package com.tangxiaolv.telegramgallery.Actionbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ActionBarLayout extends FrameLayout {

    public interface ActionBarLayoutDelegate {
        boolean onPreIme();

        boolean needPresentFragment(BaseFragment fragment, boolean removeLast, boolean forceWithoutAnimation,
                                    ActionBarLayout layout);

        boolean needAddFragmentToStack(BaseFragment fragment, ActionBarLayout layout);

        boolean needCloseLastFragment(ActionBarLayout layout);

        void onRebuildAllFragments(ActionBarLayout layout);
    }

    public ArrayList<BaseFragment> fragmentsStack = null;
    private ActionBarLayoutDelegate delegate;

    public ActionBarLayout(Context context) {
        super(context);
    }

    public void init(ArrayList<BaseFragment> stack) {
        fragmentsStack = stack;
    }

    public void setDelegate(ActionBarLayoutDelegate delegate) {
        this.delegate = delegate;
    }

    /** Shows fragment on top of the stack (in place of the last one when removeLast). */
    public boolean presentFragment(BaseFragment fragment, boolean removeLast, boolean forceWithoutAnimation,
                                   boolean check) {
        if (check && delegate != null && !delegate.needPresentFragment(fragment, removeLast, forceWithoutAnimation, this)) {
            return false;
        }
        if (removeLast && !fragmentsStack.isEmpty()) {
            removeFragmentFromStack(fragmentsStack.get(fragmentsStack.size() - 1));
        }
        fragment.parentLayout = this;
        if (fragment.fragmentView == null) {
            fragment.fragmentView = fragment.createView(getContext());
        }
        View view = fragment.fragmentView;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fragmentsStack.add(fragment);
        fragment.onResume();
        return true;
    }

    /** Closes the top screen if the delegate agrees. */
    public void closeLastFragment() {
        if (fragmentsStack == null || fragmentsStack.isEmpty()) {
            return;
        }
        if (delegate != null && !delegate.needCloseLastFragment(this)) {
            return;
        }
        removeFragmentFromStack(fragmentsStack.get(fragmentsStack.size() - 1));
    }

    /** Back closes the top screen, as closeLastFragment does. */
    public void onBackPressed() {
        closeLastFragment();
    }

    void removeFragmentFromStack(BaseFragment fragment) {
        if (fragmentsStack == null || !fragmentsStack.remove(fragment)) {
            return;
        }
        if (fragment.fragmentView != null) {
            removeView(fragment.fragmentView);
        }
        fragment.onFragmentDestroy();
        fragment.parentLayout = null;
    }

    public void clear() {
        while (fragmentsStack != null && !fragmentsStack.isEmpty()) {
            removeFragmentFromStack(fragmentsStack.get(fragmentsStack.size() - 1));
        }
    }

    public void onResume() {
        if (fragmentsStack != null && !fragmentsStack.isEmpty()) {
            fragmentsStack.get(fragmentsStack.size() - 1).onResume();
        }
    }

    /** Nothing to pause: the stand-in's screens hold no players or cameras. */
    public void onPause() {
    }

    /** Nothing to free: the stand-in's thumbnails are Glide's to manage. */
    public void onLowMemory() {
    }
}
