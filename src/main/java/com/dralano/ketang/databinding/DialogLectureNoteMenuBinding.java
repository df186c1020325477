/*
 * Binds the dialog_lecture_note_menu layout, exposing eight views under a LinearLayout root: a
 * handle ImageView, a search box of the custom EditTextWithClear type, a blank FrameLayout, a
 * screen-student LinearLayout, a student RecyclerView and three TextViews. inflate creates the
 * tree and hands it to bind, which resolves the children by ID in a fixed order. The first absent
 * child aborts with a NullPointerException naming its resource, and success yields an instance
 * whose fields never change. This code sets no adapter or layout manager on the RecyclerView, so
 * callers must set those.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.EditTextWithClear;

import edu.dralano.ketang.R;

public final class DialogLectureNoteMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView menuHandleButton;

  /**
   * Bound to edt_search_box; the layout must declare it as EditTextWithClear or a subclass, since
   * a plain EditText there would fail the cast in bind.
   */
  @NonNull
  public final EditTextWithClear searchBox;

  @NonNull
  public final FrameLayout blankLayout;

  @NonNull
  public final LinearLayout screenStudentLayout;

  @NonNull
  public final RecyclerView studentListView;

  @NonNull
  public final TextView cancelSearchText;

  @NonNull
  public final TextView classNameText;

  @NonNull
  public final TextView screenStudentText;

  private DialogLectureNoteMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnMenuHandle, @NonNull EditTextWithClear edtSearchBox,
      @NonNull FrameLayout lyBlank, @NonNull LinearLayout lyScreenStudent,
      @NonNull RecyclerView rvStudentList, @NonNull TextView tvCancelSearch,
      @NonNull TextView tvClassName, @NonNull TextView tvScreenStudent) {
    this.root = rootView;
    this.menuHandleButton = btnMenuHandle;
    this.searchBox = edtSearchBox;
    this.blankLayout = lyBlank;
    this.screenStudentLayout = lyScreenStudent;
    this.studentListView = rvStudentList;
    this.cancelSearchText = tvCancelSearch;
    this.classNameText = tvClassName;
    this.screenStudentText = tvScreenStudent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLectureNoteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLectureNoteMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; when attachToParent is true the root is added to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_lecture_note_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLectureNoteMenuBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break the exception below names the view that
    // was absent; if several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.btn_menu_handle;
      ImageView btnMenuHandle = rootView.findViewById(id);
      if (btnMenuHandle == null) {
        break missingId;
      }

      id = R.id.edt_search_box;
      EditTextWithClear edtSearchBox = rootView.findViewById(id);
      if (edtSearchBox == null) {
        break missingId;
      }

      id = R.id.ly_blank;
      FrameLayout lyBlank = rootView.findViewById(id);
      if (lyBlank == null) {
        break missingId;
      }

      id = R.id.ly_screen_student;
      LinearLayout lyScreenStudent = rootView.findViewById(id);
      if (lyScreenStudent == null) {
        break missingId;
      }

      id = R.id.rv_student_list;
      RecyclerView rvStudentList = rootView.findViewById(id);
      if (rvStudentList == null) {
        break missingId;
      }

      id = R.id.tv_cancel_search;
      TextView tvCancelSearch = rootView.findViewById(id);
      if (tvCancelSearch == null) {
        break missingId;
      }

      id = R.id.tv_class_name;
      TextView tvClassName = rootView.findViewById(id);
      if (tvClassName == null) {
        break missingId;
      }

      id = R.id.tv_screen_student;
      TextView tvScreenStudent = rootView.findViewById(id);
      if (tvScreenStudent == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException here, after all the lookups have passed.
      return new DialogLectureNoteMenuBinding((LinearLayout) rootView, btnMenuHandle, edtSearchBox,
          lyBlank, lyScreenStudent, rvStudentList, tvCancelSearch, tvClassName, tvScreenStudent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
