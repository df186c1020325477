/*
 * Shows a menu dialog from the dialog_login_more layout and turns the id of a tapped view into an
 * item number for the registered listener. onCreate sets a style with no title, onCreateView
 * inflates and binds the layout, and onStart places the window at the bottom of the screen.
 */
package com.dralano.ketang.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import edu.dralano.ketang.R;

/**
 * Bottom menu of the login screen. The listener gets 1 for item one and 2 for item two; cancel
 * only closes.
 */
public class LoginMoreDialog extends DialogFragment {
    /**
     * May be null; taps then only close the dialog.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int which);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, "LoginMoreDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login_more, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Bottom gravity with MATCH_PARENT width turns the dialog into a full-width sheet at the
        // foot of the screen.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.Anim_BottomAppear);
    }

    public void onClick(View view) {
        // The dialog is dismissed before the listener runs; any id other than tv_cancel and
        // tv_item_one is reported as 2.
        dismiss();
        int id = view.getId();
        if (listener != null && id != R.id.tv_cancel) {
            listener.onItemClick(id == R.id.tv_item_one ? 1 : 2);
        }
    }
}
