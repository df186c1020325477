/*
 * Shows a full-width dialog pinned to the bottom of the screen with edit lesson, delete course and
 * cancel items. Edit and delete dismiss it and report codes 1 and 2 to the ActionListener; cancel
 * only cancels. Views are bound in onCreate, so showDialog shows the dialog before hiding or
 * showing the edit item.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import edu.dralano.ketang.R;

public class MicroCourseMoreDialog extends Dialog {
    private ActionListener listener;
    @BindView(R.id.tv_edit_lesson)
    TextView tvEditLesson;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public MicroCourseMoreDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    public MicroCourseMoreDialog(Context context, ActionListener listener) {
        this(context);
        this.listener = listener;
    }

    /**
     * Dismisses first, then notifies; with no listener it only dismisses.
     */
    private void notifyAction(int type) {
        dismiss();
        if (listener != null) {
            listener.onItemSelected(type);
        }
    }

    /**
     * show runs first so onCreate has bound tvEditLesson; shield set to true hides the edit item.
     */
    public void showDialog(boolean shield) {
        super.show();

        tvEditLesson.setVisibility(shield ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_edit_lesson, R.id.tv_delete_course, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_lesson:
                notifyAction(1);
                break;
            case R.id.tv_delete_course:
                notifyAction(2);
                break;
            case R.id.tv_cancel:
                cancel();
                break;
        }
    }

    /**
     * After binding views, sizes the window to the display width, anchors it at the bottom and
     * applies the bottom-appear animation style.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_micro_course_more);
        ButterKnife.bind(this);

        Window window = getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = dm.widthPixels;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.Anim_BottomAppear);
    }

    public interface ActionListener {
        void onItemSelected(int type);
    }
}
