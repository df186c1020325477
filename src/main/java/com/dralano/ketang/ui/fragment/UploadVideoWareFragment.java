/*
 * Lets the user review a just-recorded video, optionally attach an answer to make it a question,
 * and upload it as a single courseware page. setVideoArguments puts the course id, sort order,
 * record id and video path into the arguments. initViews reads them back and starts looping
 * playback, or pops the fragment when the path is empty. videoWare holds the page being built:
 * saveAnswer updates its answer and the views that show it. onUploadClick hands videoWare to a
 * lazily made VideoWareUploader, whose callbacks drive a progress dialog and, on success,
 * onSubmitSuccess. Cancelling that dialog or destroying the fragment cancels the upload.
 */
package com.dralano.ketang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.CourseUpdateRequest;
import com.dralano.ketang.databinding.FragmentUploadWareVideoBinding;
import com.dralano.ketang.databinding.LayoutTitleBarUploadVideoBinding;
import com.dralano.ketang.ui.VBaseFragment;
import com.dralano.ketang.ui.activity.SelectCourseWareActivity;
import com.dralano.ketang.util.QuestionUtils;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.util.VideoWareUploader;
import com.dralano.ketang.widget.LectureEditAnswerDialog;
import com.dralano.ketang.widget.UploadProgressDialog;

import org.greenrobot.eventbus.EventBus;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays back the video just recorded, lets it be marked as a question with an answer, then uploads
 * it as one courseware page. The video twin of UploadImageWareFragment.
 */
public class UploadVideoWareFragment extends VBaseFragment<FragmentUploadWareVideoBinding> {
    /**
     * Bound in initViews from the included title bar; initListeners and saveAnswer both use it.
     */
    private LayoutTitleBarUploadVideoBinding titleBar;
    private int courseId;
    /**
     * Passed unchanged to startUpload as its sort-order argument.
     */
    private int frontSortOrder;
    /**
     * 0 means a new record, as in the image twin.
     */
    private int recordId;
    /**
     * The single page being built: initViews sets its path and type, saveAnswer sets its answer,
     * and the uploader sends it.
     */
    private final CourseContent videoWare = new CourseContent();
    /**
     * Created on first use and reused for every later open.
     */
    private LectureEditAnswerDialog answerDialog;
    /**
     * Made on the first upload click and kept, so a retry reuses the same instance and listener;
     * onDestroy and the dialog's cancel both call cancelAll on it.
     */
    private VideoWareUploader uploader;
    private UploadProgressDialog uploadDialog;

    /**
     * Keys must match those read in initViews. Call this before the fragment is added.
     */
    public void setVideoArguments(int courseId, String videoPath, int order, int recordId) {
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        bundle.putInt("frontSortOrder", order);
        bundle.putInt("recordId", recordId);
        bundle.putString("video", videoPath);
        setArguments(bundle);
    }

