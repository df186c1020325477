/*
 * Binds the dialog_select_chapter layout to ten required child views under a LinearLayout root.
 * These include a Button, the project's ChapterTreeView, EditTextWithClear and EmptyView widgets,
 * an ImageView, LinearLayout and FrameLayout containers, and TextViews. inflate produces the tree
 * and passes it to bind. bind resolves each ID, then calls the private constructor, so a binding
 * exists only when every view was found. The order of lookups in bind differs from the
 * constructor's parameter order.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.ChapterTreeView;
import com.dralano.ketang.widget.EditTextWithClear;
import com.dralano.ketang.widget.EmptyView;

import edu.dralano.ketang.R;

public final class DialogSelectChapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button complete;

  @NonNull
  public final ChapterTreeView chapterTree;

  @NonNull
  public final TextView cancelSearch;

  @NonNull
  public final EditTextWithClear editSearch;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout gradeLayout;

  @NonNull
  public final LinearLayout searchBox;

  @NonNull
  public final FrameLayout searchEntry;

  @NonNull
  public final TextView selectSubject;

  /**
   * chapterTree is third here but is looked up eighth in bind. The argument order at the
   * constructor call, not the lookup order, decides which field each view lands in.
   */
  private DialogSelectChapterBinding(@NonNull LinearLayout rootView, @NonNull Button complete,
      @NonNull ChapterTreeView chapterTree, @NonNull TextView cancelSearch,
      @NonNull EditTextWithClear editSearch, @NonNull EmptyView emptyView,
      @NonNull ImageView close, @NonNull LinearLayout gradeLayout,
      @NonNull LinearLayout searchBox, @NonNull FrameLayout searchEntry,
      @NonNull TextView selectSubject) {
    this.rootView = rootView;
    this.complete = complete;
    this.chapterTree = chapterTree;
    this.cancelSearch = cancelSearch;
    this.editSearch = editSearch;
    this.emptyView = emptyView;
    this.close = close;
    this.gradeLayout = gradeLayout;
    this.searchBox = searchBox;
    this.searchEntry = searchEntry;
    this.selectSubject = selectSubject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectChapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectChapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to parent itself. When attachToParent is true the next step adds
    // the view, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_select_chapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectChapterBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order btn_complete, edit_search, empty_view, iv_close, ly_grade,
    // ly_search_box, ly_search_entry, tree_chapter, tv_cancel_search, tv_select_subject. The first
    // null breaks out with id still set to that ID. For example, if empty_view and
    // tv_select_subject are both absent, only empty_view is reported.
    missingId: {
      id = R.id.btn_complete;
      Button complete = rootView.findViewById(id);
      if (complete == null) {
        break missingId;
      }

      id = R.id.edit_search;
      // The generic findViewById result is cast to EditTextWithClear on assignment. A different
      // view class with this ID throws ClassCastException here, not the missing-view error.
      EditTextWithClear editSearch = rootView.findViewById(id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ly_grade;
      LinearLayout gradeLayout = rootView.findViewById(id);
      if (gradeLayout == null) {
        break missingId;
      }

      id = R.id.ly_search_box;
      LinearLayout searchBox = rootView.findViewById(id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.ly_search_entry;
      FrameLayout searchEntry = rootView.findViewById(id);
      if (searchEntry == null) {
        break missingId;
      }

      id = R.id.tree_chapter;
      ChapterTreeView chapterTree = rootView.findViewById(id);
      if (chapterTree == null) {
        break missingId;
      }

      id = R.id.tv_cancel_search;
      TextView cancelSearch = rootView.findViewById(id);
      if (cancelSearch == null) {
        break missingId;
      }

      id = R.id.tv_select_subject;
      TextView selectSubject = rootView.findViewById(id);
      if (selectSubject == null) {
        break missingId;
      }

      // This is reached only after all ten lookups returned views. The root cast is the final
      // check, so a non-LinearLayout root fails only at this point.
      return new DialogSelectChapterBinding((LinearLayout) rootView, complete, chapterTree,
          cancelSearch, editSearch, emptyView, close, gradeLayout, searchBox, searchEntry,
          selectSubject);
    }
    // Turns the int ID that failed into its package:id/entry name for the message. An ID these
    // resources do not know makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
