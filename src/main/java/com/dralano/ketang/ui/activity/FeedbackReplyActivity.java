/*
 * Shows one feedback entry with its reply: the title, time, feedback text and reply text. The
 * screen opens with either a whole FeedbackReplyBean in the "content" extra or a numeric id in the
 * "id" extra. initViews shows the bean at once, falls back to asking the presenter to load by id,
 * and otherwise toasts and closes. The id path needs the presenter that onPrepare creates, and the
 * loaded item comes back through showCourseDetail.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.dralano.ketang.bean.FeedItem;
import com.dralano.ketang.presenter.CourseDetailContract2;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

public class FeedbackReplyActivity extends BaseActivity<CourseDetailContract2.CourseDetailPresenter>
        implements CourseDetailContract2.CourseDetailView {
    /**
     * The header title is fixed to the notice string in initBeforeViews. All five TextViews are
     * assigned by the matching _ViewBinding class.
     */
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_feedback)
    TextView tvFeedback;
    @BindView(R.id.tv_reply)
    TextView tvReply;

    /**
     * Carries only the id, so initViews finds no "content" bean and asks the presenter to load it.
     * A negative id ends in the "unknown notice" toast.
     */
    public static void startWithId(Context context, int id) {
        Intent intent = new Intent(context, FeedbackReplyActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * The bean travels as a Serializable extra and is read back with getSerializableExtra, so no
     * load is needed.
     */
    public static void startWithBean(Context context, FeedItem.FeedbackReplyBean feedbackReplyBean) {
        Intent intent = new Intent(context, FeedbackReplyActivity.class);
        intent.putExtra("content", feedbackReplyBean);
        context.startActivity(intent);
    }

    @Override
    public void showCourseDetail(FeedItem.FeedbackReplyBean item) {
        // A null item leaves the views as laid out instead of throwing.
        if (item == null) {
            return;
        }

        tvTitle.setText(item.getTitle());
        tvDate.setText(item.getTime());
        tvFeedback.setText(item.getFeedback());
        tvReply.setText(item.getReply());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_reply);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new CourseDetailContract2.CourseDetailPresenter(this);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();

        tvTitleBarTitle.setText(R.string.notice_content);
    }

    @Override
    protected void initViews() {
        FeedItem.FeedbackReplyBean feedbackReplyBean = (FeedItem.FeedbackReplyBean) getIntent().getSerializableExtra("content");
        // A default of -1 marks a missing id, since 0 still counts as a valid id below.
        int id = getIntent().getIntExtra("id", -1);
        // When both extras are present, the passed bean wins and no load is started.
        if (feedbackReplyBean != null) {
            showCourseDetail(feedbackReplyBean);
        } else if (id >= 0) {
            presenter.loadCourseDetail(id);
        } else {
            ToastUtil.showAppShortToast("未知通知");
            finish();
        }
    }
}
