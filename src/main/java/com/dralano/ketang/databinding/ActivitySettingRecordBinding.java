/*
 * Binds the record settings screen's layout to a holder of the root and its required children,
 * including a nested title bar binding. Both inflate overloads build the tree from the layout
 * resource and finish through bind. bind looks up each id in a fixed order and stops at the first
 * one that is absent; the title bar child is handed to its own binding's bind. If every lookup
 * succeeds, the private constructor stores the views, so every public field is non-null for the
 * object's life.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

public final class ActivitySettingRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id ly_btn_sort but typed as a TextView, so the layout must declare that id on
   * a TextView or a subclass for the lookup's cast to succeed.
   */
  @NonNull
  public final TextView sortButton;

  @NonNull
  public final LinearLayout problemLayout;

  @NonNull
  public final LayoutTitleBarBinding titleBar;

  @NonNull
  public final SwitchCompat remindSwitch;

  @NonNull
  public final SwitchCompat showKeySwitch;

  @NonNull
  public final SwitchCompat showRosterSwitch;

  @NonNull
  public final TextView problemPercentText;

  @NonNull
  public final TextView tipProblemText;

  private ActivitySettingRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lyBtnSort, @NonNull LinearLayout lyProblem,
      @NonNull LayoutTitleBarBinding lyTlb, @NonNull SwitchCompat switchRemind,
      @NonNull SwitchCompat switchShowKey, @NonNull SwitchCompat switchShowRoster,
      @NonNull TextView tvProblemPercent, @NonNull TextView tvTipProblem) {
    this.rootView = rootView;
    this.sortButton = lyBtnSort;
    this.problemLayout = lyProblem;
    this.titleBar = lyTlb;
    this.remindSwitch = switchRemind;
    this.showKeySwitch = switchShowKey;
    this.showRosterSwitch = switchShowRoster;
    this.problemPercentText = tvProblemPercent;
    this.tipProblemText = tvTipProblem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingRecordBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with that view's id in `id`.
    int id;
    // Lookups run in field order, so when several views are absent only the first one checked is
    // reported; for example, with ly_problem and switch_remind both missing, the message names
    // ly_problem.
    missingId: {
      id = R.id.ly_btn_sort;
      TextView sortButton = rootView.findViewById(id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.ly_problem;
      LinearLayout problemLayout = rootView.findViewById(id);
      if (problemLayout == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      // The title bar is found as a plain View and only then wrapped, so its own inner views are
      // checked by LayoutTitleBarBinding.bind after this null check passes.
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      LayoutTitleBarBinding titleBar = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.switch_remind;
      SwitchCompat remindSwitch = rootView.findViewById(id);
      if (remindSwitch == null) {
        break missingId;
      }

      id = R.id.switch_show_key;
      SwitchCompat showKeySwitch = rootView.findViewById(id);
      if (showKeySwitch == null) {
        break missingId;
      }

      id = R.id.switch_show_roster;
      SwitchCompat showRosterSwitch = rootView.findViewById(id);
      if (showRosterSwitch == null) {
        break missingId;
      }

      id = R.id.tv_problem_percent;
      TextView problemPercentText = rootView.findViewById(id);
      if (problemPercentText == null) {
        break missingId;
      }

      id = R.id.tv_tip_problem;
      TextView tipProblemText = rootView.findViewById(id);
      if (tipProblemText == null) {
        break missingId;
      }

      return new ActivitySettingRecordBinding((LinearLayout) rootView, sortButton, problemLayout,
          titleBar, remindSwitch, showKeySwitch, showRosterSwitch, problemPercentText,
          tipProblemText);
    }
    // Resources.getResourceName turns the saved id into a full name of the form package:id/entry,
    // so the message shows the layout's id name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
