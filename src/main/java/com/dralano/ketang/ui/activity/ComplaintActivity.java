/*
 * Lets the user type and submit a complaint. Submit starts disabled and follows whether the text
 * box is empty; on tap the text is sent through the API service with a loading indicator around
 * the request, and on success a confirmation is toasted and the screen closes.
 */
package com.dralano.ketang.ui.activity;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import butterknife.BindView;

import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

public class ComplaintActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;

    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;

    @BindView(R.id.tv_edit_value)
    EditText tvEditValue;

    private ApiService complaintService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        // Starts disabled so an empty form cannot be submitted before the text stream first emits.
        tvTitleBarRight.setEnabled(false);
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText("投诉意见");
        tvTitleBarRight.setText(R.string.submit);
        tvTitleBarRight.setVisibility(View.VISIBLE);
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initViews() {
        complaintService = RetrofitClient.getInstance().createService(ApiService.class);
        tvEditValue.setSelection(0);
        // textChanges emits the current text on subscribe and on every edit, and the lifecycle
        // binding ends the stream with the activity.
        RxTextView.textChanges(tvEditValue)
                .map(v -> !TextUtils.isEmpty(v))
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(this::setSubmitEnabled);
    }

    /**
     * Takes a boxed Boolean and declares Exception so it fits the Consumer used in subscribe.
     */
    private void setSubmitEnabled(Boolean v) throws Exception {
        tvTitleBarRight.setEnabled(v);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        tvTitleBarRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the title-bar submit button is handled; whitespace-only text passes the emptiness
        // check and is sent as is.
        if (v.getId() == R.id.tv_title_bar_right) {
            String content = tvEditValue.getText().toString();
            // bindUntilEvent(DESTROY) drops the request if the screen is destroyed; doFinally
            // hides the loading view after success, error or disposal.
            complaintService.submitFeedback(content)
                    .compose(SchedulerTransformers.applySchedulers())
                    .compose(getLifecycleProvider().bindUntilEvent(ActivityEvent.DESTROY))
                    .doOnSubscribe(this::showLoading)
                    .doFinally(this::hideLoading)
                    .subscribe(new ResultObserver<String>(this::showSubmitSuccess));
        }
    }

    /**
     * Wraps showLoading only to match the Consumer of Disposable that doOnSubscribe expects.
     */
    private void showLoading(Disposable disposable) throws Exception {
        showLoading();
    }

    /**
     * The server message is not shown; a fixed text is toasted instead.
     */
    private void showSubmitSuccess(String msg) {
        ToastUtil.showAppShortToast("投诉成功，请稍等工作人员将在3个工作日内在系统消息内回复您！");
        finish();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ComplaintActivity.class));
    }
}
