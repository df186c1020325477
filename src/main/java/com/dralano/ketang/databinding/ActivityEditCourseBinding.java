/*
 * Binds the activity_edit_course layout: ten action TextViews, a select-all CheckBox, a content
 * LinearLayout, a course RecyclerView and a courseware display view. inflate creates the tree and
 * calls bind. bind looks up all fourteen children in a fixed order and builds an immutable holder
 * only when every one is found. The first absent ID ends the lookups and is reported in a
 * NullPointerException.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.CourseWareDisplayView;

import edu.dralano.ketang.R;

public final class ActivityEditCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The action buttons are typed as TextView, so the views with these IDs must be TextView or a
   * subclass of it, such as Button.
   */
  @NonNull
  public final TextView btnDelWare;

  @NonNull
  public final TextView btnDownLevel;

  @NonNull
  public final TextView btnMoveDown;

  @NonNull
  public final TextView btnMoveTop;

  @NonNull
  public final TextView btnMoveUp;

  @NonNull
  public final TextView btnQuestion;

  @NonNull
  public final TextView btnSetAuto;

  @NonNull
  public final TextView btnSetBgm;

  @NonNull
  public final TextView btnSetTag;

  @NonNull
  public final TextView btnUpLevel;

  @NonNull
  public final CheckBox cbAllSelect;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView rvCourseList;

  @NonNull
  public final CourseWareDisplayView vDisplayCourseware;

  /**
   * Private, so every instance comes from bind with all fourteen views non-null.
   */
  private ActivityEditCourseBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelWare,
      @NonNull TextView btnDownLevel, @NonNull TextView btnMoveDown, @NonNull TextView btnMoveTop,
      @NonNull TextView btnMoveUp, @NonNull TextView btnQuestion, @NonNull TextView btnSetAuto,
      @NonNull TextView btnSetBgm, @NonNull TextView btnSetTag, @NonNull TextView btnUpLevel,
      @NonNull CheckBox cbAllSelect, @NonNull LinearLayout llContent,
      @NonNull RecyclerView rvCourseList, @NonNull CourseWareDisplayView vDisplayCourseware) {
    this.rootView = rootView;
    this.btnDelWare = btnDelWare;
    this.btnDownLevel = btnDownLevel;
    this.btnMoveDown = btnMoveDown;
    this.btnMoveTop = btnMoveTop;
    this.btnMoveUp = btnMoveUp;
    this.btnQuestion = btnQuestion;
    this.btnSetAuto = btnSetAuto;
    this.btnSetBgm = btnSetBgm;
    this.btnSetTag = btnSetTag;
    this.btnUpLevel = btnUpLevel;
    this.cbAllSelect = cbAllSelect;
    this.llContent = llContent;
    this.rvCourseList = rvCourseList;
    this.vDisplayCourseware = vDisplayCourseware;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout params, never attaching during inflation; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_edit_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so when this labeled block is left by a
    // break, id names the view that was absent.
    missingId: {
      id = R.id.btn_del_ware;
      // findViewById searches the root and its descendants, and assigning its result casts to the
      // declared type, so a view with this ID but an unrelated class throws ClassCastException
      // instead of returning null.
      TextView btnDelWare = rootView.findViewById(id);
      if (btnDelWare == null) {
        break missingId;
      }

      id = R.id.btn_down_level;
      TextView btnDownLevel = rootView.findViewById(id);
      if (btnDownLevel == null) {
        break missingId;
      }

      id = R.id.btn_move_down;
      TextView btnMoveDown = rootView.findViewById(id);
      if (btnMoveDown == null) {
        break missingId;
      }

      id = R.id.btn_move_top;
      TextView btnMoveTop = rootView.findViewById(id);
      if (btnMoveTop == null) {
        break missingId;
      }

      id = R.id.btn_move_up;
      TextView btnMoveUp = rootView.findViewById(id);
      if (btnMoveUp == null) {
        break missingId;
      }

      id = R.id.btn_question;
      TextView btnQuestion = rootView.findViewById(id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = R.id.btn_set_auto;
      TextView btnSetAuto = rootView.findViewById(id);
      if (btnSetAuto == null) {
        break missingId;
      }

      id = R.id.btn_set_bgm;
      TextView btnSetBgm = rootView.findViewById(id);
      if (btnSetBgm == null) {
        break missingId;
      }

      id = R.id.btn_set_tag;
      TextView btnSetTag = rootView.findViewById(id);
      if (btnSetTag == null) {
        break missingId;
      }

      id = R.id.btn_up_level;
      TextView btnUpLevel = rootView.findViewById(id);
      if (btnUpLevel == null) {
        break missingId;
      }

      id = R.id.cb_all_select;
      CheckBox cbAllSelect = rootView.findViewById(id);
      if (cbAllSelect == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rv_course_list;
      RecyclerView rvCourseList = rootView.findViewById(id);
      if (rvCourseList == null) {
        break missingId;
      }

      // For example, if only this view is absent, the thirteen earlier lookups succeed, their
      // results are dropped, and the message names v_display_courseware.
      id = R.id.v_display_courseware;
      CourseWareDisplayView vDisplayCourseware = rootView.findViewById(id);
      if (vDisplayCourseware == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, since several parameters
      // share the TextView type and a swap would still compile.
      return new ActivityEditCourseBinding((LinearLayout) rootView, btnDelWare, btnDownLevel,
          btnMoveDown, btnMoveTop, btnMoveUp, btnQuestion, btnSetAuto, btnSetBgm, btnSetTag,
          btnUpLevel, cbAllSelect, llContent, rvCourseList, vDisplayCourseware);
    }
    // Reached only through a break; getResourceName turns the integer ID into a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
