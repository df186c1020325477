/*
 * Shows a share menu for either a lesson record or a micro course. Each show method shows the
 * dialog, sets which source is active, fills the option list and attaches a UMVideo to the
 * ShareAction that onCreate built. The video gets the source's share URL, title, description and
 * thumbnail. onItemClick dismisses the dialog and logs an analytics event for micro courses. Types
 * 1 to 3 go to in-app activities or ShareUtil with recordId. Types 4, 5 and 6 send the attached
 * video through Umeng to WEIXIN, WEIXIN_CIRCLE and QQ.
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
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.ShareTypeAdapter;
import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.bean.ShareType;
import com.dralano.ketang.bean.VideoRecordBean;
import com.dralano.ketang.ui.activity.SelectLibraryActivity;
import com.dralano.ketang.ui.activity.ShareCourseRecordActivity;
import com.dralano.ketang.util.DensityUtil;
import com.dralano.ketang.util.ShareUtil;
import com.dralano.ketang.util.SimpleShareListener;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class ShareVideoMenu extends Dialog {

    /**
     * Created once in onCreate; each show method replaces its media, so a share always sends the
     * most recently shown item.
     */
    private ShareAction shareAction;
    private LessonRecord shareRecord;
    private ShareTypeAdapter typeAdapter;
    /**
     * Read by types 2 and 3; set from whichever source was shown last.
     */
    private int recordId;
    private VideoRecordBean microCourse;

    public ShareVideoMenu(Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    /**
     * Types 1, 4, 5 and 6 are always listed. The method stops there when there is no record or the
     * record already has a positive share record id; for example, shareRecordId 12 gives just
     * those four. Otherwise types 2 and 3 are added under the same ShareUtil conditions as the
     * course menu.
     */
    private void fillRecordItems() {
        List<ShareType> shareTypes = new ArrayList<>();
        shareTypes.add(new ShareType(1));
        shareTypes.add(new ShareType(4));
        shareTypes.add(new ShareType(5));
        shareTypes.add(new ShareType(6));
        if (shareRecord == null || shareRecord.getShareRecordId() > 0) {
            typeAdapter.setNewData(shareTypes);
            return;
        }
        if (ShareUtil.ready) {
            shareTypes.add(new ShareType(2));
        }
        if (ShareUtil.userId > 0) {
            shareTypes.add(new ShareType(3));
        }
        typeAdapter.setNewData(shareTypes);
    }

    /**
     * Micro courses get no type 1, and the share record id is not checked before types 2 and 3 are
     * added.
     */
    private void fillMicroItems() {
        List<ShareType> shareTypes = new ArrayList<>();
        shareTypes.add(new ShareType(4));
        shareTypes.add(new ShareType(5));
        shareTypes.add(new ShareType(6));
        if (ShareUtil.ready) {
            shareTypes.add(new ShareType(2));
        }
        if (ShareUtil.userId > 0) {
            shareTypes.add(new ShareType(3));
        }
        typeAdapter.setNewData(shareTypes);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ShareType shareType = typeAdapter.getItem(position);
        if (null == shareType) {
            return;
        }
        dismiss();
        // showForRecord sets microCourse to null, so this event counts only micro-course shares.
        if (microCourse != null) {
            MobclickAgent.onEvent(getContext(), "share_micro_course");
        }
        switch (shareType.getType()) {
            case 1:
                // Type 1 can only act when a lesson record is the current source.
                if (shareRecord != null) {
                    ShareCourseRecordActivity.start(getContext(), shareRecord);
                }
                break;
            case 2:
                SelectLibraryActivity.launchShareTypeTwo(getContext(), recordId);
                break;
            case 3:
                ShareUtil.share(recordId, 2);
                break;
            case 4:
                // Types 4 to 6 use the video attached by the last show call.
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                break;
            case 5:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                break;
            case 6:
                shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                break;
        }
    }

    private void onCancelClick(View v) {
        cancel();
    }

    public void showForRecord(LessonRecord recordBean) {
        super.show();
        // shareRecord must be set before fillRecordItems, because that method reads it to decide
        // whether to add types 2 and 3.
        this.shareRecord = recordBean;
        this.recordId = recordBean.getRecordId();
        microCourse = null;
        fillRecordItems();
        UMVideo video = new UMVideo(recordBean.getShareUrl());
        video.setTitle(recordBean.getShareTitle());
        video.setDescription(recordBean.getShareDescript());
        video.setThumb(new UMImage(getContext(), recordBean.getShareLogoUrl()));
        shareAction.withMedia(video);
    }

    public void showForMicroCourse(VideoRecordBean microCourseBean) {
        // super.show() runs onCreate on first use, which creates typeAdapter and shareAction
        // before they are used below.
        super.show();
        fillMicroItems();
        shareRecord = null;
        microCourse = microCourseBean;
        this.recordId = microCourseBean.getRecordId();
        UMVideo video = new UMVideo(microCourseBean.getShareUrl());
        video.setTitle(microCourseBean.getShareTitle());
        video.setDescription(microCourseBean.getShareDescript());
        video.setThumb(new UMImage(getContext(), microCourseBean.getShareLogoUrl()));
        shareAction.withMedia(video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_menu);

        Window window = getWindow();

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.Anim_BottomAppear);

        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.share);

        RecyclerView menuRv = findViewById(R.id.rv_menu);
        menuRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        menuRv.addItemDecoration(new AnswerInfoSpaceItemDecoration(0, DensityUtil.dp2px(getContext(), 10), false));
        menuRv.setAdapter(typeAdapter = new ShareTypeAdapter());
        typeAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);

        // SimpleShareListener receives the result of every platform share started from this menu.
        shareAction = new ShareAction(getOwnerActivity()).setCallback(new SimpleShareListener());
    }
}
