/*
 * Drop-down list of notice items that marks one as selected and reports the tapped item. The
 * constructor builds the list, preselects the first item by id, and wires taps on items and on the
 * surrounding mask. An item tap records the new id, redraws all rows, dismisses, and then calls
 * the SchoolSelectListener. showAsDropDown sizes the popup to fill the space below the anchor on
 * API 24 and up.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.NoticeItem;

import edu.dralano.ketang.R;

import java.util.List;

public class SchoolPopupMenu extends PopupWindow {
    private RecyclerView recyclerView;
    private SchoolSelectListener selectListener;

    public SchoolPopupMenu(Context context, List<NoticeItem> list) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_notice_school_menu, null);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);

        recyclerView = getContentView().findViewById(R.id.rv_school);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(ListItemDecoration.newBuilder().setDividerSize(1)
                .setColor(ContextCompat.getColor(context, R.color.divider_line)).build());
        SchoolAdapter schoolAdapter = new SchoolAdapter(list);
        // list.get(0) needs a non-empty list; an empty list throws here. Selection is kept by id,
        // so every item sharing that id is drawn as selected.
        schoolAdapter.selectedId = list.get(0).getId();
        recyclerView.setAdapter(schoolAdapter);
        schoolAdapter.setOnItemClickListener((adapter, itemView, position) -> onSchoolItemClick(schoolAdapter, adapter, itemView, position));
        // Tapping the layout around the list closes the popup without notifying.
        getContentView().findViewById(R.id.ly_menu).setOnClickListener(mask -> onMaskClick(mask));
    }

    /**
     * A null item from getItem is ignored and the popup stays open.
     */
    private void onSchoolItemClick(SchoolAdapter schoolAdapter, BaseQuickAdapter adapter, View view, int position) {
        NoticeItem noticeItem = schoolAdapter.getItem(position);
        if (noticeItem != null) {
            schoolAdapter.selectedId = noticeItem.getId();
            // All rows are rebound because both the previously selected row and the new one change
            // their look.
            schoolAdapter.notifyItemRangeChanged(0, schoolAdapter.getItemCount());

            dismiss();

            if (null != selectListener) {
                selectListener.onSchoolSelected(noticeItem);
            }
        }
    }

    private void onMaskClick(View view) {
        dismiss();
    }

    public void setSelectListener(SchoolSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        //7.0及以上，动态设置高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (anchor != null) {
                Rect rect = new Rect();
                anchor.getGlobalVisibleRect(rect);

                // The space left below the anchor: for example, display height 1920 with an anchor
                // bottom at 300 gives 1620, which is set as 1619 to match the 1 px offset below.
                int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h - 1);
            }
        }
        // Shown 1 px below the anchor. Below API 24, or with a null anchor, the height stays as
        // last set, which is WRAP_CONTENT until a resize.
        super.showAsDropDown(anchor, 0, 1);
    }

    public interface SchoolSelectListener {
        void onSchoolSelected(NoticeItem item);
    }

    /**
     * selectedId is written by the popup and read in convert to style each row.
     */
    private static class SchoolAdapter extends BaseQuickAdapter<NoticeItem, BaseViewHolder> {
        private int selectedId;

        public SchoolAdapter(List<NoticeItem> list) {
            super(R.layout.item_list_notice_school, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeItem item) {
            helper.setText(R.id.tv_school_name, item.getName());
            // Compared by id, so a matching row keeps the selected look even when the list holds
            // new objects.
            if (item.getId() == selectedId) {
                helper.setTextColor(R.id.tv_school_name, ContextCompat.getColor(mContext, R.color.CA));
                helper.setGone(R.id.iv_select, true);
            } else {
                helper.setTextColor(R.id.tv_school_name, ContextCompat.getColor(mContext, R.color.CG));
                helper.setGone(R.id.iv_select, false);
            }
        }
    }
}
