/*
 * Bottom-anchored, full-width dialog with two option rows and a cancel row. An option click
 * dismisses the dialog and then reports a numeric type to MemberMenuListener.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import edu.dralano.ketang.R;

/**
 * 添加成员菜单弹窗
 */
public class AddMemberMenu extends Dialog {
    private MemberMenuListener listener;

    public interface MemberMenuListener{
        void onOptionSelected(int type);
    }

    public AddMemberMenu(Context context, MemberMenuListener listener) {
        super(context, R.style.CustomDialogTheme);
        this.listener = listener;
    }

    /**
     * Type 1 comes from ly_add_student and type 2 from ly_add_friend. The cancel row calls
     * cancel() and reports nothing.
     */
    @OnClick({R.id.ly_add_student, R.id.ly_add_friend, R.id.ly_cancel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ly_add_student:
                dismissWithOption(1);
                break;
            case R.id.ly_add_friend:
                dismissWithOption(2);
                break;
            case R.id.ly_cancel:
                cancel();
                break;
        }
    }

    /**
     * 结束对话框并通知监听器选项点击的信息
     */
    private void dismissWithOption(int type) {
        // Dismisses before notifying, so the menu is already closing when the listener runs. A
        // null listener only closes it.
        dismiss();
        if (listener != null) {
            listener.onOptionSelected(type);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_member_menu);
        // Binding must follow setContentView; it wires the @OnClick ids in that layout to onClick.
        ButterKnife.bind(this);
        Window window = getWindow();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;

        layoutParams.width = displayMetrics.widthPixels;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.Anim_BottomAppear);
    }
}
