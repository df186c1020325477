/*
 * A loading dialog in the LoadingDialog style, with content from DialogLoadingUploadFaceBinding,
 * that the user cannot close.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.os.Bundle;

import com.dralano.ketang.databinding.DialogLoadingUploadFaceBinding;

import edu.dralano.ketang.R;

/**
 * 人脸照片上传中的加载弹窗，上传结束前不能取消
 */
public class UploadFaceLoadingDialog extends VBaseDialog<DialogLoadingUploadFaceBinding> {

    public UploadFaceLoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the back key nor an outside tap closes it, so the code that shows it has to
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
