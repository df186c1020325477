/*
 * Stand-in for Android-PickerView 4.x's OptionsPickerView (com.bigkoo.pickerview, not served here): a
 * title, cancel and confirm buttons and two linked wheels (android.widget.NumberPicker), shown in a
 * dialog; confirm reports the chosen indices.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Always builds and shows the picker in its own Dialog, whatever isDialog was given; the library
 * makes a dialog only when isDialog(true) was set, otherwise it puts the picker at the bottom of
 * the activity's window, and getDialog() then gives null.
 */
public class OptionsPickerView<T> {

    private final OnOptionsSelectListener listener;
    private final LinearLayout contentContainer;
    private final NumberPicker wheel1;
    private final NumberPicker wheel2;
    private final Dialog dialog;
    private List<List<T>> options2Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title) {
        this.listener = listener;
        dialog = new Dialog(context);
        dialog.setCancelable(true);
        FrameLayout rootView = new FrameLayout(context);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setText("确定");
        submit.setOnClickListener(this::returnData);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        contentContainer.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheel1.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel2.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> showOptions2(newVal));
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        contentContainer.addView(wheels);

        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        dialog.setContentView(rootView);
    }

    /** The first wheel lists options1Items; the second lists options2Items of the first wheel's choice. */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        setValues(wheel1, options1Items);
        showOptions2(0);
    }

    private void showOptions2(int option1) {
        List<T> items = options2Items != null && option1 < options2Items.size() ? options2Items.get(option1) : null;
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        setValues(wheel2, items);
    }

    private static <T> void setValues(NumberPicker wheel, List<T> items) {
        int count = items == null ? 0 : items.size();
        String[] texts = new String[Math.max(count, 1)];
        texts[0] = "";
        for (int i = 0; i < count; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    private void returnData(View v) {
        if (listener != null) {
            // The third index is always 0 because this stub has only two wheels, while the library
            // also has a three-list setPicker and reports the third wheel's chosen index.
            listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
        }
        dialog.dismiss();
    }

    /** The view holding the picker, inside the dialog's FrameLayout. */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /** The picker's dialog. */
    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }
}
