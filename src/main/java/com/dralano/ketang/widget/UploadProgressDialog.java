package com.dralano.ketang.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dralano.ketang.databinding.DialogUploadBinding;

import edu.dralano.ketang.R;

/**
 * 文件上传进度弹窗。取消按钮与返回键都走cancel()，由setOnCancelListener设置的监听收到取消
 */
public class UploadProgressDialog extends VBaseDialog<DialogUploadBinding> {

    public UploadProgressDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        binding.cancel.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        cancel();
    }

    @Override
    public void show() {
        super.show();
        // Each upload starts from an empty bar.
        updateProgress(0, 0, 0);
    }

    /**
     * @param rate      combined progress of all files, 0 .. fileCount * 100
     * @param completed number of files already uploaded
     * @param fileCount number of files in this upload
     */
    public void updateProgress(int rate, int completed, int fileCount) {
        if (binding == null) {
            return;
        }
        binding.progressBar.setMax(Math.max(1, fileCount) * 100);
        binding.progressBar.setProgress(rate);
        // The file being uploaded is the one after the completed ones, and never past the last.
        int current = Math.min(completed + 1, fileCount);
        binding.fileNum.setText(fileCount > 0 ? current + "/" + fileCount : "");
    }
}
