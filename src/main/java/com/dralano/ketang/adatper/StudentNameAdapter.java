/*
 * Feeds a plain list widget with student names and, optionally, each student's answer. It keeps
 * its own copy of the students passed to setStudents. Row views are reused through a holder kept
 * in the view tag, so view lookups run only when a row is first inflated. Row backgrounds mark
 * whether a student is usable.
 */
package com.dralano.ketang.adatper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dralano.ketang.bean.AnswerItemBean;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class StudentNameAdapter extends BaseAdapter {

    private List<AnswerItemBean> students = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private boolean showAnswer;

    public StudentNameAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public AnswerItemBean getItem(int position) {
        // Out-of-range positions give null instead of throwing; getView reads the list directly
        // and does not go through this check.
        if (position >= 0 && position < students.size())
            return students.get(position);
        else
            return null;
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list are not seen; null
     * leaves the list empty.
     */
    public void setStudents(List<AnswerItemBean> students) {
        this.students.clear();
        if (students != null) {
            this.students.addAll(students);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; visible rows only change when they are next bound, for example
     * after setStudents.
     */
    public void setShowAnswer(boolean showAnswer) {
        this.showAnswer = showAnswer;
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StudentViewHolder holder;

        // A null convertView means a new row, so it is inflated and its views cached in a holder;
        // otherwise the holder stored in the tag is reused.
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.item_student_name, parent, false);

            holder = new StudentViewHolder();

            holder.layout = convertView.findViewById(R.id.ly_item_student);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_student_name);
            holder.answerView = (TextView) convertView.findViewById(R.id.tv_student_answer);

            convertView.setTag(holder);

        } else {
            holder = (StudentViewHolder) convertView.getTag();
        }
        AnswerItemBean answerItemBean = students.get(position);

        holder.layout.setBackgroundResource(answerItemBean.isUsable() ?
                R.drawable.shape_round_white : R.drawable.shape_round_ck);
        holder.nameView.setText(answerItemBean.getName());

        // The answer line shows only when answers are switched on and the student has one.
        // Otherwise it is set GONE, so a recycled row never keeps an old answer.
        if (showAnswer && !TextUtils.isEmpty(answerItemBean.getAnswer())) {
            holder.answerView.setText(answerItemBean.getAnswer());
            holder.answerView.setVisibility(View.VISIBLE);
        } else {
            holder.answerView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable across setStudents calls.
        return position;
    }

    class StudentViewHolder {
        View layout;
        TextView nameView;
        TextView answerView;
    }
}
