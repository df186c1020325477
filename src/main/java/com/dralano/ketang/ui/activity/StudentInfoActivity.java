/*
 * Shows one student's name, card number and face photo, loaded by student id through
 * StudentPresenter. The two public starters differ only in the faceCapture flag. Detail mode hides
 * the capture row and ignores taps; capture mode shows it and lets the avatar or the row open
 * InputFaceCameraActivity for the loaded student. The activity registers with EventBus in
 * initViews and unregisters in onDestroy. While it is registered, a student-info PageTypeEvent
 * reloads the same id so a new photo appears.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dralano.ketang.bean.StudentInfoResponse;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.presenter.StudentContract;
import com.dralano.ketang.ui.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import edu.dralano.ketang.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学生信息：姓名、卡号和人脸照片。以人脸采集方式打开时（群组里的学生）可以重新采集人脸。
 */
public class StudentInfoActivity extends BaseActivity<StudentContract.StudentPresenter>
        implements StudentContract.StudentView {
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_device_num)
    TextView tvDeviceNum;
    @BindView(R.id.ly_face_capture)
    LinearLayout lyFaceCapture;

    /**
     * Read from the extra in initViews; 0 when the extra is absent.
     */
    private int studentId;
    private boolean faceCapture;
    /**
     * Null until showStudent receives a valid response; onClick does nothing until then.
     */
    private StudentInfoResponse.StudentInfo student;

    /**
     * Private so that only startDetail and startFaceCapture write the two extras read in
     * initViews.
     */
    private static void start(Context context, int studentId, boolean faceCapture) {
        Intent intent = new Intent(context, StudentInfoActivity.class);
        intent.putExtra("studentId", studentId);
        intent.putExtra("faceCapture", faceCapture);
        context.startActivity(intent);
    }

    public static void startDetail(Context context, int studentId) {
        start(context, studentId, false);
    }

    public static void startFaceCapture(Context context, int studentId) {
        start(context, studentId, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Created here because both initAfterViews and receiveRefreshEvent call into it.
        presenter = new StudentContract.StudentPresenter(this);
    }

    @Override
    protected void initViews() {
        EventBus.getDefault().register(this);
        tvTitleBarTitle.setText("学生信息");
        studentId = getIntent().getIntExtra("studentId", 0);
        faceCapture = getIntent().getBooleanExtra("faceCapture", false);
        lyFaceCapture.setVisibility(faceCapture ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        // The activity is the click listener for both views, and onClick treats them the same.
        ivAvatar.setOnClickListener(this);
        lyFaceCapture.setOnClickListener(this);
        presenter.loadStudent(studentId);
    }

    @Override
    public void showStudent(StudentInfoResponse bean) {
        // A null response, or one without student info, leaves the previous display as it was.
        if (bean == null || bean.getStudentInfo() == null) {
            return;
        }
        student = bean.getStudentInfo();
        tvName.setText(student.getName());
        // A null card number shows empty text instead of the label followed by null.
        tvDeviceNum.setText(student.getMacCode() == null ? "" : "卡号：" + student.getMacCode());
        Glide.with(this).load(student.getFaceUrl()).asBitmap()
                .placeholder(R.mipmap.ic_default_user_avatar).into(ivAvatar);
    }

    /**
     * The avatar and the capture button both open the camera for this one student, once the
     * student has loaded and only in face-capture mode.
     */
    @Override
    public void onClick(View view) {
        if (faceCapture && student != null) {
            InputFaceCameraActivity.start(this, new InputFaceCameraActivity.FaceListData(student));
        }
    }

    /**
     * Type 6 follows a face upload: the new photo is loaded again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRefreshEvent(PageTypeEvent event) {
        if (event.isType(PageTypeEvent.TYPE_STUDENT_INFO)) {
            presenter.loadStudent(studentId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
