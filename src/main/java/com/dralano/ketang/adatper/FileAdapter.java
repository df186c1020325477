/*
 * Lists files for picking, up to five at a time, showing a thumbnail for type 4 files and a type
 * icon for the rest. Selection lives both on each FileBean's selected flag and in selectedFiles,
 * kept in picking order. toggleSelection keeps the two in step, and setNewData empties the list
 * when the data is replaced.
 */
package com.dralano.ketang.adatper;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.FileBean;
import com.dralano.ketang.util.ToastUtil;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件
 */
public class FileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    /**
     * 最多可选择文件数量
     */
    private final int maxSelectCount = 5;

    /**
     * Picked files in the order they were picked; getSelectedFiles returns this live list.
     */
    private List<FileBean> selectedFiles = new ArrayList<>();

    public FileAdapter() {
        super(R.layout.item_list_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBean item) {
        helper.setText(R.id.tv_file_name, item.getFileName());
        helper.setText(R.id.tv_file_size, item.getFileSizeStr());

        // 是否选中
        helper.getView(R.id.cb_select).setSelected(item.isSelected());

        int fileType = item.getFileType();
        // Type 4 loads the file itself from its path as a thumbnail. Type 3 shows the audio icon,
        // type 2 the pdf icon, and any other type the ppt icon.
        if (fileType == 4) {
            helper.setGone(R.id.iv_file_type, false);
            ImageView image = helper.getView(R.id.iv_thumbnail);
            Glide.with(mContext)
                    .load(item.getFilePath())
                    .placeholder(R.mipmap.ic_course_ware_default)
                    .error(R.mipmap.ic_course_ware_default)
                    .fitCenter()
                    .into(image);
            helper.setGone(R.id.ly_thumbnail, true);
            // Only thumbnail rows register a thumbnail click.
            helper.addOnClickListener(R.id.ly_thumbnail);
        } else {
            helper.setGone(R.id.ly_thumbnail, false);
            helper.setImageResource(R.id.iv_file_type,
                    fileType == 3
                            ? R.mipmap.ic_file_audio
                            : (fileType == 2
                            ? R.mipmap.ic_file_pdf
                            : R.mipmap.ic_file_ppt));
            helper.setGone(R.id.iv_file_type, true);
        }
    }

    public List<FileBean> getSelectedFiles() {
        return selectedFiles;
    }

    public void toggleSelection(int position) {
        FileBean item = getData().get(position);
        boolean tobeSelect = !item.isSelected();
        // Unselecting is always allowed. Picking a sixth file while five are selected shows a
        // toast and changes nothing.
        if (tobeSelect && selectedFiles.size() == maxSelectCount) {
            ToastUtil.showShortToast(mContext, "最多可选取" + maxSelectCount + "个文件");
            return;
        }
        item.setSelected(tobeSelect);
        if (item.isSelected()) {
            selectedFiles.add(item);
        } else {
            selectedFiles.remove(item);
        }
        notifyItemChanged(position);
    }

    @Override
    public void setNewData(@Nullable List<FileBean> data) {
        super.setNewData(data);
        // The picks belonged to the old data, so the list is emptied after the new data is set.
        selectedFiles.clear();
    }
}
