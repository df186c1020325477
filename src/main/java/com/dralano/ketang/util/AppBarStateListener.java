/*
 * Turns the continuous vertical offsets an AppBarLayout reports into three discrete states, and
 * calls the subclass's onStateChanged only when the new state differs from the last one seen. The
 * last state is kept per listener instance, so each instance should watch one layout.
 */
package com.dralano.ketang.util;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 根据 AppBarLayout 的偏移量回调展开、折叠、中间三种状态
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    protected enum State {
        EXPANDED,    //展开状态
        COLLAPSED,   //折叠状态
        IDLE   //中间状态
    }

    /**
     * Starting at IDLE means the first offset of 0 or of the full range fires a callback, while a
     * first offset in between fires nothing.
     */
    private State state = State.IDLE; //默认当做中间值为初始值

    /**
     * ==============================
     *      EXPANDED状态：verticalOffset = 0
     *      COLLAPSED状态：abs(verticalOffset) >= appBarLayout.getTotalScrollRange()
     *      IDLE状态：0< abs(verticalOffset)  < appBarLayout.getTotalScrollRange()
     * ===============================
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED, verticalOffset);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED, verticalOffset);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE, verticalOffset);
            }
            state = State.IDLE;
        }
    }


    /**
     * 折叠状态发生变化时回调
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset);

}
