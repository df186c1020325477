/*
 * Backs a list or grid view of class members with the convertView and ViewHolder pattern. setItems
 * copies the given members into an internal list and refreshes. getView inflates a row once,
 * caches its views in the tag and rebinds it for each position. Each member is drawn as a teacher,
 * an add or delete button, or a student.
 */
package com.dralano.ketang.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dralano.ketang.bean.ClassMember;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：班级成员适配器
 */
public class ClassMemberAdapter extends BaseAdapter {

    private List<ClassMember> items = new ArrayList<>();
    private LayoutInflater inflater;

    public ClassMemberAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the internal list itself, so changes made through it reach the view only after
     * notifyDataSetChanged.
     */
    public List<ClassMember> getItems() {
        return items;
    }

    @Override
    public ClassMember getItem(int position) {
        // Out-of-range positions give null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    public void setItems(List<ClassMember> items) {
        this.items.clear();
        // A null argument just empties the list.
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_class_member, parent, false);
            holder = new ItemViewHolder();
            holder.layout = convertView.findViewById(R.id.ly_item);
            holder.nameView = convertView.findViewById(R.id.tv_member_name);
            holder.operateView = convertView.findViewById(R.id.iv_operate);
            holder.tipView = convertView.findViewById(R.id.iv_tip);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        // Reads items.get directly, so position must lie within getCount.
        holder.bindItem(position, items.get(position));
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ItemViewHolder {
        ViewGroup layout;
        TextView nameView;
        ImageView operateView;
        ImageView tipView;

        private void bindItem(int pos, ClassMember itemData) {
            if (itemData == null) {
                return;
            }
            nameView.setText(itemData.getName());
            // Both icons are hidden first because rows are recycled; only the branches below turn
            // one back on.
            operateView.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);
            if (itemData.isTeacher()) {
                // Teachers get a blue background when isAverageTeacher is true and a yellow one
                // otherwise, plus the CF text colour.
                layout.setBackgroundResource(itemData.isAverageTeacher() ? R.drawable.shape_round_blue : R.drawable.shape_round_yellow);
                nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.CF));
            } else if (itemData.isAddItem() || itemData.isDeleteItem()) {
                layout.setBackgroundResource(R.drawable.shape_round_stroke_gray);
                // Button items show no name, only the add or delete icon.
                nameView.setText(null);
                operateView.setImageResource(itemData.isAddItem() ? R.mipmap.ic_student_add : R.mipmap.ic_student_delete);
                operateView.setVisibility(View.VISIBLE);
            } else {
                layout.setBackgroundResource(itemData.isUsable() ? R.drawable.shape_round_stroke_gray : R.drawable.shape_round_ck);
                nameView.setTextColor(ContextCompat.getColor(nameView.getContext(), R.color.CE));
                // The tip icon appears only for students without a picture, and unusable students
                // get the other background.
                tipView.setVisibility(itemData.isHasPic() ? View.GONE : View.VISIBLE);
            }
        }
    }
}
