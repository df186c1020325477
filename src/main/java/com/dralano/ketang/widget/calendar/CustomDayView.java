package com.dralano.ketang.widget.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.dralano.ketang.databinding.CalendarCustomDayBinding;
import com.dralano.ketang.widget.calendar.model.CalendarDate;

import edu.dralano.ketang.R;

/**
 * 日历中一天的格子：日期数字，选中时的蓝色圆底，今天的圆框，以及有记录的日期下的标记点
 */
public class CustomDayView {
    private final Context context;
    private final int layoutRes;

    /**
     * @param layoutRes the day cell layout; it must hold the views of calendar_custom_day
     */
    public CustomDayView(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public View createView(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        view.setTag(CalendarCustomDayBinding.bind(view));
        return view;
    }

    /**
     * @param inMonth  whether the day belongs to the month the page shows
     * @param today    whether the day is today
     * @param selected whether the day is the selected one
     * @param marked   whether the day has records
     */
    public void bindDay(View view, CalendarDate date, boolean inMonth, boolean today, boolean selected, boolean marked) {
        CalendarCustomDayBinding binding = (CalendarCustomDayBinding) view.getTag();
        binding.date.setText(String.valueOf(date.getDay()));
        int color;
        if (selected) {
            color = R.color.white;
        } else if (inMonth) {
            color = R.color.CE;
        } else {
            color = R.color.CG;
        }
        binding.date.setTextColor(ContextCompat.getColor(context, color));
        binding.selectedBackground.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        binding.todayBackground.setVisibility(today && !selected ? View.VISIBLE : View.INVISIBLE);
        binding.maker.setVisibility(marked ? View.VISIBLE : View.INVISIBLE);
    }
}
