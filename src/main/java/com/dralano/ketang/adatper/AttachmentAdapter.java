/*
 * Manages a grid of up to nine image rows (type 1) followed, while there is room, by one extra add
 * row (type 0). addItemVisible records whether that add row is currently the last item. The
 * insert, removal and reset methods keep it in step: inserts go just before the add row and trim
 * the list back to nine, and removals bring the add row back. getFileCount, getFiles and
 * isDataEmpty leave the add row out when the flag is set.
 */
package com.dralano.ketang.adatper;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dralano.ketang.bean.ImageBean;

import edu.dralano.ketang.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder> {

    private boolean addItemVisible;
    private final int maxCount = 9;

    public AttachmentAdapter() {
        super(null);
        addItemType(0, R.layout.item_notice_attachment_add);
        addItemType(1, R.layout.item_notice_attachment);
    }

    @Override
    public void addData(@NonNull ImageBean data) {
        // Inserts before the trailing add row. Example: eight images plus the add row make nine
        // rows. The new image goes to index 8, giving ten rows, so the add row at index 9 is
        // dropped and the flag cleared.
        super.addData(Math.max(0, getItemCount() - 1), data);
        int itemCount = getItemCount();
        if (itemCount > maxCount) {
            addItemVisible = false;
            super.remove(itemCount - 1);
        }
    }

    public void addAllData(@NonNull List<ImageBean> data) {
        // Example: seven images plus the add row, with four new images inserted at index 7, make
        // twelve rows. Three removals at index 9 then drop the last two new images and the add
        // row, leaving nine images.
        super.addData(Math.max(0, getItemCount() - 1), data);
        int itemCount = getItemCount();
        if (itemCount > maxCount) {
            addItemVisible = false;
            int count = itemCount - maxCount;
            while (count > 0) {
                super.remove(maxCount);
                count--;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        int type = helper.getItemViewType();
        if (type == 1) {
            // Images with a positive id load with Glide's default caching. Others bypass both the
            // memory and disk cache, so their URL is fetched again on every bind.
            if (item.getId() > 0) {
                Glide.with(mContext)
                        .load(item.getUrl())
                        .placeholder(R.drawable.shape_place_holder)
                        .into((ImageView) helper.getView(R.id.iv_image));
            }else {
                Glide.with(mContext)
                        .load(item.getUrl())
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.shape_place_holder)
                        .into((ImageView) helper.getView(R.id.iv_image));
            }
        }
    }

    public void moveItem(int fromIndex, int toIndex) {
        // Reorders the backing list directly, and a target at or past the end appends the item.
        // The move is announced only when the target index is below the row count.
        ImageBean item = mData.remove(fromIndex);
        if (toIndex < mData.size()) {
            mData.add(toIndex, item);
        } else {
            mData.add(item);
        }
        if (toIndex < getItemCount()) {
            notifyItemMoved(fromIndex, toIndex);
        }
    }

    public int getFileCount() {
        return addItemVisible ? getItemCount() - 1 : getItemCount();
    }

    public List<ImageBean> getFiles() {
        // With the add row present this returns a subList view of the backing list, not a copy.
        return addItemVisible ? mData.subList(0, mData.size() - 1) : mData;
    }

    public boolean isDataEmpty() {
        return addItemVisible ? getItemCount() == 1 : getItemCount() == 0;
    }

    @Override
    public void remove(int position) {
        // Any removal frees a slot, so when the list was full the add row is appended again.
        super.remove(position);
        if (!addItemVisible) {
            addItemVisible = true;
            super.addData(new ImageBean(true));
        }
    }

    @Override
    public void setNewData(@Nullable List<ImageBean> data) {
        // Adds the add row to the very list passed in when it holds fewer than nine images. A
        // longer list is cut to its first nine through a subList view.
        if (data == null) {
            data = new ArrayList<>();
        }
        int count = data.size();
        if (count < maxCount) {
            addItemVisible = true;
            data.add(new ImageBean(true));
        } else {
            addItemVisible = false;
            if (count > maxCount) {
                data = data.subList(0, maxCount);
            }
        }
        super.setNewData(data);
    }

    /**
     * Item type 0 comes only from the private no-argument constructor; both public constructors
     * build type 1 entries.
     */
    public static class AttachmentEntity implements MultiItemEntity, Serializable {
        private int id;
        private final int type;
        private final String fileUrl;

        private AttachmentEntity() {
            this.type = 0;
            this.fileUrl = "";
        }

        public AttachmentEntity(String fileUrl) {
            this.type = 1;
            this.fileUrl = fileUrl;
        }

        public AttachmentEntity(int id, String fileUrl) {
            this.type = 1;
            this.id = id;
            this.fileUrl = fileUrl;
        }

        public boolean isAddItem() {
            return type == 0;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public int getId() {
            return id;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }
}
