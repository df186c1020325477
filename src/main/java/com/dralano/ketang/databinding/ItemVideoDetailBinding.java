/*
 * Gives typed access to the eleven child views of the item_video_detail layout under a
 * LinearLayout root: five ImageViews, a ShowTagView and five TextViews. Both inflate overloads
 * create the view tree and delegate to bind. bind finds each child by id in field order and
 * constructs the holder only after the last lookup succeeds. Compared with
 * ItemVideoMicroDetailBinding, this layout also has iv_menu_privacy and tv_record_class.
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
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.ShowTagView;

import edu.dralano.ketang.R;

public final class ItemVideoDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenuDownload;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final ImageView ivMenuPrivacy;

  @NonNull
  public final ImageView ivMenuShare;

  @NonNull
  public final ImageView ivTxtSpread;

  /**
   * A project widget; bind casts the tag_view lookup to it, so that id must belong to a
   * ShowTagView or subclass.
   */
  @NonNull
  public final ShowTagView tagView;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCreateDate;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvRecordClass;

  /**
   * Private, so instances come only from bind, which passes a view for every parameter after
   * checking each one for null.
   */
  private ItemVideoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMenuDownload, @NonNull ImageView ivMenuMore,
      @NonNull ImageView ivMenuPrivacy, @NonNull ImageView ivMenuShare, @NonNull ImageView ivTxtSpread,
      @NonNull ShowTagView tagView, @NonNull TextView tvCourseName, @NonNull TextView tvCreateDate,
      @NonNull TextView tvIntro, @NonNull TextView tvPlayNum, @NonNull TextView tvRecordClass) {
    this.rootView = rootView;
    this.ivMenuDownload = ivMenuDownload;
    this.ivMenuMore = ivMenuMore;
    this.ivMenuPrivacy = ivMenuPrivacy;
    this.ivMenuShare = ivMenuShare;
    this.ivTxtSpread = ivTxtSpread;
    this.tagView = tagView;
    this.tvCourseName = tvCourseName;
    this.tvCreateDate = tvCreateDate;
    this.tvIntro = tvIntro;
    this.tvPlayNum = tvPlayNum;
    this.tvRecordClass = tvRecordClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than the parent; if
    // attachToParent is true the parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.item_video_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding that lookup's id, so the eleven checks share one throw.
    missingId: {
      // Lookups run in field order, so when several views are missing only the earliest is
      // reported, for example iv_menu_download rather than tv_intro.
      id = R.id.iv_menu_download;
      ImageView ivMenuDownload = (ImageView) rootView.findViewById(id);
      if (ivMenuDownload == null) {
        break missingId;
      }

      id = R.id.iv_menu_more;
      ImageView ivMenuMore = (ImageView) rootView.findViewById(id);
      if (ivMenuMore == null) {
        break missingId;
      }

      id = R.id.iv_menu_privacy;
      ImageView ivMenuPrivacy = (ImageView) rootView.findViewById(id);
      if (ivMenuPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_menu_share;
      ImageView ivMenuShare = (ImageView) rootView.findViewById(id);
      if (ivMenuShare == null) {
        break missingId;
      }

      id = R.id.iv_txt_spread;
      ImageView ivTxtSpread = (ImageView) rootView.findViewById(id);
      if (ivTxtSpread == null) {
        break missingId;
      }

      // If tag_view exists but is not a ShowTagView, the cast throws ClassCastException instead of
      // the missing-view NullPointerException below.
      id = R.id.tag_view;
      ShowTagView tagView = (ShowTagView) rootView.findViewById(id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_course_name;
      TextView tvCourseName = (TextView) rootView.findViewById(id);
      if (tvCourseName == null) {
        break missingId;
      }

      id = R.id.tv_create_date;
      TextView tvCreateDate = (TextView) rootView.findViewById(id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_intro;
      TextView tvIntro = (TextView) rootView.findViewById(id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = (TextView) rootView.findViewById(id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_record_class;
      TextView tvRecordClass = (TextView) rootView.findViewById(id);
      if (tvRecordClass == null) {
        break missingId;
      }

      // The root cast comes last, after all eleven children are found.
      return new ItemVideoDetailBinding((LinearLayout) rootView, ivMenuDownload, ivMenuMore,
          ivMenuPrivacy, ivMenuShare, ivTxtSpread, tagView, tvCourseName, tvCreateDate, tvIntro,
          tvPlayNum, tvRecordClass);
    }
    // id still holds the lookup that returned null, and getResourceName expands it to its full
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
