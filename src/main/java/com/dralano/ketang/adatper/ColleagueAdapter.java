/*
 * Draws the colleague contact list from ContactListItem rows of five view types. Type 10 is a head
 * row with a horizontal strip of shared class groups, type 20 a member shown without a phone,
 * types 30 and 40 members shown with one, and type 50 a footer with a count and an invite button.
 * Member rows highlight the current keyword. Tapping a group in the strip toggles it, and the
 * merged members of all selected groups go to the OnSelectListener. Member check icons appear only
 * when the adapter was built with enableSelect.
 */
package com.dralano.ketang.adatper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.ClassGroup;
import com.dralano.ketang.bean.ContactBean;
import com.dralano.ketang.bean.ContactListItem;
import com.dralano.ketang.util.DensityUtil;
import com.dralano.ketang.util.HighlightUtil;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 名称：同事通讯录列表
 */
public class ColleagueAdapter extends BaseMultiItemQuickAdapter<ContactListItem, BaseViewHolder> {

    private String keyword; //搜索关键字
    private boolean enableSelect; //是否开启多选
    /**
     * Keyed by the group's index in the share list. Insertion order sets the order of the members
     * passed to the listener.
     */
    private final LinkedHashMap<Integer, ClassGroup> selectedGroups = new LinkedHashMap<>(); //已经选中的分享班群
    private OnSelectListener selectListener;

    public ColleagueAdapter() {
        this(false);
    }

    public ColleagueAdapter(boolean enableSelect) {
        super(null);
        this.enableSelect = enableSelect;
        addItemType(10, R.layout.layout_colleague_list_head);
        addItemType(20, R.layout.item_list_contact_colleague);
        // Types 20, 30 and 40 share one layout and differ only in the flag passed to
        // convertMember.
        addItemType(40, R.layout.item_list_contact_colleague);
        addItemType(30, R.layout.item_list_contact_colleague);
        addItemType(50, R.layout.layout_colleague_list_foot);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactListItem item) {
        switch (helper.getItemViewType()) {
            case 10:
                convertShareList(helper, item.getCurrShareList());
                break;
            case 20:
                // Rows without a ContactBean are not bound.
                if (item.getListBean() != null) {
                    convertMember(helper, item.getListBean(), true);
                }
                break;
            case 30:
            case 40:
                if (item.getListBean() != null) {
                    convertMember(helper, item.getListBean(), false);
                }
                break;
            case 50:
                convertFooter(helper);
                break;
            default:
                break;
        }
    }

