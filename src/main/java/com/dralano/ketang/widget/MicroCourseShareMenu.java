/*
 * Shows a right-aligned, full-height popup with three share targets. showShare takes a prepared
 * ShareAction and opens the popup only when that action is non-null. A tap on a target sets that
 * platform on the stored action, shares it and dismisses the popup. The action is held in a field
 * between showShare and the tap, so showShare must come first.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dralano.ketang.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import edu.dralano.ketang.R;

/**
 * 分享菜单
 */
public class MicroCourseShareMenu extends PopupWindow {

    /**
     * Set by showShare; shareTo dereferences it, and shareTo can only be reached once the popup
     * has been shown with a non-null action.
     */
    private ShareAction shareAction;

    public MicroCourseShareMenu(Context context) {
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_video_share_menu, null));

        setWidth(getContentView().getResources().getDimensionPixelSize(R.dimen.dp_210));
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        bindClicks();
    }

    private void bindClicks() {
        getContentView().findViewById(R.id.ly_share_wechat).setOnClickListener(this::onWechatClick);
        getContentView().findViewById(R.id.ly_share_wechat_circle).setOnClickListener(this::onWechatCircleClick);
        getContentView().findViewById(R.id.ly_share_qq).setOnClickListener(this::onQqClick);
    }

    private void onWechatClick(View view) {
        shareTo(SHARE_MEDIA.WEIXIN);
    }

    private void onWechatCircleClick(View view) {
        shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    private void onQqClick(View view) {
        shareTo(SHARE_MEDIA.QQ);
    }

    private void shareTo(SHARE_MEDIA share_media) {
        // The platform is set on the same stored action at tap time, so one prepared action can be
        // sent to any of the three targets.
        shareAction.setPlatform(share_media).share();
        dismiss();
    }

    public void showShare(ShareAction shareAction, View parent) {
        this.shareAction = shareAction;
        if (this.shareAction != null) {
            showAtLocation(parent, Gravity.RIGHT | Gravity.TOP, 0, 0);
        } else {
            // A null action opens no popup; only a short toast is shown.
            ToastUtil.showAppShortToast("分享信息为空");
        }
    }
}
