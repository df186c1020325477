/*
 * Binds the activity_lecture layout, a FrameLayout root holding seven views: an EndLectureButton,
 * a FloatDragLayout, a Chronometer, a BgmPlayView, an AnswerQuestionView, a LectureMenuView and a
 * ViewPager2. The inflate overloads build the tree, and bind resolves all seven children by ID in
 * a fixed order before building the holder. The first child that is absent is named in a
 * NullPointerException.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dralano.ketang.widget.AnswerQuestionView;
import com.dralano.ketang.widget.BgmPlayView;
import com.dralano.ketang.widget.EndLectureButton;
import com.dralano.ketang.widget.FloatDragLayout;
import com.dralano.ketang.widget.LectureMenuView;

import edu.dralano.ketang.R;

public final class ActivityLectureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field names differ from IDs: exitButton is btn_exit, floatBgmLayout is btn_float_bgm,
   * lectureTimer is ctr_lecture_time and bgmPlayView is ly_bgm_play.
   */
  @NonNull
  public final EndLectureButton exitButton;

  @NonNull
  public final FloatDragLayout floatBgmLayout;

  @NonNull
  public final Chronometer lectureTimer;

  @NonNull
  public final BgmPlayView bgmPlayView;

  /**
   * answerQuestionView comes from v_answer_question, lectureMenuView from v_lecture_menu and
   * coursePager from vp_course.
   */
  @NonNull
  public final AnswerQuestionView answerQuestionView;

  @NonNull
  public final LectureMenuView lectureMenuView;

  @NonNull
  public final ViewPager2 coursePager;

  private ActivityLectureBinding(@NonNull FrameLayout rootView, @NonNull EndLectureButton btnExit,
      @NonNull FloatDragLayout btnFloatBgm, @NonNull Chronometer ctrLectureTime,
      @NonNull BgmPlayView lyBgmPlay, @NonNull AnswerQuestionView vAnswerQuestion,
      @NonNull LectureMenuView vLectureMenu, @NonNull ViewPager2 vpCourse) {
    this.rootView = rootView;
    this.exitButton = btnExit;
    this.floatBgmLayout = btnFloatBgm;
    this.lectureTimer = ctrLectureTime;
    this.bgmPlayView = lyBgmPlay;
    this.answerQuestionView = vAnswerQuestion;
    this.lectureMenuView = vLectureMenu;
    this.coursePager = vpCourse;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, and addView does the attaching, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_lecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLectureBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one failure path: each break leaves id at the view just searched, so if
    // ly_bgm_play is absent the message names it, and v_answer_question, v_lecture_menu and
    // vp_course are never looked up.
    missingId: {
      id = R.id.btn_exit;
      EndLectureButton btnExit = rootView.findViewById(id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_float_bgm;
      FloatDragLayout btnFloatBgm = rootView.findViewById(id);
      if (btnFloatBgm == null) {
        break missingId;
      }

      id = R.id.ctr_lecture_time;
      Chronometer ctrLectureTime = rootView.findViewById(id);
      if (ctrLectureTime == null) {
        break missingId;
      }

      id = R.id.ly_bgm_play;
      BgmPlayView lyBgmPlay = rootView.findViewById(id);
      if (lyBgmPlay == null) {
        break missingId;
      }

      id = R.id.v_answer_question;
      AnswerQuestionView vAnswerQuestion = rootView.findViewById(id);
      if (vAnswerQuestion == null) {
        break missingId;
      }

      id = R.id.v_lecture_menu;
      LectureMenuView vLectureMenu = rootView.findViewById(id);
      if (vLectureMenu == null) {
        break missingId;
      }

      id = R.id.vp_course;
      ViewPager2 vpCourse = rootView.findViewById(id);
      if (vpCourse == null) {
        break missingId;
      }

      // Arguments follow the constructor order, and the root must be a FrameLayout for the cast to
      // succeed.
      return new ActivityLectureBinding((FrameLayout) rootView, btnExit, btnFloatBgm, ctrLectureTime,
          lyBgmPlay, vAnswerQuestion, vLectureMenu, vpCourse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
