package com.dralano.ketang.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dralano.ketang.databinding.DialogDownloadProgressBinding;

import edu.dralano.ketang.R;

/**
 * 下载进度弹窗：圆环显示百分比，点击取消关闭弹窗并通知取消下载
 */
public class DownloadProgressDialog extends VBaseDialog<DialogDownloadProgressBinding> {
    private CancelListener cancelListener;

    public DownloadProgressDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the cancel text closes the dialog; back and outside touches are ignored.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        binding.cancelText.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Shows the dialog on the first update, so callers need not call show().
     *
     * @param totalSize file size in bytes
     * @param percent   0..100
     */
    public void updateProgress(long totalSize, int percent) {
        if (!isShowing()) {
            show();
        }
        binding.progressView.setPercent(percent);
        binding.percentText.setText(percent + "%");
    }

    public interface CancelListener {
        void onCancel();
    }
}
