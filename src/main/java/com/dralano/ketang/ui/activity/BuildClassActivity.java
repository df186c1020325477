/*
 * Screen that creates a class from a typed name. Both buttons share buildClass and differ only in
 * the bindAfterBuild flag they set before asking the presenter for a new class id. showClassId
 * then notifies the class list, opens smart-card binding if the flag is set, and closes.
 */
package com.dralano.ketang.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.databinding.ActivityBuildClassBinding;
import com.dralano.ketang.presenter.ClassIdContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.KeyboardUtil;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建班级：输入名称后创建；选择"创建并绑定"时接着打开智慧卡绑定页
 */
public class BuildClassActivity extends MVPActivity<ActivityBuildClassBinding, ClassIdContract.BuildClassPresenter>
        implements ClassIdContract.BuildClassView {
    /**
     * Set by the button that was tapped; showClassId reads it when the class exists.
     */
    private boolean bindAfterBuild;

    private void buildClass(View view, boolean bind) {
        String name = binding.editName.getText().toString().trim();
        // A blank or space-only name stops here with a toast and no request.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showAppShortToastRes(R.string.hint_input_class_name);
            return;
        }
        KeyboardUtil.hideKeyboard(binding.editName);
        // The flag is set only after the name passes, so a rejected tap keeps the previous choice.
        bindAfterBuild = bind;
        presenter.fetchClassId(name);
    }

    @Override
    protected void initViews() {
        binding.lyTlb.tvTitleBarTitle.setText("新建班级");
        binding.editName.setHint(R.string.hint_input_class_name);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.btnBuildClass.setOnClickListener(v -> buildClass(v, false));
        binding.btnBuildClassBind.setOnClickListener(v -> buildClass(v, true));
    }

    @Override
    protected ClassIdContract.BuildClassPresenter createPresenter() {
        return new ClassIdContract.BuildClassPresenter(this);
    }

    @Override
    public void showClassId(int classId) {
        // The class list reloads on type 5.
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_LIST));
        if (bindAfterBuild) {
            BindSmartCardActivity.start(this, classId);
        }
        // The screen closes after starting the binding screen, so going back from binding skips
        // this form.
        finish();
    }
}
