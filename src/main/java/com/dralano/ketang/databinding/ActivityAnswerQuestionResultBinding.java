/*
 * Binds the activity_answer_question_result layout, whose root is a FrameLayout. The binding holds
 * a close button, a custom BarChart with a header row, two lists and three text views. inflate
 * builds the views and passes the root to bind. bind checks each id in turn and keeps the last one
 * tried in a single variable. If any view is missing, that id is turned into a resource name and
 * thrown as a NullPointerException. Otherwise all views go to the private constructor.
 */
package com.dralano.ketang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dralano.ketang.widget.BarChart;

import edu.dralano.ketang.R;

public final class ActivityAnswerQuestionResultBinding implements ViewBinding {
  /**
   * Returned by getRoot and used as the cast target for the view passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnClose;

  /**
   * The chart is the app's own widget type, so the layout must declare that class for the lookup
   * to return it.
   */
  @NonNull
  public final BarChart chartResult;

  @NonNull
  public final LinearLayout lyChartHead;

  @NonNull
  public final RecyclerView rvStudents;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final TextView tvAnswerTime;

  @NonNull
  public final TextView tvCorrectAnswer;

  @NonNull
  public final TextView tvStudentsTitle;

  /**
   * Private, so only bind can build an instance, and only after every lookup has succeeded.
   */
  private ActivityAnswerQuestionResultBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnClose, @NonNull BarChart chartResult,
      @NonNull LinearLayout lyChartHead, @NonNull RecyclerView rvStudents,
      @NonNull RecyclerView rvTab, @NonNull TextView tvAnswerTime,
      @NonNull TextView tvCorrectAnswer, @NonNull TextView tvStudentsTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.chartResult = chartResult;
    this.lyChartHead = lyChartHead;
    this.rvStudents = rvStudents;
    this.rvTab = rvTab;
    this.tvAnswerTime = tvAnswerTime;
    this.tvCorrectAnswer = tvCorrectAnswer;
    this.tvStudentsTitle = tvStudentsTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerQuestionResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerQuestionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be resolved; attaching is left to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.activity_answer_question_result, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here, because the parameter is nullable but
      // used without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerQuestionResultBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that failed.
    int id;
    // The labelled block replaces a null check before the throw: finishing it returns, breaking
    // out throws.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.chart_result;
      // findViewById is generic, so a view of another class under this id would fail with
      // ClassCastException, not return null.
      BarChart chartResult = rootView.findViewById(id);
      if (chartResult == null) {
        break missingId;
      }

      id = R.id.ly_chart_head;
      LinearLayout lyChartHead = rootView.findViewById(id);
      if (lyChartHead == null) {
        break missingId;
      }

      id = R.id.rv_students;
      RecyclerView rvStudents = rootView.findViewById(id);
      if (rvStudents == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = rootView.findViewById(id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.tv_answer_time;
      TextView tvAnswerTime = rootView.findViewById(id);
      if (tvAnswerTime == null) {
        break missingId;
      }

      id = R.id.tv_correct_answer;
      TextView tvCorrectAnswer = rootView.findViewById(id);
      if (tvCorrectAnswer == null) {
        break missingId;
      }

      id = R.id.tv_students_title;
      TextView tvStudentsTitle = rootView.findViewById(id);
      if (tvStudentsTitle == null) {
        break missingId;
      }

      // Needs a FrameLayout root; a differently typed root fails with ClassCastException.
      return new ActivityAnswerQuestionResultBinding((FrameLayout) rootView, btnClose, chartResult,
          lyChartHead, rvStudents, rvTab, tvAnswerTime, tvCorrectAnswer, tvStudentsTitle);
    }
    // Yields the full resource name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
