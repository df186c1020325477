/*
 * Maps the profile page layout to typed fields: an avatar, an info arrow, several TextView
 * entries, a user info ConstraintLayout, name, edit-name and school texts, and a title bar held as
 * a nested binding. The inflate overloads inflate fragment_mine and pass its root to bind. bind
 * resolves thirteen IDs in the same order as the constructor's parameters, stops at the first
 * missing one and throws with that ID's resource name. Only when all are found does it build the
 * binding around the LinearLayout root.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import edu.dralano.ketang.R;

/**
 * 我的页面布局映射类
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView ivInfoArrow;

  /**
   * The entries from lyColleague to lySetting are typed TextView. bind assigns findViewById
   * results to TextView variables, so a view of another type under those IDs would fail with
   * ClassCastException.
   */
  @NonNull
  public final TextView lyColleague;

  @NonNull
  public final TextView lyCourseRecord;

  @NonNull
  public final TextView lyCourseRecordFriend;

  @NonNull
  public final TextView lyMicroCourse;

  @NonNull
  public final TextView lyMyHomeNotice;

  @NonNull
  public final TextView lySetting;

  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final ConstraintLayout lyUserInfo;

  @NonNull
  public final TextView tvEditName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSchool;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView ivAvatar,
      @NonNull ImageView ivInfoArrow, @NonNull TextView lyColleague,
      @NonNull TextView lyCourseRecord, @NonNull TextView lyCourseRecordFriend,
      @NonNull TextView lyMicroCourse, @NonNull TextView lyMyHomeNotice,
      @NonNull TextView lySetting, @NonNull LayoutTitleBarBinding lyTlb,
      @NonNull ConstraintLayout lyUserInfo, @NonNull TextView tvEditName,
      @NonNull TextView tvName, @NonNull TextView tvSchool) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivInfoArrow = ivInfoArrow;
    this.lyColleague = lyColleague;
    this.lyCourseRecord = lyCourseRecord;
    this.lyCourseRecordFriend = lyCourseRecordFriend;
    this.lyMicroCourse = lyMicroCourse;
    this.lyMyHomeNotice = lyMyHomeNotice;
    this.lySetting = lySetting;
    this.lyTlb = lyTlb;
    this.lyUserInfo = lyUserInfo;
    this.tvEditName = tvEditName;
    this.tvName = tvName;
    this.tvSchool = tvSchool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the page's own root. The optional addView
    // then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Reused across all thirteen lookups; after a break it still holds the ID whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // findViewById searches the root and its descendants, so these views may sit at any depth
      // under the root.
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_info_arrow;
      ImageView ivInfoArrow = rootView.findViewById(id);
      if (ivInfoArrow == null) {
        break missingId;
      }

      id = R.id.ly_colleague;
      TextView lyColleague = rootView.findViewById(id);
      if (lyColleague == null) {
        break missingId;
      }

      id = R.id.ly_course_record;
      TextView lyCourseRecord = rootView.findViewById(id);
      if (lyCourseRecord == null) {
        break missingId;
      }

      id = R.id.ly_course_record_friend;
      TextView lyCourseRecordFriend = rootView.findViewById(id);
      if (lyCourseRecordFriend == null) {
        break missingId;
      }

      id = R.id.ly_micro_course;
      TextView lyMicroCourse = rootView.findViewById(id);
      if (lyMicroCourse == null) {
        break missingId;
      }

      id = R.id.ly_my_home_notice;
      TextView lyMyHomeNotice = rootView.findViewById(id);
      if (lyMyHomeNotice == null) {
        break missingId;
      }

      id = R.id.ly_setting;
      TextView lySetting = rootView.findViewById(id);
      if (lySetting == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The title bar is exposed through LayoutTitleBarBinding, the same nested binding type
      // FragmentListColleagueBinding uses for its ly_tlb.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.ly_user_info;
      ConstraintLayout lyUserInfo = rootView.findViewById(id);
      if (lyUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_edit_name;
      TextView tvEditName = rootView.findViewById(id);
      if (tvEditName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_school;
      TextView tvSchool = rootView.findViewById(id);
      if (tvSchool == null) {
        break missingId;
      }

      return new FragmentMineBinding((LinearLayout) rootView, ivAvatar, ivInfoArrow, lyColleague,
          lyCourseRecord, lyCourseRecordFriend, lyMicroCourse, lyMyHomeNotice, lySetting,
          binding_lyTlb, lyUserInfo, tvEditName, tvName, tvSchool);
    }
    // Example: if tv_school were absent, every earlier lookup succeeds, id ends as R.id.tv_school,
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
