/*
 * Screen that runs one smart-card binding session for a class. On start it asks the presenter for
 * the class's pairing code and its members, and starts the shared Bluetooth scanner. The code
 * fills four digit boxes, and the members fill the grid and the count. The refresh button and
 * pull-to-refresh both reload members. The session ends either through the title bar's complete
 * button, which waits for onBindingEnded, or from onDestroy, which stops the scanner and sends the
 * same request with false.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dralano.ketang.adatper.ClassMemberAdapter;
import com.dralano.ketang.bean.BindCode;
import com.dralano.ketang.bean.ClassMember;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.databinding.ActivityBindSmartCardBinding;
import com.dralano.ketang.presenter.ClassDetailContract;
import com.dralano.ketang.ui.MVPActivity;
import com.dralano.ketang.util.BleScanner;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定智慧卡：显示本次配对码，学生在卡上输入后，蓝牙扫描把读到的卡上报服务器，刷新即可看到新加入的学生。
 * 点"完成"结束绑定；直接离开时也在后台结束本次绑定。
 */
public class BindSmartCardActivity extends MVPActivity<ActivityBindSmartCardBinding, ClassDetailContract.BindSmartCardPresenter>
        implements ClassDetailContract.BindSmartCardView {
    private int classId;
    /**
     * The pairing code of this session; null until showClassInfo, and again once the binding has
     * been ended.
     */
    private String bindCode;
    private ClassMemberAdapter memberAdapter;

    public static void start(Context context, int classId) {
        Intent intent = new Intent(context, BindSmartCardActivity.class);
        intent.putExtra("classId", classId);
        context.startActivity(intent);
    }

    private void loadMembers() {
        presenter.loadClassMembers(classId, 0);
    }

    private void onFinishClick(View view) {
        // While a code is held, a tap only sends the request and the screen closes later in
        // onBindingEnded; with no code it closes at once.
        if (bindCode != null) {
            presenter.loadClassByCode(classId, bindCode, true);
        } else {
            finish();
        }
    }

    @Override
    protected void initViews() {
        binding.lyTlb.tvTitleBarTitle.setText("绑定智慧卡");
        binding.lyTlb.tvTitleBarRight.setText(R.string.complete);
        binding.lyTlb.tvTitleBarRight.setVisibility(View.VISIBLE);
        // The count starts at 0 and is replaced after each member load.
        binding.tvStudentCount.setText(getString(R.string.dyna_student_num, 0));
        memberAdapter = new ClassMemberAdapter(this);
        binding.gvStudents.setAdapter(memberAdapter);
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();
        classId = getIntent().getIntExtra("classId", 0);
        // A missing or non-positive class id closes the screen before any request or scan starts.
        if (classId <= 0) {
            ToastUtil.showShortToast(this, "未知班级");
            finish();
            return;
        }
        presenter.loadClassInfo(classId);
        loadMembers();
        // Cards typed with the code are read over Bluetooth and submitted by the scanner.
        if (BleScanner.getInstance().isBluetoothEnabled()) {
            BleScanner.getInstance().startScan();
        } else {
            ToastUtil.showAppShortToast("请打开蓝牙后绑定智慧卡");
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        binding.lyTlb.tvTitleBarRight.setOnClickListener(this::onFinishClick);
        binding.btnRefresh.setOnClickListener(v -> loadMembers());
        binding.lyRefresh.setOnRefreshListener(this::loadMembers);
    }

    @Override
    protected ClassDetailContract.BindSmartCardPresenter createPresenter() {
        return new ClassDetailContract.BindSmartCardPresenter(this);
    }

    @Override
    public void showClassInfo(BindCode info) {
        // A missing code leaves bindCode null, so neither the complete button nor onDestroy ends a
        // session.
        if (info == null || info.getCode() == null) {
            return;
        }
        bindCode = info.getCode();
        TextView[] digits = {binding.tvPwdOne, binding.tvPwdTwo, binding.tvPwdThree, binding.tvPwdFour};
        for (int i = 0; i < digits.length; i++) {
            // Each of the four boxes shows one character. A shorter code leaves the rest blank, so
            // 12 fills two boxes, and characters past the fourth are not shown.
            digits[i].setText(i < bindCode.length() ? String.valueOf(bindCode.charAt(i)) : "");
        }
    }

    @Override
    public void showMembers(List<ClassMember> members) {
        binding.lyRefresh.setRefreshing(false);
        memberAdapter.setItems(members);
        // The count is taken from the adapter after setItems, not from the list passed in.
        binding.tvStudentCount.setText(getString(R.string.dyna_student_num, memberAdapter.getCount()));
    }

    @Override
    public void onBindingEnded() {
        // Clearing the code first stops onDestroy, which follows finish, from ending the session a
        // second time.
        bindCode = null;
        // Two events are posted, so listeners for both page types are notified.
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_INFO));
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_CLASS_LIST));
        finish();
    }

    @Override
    public void showLoadError() {
        // Only the refresh spinner is stopped; the grid keeps its previous members.
        binding.lyRefresh.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleScanner.getInstance().stopScan();
        // Leaving without 完成 still closes this binding session, quietly.
        if (bindCode != null) {
            presenter.loadClassByCode(classId, bindCode, false);
        }
    }
}
