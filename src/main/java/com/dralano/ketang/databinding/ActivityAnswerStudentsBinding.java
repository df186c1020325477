/*
 * Binds the activity_answer_students layout under a FrameLayout root. It exposes a close button, a
 * checkbox with its label, a radio group holding two radio buttons, a list container and two
 * lists. inflate creates the views and calls bind, which checks each id in declaration order.
 * Lookups search the whole tree, so the radio buttons are found even though they sit inside the
 * group. Construction happens only after all nine lookups succeed; otherwise the first missing id
 * is reported by name in the exception.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivityAnswerStudentsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final CheckBox cbPcShow;

  @NonNull
  public final LinearLayout lyStudents;

  /**
   * Exposed as a field in its own right, separate from the two radio buttons, which get fields of
   * their own.
   */
  @NonNull
  public final RadioGroup lyTab;

  @NonNull
  public final RadioButton radioAnswer;

  @NonNull
  public final RadioButton radioNoAnswer;

  @NonNull
  public final RecyclerView rvStudents;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvPcShow;

  /**
   * Private, so every field of a constructed binding is known to be non-null.
   */
  private ActivityAnswerStudentsBinding(@NonNull FrameLayout rootView, @NonNull TextView btnClose,
      @NonNull CheckBox cbPcShow, @NonNull LinearLayout lyStudents, @NonNull RadioGroup lyTab,
      @NonNull RadioButton radioAnswer, @NonNull RadioButton radioNoAnswer,
      @NonNull RecyclerView rvStudents, @NonNull RecyclerView rvTab, @NonNull TextView tvPcShow) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.cbPcShow = cbPcShow;
    this.lyStudents = lyStudents;
    this.lyTab = lyTab;
    this.radioAnswer = radioAnswer;
    this.radioNoAnswer = radioNoAnswer;
    this.rvStudents = rvStudents;
    this.rvTab = rvTab;
    this.tvPcShow = tvPcShow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerStudentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerStudentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; the branch below does it only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_answer_students, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerStudentsBinding bind(@NonNull View rootView) {
    // Tracks the id being checked so the exception after a break names the right view.
    int id;
    // A break from any check skips the return and runs the error path after the block.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cb_pc_show;
      CheckBox cbPcShow = rootView.findViewById(id);
      if (cbPcShow == null) {
        break missingId;
      }

      id = R.id.ly_students;
      LinearLayout lyStudents = rootView.findViewById(id);
      if (lyStudents == null) {
        break missingId;
      }

      id = R.id.ly_tab;
      RadioGroup lyTab = rootView.findViewById(id);
      if (lyTab == null) {
        break missingId;
      }

      // Searched from the root, so the button is found regardless of its depth inside the radio
      // group.
      id = R.id.radio_answer;
      RadioButton radioAnswer = rootView.findViewById(id);
      if (radioAnswer == null) {
        break missingId;
      }

      id = R.id.radio_no_answer;
      RadioButton radioNoAnswer = rootView.findViewById(id);
      if (radioNoAnswer == null) {
        break missingId;
      }

      id = R.id.rv_students;
      RecyclerView rvStudents = rootView.findViewById(id);
      if (rvStudents == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = rootView.findViewById(id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_pc_show;
      TextView tvPcShow = rootView.findViewById(id);
      if (tvPcShow == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root passed in is a FrameLayout.
      return new ActivityAnswerStudentsBinding((FrameLayout) rootView, btnClose, cbPcShow,
          lyStudents, lyTab, radioAnswer, radioNoAnswer, rvStudents, rvTab, tvPcShow);
    }
    // getResourceName turns the stored id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