    private void goBack() {
        // getFragmentManager is null once the fragment is detached, and leaving is then skipped.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Null clears the answer.
     */
    private void saveAnswer(String answer) {
        videoWare.setAnswer(answer);
        // The views follow videoWare's state after the answer is stored, so passing null hides the
        // answer row and switches the title icon back to set-question.
        binding.lyAnswer.setVisibility(videoWare.isQuestion() ? View.VISIBLE : View.GONE);
        QuestionUtils.setSmallTypeIcon(binding.ivQuestionType, videoWare.getAnswerType());
        QuestionUtils.setAnswerText(binding.tvAnswer, videoWare.getAnswer());
        titleBar.ivSetQuestion.setImageResource(videoWare.isQuestion() ? R.mipmap.ic_image_cancel_question : R.mipmap.ic_image_set_question);
    }

    private void onSetQuestionClick(View view) {
        // 已是题目则清除答案，否则弹出答案设置框
        if (videoWare.isQuestion()) {
            saveAnswer(null);
        } else {
            if (answerDialog == null) {
                // The dialog is made once with saveAnswer as its callback; showWithAnswer fills in
                // the current answer each time it opens.
                answerDialog = new LectureEditAnswerDialog(getContext(), this::saveAnswer);
            }
            answerDialog.showWithAnswer(videoWare.getAnswer());
        }
    }

    private void onUploadClick(View view) {
        // Playback is paused before the upload starts and the progress dialog appears.
        binding.videoView.pause();
        if (uploader == null) {
            uploader = new VideoWareUploader();
            uploader.setListener(new VideoWareUploader.UploadListener() {
                @Override
                public void onStart() {
                    showUploadDialog();
                }

                @Override
                public void onSuccess(int newCourseId, CourseDetail data) {
                    dismissUploadDialog();
                    onSubmitSuccess(newCourseId, data);
                }

                @Override
                public void onError() {
                    dismissUploadDialog();
                }

                @Override
                public void onProgress(int totalRate, int currentIndex, int totalCount) {
                    if (uploadDialog != null) {
                        uploadDialog.updateProgress(totalRate, currentIndex, totalCount);
                    }
                }
            });
        }
        // The uploader takes a list; this screen always sends a one-element list.
        List<CourseContent> wares = new ArrayList<>();
        wares.add(videoWare);
        // courseId, frontSortOrder and recordId come straight from the arguments read in
        // initViews.
        uploader.startUpload(courseId, frontSortOrder, recordId, wares);
    }

    private void showUploadDialog() {
        // Made on first show only. The cancel listener uses uploader, which exists here since
        // onStart comes only from it.
        if (uploadDialog == null) {
            uploadDialog = new UploadProgressDialog(getContext());
            // Cancelling the dialog stops the upload.
            uploadDialog.setOnCancelListener(dialog -> uploader.cancelAll());
        }
        uploadDialog.show();
    }

    private void dismissUploadDialog() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Same ending as the image twin: a new record refreshes the home list and announces the
     * course; both cases hand the course back to the activity and close it.
     */
    private void onSubmitSuccess(int newCourseId, CourseDetail data) {
        // A detached fragment has no activity, so nothing happens: no result is set and no
        // new-record events are sent.
        if (getActivity() != null) {
            if (recordId == 0) {
                // For a new record, the selection screen is closed, the main page is told through
                // PageTypeEvent, and the new course id goes out as a CourseUpdateRequest on
                // WebSocketClient2.
                ElsApplication.getInstance().finishActivity(SelectCourseWareActivity.class);
                EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MAIN_PAGE));
                WebSocketClient2.getInstance().send(new CourseUpdateRequest(newCourseId));
            }
            Intent intent = new Intent();
            // The caller gets the course under data_course together with RESULT_OK.
            intent.putExtra("data_course", data);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    @Override
    public void initViews() {
        // Bound before the path check, so titleBar is set even when the screen leaves early.
        titleBar = LayoutTitleBarUploadVideoBinding.bind(binding.getRoot().findViewById(R.id.ly_tbar_single_view));
        String videoPath = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt("courseId", 0);
            frontSortOrder = bundle.getInt("frontSortOrder", 0);
            recordId = bundle.getInt("recordId", 0);
            videoPath = bundle.getString("video");
        }
        // Missing "video" leaves this screen and shows a toast.
        if (TextUtils.isEmpty(videoPath)) {
            goBack();
            ToastUtil.showAppShortToast("video cannot be empty");
            return;
        }
        videoWare.setPicUrl(videoPath);
        videoWare.setType(CourseContent.TYPE_VIDEO);
        // Looping is turned on when the player is prepared, so the preview repeats until the user
        // uploads or leaves.
        binding.videoView.setOnPreparedListener(mp -> mp.setLooping(true));
        binding.videoView.setVideoPath(videoPath);
        binding.videoView.start();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        titleBar.ivTitleBarLeft.setOnClickListener(view -> goBack());
        titleBar.ivSetQuestion.setOnClickListener(this::onSetQuestionClick);
        titleBar.tvUpload.setOnClickListener(this::onUploadClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any upload still in progress so it does not keep running after the screen is gone.
        if (uploader != null) {
            uploader.cancelAll();
        }
    }
}
