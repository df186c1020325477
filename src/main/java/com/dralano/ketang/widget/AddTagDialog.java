/*
 * Dialog at the bottom of the screen that asks for a tag name and passes it to an
 * OnTagCompleteListener. onCreate makes the window full display width, pins it to the bottom and
 * wires both buttons. Each show clears the field, focuses it and opens the keyboard. The complete
 * button is enabled only while the field holds text.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dralano.ketang.util.KeyboardUtil;
import com.dralano.ketang.util.SimpleTextWatcher;

import edu.dralano.ketang.R;

public class AddTagDialog extends Dialog {

  private EditText tagEdit;

  private OnTagCompleteListener listener;

  public AddTagDialog(Context context) {
    super(context, R.style.CustomDialogTheme);
  }

  public AddTagDialog(Context context, OnTagCompleteListener listener) {
    this(context);
    this.listener = listener;
  }

  private void onCancelClick(View view) {
    dismiss();
  }

  /**
   * Without a listener this does nothing, so a dialog built with the one-argument constructor can
   * only be cancelled. The dialog is dismissed before the callback, which gets the text exactly as
   * typed.
   */
  private void onCompleteClick(View view) {
    if (listener != null) {
      dismiss();
      listener.onComplete(tagEdit.getText().toString());
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_add_tag);
    Window window = getWindow();
    if (window != null) {
      DisplayMetrics metrics = new DisplayMetrics();
      window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.gravity = Gravity.BOTTOM;
      // Sets the width to the full display width in pixels, overriding the width the theme gives,
      // so the panel spans the screen.
      layoutParams.width = metrics.widthPixels;
      window.setAttributes(layoutParams);

      window.setWindowAnimations(R.style.Anim_BottomAppear);
    }
    findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
    TextView tvComplete = findViewById(R.id.tv_complete);
    tagEdit = findViewById(R.id.edit_tag);
    tagEdit.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Keeps complete disabled while the field is empty, so onComplete is reached only with
        // some text.
        tvComplete.setEnabled(!TextUtils.isEmpty(s));
      }
    });
    tvComplete.setOnClickListener(this::onCompleteClick);
  }

  @Override
  public void show() {
    super.show();
    // This has to run after super.show(), because tagEdit is assigned in onCreate and the first
    // show triggers onCreate. Clearing the field also fires the watcher, which disables complete
    // again.
    tagEdit.setText(null);
    tagEdit.requestFocus();
    KeyboardUtil.showKeyboard(tagEdit);
  }

  public interface OnTagCompleteListener {
    void onComplete(String tagName);
  }

}
