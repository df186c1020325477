/*
 * Stand-in for TelegramGallery's Actionbar.BaseFragment (com.tangxiaolv.telegramgallery, not served
 * here): a screen shown by an ActionBarLayout.
 */
package com.tangxiaolv.telegramgallery.Actionbar;

import android.content.Context;
import android.view.View;

public abstract class BaseFragment {

    protected View fragmentView;
    protected ActionBarLayout parentLayout;

    /** Builds the screen's view. */
    public abstract View createView(Context context);

    public void onResume() {
    }

    public void onFragmentDestroy() {
    }

    /** Closes this screen through its layout's delegate. */
    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.closeLastFragment();
        }
    }

    /** Takes this screen out of its layout without asking the delegate. */
    public void removeSelfFromStack() {
        if (parentLayout != null) {
            parentLayout.removeFragmentFromStack(this);
        }
    }
}
