/*
 * A popup with one delete label, placed above an anchor view. Callers set the text and listener
 * through the chainable setters, then call showAbove. showAbove measures the content itself
 * because the popup has not laid it out yet. A click on the label dismisses the popup, then
 * forwards the click to the listener if one is set.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dralano.ketang.databinding.LayoutDeleteTagMenuBinding;

/**
 * 长按标签弹出的“删除”气泡菜单，显示在标签上方
 */
public class DeleteTagMenu extends PopupWindow {
    private final LayoutDeleteTagMenuBinding binding;
    private View.OnClickListener deleteClickListener;

    public DeleteTagMenu(Context context) {
        super(context);
        binding = LayoutDeleteTagMenuBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background, together with being outside-touchable and focusable, lets a
        // touch outside the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        binding.tvDelete.setOnClickListener(this::onDeleteClick);
    }

    private void onDeleteClick(View view) {
        // The menu closes first; the listener then decides what deleting means.
        dismiss();
        if (deleteClickListener != null) {
            deleteClickListener.onClick(view);
        }
    }

    public DeleteTagMenu setDeleteText(String text) {
        binding.tvDelete.setText(text);
        return this;
    }

    public DeleteTagMenu setOnDeleteClickListener(View.OnClickListener listener) {
        this.deleteClickListener = listener;
        return this;
    }

    /**
     * Centres the menu horizontally over the anchor, with its bottom edge on the anchor's top.
     */
    public void showAbove(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Half the width difference centres the menu: a 200px anchor at x=100 with a 120px menu
        // gives x=140, and a 60px-tall menu under an anchor at y=300 lands at y=240. Both values
        // are clamped to 0 at the screen's left and top.
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        int y = location[1] - content.getMeasuredHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }
}
