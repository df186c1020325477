/*
 * Shows a bottom sheet of actions for one lesson record and reports the tapped action to an
 * OptionListener as the number 1, 2 or 3. showForRecord opens it: it shows the dialog, so onCreate
 * has placed the window and wired the clicks, then picks which actions are visible from the
 * record's share id and delete flags. An option tap dismisses the dialog before calling the
 * listener, and cancel only cancels without notifying.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.databinding.DialogCourseRecordMoreBinding;

import edu.dralano.ketang.R;

public class CourseRecordMoreDialog extends VBaseDialog<DialogCourseRecordMoreBinding> {
    /**
     * May be null; an option tap then only dismisses.
     */
    private OptionListener listener;

    public CourseRecordMoreDialog(Context context, OptionListener optionListener) {
        super(context, R.style.CustomDialogTheme);
        this.listener = optionListener;
    }

    private void onFirstOptionClick(View view) {
        notifyOption(1);
    }

    private void onSecondOptionClick(View view) {
        notifyOption(2);
    }

    private void onThirdOptionClick(View view) {
        notifyOption(3);
    }

    private void onCancelClick(View view) {
        this.cancel();
    }

    /**
     * Dismisses first, so the listener runs after this sheet is closing. The codes are 1 for
     * editRecordText, 2 for deleteRecordLayout and 3 for deleteShareCourseText.
     */
    private void notifyOption(int opt) {
        dismiss();
        if (null != listener) {
            listener.onOptionSelected(opt);
        }
    }

    /**
     * A null record returns without showing the dialog.
     */
    public void showForRecord(LessonRecord recordItem) {
        if (recordItem == null) {
            return;
        }
        // Shown before the visibility changes so that onCreate has already run on the first call.
        super.show();

        int id = recordItem.getShareRecordId();
        // A positive share id offers only the delete-share option. Otherwise, delete needs both
        // isCanDelete and isReplayOrVideoCreated. All three views are set again on every call.
        if (id > 0) {
            binding.editRecordText.setVisibility(View.GONE);
            binding.deleteRecordLayout.setVisibility(View.GONE);
            binding.deleteShareCourseText.setVisibility(View.VISIBLE);
        } else {
            binding.editRecordText.setVisibility(View.VISIBLE);
            binding.deleteShareCourseText.setVisibility(View.GONE);
            binding.deleteRecordLayout.setVisibility(
                    recordItem.isCanDelete() && recordItem.isReplayOrVideoCreated() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pins the window to the bottom of the screen at full display width with a bottom-appear
        // animation; this is skipped when there is no window.
        Window dialogWindow = this.getWindow();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (null != dialogWindow) {
            dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = displayMetrics.widthPixels;
            dialogWindow.setAttributes(layoutParams);
            dialogWindow.setWindowAnimations(R.style.Anim_BottomAppear);
        }

        binding.editRecordText.setOnClickListener(this::onFirstOptionClick);
        binding.deleteRecordLayout.setOnClickListener(this::onSecondOptionClick);
        binding.deleteShareCourseText.setOnClickListener(this::onThirdOptionClick);
        binding.cancelText.setOnClickListener(this::onCancelClick);
    }

    /**
     * position is the 1 to 3 code from notifyOption; cancel sends nothing.
     */
    public interface OptionListener {
        void onOptionSelected(int position);
    }
}
