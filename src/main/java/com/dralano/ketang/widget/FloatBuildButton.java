/*
 * Button that slides off the bottom edge while a linked RecyclerView scrolls and slides back when
 * scrolling stops. setRecyclerView attaches the listener that calls hide and show. The visible
 * flag makes repeated scroll callbacks start only one animation per change, and each direction
 * cancels the other's animator first.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

public class FloatBuildButton extends AppCompatButton {

    /**
     * Flips when an animation starts, not when it ends.
     */
    private boolean visible = true;
    private ViewPropertyAnimator hideAnimator;
    private ViewPropertyAnimator showAnimator;

    public FloatBuildButton(Context context) {
        super(context);
    }

    public FloatBuildButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private void hide() {
        // isShown is false when this view or an ancestor is not visible or the view is detached,
        // so nothing animates then.
        if (!isShown()) {
            return;
        }
        if (!visible) {
            return;
        }
        visible = false;
        if (showAnimator != null) {
            showAnimator.cancel();
        }

        // Requires FrameLayout layout params; the cast fails with any other parent type. Moving
        // down by height plus bottom margin clears the edge, e.g. 48 + 16 = 64 px.
        int bottomMargin = ((FrameLayout.LayoutParams) getLayoutParams()).bottomMargin;
        hideAnimator = animate().translationY(getHeight() + bottomMargin).setInterpolator(new LinearInterpolator());
        hideAnimator.start();

    }

    private void show() {
        if (!isShown()) {
            return;
        }
        if (visible) {
            return;
        }
        visible = true;

        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        // Translation 0 returns the button to its laid-out position.
        showAnimator = animate().translationY(0).setInterpolator(new LinearInterpolator());
        showAnimator.start();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        // A null view is ignored; each call adds another listener without removing earlier ones.
        if (recyclerView == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    show();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any vertical movement hides the button; purely horizontal scrolling leaves it.
                if (Math.abs(dy) > 0) {
                    hide();
                }
            }
        });
    }
}
