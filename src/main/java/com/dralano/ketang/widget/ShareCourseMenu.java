/*
 * Shows a bottom-sheet grid of share options for one course. showForCourse shows the dialog,
 * stores the course and fills the adapter. Type 1 is always listed, type 2 only when
 * ShareUtil.ready is set, and type 3 only when ShareUtil.userId is positive. Tapping an item
 * dismisses the dialog and routes by type. Type 1 opens ShareCourseActivity with the course, type
 * 2 opens the library picker with the course id, and type 3 calls ShareUtil.share with that id and
 * mode 1.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.ShareTypeAdapter;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.ShareType;
import com.dralano.ketang.api.ApiService;
import com.dralano.ketang.ui.activity.SelectLibraryActivity;
import com.dralano.ketang.ui.activity.ShareCourseActivity;
import com.dralano.ketang.util.DensityUtil;
import com.dralano.ketang.util.ShareUtil;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class ShareCourseMenu extends Dialog {

    /**
     * Set by showForCourse; every branch of onItemClick reads it.
     */
    private CourseBean shareBean;
    private ShareTypeAdapter typeAdapter;
    private ApiService shareRepository;

    public ShareCourseMenu(Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item returns before dismissing, so the menu stays open.
        ShareType shareType = typeAdapter.getItem(position);
        if (null == shareType) {
            return;
        }
        dismiss();
        if (shareType.getType() == 1) {
            ShareCourseActivity.start(getContext(), shareBean);
        } else if (shareType.getType() == 2) {
            SelectLibraryActivity.launchShareTypeOne(getContext(), shareBean.getId());
        } else if (shareType.getType() == 3) {
            dismiss();
            ShareUtil.share(shareBean.getId(), 1);
        }
    }

    private void onCancelClick(View v) {
        cancel();
    }

    public void showForCourse(CourseBean shareBean) {
        // super.show() must come first: the first show runs onCreate, which creates typeAdapter,
        // and setNewData below would otherwise run on a null adapter.
        super.show();
        this.shareBean = shareBean;
        List<ShareType> shareTypes = new ArrayList<>();
        shareTypes.add(new ShareType(1));
        if (ShareUtil.ready) {
            shareTypes.add(new ShareType(2));
        }
        if (ShareUtil.userId > 0) {
            shareTypes.add(new ShareType(3));
        }
        typeAdapter.setNewData(shareTypes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_menu);

        Window window = getWindow();

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the sheet to the bottom at full screen width; the height comes from the layout.
        lp.gravity = Gravity.BOTTOM;


        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.Anim_BottomAppear);

        RecyclerView menuRv = findViewById(R.id.rv_menu);
        // Four options per row, with 10dp spacing from the decoration.
        menuRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        menuRv.addItemDecoration(new AnswerInfoSpaceItemDecoration(0, DensityUtil.dp2px(getContext(), 10), false));
        menuRv.setAdapter(typeAdapter = new ShareTypeAdapter());
        typeAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
    }
}
