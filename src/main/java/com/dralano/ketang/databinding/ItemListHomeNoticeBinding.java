/*
 * Holds typed references to thirteen child views of the item_list_home_notice layout, whose root
 * is a LinearLayout. They include a RoundedImageView, a plain ImageView, a RecyclerView and ten
 * TextViews. Both inflate overloads build the layout and pass its root to bind. bind looks up each
 * child by id in a fixed order and either returns a binding whose fields are all set or throws a
 * NullPointerException naming the first absent view. Every field is final, so a binding belongs to
 * one inflated root for its whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import edu.dralano.ketang.R;

public final class ItemListHomeNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView single;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final TextView classes;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView readName;

  @NonNull
  public final TextView readNum;

  @NonNull
  public final TextView spreadContent;

  @NonNull
  public final TextView unreadName;

  @NonNull
  public final TextView unreadNum;

  /**
   * Only bind calls this, after all thirteen lookups have found a view, so none of these fields is
   * null.
   */
  private ItemListHomeNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull ImageView single, @NonNull RecyclerView grid,
      @NonNull TextView classes, @NonNull TextView content, @NonNull TextView date,
      @NonNull TextView delete, @NonNull TextView name, @NonNull TextView readName,
      @NonNull TextView readNum, @NonNull TextView spreadContent, @NonNull TextView unreadName,
      @NonNull TextView unreadNum) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.single = single;
    this.grid = grid;
    this.classes = classes;
    this.content = content;
    this.date = date;
    this.delete = delete;
    this.name = name;
    this.readName = readName;
    this.readNum = readNum;
    this.spreadContent = spreadContent;
    this.unreadName = unreadName;
    this.unreadNum = unreadNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListHomeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container, so its layout size
    // attributes are not applied until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListHomeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false, so LayoutInflater only uses it to build the root's
    // layout params; adding the root is done in the next step and only when asked.
    View root = inflater.inflate(R.layout.item_list_home_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListHomeNoticeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // The thirteen lookups run from iv_avatar to tv_unread_num, and the block is left at the first
    // null; if rv_grid is missing, the later TextView lookups never run and rv_grid is the id
    // reported.
    missingId: {
      id = R.id.iv_avatar;
      // findViewById infers its type from the assignment, so a view with this id that is not a
      // RoundedImageView throws ClassCastException here instead of breaking out.
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_single;
      ImageView single = rootView.findViewById(id);
      if (single == null) {
        break missingId;
      }

      id = R.id.rv_grid;
      // A RecyclerView found here is only referenced; it gets no adapter or layout manager in this
      // class.
      RecyclerView grid = rootView.findViewById(id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.tv_classes;
      TextView classes = rootView.findViewById(id);
      if (classes == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_read_name;
      TextView readName = rootView.findViewById(id);
      if (readName == null) {
        break missingId;
      }

      id = R.id.tv_read_num;
      TextView readNum = rootView.findViewById(id);
      if (readNum == null) {
        break missingId;
      }

      id = R.id.tv_spread_content;
      TextView spreadContent = rootView.findViewById(id);
      if (spreadContent == null) {
        break missingId;
      }

      id = R.id.tv_unread_name;
      TextView unreadName = rootView.findViewById(id);
      if (unreadName == null) {
        break missingId;
      }

      id = R.id.tv_unread_num;
      TextView unreadNum = rootView.findViewById(id);
      if (unreadNum == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemListHomeNoticeBinding((LinearLayout) rootView, avatar, single, grid, classes,
          content, date, delete, name, readName, readNum, spreadContent, unreadName, unreadNum);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
