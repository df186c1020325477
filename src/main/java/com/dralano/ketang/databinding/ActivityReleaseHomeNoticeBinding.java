/*
 * Binds the activity_release_home_notice layout. It gives access to a content EditText, a
 * BubbleLayout, class and student selector rows with their texts, a media RecyclerView, a drag tip
 * text and a DeleteMediaView, all under a LinearLayout root. inflate builds the tree and calls
 * bind. bind resolves nine ids in a fixed order and either returns a fully populated binding or
 * throws a NullPointerException naming the first absent id.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.daasuu.bl.BubbleLayout;
import com.dralano.ketang.widget.DeleteMediaView;

import edu.dralano.ketang.R;

public final class ActivityReleaseHomeNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final LinearLayout classSelectLayout;

  @NonNull
  public final LinearLayout studentSelectLayout;

  @NonNull
  public final RecyclerView mediaList;

  @NonNull
  public final TextView classText;

  @NonNull
  public final TextView dragTipText;

  @NonNull
  public final TextView studentText;

  @NonNull
  public final DeleteMediaView deleteView;

  private ActivityReleaseHomeNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtContent, @NonNull BubbleLayout lyBubble,
      @NonNull LinearLayout lySelectClass, @NonNull LinearLayout lySelectStudent,
      @NonNull RecyclerView rvMedia, @NonNull TextView tvClass, @NonNull TextView tvDragTip,
      @NonNull TextView tvStudent, @NonNull DeleteMediaView vDelete) {
    this.rootLayout = rootView;
    this.contentInput = edtContent;
    this.bubbleLayout = lyBubble;
    this.classSelectLayout = lySelectClass;
    this.studentSelectLayout = lySelectStudent;
    this.mediaList = rvMedia;
    this.classText = tvClass;
    this.dragTipText = tvDragTip;
    this.studentText = tvStudent;
    this.deleteView = vDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityReleaseHomeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReleaseHomeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false for attaching; attaching, if requested, happens through addView
    // on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_release_home_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReleaseHomeNoticeBinding bind(@NonNull View rootView) {
    int id;
    // The order of the lookups below decides which id is reported when several are missing. For
    // example, if both tv_class and v_delete are absent, the error names tv_class, because that
    // lookup comes first.
    missingId: {
      id = R.id.edt_content;
      EditText edtContent = (EditText) rootView.findViewById(id);
      if (edtContent == null) {
        break missingId;
      }

      id = R.id.ly_bubble;
      // The cast requires the view under ly_bubble to be the library's BubbleLayout type.
      BubbleLayout lyBubble = (BubbleLayout) rootView.findViewById(id);
      if (lyBubble == null) {
        break missingId;
      }

      id = R.id.ly_select_class;
      LinearLayout lySelectClass = (LinearLayout) rootView.findViewById(id);
      if (lySelectClass == null) {
        break missingId;
      }

      id = R.id.ly_select_student;
      LinearLayout lySelectStudent = (LinearLayout) rootView.findViewById(id);
      if (lySelectStudent == null) {
        break missingId;
      }

      id = R.id.rv_media;
      RecyclerView rvMedia = (RecyclerView) rootView.findViewById(id);
      if (rvMedia == null) {
        break missingId;
      }

      id = R.id.tv_class;
      TextView tvClass = (TextView) rootView.findViewById(id);
      if (tvClass == null) {
        break missingId;
      }

      id = R.id.tv_drag_tip;
      TextView tvDragTip = (TextView) rootView.findViewById(id);
      if (tvDragTip == null) {
        break missingId;
      }

      id = R.id.tv_student;
      TextView tvStudent = (TextView) rootView.findViewById(id);
      if (tvStudent == null) {
        break missingId;
      }

      // v_delete is the last lookup, so it is reported only when all eight earlier views were
      // found.
      id = R.id.v_delete;
      DeleteMediaView vDelete = (DeleteMediaView) rootView.findViewById(id);
      if (vDelete == null) {
        break missingId;
      }

      // The returned object holds only references; view state such as the media list contents is
      // not set here.
      return new ActivityReleaseHomeNoticeBinding((LinearLayout) rootView, edtContent, lyBubble,
          lySelectClass, lySelectStudent, rvMedia, tvClass, tvDragTip, tvStudent, vDelete);
    }
    // getResourceName resolves the saved id to a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
