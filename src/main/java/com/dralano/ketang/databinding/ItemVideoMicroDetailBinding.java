/*
 * Gives typed access to the nine child views of the item_video_micro_detail layout under a
 * LinearLayout root: four ImageViews, a ShowTagView and four TextViews. It has the same members as
 * ItemVideoDetailBinding except for the privacy menu icon and the record-class label. Either
 * inflate overload creates the tree and passes its root to bind. bind checks each child by id
 * before the holder is built.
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

public final class ItemVideoMicroDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMenuDownload;

  @NonNull
  public final ImageView ivMenuMore;

  @NonNull
  public final ImageView ivMenuShare;

  @NonNull
  public final ImageView ivTxtSpread;

  /**
   * bind casts the tag_view lookup to this project widget, so the layout must declare a
   * ShowTagView or subclass under that id.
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

  /**
   * Private, so only bind creates instances, and only after every lookup has returned a view.
   */
  private ItemVideoMicroDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivMenuDownload, @NonNull ImageView ivMenuMore,
      @NonNull ImageView ivMenuShare, @NonNull ImageView ivTxtSpread,
      @NonNull ShowTagView tagView, @NonNull TextView tvCourseName, @NonNull TextView tvCreateDate,
      @NonNull TextView tvIntro, @NonNull TextView tvPlayNum) {
    this.rootView = rootView;
    this.ivMenuDownload = ivMenuDownload;
    this.ivMenuMore = ivMenuMore;
    this.ivMenuShare = ivMenuShare;
    this.ivTxtSpread = ivTxtSpread;
    this.tagView = tagView;
    this.tvCourseName = tvCourseName;
    this.tvCreateDate = tvCreateDate;
    this.tvIntro = tvIntro;
    this.tvPlayNum = tvPlayNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoMicroDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent, so it gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoMicroDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind casts; a true attachToParent needs a
    // non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_video_micro_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoMicroDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to one shared error path, carrying in id the
    // last id that was tried.
    missingId: {
      // Lookups follow field order; with iv_menu_more and tv_play_num both missing, the message
      // names iv_menu_more only.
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

      // A tag_view of another class makes this cast throw ClassCastException rather than the
      // missing-view error.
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

      // The root is cast to LinearLayout only after all nine children are found.
      return new ItemVideoMicroDetailBinding((LinearLayout) rootView, ivMenuDownload, ivMenuMore,
          ivMenuShare, ivTxtSpread, tagView, tvCourseName, tvCreateDate, tvIntro, tvPlayNum);
    }
    // getResourceName turns the failing id into its full resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
