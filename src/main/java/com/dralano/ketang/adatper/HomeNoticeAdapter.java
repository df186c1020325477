/*
 * Renders the home notice feed with two kinds of row. Type 1 is a bare prompt whose tv_set_range
 * tap goes to the child-click listener. Type 0 is a full notice: author, recipients, text folded
 * to six lines with a toggle, zero, one or many images, date, a delete action, and per-class read
 * and unread name lists. Fold state is stored on each MessageItem so it survives view recycling,
 * and the nested image grid adapter is created once per row view and reused. Tapping an image
 * opens BrowseAttachmentActivity at that image.
 */
package com.dralano.ketang.adatper;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.bean.ImageBean;
import com.dralano.ketang.bean.MessageItem;
import com.dralano.ketang.bean.SchoolListBean;
import com.dralano.ketang.ui.activity.BrowseAttachmentActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.DensityUtil;
import com.dralano.ketang.widget.AnswerInfoSpaceItemDecoration;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知列表
 */
public class HomeNoticeAdapter extends BaseMultiItemQuickAdapter<MessageItem, BaseViewHolder> {

    // 图片缩略图最大尺寸
    private final float maxImageWidth;
    private final float maxImageHeight;

    public HomeNoticeAdapter() {
        super(null);
        addItemType(0, R.layout.item_list_home_notice);
        addItemType(1, R.layout.item_list_home_notice_after_invisible);

        // These pixel limits, 176 by 216 dp, are computed once from the application context.
        maxImageWidth = DensityUtil.dp2px(ElsApplication.getInstance(), 176f);
        maxImageHeight = DensityUtil.dp2px(ElsApplication.getInstance(), 216f);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageItem item) {
        // Type 1 rows carry no notice data; only the prompt click is wired.
        if (helper.getItemViewType() == 1) {
            helper.addOnClickListener(R.id.tv_set_range);
            return;
        }
        ImageView imageAvatar = helper.getView(R.id.iv_avatar);
        Glide.with(mContext)
                .load(item.getUserface())
                .into(imageAvatar);
        helper.setText(R.id.tv_name, item.getMemberName());

        List<SchoolListBean.SchoolItem> schoolList = item.getSendList();
        // Example: recipients A and B give "发布给 A, B" once the trailing ", " is cut. With no
        // recipients, only the prefix is shown.
        StringBuilder classNames = new StringBuilder("发布给 ");
        if (schoolList != null && schoolList.size() > 0) {
            for (SchoolListBean.SchoolItem sc : schoolList) {
                classNames.append(sc.getName()).append(", ");
            }
            int len = classNames.length();
            classNames.replace(len - 2, len, "");
        }

        helper.setText(R.id.tv_classes, classNames);
        TextView tvContent = helper.getView(R.id.tv_content);
        TextView tvSpread = helper.getView(R.id.tv_spread_content);

        if (CommonUtil.isEmpty(item.getContent())) {
            tvContent.setVisibility(View.GONE);
            tvSpread.setVisibility(View.GONE);
        } else {
            tvContent.setText(item.getContent());
            tvContent.setVisibility(View.VISIBLE);
            // Fold states: 0 means not measured yet, 1 means the text fits in six lines, 2 means
            // folded with 全文 shown, and 3 means expanded with 收起 shown.
            if (item.getFoldState() == 0) {
                // 初始折叠
                tvContent.setMaxLines(6);
                // The layout exists only after the TextView is measured, so the check runs in a
                // posted callback. If the layout is still null, the state stays 0 and the next
                // bind tries again.
                tvContent.post(() -> {
                    // 通过Layout判断是否全文
                    Layout layout = tvContent.getLayout();
                    if (layout != null) {
                        int lines = layout.getLineCount();
                        // An ellipsis on the last laid-out line means text was cut at six lines.
                        if (layout.getEllipsisCount(lines - 1) > 0) {
                            // 裁剪了部分文本
                            item.setFoldState(2);
                            tvSpread.setText("全文");
                            tvSpread.setVisibility(View.VISIBLE);
                        } else {
                            // 无裁剪文本
                            item.setFoldState(1);
                            tvSpread.setVisibility(View.GONE);
                        }
                    }
                });
            } else if (item.getFoldState() == 1) {
                // 无折叠
                tvContent.setMaxLines(6);
                tvSpread.setVisibility(View.GONE);
            } else {
                if (item.getFoldState() == 2) {
                    tvContent.setMaxLines(6);
                    tvSpread.setText("全文");
                    tvSpread.setVisibility(View.VISIBLE);
                } else if (item.getFoldState() == 3) {
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvSpread.setText("收起");
                    tvSpread.setVisibility(View.VISIBLE);
                }
            }
            // The listener is replaced on every bind so it acts on the current item; in states 0
            // and 1 a tap does nothing.
            tvSpread.setOnClickListener(v -> {
                if (item.getFoldState() == 2) {
                    item.setFoldState(3);
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    tvSpread.setText("收起");
                } else if (item.getFoldState() == 3) {
                    item.setFoldState(2);
                    tvContent.setMaxLines(6);
                    tvSpread.setText("全文");
                }
            });
        }

        RecyclerView rvGrid = helper.getView(R.id.rv_grid);
        rvGrid.setFocusable(false);
        // The grid's adapter is null until this row view first binds a notice with several images;
        // after that, the same instance is reused.
        @SuppressWarnings("unchecked")
        AttachmentImageAdapter adapter = (AttachmentImageAdapter) rvGrid.getAdapter();

        ImageView ivSingle = helper.getView(R.id.iv_single);

        final ArrayList fileList = item.getFileList();
        // With no attachments both views are hidden, and the grid's old data is cleared so a
        // recycled row shows nothing stale.
        if (fileList == null || fileList.isEmpty()) {
            if (adapter != null) {
                adapter.setNewData(null);
            }
            rvGrid.setVisibility(View.GONE);
            ivSingle.setImageDrawable(null);
            ivSingle.setVisibility(View.GONE);
        } else if (fileList.size() > 1) {
            ivSingle.setImageDrawable(null);
            ivSingle.setVisibility(View.GONE);
            if (adapter == null) {
                // Three columns with vertical scrolling turned off, so the grid does not scroll
                // inside the feed.
                rvGrid.setLayoutManager(new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                int space = DensityUtil.dp2px(mContext, 5f);
                // Adds 5 dp of spacing between grid cells.
                rvGrid.addItemDecoration(new AnswerInfoSpaceItemDecoration(space, space, false));
                adapter = new AttachmentImageAdapter();
                rvGrid.setAdapter(adapter);
            }
            // The listener is set again on each bind so taps open this notice's list rather than
            // one from an earlier bind of the recycled view.
            adapter.setOnItemClickListener((adapter1, view, position) ->
                    openAttachment(fileList, adapter1, view, position));
            adapter.setNewData(item.getFileList());
            rvGrid.setVisibility(View.VISIBLE);
        } else {
            // 单图
            if (adapter != null) {
                adapter.setNewData(null);
            }
            rvGrid.setVisibility(View.GONE);

            // The list is raw, so its first element is cast to ImageBean.
            ImageBean imageBean = (ImageBean) fileList.get(0);

            // The view is sized before loading so it takes the scaled size of the image.
            resizeImage(ivSingle, imageBean);

            // asBitmap loads the image as one still bitmap.
            Glide.with(mContext)
                    .load(imageBean.getUrl())
                    .asBitmap()
                    .placeholder(R.drawable.shape_place_holder)
                    .into(ivSingle);

            ivSingle.setVisibility(View.VISIBLE);
            ivSingle.setOnClickListener(view -> openFirstAttachment(fileList, view));
        }

        helper.setText(R.id.tv_date,
                CommonUtil.formatSmartDate(item.getCreatedDate()));

        // The delete link shows only when deletion is allowed, but its tap is registered on every
        // bind.
        helper.setGone(R.id.tv_delete, item.isCanDelete());
        helper.addOnClickListener(R.id.tv_delete);

        // A read count of zero or less hides both the count and the names; the unread block below
        // works the same way.
        if (item.getReadNum() > 0) {
            helper.setText(R.id.tv_read_num,
                    mContext.getString(R.string.dyna_read_num, item.getReadNum()));
            bindNameList(item.getReadList(), helper.getView(R.id.tv_read_name));
            helper.setGone(R.id.tv_read_num, true);
            helper.setGone(R.id.tv_read_name, true);
        } else {
            helper.setGone(R.id.tv_read_num, false);
            helper.setGone(R.id.tv_read_name, false);
        }

        if (item.getUnReadNum() > 0) {
            helper.setText(R.id.tv_unread_num,
                    mContext.getString(R.string.dyna_unread_num, item.getUnReadNum()));
            bindNameList(item.getUnReadList(), helper.getView(R.id.tv_unread_name));
            helper.setGone(R.id.tv_unread_num, true);
            helper.setGone(R.id.tv_unread_name, true);
        } else {
            helper.setGone(R.id.tv_unread_num, false);
            helper.setGone(R.id.tv_unread_name, false);
        }
    }

    /**
     * Removes the row whose notice id matches, wherever it now stands.
     */
    public void removeNotice(int id) {
        // Only the first match is removed. i is a data index, and remove applies the header offset
        // and notifies.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getId() == id) {
                remove(i);
                break;
            }
        }
    }

    private void openAttachment(ArrayList attachmentList, BaseQuickAdapter adapter, View view, int position) {
        // Opens the viewer on the whole attachment list at the tapped index.
        BrowseAttachmentActivity.start(mContext, attachmentList, position);
    }

    private void openFirstAttachment(ArrayList attachmentList, View v) {
        // A single image is always opened at index 0.
        BrowseAttachmentActivity.start(mContext, attachmentList, 0);
    }

    /**
     * Builds one line per class as "class：names", with the names coloured black and classes
     * without names skipped. Example: class C1 with A and B gives "C1：A, B".
     */
    private void bindNameList(List<MessageItem.ClassMembers> classMembersList, TextView tvNameList) {
        SpannableStringBuilder readNames = new SpannableStringBuilder();

        if (classMembersList != null) {
            for (MessageItem.ClassMembers classMembers : classMembersList) {
                List<String> memberNames = classMembers.getList();
                if (memberNames == null || memberNames.isEmpty()) {
                    continue;
                }
                readNames.append(classMembers.getClassName()).append("：");
                int startLen = readNames.length();
                for (String name : memberNames) {
                    readNames.append(name).append(", ");
                }
                int endLen = readNames.length();
                // The trailing ", " is cut before colouring, so the span ends at the last name.
                readNames.replace(endLen - 2, endLen, "");
                readNames.setSpan(new ForegroundColorSpan(Color.BLACK), startLen, readNames.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                readNames.append("\n");
            }
        }

        // Null or wholly empty input leaves the view with empty text.
        tvNameList.setText(readNames.length() > 0 ? readNames.subSequence(0, readNames.length() - 1) : readNames); // 去掉末尾换行符
    }

    /**
     * 调整图片尺寸，保证宽高不超过最大限值
     *
     * @param imageView imageView
     * @param image     image bean
     */
    private void resizeImage(ImageView imageView, ImageBean image) {
        if (imageView == null || image == null) {
            return;
        }
        float scale = 1f;
        // Scale is the larger of the two over-limit ratios, so both sides fit while the aspect
        // ratio is kept. Example: with limits 176 by 216, an image 352 by 216 gives scale max(2,
        // 1) = 2 and ends up 176 by 108. Images within the limits keep their size.
        if (image.getWidth() > maxImageWidth || image.getHeight() > maxImageHeight) {
            // 缩小宽高限制
            scale = Math.max(image.getWidth() / maxImageWidth, image.getHeight() / maxImageHeight);
        }

        // Keeps the divisor positive.
        if (scale <= 0) {
            scale = 1f;
        }
        int width = Math.round(image.getWidth() / scale);
        int height = Math.round(image.getHeight() / scale);
        // Only the width and height of the view's existing layout params are changed.
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Grid cell adapter that loads each ImageBean's URL into one cell over a placeholder.
     */
    private static class AttachmentImageAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

        public AttachmentImageAdapter() {
            super(R.layout.item_notice_attachment);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImageBean item) {
            ImageView imageView = helper.getView(R.id.iv_image);
            Glide.with(mContext)
                    .load(item.getUrl())
                    .placeholder(R.drawable.shape_place_holder)
                    .into(imageView);
        }
    }

}