    /**
     * Does not refresh the list; the new keyword applies as rows are next bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    private void convertFooter(BaseViewHolder helper) {
        // Only the colleague list has this footer, and it has no head row: one is subtracted for the
        // footer. Example: 12 rows show a count of 11.
        helper.setText(R.id.tv_list_count, mContext.getString(R.string.dyna_friend_count, getItemCount() - 1));
        helper.addOnClickListener(R.id.tv_invite);
    }

    private void convertShareList(BaseViewHolder helper, List<ClassGroup> shareList) {
        ViewGroup parent = helper.getView(R.id.ly_friend_list);
        // The strip is rebuilt on every bind, so old children are removed first, and a null list
        // leaves it empty.
        parent.removeAllViews();
        if (shareList == null) {
            return;
        }
        int size = shareList.size();
        for (int i = 0; i < size; i++) {
            ClassGroup bean = shareList.get(i);
            // Groups that are null or have no members are skipped. i still counts them, so
            // selection keys match positions in shareList.
            if (bean == null || bean.getMemberList() == null || bean.getMemberList().isEmpty()) {
                continue;
            }
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_curr_share, parent, false);
            ImageView avatarView = itemView.findViewById(R.id.iv_avatar);
            ImageView checkView = itemView.findViewById(R.id.iv_check);
            TextView numberView = itemView.findViewById(R.id.tv_number);
            View maskView = itemView.findViewById(R.id.v_mask);
            View circleView = itemView.findViewById(R.id.v_circle);
            TextView nameView = itemView.findViewById(R.id.tv_name);
            nameView.setText(bean.getName());

            int memberNum = bean.getMemberList().size();
            // With more than one member, the mask and count are shown and the multi-member
            // placeholder is used. Each view is inflated anew, so only the shown state needs
            // setting.
            if (memberNum > 1) {
                maskView.setVisibility(View.VISIBLE);
                numberView.setText(String.valueOf(memberNum));
            }
            Glide.with(mContext)
                    .load(bean.getUserFace())
                    .asBitmap()
                    .placeholder(memberNum > 1 ? R.mipmap.ic_default_multi_avatar : R.mipmap.ic_default_user_avatar)
                    .into(avatarView);
            if (bean.isSelected()) {
                circleView.setVisibility(View.VISIBLE);
                checkView.setVisibility(View.VISIBLE);
            }
            int index = i;
            itemView.setOnClickListener(v -> toggleSelect(bean, index, circleView, checkView, v));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The margin depends on how many views were already added, so the first view actually
            // shown gets none even when earlier groups were skipped.
            lp.leftMargin = parent.getChildCount() > 0 ? DensityUtil.dp2px(itemView.getContext(), 20.0F) : 0;
            parent.addView(itemView, lp);
        }
    }

    private void toggleSelect(ClassGroup bean, int index, View markView, ImageView ivCheck, View view) {
        // Flips the group's own selected flag, so the state survives a rebind of the head row.
        bean.setSelected(!bean.isSelected());
        if (bean.isSelected()) {
            selectedGroups.put(index, bean);
            markView.setVisibility(View.VISIBLE);
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            markView.setVisibility(View.GONE);
            ivCheck.setVisibility(View.GONE);
            selectedGroups.remove(index);
        }
        if (selectListener != null) {
            List<ContactBean> result = new ArrayList<>();
            // Rebuilds the full member list on each toggle. A member in two selected groups
            // appears twice, and unselecting every group sends an empty list.
            for (Map.Entry<Integer, ClassGroup> entry : selectedGroups.entrySet()) {
                List<ContactBean> members = entry.getValue().getMemberList();
                if (members != null) {
                    result.addAll(members);
                }
            }
            selectListener.onSelected(result);
        }
    }

    private void convertMember(BaseViewHolder helper, ContactBean bean, boolean inSchool) {
        ImageView avatarView = helper.getView(R.id.iv_avatar);
        Glide.with(mContext)
                .load(bean.getUserface())
                .asBitmap()
                .placeholder(R.mipmap.ic_default_user_avatar)
                .into(avatarView);
        helper.setText(R.id.tv_nick_name, HighlightUtil.highlightKeyword(bean.getNickName(), keyword));
        String name = bean.getName();
        String phone = bean.getMobile();
        if (TextUtils.isEmpty(name)) {
            helper.setGone(R.id.tv_name, false);
        } else {
            helper.setGone(R.id.tv_name, true);
            helper.setText(R.id.tv_name, HighlightUtil.highlightKeyword(name, keyword));
        }
        helper.setText(R.id.tv_phone, HighlightUtil.highlightMatches(phone, keyword, true));
        // The phone line is shown only for members outside the school (types 30 and 40).
        helper.setGone(R.id.tv_phone, !inSchool);
        if (enableSelect) {
            helper.setGone(R.id.iv_select, true);
            // Activated reflects whether the member can be checked, and selected whether it is
            // checked; the drawable decides how each looks.
            helper.getView(R.id.iv_select).setActivated(bean.isCheckable());
            helper.getView(R.id.iv_select).setSelected(bean.isSelected());
        } else {
            helper.setGone(R.id.iv_select, false);
        }
    }

    public void setSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public interface OnSelectListener {
        /**
         * 成员选择回调
         *
         * @param members 所有选中的成员
         */
        void onSelected(List<ContactBean> members);
    }
}
