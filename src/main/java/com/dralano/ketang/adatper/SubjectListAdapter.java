/*
 * Shows subjects with a check box drawn from each bean's selected flag. It also turns the current
 * selection into joined strings of ids or names, in list order.
 */
package com.dralano.ketang.adatper;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.Subject;

import edu.dralano.ketang.R;

public class SubjectListAdapter extends BaseQuickAdapter<Subject, BaseViewHolder> {

    public SubjectListAdapter() {
        super(R.layout.item_list_subject, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Subject item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView checkBox = helper.getView(R.id.iv_cheack_box);
        checkBox.setSelected(item.isSelected());
    }

    public String getSelectedIds() {
        // Each selected id gets a leading comma, and the first one is cut off at the end. Example:
        // ids 3 and 7 selected give ",3,7", returned as "3,7"; no selection returns an empty
        // string.
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < getData().size(); i++) {
            Subject subjectBean = getData().get(i);
            if (subjectBean.isSelected()) {
                builder.append(",").append(subjectBean.getId());
            }
        }
        if (builder.length() > 0) {
            return builder.substring(1);
        } else {
            return builder.toString();
        }

    }

    public String getSelectedNames() {
        // Same pattern with a one-character separator, so substring(1) drops exactly that
        // separator. Example: names A and B give "A、B".
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < getData().size(); i++) {
            Subject subjectBean = getData().get(i);
            if (subjectBean.isSelected()) {
                builder.append("、").append(subjectBean.getName());
            }
        }
        if (builder.length() > 0) {
            return builder.substring(1);
        } else {
            return builder.toString();
        }


    }
}
