/*
 * Binds the views of EditCourseActivity's layout to the activity's fields and routes clicks on
 * thirteen views to the activity's single onClick method. The two-argument constructor looks up
 * each required view under the given root and casts it to its field's type. For each clickable
 * view, it also keeps the view in a private field and attaches a debouncing listener. The
 * one-argument constructor uses the window's decor view as that root. unbind undoes all of this
 * once: it clears the activity's fields, detaches every listener and drops the kept views, and a
 * second call throws.
 */
package com.dralano.ketang.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralano.ketang.widget.CourseWareDisplayView;

import edu.dralano.ketang.R;

public class EditCourseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private EditCourseActivity target;

  /**
   * Each kept view below exists only so unbind can remove the click listener the constructor
   * attached. Each is the same object stored in the matching activity field, except
   * courseWareAnswerView.
   */
  private View exitView;

  private View saveView;

  private View questionView;

  private View setTagView;

  private View setBgmView;

  private View setAutoView;

  private View moveUpView;

  private View moveDownView;

  private View moveTopView;

  private View upLevelView;

  private View downLevelView;

  private View delWareView;

  /**
   * This view has a click listener but no activity field, so this reference is the only one unbind
   * can use to detach it.
   */
  private View courseWareAnswerView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set; otherwise the
   * required lookups below cannot find their ids and throw.
   */
  @UiThread
  public EditCourseActivity_ViewBinding(EditCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup throws IllegalStateException when the id is missing from source, and
   * castView throws when the view is not of the requested class. Either way the message includes
   * the description string naming the field and method. A layout change that drops or retypes one
   * of these ids therefore fails here, at bind time, rather than at first use.
   */
  @UiThread
  public EditCourseActivity_ViewBinding(final EditCourseActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view while the view is cast into the
    // activity field, kept for unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_bar_left, "field 'tvTlbExit' and method 'onClick'");
    target.tvTlbExit = Utils.castView(view, R.id.tv_title_bar_left, "field 'tvTlbExit'", TextView.class);
    exitView = view;
    // DebouncingOnClickListener ignores further taps until the main thread has run again after
    // this one, so a fast double tap reaches onClick once. Every clickable view forwards to the
    // same target.onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view is only looked up and typed. It gets no listener, so it has no kept field,
    // and unbind only nulls the activity field.
    target.tvTlbTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_title, "field 'tvTlbTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_bar_right, "field 'tvTlbSave' and method 'onClick'");
    target.tvTlbSave = Utils.castView(view, R.id.tv_title_bar_right, "field 'tvTlbSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_question, "field 'btnQuestion' and method 'onClick'");
    target.btnQuestion = Utils.castView(view, R.id.btn_question, "field 'btnQuestion'", TextView.class);
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_tag, "field 'btnSetTag' and method 'onClick'");
    target.btnSetTag = Utils.castView(view, R.id.btn_set_tag, "field 'btnSetTag'", TextView.class);
    setTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_bgm, "field 'btnSetBGM' and method 'onClick'");
    target.btnSetBGM = Utils.castView(view, R.id.btn_set_bgm, "field 'btnSetBGM'", TextView.class);
    setBgmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_set_auto, "field 'btnSetAuto' and method 'onClick'");
    target.btnSetAuto = Utils.castView(view, R.id.btn_set_auto, "field 'btnSetAuto'", TextView.class);
    setAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_move_up, "field 'btnMoveUp' and method 'onClick'");
    target.btnMoveUp = Utils.castView(view, R.id.btn_move_up, "field 'btnMoveUp'", TextView.class);
    moveUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_move_down, "field 'btnMoveDown' and method 'onClick'");
    target.btnMoveDown = Utils.castView(view, R.id.btn_move_down, "field 'btnMoveDown'", TextView.class);
    moveDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_move_top, "field 'btnMoveTop' and method 'onClick'");
    target.btnMoveTop = Utils.castView(view, R.id.btn_move_top, "field 'btnMoveTop'", TextView.class);
    moveTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up_level, "field 'btnUpLevel' and method 'onClick'");
    target.btnUpLevel = Utils.castView(view, R.id.btn_up_level, "field 'btnUpLevel'", TextView.class);
    upLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down_level, "field 'btnDownLevel' and method 'onClick'");
    target.btnDownLevel = Utils.castView(view, R.id.btn_down_level, "field 'btnDownLevel'", TextView.class);
    downLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_del_ware, "field 'btnDelWare' and method 'onClick'");
    target.btnDelWare = Utils.castView(view, R.id.btn_del_ware, "field 'btnDelWare'", TextView.class);
    delWareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The check box, list and display view are bound without listeners, so unbind only nulls these
    // three activity fields.
    target.cbAllSelect = Utils.findRequiredViewAsType(source, R.id.cb_all_select, "field 'cbAllSelect'", CheckBox.class);
    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
    target.vDisplayCourseWare = Utils.findRequiredViewAsType(source, R.id.v_display_courseware, "field 'vDisplayCourseWare'", CourseWareDisplayView.class);
    // Only a click handler is bound here. The description names just the method because the
    // activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_course_ware_answer, "method 'onClick'");
    courseWareAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference the activity holds to the bound views.
    target.tvTlbExit = null;
    target.tvTlbTitle = null;
    target.tvTlbSave = null;
    target.btnQuestion = null;
    target.btnSetTag = null;
    target.btnSetBGM = null;
    target.btnSetAuto = null;
    target.btnMoveUp = null;
    target.btnMoveDown = null;
    target.btnMoveTop = null;
    target.btnUpLevel = null;
    target.btnDownLevel = null;
    target.btnDelWare = null;
    target.cbAllSelect = null;
    target.rvCourseList = null;
    target.vDisplayCourseWare = null;

    // Each listener captures target, so detaching it removes the views' hold on the activity. The
    // kept view fields are nulled right after. A listener attached in the constructor but missing
    // from this list would stay attached.
    exitView.setOnClickListener(null);
    exitView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    setTagView.setOnClickListener(null);
    setTagView = null;
    setBgmView.setOnClickListener(null);
    setBgmView = null;
    setAutoView.setOnClickListener(null);
    setAutoView = null;
    moveUpView.setOnClickListener(null);
    moveUpView = null;
    moveDownView.setOnClickListener(null);
    moveDownView = null;
    moveTopView.setOnClickListener(null);
    moveTopView = null;
    upLevelView.setOnClickListener(null);
    upLevelView = null;
    downLevelView.setOnClickListener(null);
    downLevelView = null;
    delWareView.setOnClickListener(null);
    delWareView = null;
    courseWareAnswerView.setOnClickListener(null);
    courseWareAnswerView = null;
  }
}
