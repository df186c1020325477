/*
 * Bottom sheet of course actions that reports each tapped action to an OptionListener as a code
 * from 1 to 10. onCreate places the window at the bottom and binds every option view to its code.
 * showOptions opens the dialog and switches between two groups of options. An option tap dismisses
 * first, then notifies, while cancel only cancels and sends nothing.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dralano.ketang.databinding.DialogOperateCourseBinding;

import edu.dralano.ketang.R;

public class OperateCourseDialog extends VBaseDialog<DialogOperateCourseBinding> {
    /**
     * May be null; taps then only dismiss.
     */
    private final OptionListener listener;

    public OperateCourseDialog(Context context, OptionListener optionListener) {
        super(context, R.style.CustomDialogTheme);
        this.listener = optionListener;
    }

    private void onOptionOneClick(View view) {
        notifyOption(1);
    }

    private void onOptionTwoClick(View view) {
        notifyOption(2);
    }

    private void onOptionThreeClick(View view) {
        notifyOption(3);
    }

    private void onOptionFourClick(View view) {
        notifyOption(4);
    }

    private void onOptionFiveClick(View view) {
        notifyOption(5);
    }

    private void onOptionSixClick(View view) {
        notifyOption(6);
    }

    private void onOptionSevenClick(View view) {
        notifyOption(7);
    }

    private void onOptionEightClick(View view) {
        notifyOption(8);
    }

    private void onOptionNineClick(View view) {
        notifyOption(9);
    }

    private void onOptionTenClick(View view) {
        notifyOption(10);
    }

    private void onCancelClick(View view) {
        this.cancel();
    }

    /**
     * Codes follow the views bound in onCreate: 1 startLesson, 2 microCourse, 3 multiClassLesson,
     * 4 addWare, 5 editWare, 6 moreOpt, 7 renameCourse, 8 shareCourse, 9 copyCourse, 10
     * deleteCourse.
     */
    private void notifyOption(int opt) {
        dismiss();
        if (null != listener) {
            listener.onOptionSelected(opt);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bottom-aligned at full display width with a bottom-appear animation; skipped when the
        // window is null.
        Window dialogWindow = getWindow();

        if (null != dialogWindow) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = displayMetrics.widthPixels;
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setWindowAnimations(R.style.Anim_BottomAppear);
        }

        binding.startLesson.setOnClickListener(this::onOptionOneClick);
        binding.microCourse.setOnClickListener(this::onOptionTwoClick);
        binding.multiClassLesson.setOnClickListener(this::onOptionThreeClick);
        binding.addWare.setOnClickListener(this::onOptionFourClick);
        binding.editWare.setOnClickListener(this::onOptionFiveClick);
        binding.moreOpt.setOnClickListener(this::onOptionSixClick);
        binding.renameCourse.setOnClickListener(this::onOptionSevenClick);
        binding.shareCourse.setOnClickListener(this::onOptionEightClick);
        binding.copyCourse.setOnClickListener(this::onOptionNineClick);
        binding.deleteCourse.setOnClickListener(this::onOptionTenClick);
        binding.cancel.setOnClickListener(this::onCancelClick);
    }

    /**
     * true shows rename, share, copy and delete and hides add, edit and more; false does the
     * reverse. startLesson, microCourse and multiClassLesson are not touched here and keep their
     * layout visibility. show runs first so onCreate has wired the views.
     */
    public void showOptions(boolean showCourseOptions) {
        super.show();
        binding.addWare.setVisibility(showCourseOptions ? View.GONE : View.VISIBLE);
        binding.editWare.setVisibility(showCourseOptions ? View.GONE : View.VISIBLE);
        binding.moreOpt.setVisibility(showCourseOptions ? View.GONE : View.VISIBLE);

        binding.renameCourse.setVisibility(showCourseOptions ? View.VISIBLE : View.GONE);
        binding.shareCourse.setVisibility(showCourseOptions ? View.VISIBLE : View.GONE);
        binding.copyCourse.setVisibility(showCourseOptions ? View.VISIBLE : View.GONE);
        binding.deleteCourse.setVisibility(showCourseOptions ? View.VISIBLE : View.GONE);
    }

    /**
     * position is the 1 to 10 code from notifyOption.
     */
    public interface OptionListener {
        void onOptionSelected(int position);
    }
}
