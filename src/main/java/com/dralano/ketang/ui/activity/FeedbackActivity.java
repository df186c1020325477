/*
 * Collects free-text feedback and submits it through ApiService. The title bar's submit button
 * starts disabled. An RxTextView stream, bound to the activity lifecycle, enables it only while
 * the text is non-empty. Tapping it sends the text with submitFeedback, using the schedulers from
 * SchedulerTransformers. The loading indicator is shown on subscribe and hidden whenever the call
 * ends, whether by success, error or disposal. On success a toast appears and the screen closes;
 * the request is disposed if the activity is destroyed first.
 */
package com.dralano.ketang.ui.activity;

import com.jakewharton.rxbinding2.widget.RxTextView;

import android.annotation.SuppressLint;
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

public class FeedbackActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_title_bar_title)
    TextView tvTitleBarTitle;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTitleBarRight;
    @BindView(R.id.tv_edit_value)
    EditText tvEditValue;

    /**
     * Created in initViews, so the submit click depends on initViews having run.
     */
    private ApiService feedbackApi;

    /**
     * The response data is ignored; reaching this method is all that is needed to show the toast
     * and close.
     */
    private void onFeedbackSuccess(String data){
        ToastUtil.showAppShortToast("\u53cd\u9988\u6210\u529f");
        finish();
    }

    /**
     * Declared with a Boolean parameter and throws Exception so it fits RxJava's Consumer and can
     * be passed to subscribe as a method reference.
     */
    private void setSubmitEnabled(Boolean enabled) throws Exception {
        tvTitleBarRight.setEnabled(enabled);
    }

    /**
     * Fits Consumer<Disposable> for doOnSubscribe; the disposable itself is not used.
     */
    private void showSubmitLoading(Disposable disposable)throws  Exception{
        showLoading();
    }


    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        tvTitleBarTitle.setText("\u60a8\u7684\u53cd\u9988");
        tvTitleBarRight.setText(R.string.submit);
        tvTitleBarRight.setVisibility(View.VISIBLE);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        // The service must exist before onClick can submit.
        feedbackApi = RetrofitClient.getInstance().createService(ApiService.class);
        tvEditValue.setSelection(0);
        // enable the submit button only while there is text to send
        RxTextView.textChanges(tvEditValue)
                .map(s -> !TextUtils.isEmpty(s))
                .compose(getLifecycleProvider().bindToLifecycle())
                .subscribe(this::setSubmitEnabled);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_title_bar_right:
                String content = tvEditValue.getText().toString();
                // bindUntilEvent(DESTROY) disposes the request if the activity is destroyed first.
                // doFinally still runs on disposal, so the loading indicator is hidden in every
                // outcome.
                feedbackApi.submitFeedback(content)
                        .compose(SchedulerTransformers.applySchedulers())
                        .compose(getLifecycleProvider().bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent.DESTROY))
                        .doOnSubscribe(this::showSubmitLoading)
                        .doFinally(this::hideLoading)
                        .subscribe(new ResultObserver<>(this::onFeedbackSuccess));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Starts disabled; textChanges emits the current text when subscribed, after which the
        // button follows the field.
        tvTitleBarRight.setEnabled(false);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        tvTitleBarRight.setOnClickListener(this);
    }
}
