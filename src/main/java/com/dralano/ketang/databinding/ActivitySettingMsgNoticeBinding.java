/*
 * Binds the message-notification settings layout. It exposes two LinearLayout rows, an included
 * title bar, seven SwitchCompat toggles and a tip TextView. inflate produces the view tree and
 * hands it to bind. bind resolves the eleven ids in field order, wrapping the title bar container
 * in a nested LayoutTitleBarBinding on the way. The first lookup that returns null stops the
 * process, and its resource name goes into a NullPointerException. Every public field is therefore
 * non-null on a returned instance.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import edu.dralano.ketang.R;

/**
 * 设置 - 消息通知
 */
public final class ActivitySettingMsgNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * lyDangerAlert and lyLectureReceive are containers, bound separately from the switches inside
   * them so callers can act on a whole row.
   */
  @NonNull
  public final LinearLayout lyDangerAlert;

  @NonNull
  public final LinearLayout lyLectureReceive;

  @NonNull
  public final LayoutTitleBarBinding lyTlb;

  @NonNull
  public final SwitchCompat switchCourseRecord;

  @NonNull
  public final SwitchCompat switchCourseShare;

  @NonNull
  public final SwitchCompat switchFeedbackReply;

  @NonNull
  public final SwitchCompat switchLectureReceive;

  @NonNull
  public final SwitchCompat switchMicroCourse;

  @NonNull
  public final SwitchCompat switchReceiveAlert;

  @NonNull
  public final SwitchCompat switchRecordShare;

  @NonNull
  public final TextView tvTipLectureReceive;

  /**
   * The constructor is private, so instances come only from bind, which guarantees every argument
   * was found.
   */
  private ActivitySettingMsgNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lyDangerAlert, @NonNull LinearLayout lyLectureReceive,
      @NonNull LayoutTitleBarBinding lyTlb, @NonNull SwitchCompat switchCourseRecord,
      @NonNull SwitchCompat switchCourseShare, @NonNull SwitchCompat switchFeedbackReply,
      @NonNull SwitchCompat switchLectureReceive, @NonNull SwitchCompat switchMicroCourse,
      @NonNull SwitchCompat switchReceiveAlert, @NonNull SwitchCompat switchRecordShare,
      @NonNull TextView tvTipLectureReceive) {
    this.rootView = rootView;
    this.lyDangerAlert = lyDangerAlert;
    this.lyLectureReceive = lyLectureReceive;
    this.lyTlb = lyTlb;
    this.switchCourseRecord = switchCourseRecord;
    this.switchCourseShare = switchCourseShare;
    this.switchFeedbackReply = switchFeedbackReply;
    this.switchLectureReceive = switchLectureReceive;
    this.switchMicroCourse = switchMicroCourse;
    this.switchReceiveAlert = switchReceiveAlert;
    this.switchRecordShare = switchRecordShare;
    this.tvTipLectureReceive = tvTipLectureReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingMsgNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingMsgNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached; the separate add lets the caller choose attachment, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_msg_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingMsgNoticeBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported.
    int id;
    // Order matters for error reporting. If both ly_lecture_receive and switch_course_share are
    // absent, ly_lecture_receive is named because it is searched first.
    missingId: {
      id = R.id.ly_danger_alert;
      LinearLayout lyDangerAlert = rootView.findViewById(id);
      if (lyDangerAlert == null) {
        break missingId;
      }

      id = R.id.ly_lecture_receive;
      LinearLayout lyLectureReceive = rootView.findViewById(id);
      if (lyLectureReceive == null) {
        break missingId;
      }

      id = R.id.ly_tlb;
      // Only the container of the included title bar is fetched here; its contents are resolved by
      // the nested binding.
      View lyTlb = rootView.findViewById(id);
      if (lyTlb == null) {
        break missingId;
      }
      // The nested bind runs before any switch lookup. A failure inside it therefore prevents the
      // remaining eight views from being searched.
      LayoutTitleBarBinding binding_lyTlb = LayoutTitleBarBinding.bind(lyTlb);

      id = R.id.switch_course_record;
      // The inferred type is SwitchCompat, so the layout must use the AppCompat switch class for
      // these ids, or the lookup fails with ClassCastException.
      SwitchCompat switchCourseRecord = rootView.findViewById(id);
      if (switchCourseRecord == null) {
        break missingId;
      }

      id = R.id.switch_course_share;
      SwitchCompat switchCourseShare = rootView.findViewById(id);
      if (switchCourseShare == null) {
        break missingId;
      }

      id = R.id.switch_feedback_reply;
      SwitchCompat switchFeedbackReply = rootView.findViewById(id);
      if (switchFeedbackReply == null) {
        break missingId;
      }

      id = R.id.switch_lecture_receive;
      SwitchCompat switchLectureReceive = rootView.findViewById(id);
      if (switchLectureReceive == null) {
        break missingId;
      }

      id = R.id.switch_micro_course;
      SwitchCompat switchMicroCourse = rootView.findViewById(id);
      if (switchMicroCourse == null) {
        break missingId;
      }

      id = R.id.switch_receive_alert;
      SwitchCompat switchReceiveAlert = rootView.findViewById(id);
      if (switchReceiveAlert == null) {
        break missingId;
      }

      id = R.id.switch_record_share;
      SwitchCompat switchRecordShare = rootView.findViewById(id);
      if (switchRecordShare == null) {
        break missingId;
      }

      id = R.id.tv_tip_lecture_receive;
      // The tip TextView is required like the others; a layout without it throws after all
      // switches have already been found.
      TextView tvTipLectureReceive = rootView.findViewById(id);
      if (tvTipLectureReceive == null) {
        break missingId;
      }

      // Arguments follow the constructor's declared order, with the nested title bar binding
      // passed where the raw view was found.
      return new ActivitySettingMsgNoticeBinding((LinearLayout) rootView, lyDangerAlert,
          lyLectureReceive, binding_lyTlb, switchCourseRecord, switchCourseShare,
          switchFeedbackReply, switchLectureReceive, switchMicroCourse, switchReceiveAlert,
          switchRecordShare, tvTipLectureReceive);
    }
    // Reached only through a break, with id holding the single missing view to report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
