/*
 * Full-screen viewer for a list of image attachments passed in the intent. initViews binds the
 * layout and reads the list and the start position. It fills a ViewPager2 through a quick adapter
 * that loads each URL with Glide, and a page change callback keeps the index label in step. A
 * missing or empty list closes the screen.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.ImageBean;
import com.dralano.ketang.databinding.ActivityBrowseAttachmentBinding;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.ui.BaseActivity;

import edu.dralano.ketang.R;

import java.util.ArrayList;

/**
 * 浏览通知的图片附件：左右滑动翻页，底部显示"当前/总数"，点图片关闭。
 */
public class BrowseAttachmentActivity extends BaseActivity<BasePresenter<?>> {
    private ActivityBrowseAttachmentBinding binding;
    /**
     * Set in initViews and read by the index label; the adapter is given this same list.
     */
    private ArrayList<ImageBean> attachments;

    public static void start(Context context, ArrayList<ImageBean> attachments, int position) {
        Intent intent = new Intent(context, BrowseAttachmentActivity.class);
        intent.putExtra("attachments", attachments);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    private class AttachmentAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {
        AttachmentAdapter() {
            super(R.layout.item_vp_browse_attachment, attachments);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageBean item) {
            ImageView photoView = helper.getView(R.id.photo_view);
            Glide.with(photoView.getContext()).load(item.getUrl())
                    .placeholder(R.drawable.shape_place_holder).into(photoView);
            photoView.setOnClickListener(v -> finish());
        }
    }

    private void showIndex(int position) {
        // Shown one-based, so position 0 of 5 reads 1/5.
        binding.tvIndex.setText((position + 1) + "/" + attachments.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_attachment);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        // The layout's root is a merge, so its views sit directly in the content frame.
        binding = ActivityBrowseAttachmentBinding.bind(findViewById(android.R.id.content));
        // The list must arrive as a Serializable extra, as start puts it.
        attachments = (ArrayList<ImageBean>) getIntent().getSerializableExtra("attachments");
        if (attachments == null || attachments.isEmpty()) {
            finish();
            return;
        }
        // The start position is clamped into range, so 7 with 3 images becomes 2 and -1 becomes 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), attachments.size() - 1));
        binding.vpBrowse.setAdapter(new AttachmentAdapter());
        binding.vpBrowse.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The pager jumps without animation and the label is set directly, so it is correct even
        // if no page-selected callback fires for this position.
        binding.vpBrowse.setCurrentItem(position, false);
        showIndex(position);
    }
}
