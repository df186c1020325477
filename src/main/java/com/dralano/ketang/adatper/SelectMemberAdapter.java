/*
 * Shows class members by name, coloring teachers differently, with an optional selection box.
 * Selection lives in two places that toggleSelect keeps in step: the selected flag on each member
 * bean, which convert reads, and the selectedMembers list, which getSelectedMembers and
 * clearSelected use.
 */
package com.dralano.ketang.adatper;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.ClassMember;
import com.dralano.ketang.bean.MemberItem;
import com.dralano.ketang.bean.SelectableItem;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class SelectMemberAdapter extends BaseQuickAdapter<MemberItem, BaseViewHolder> {

    private boolean multiSelect = true;
    private List<MemberItem> selectedMembers = new ArrayList<>(); //多选时被选中的成员

    public SelectMemberAdapter(boolean multiSelect) {
        super(R.layout.item_select_member);
        this.multiSelect = multiSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberItem item) {

        ClassMember member = item.getMemberBean();
        helper.setText(R.id.tv_name, member.getName());
        helper.setTextColor(R.id.tv_name,
                ContextCompat.getColor(mContext, member.isTeacher() ? R.color.CA : R.color.CG));
        if (multiSelect) {
            // The box reflects the bean's flag rather than selectedMembers, so a bean that arrives
            // already selected draws checked without being in the list.
            helper.getView(R.id.cb_select).setSelected(member.isSelected());
        } else {
            helper.setGone(R.id.cb_select, false);
        }
    }

    public void clearSelected() {

        // Removes the selected members from the data itself, not just their flags. The list is
        // cleared and the rows redrawn only if removeAll changed the data.
        if (!selectedMembers.isEmpty() && !mData.isEmpty() && selectedMembers.size() <= mData.size()) {
            if (mData.removeAll(selectedMembers)) {
                selectedMembers.clear();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a fresh list of beans on each call, in the order they were selected.
     */
    public List<ClassMember> getSelectedMembers() {
        List<ClassMember> selected = new ArrayList<>();
        for (MemberItem memberItem : selectedMembers) {
            selected.add(memberItem.getMemberBean());
        }
        return selected;
    }

    public void toggleSelect(int position) {
        MemberItem member = mData.get(position);
        SelectableItem selectableItem = member.getMemberBean();
        // The bean is flipped first, then its new state is mirrored in selectedMembers so both
        // agree.
        selectableItem.setSelected(!selectableItem.isSelected());

        if (selectableItem.isSelected()) {
            selectedMembers.add(member);
        } else {
            selectedMembers.remove(member);
        }
        notifyItemChanged(position);
    }
}
