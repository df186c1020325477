/*
 * Binds the activity_personal_info layout, whose LinearLayout root holds an avatar image, an
 * avatar row, a title bar and five rows that share one item layout. bind finds each child by id.
 * For included layouts, it hands the found view to the nested binding's own bind and stores that
 * nested binding instead of the view. inflate only creates the tree and delegates to bind, and the
 * first missing id ends the lookup with an exception naming it.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import edu.dralano.ketang.R;

public final class ActivityPersonalInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * The five item fields hold separate instances of the same nested binding type, one per row,
   * each built from a different view. This keeps widgets with the same id in different rows apart.
   */
  @NonNull
  public final LayoutPersonalInfoItemBinding lyAddressItem;

  @NonNull
  public final LinearLayout lyAvatarItem;

  @NonNull
  public final LayoutPersonalInfoItemBinding lyGenderItem;

  @NonNull
  public final LayoutPersonalInfoItemBinding lyNameItem;

  @NonNull
  public final LayoutPersonalInfoItemBinding lySchoolNameItem;

  @NonNull
  public final LayoutPersonalInfoItemBinding lySubjectItem;

  /**
   * Title bar from an included layout, held as its nested binding rather than as a view.
   */
  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  private ActivityPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivAvatar, @NonNull LayoutPersonalInfoItemBinding lyAddressItem,
      @NonNull LinearLayout lyAvatarItem, @NonNull LayoutPersonalInfoItemBinding lyGenderItem,
      @NonNull LayoutPersonalInfoItemBinding lyNameItem,
      @NonNull LayoutPersonalInfoItemBinding lySchoolNameItem,
      @NonNull LayoutPersonalInfoItemBinding lySubjectItem, @NonNull LayoutTitleBarBinding lyTlb) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.lyAddressItem = lyAddressItem;
    this.lyAvatarItem = lyAvatarItem;
    this.lyGenderItem = lyGenderItem;
    this.lyNameItem = lyNameItem;
    this.lySchoolNameItem = lySchoolNameItem;
    this.lySubjectItem = lySubjectItem;
    this.lyTlb = lyTlb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Found as a plain View because it is an included layout. It reaches the nested bind only
      // after the null check, so that bind never receives null from here.
      id = R.id.ly_address_item;
      View lyAddressItem = rootView.findViewById(id);
      if (lyAddressItem == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this row's nested bind executes even if a later id
      // in this layout turns out to be missing.
      LayoutPersonalInfoItemBinding binding_lyAddressItem = LayoutPersonalInfoItemBinding.bind(lyAddressItem);

      id = R.id.ly_avatar_item;
      // Unlike the five item rows, this row is stored as a plain LinearLayout rather than as a
      // nested binding.
      LinearLayout lyAvatarItem = rootView.findViewById(id);
      if (lyAvatarItem == null) {
        break missingId;
      }

      id = R.id.ly_gender_item;
      View lyGenderItem = rootView.findViewById(id);
      if (lyGenderItem == null) {
        break missingId;
      }
      LayoutPersonalInfoItemBinding binding_lyGenderItem = LayoutPersonalInfoItemBinding.bind(lyGenderItem);

      id = R.id.ly_name_item;
      View lyNameItem = rootView.findViewById(id);
      if (lyNameItem == null) {
        break missingId;
      }
      LayoutPersonalInfoItemBinding binding_lyNameItem = LayoutPersonalInfoItemBinding.bind(lyNameItem);

      id = R.id.ly_school_name_item;
      View lySchoolNameItem = rootView.findViewById(id);
      if (lySchoolNameItem == null) {
        break missingId;
      }
      LayoutPersonalInfoItemBinding binding_lySchoolNameItem = LayoutPersonalInfoItemBinding.bind(lySchoolNameItem);

      id = R.id.ly_subject_item;
      View lySubjectItem = rootView.findViewById(id);
      if (lySubjectItem == null) {
        break missingId;
      }
      LayoutPersonalInfoItemBinding binding_lySubjectItem = LayoutPersonalInfoItemBinding.bind(lySubjectItem);

      id = R.id.ly_tlb;
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      // Passes the nested bindings, not the raw include views, to the constructor. The root cast
      // to LinearLayout happens only now, after all lookups.
      return new ActivityPersonalInfoBinding((LinearLayout) rootView, ivAvatar,
          binding_lyAddressItem, lyAvatarItem, binding_lyGenderItem, binding_lyNameItem,
          binding_lySchoolNameItem, binding_lySubjectItem, binding_lyTlb);
    }
    // id still holds the last id set before the break, such as ly_tlb if the title bar is absent,
    // and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
