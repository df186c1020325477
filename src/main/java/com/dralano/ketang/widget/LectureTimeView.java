/*
 * A text view with no behaviour of its own: each of its three constructors only forwards to
 * AppCompatTextView, so its look and content come entirely from layout attributes and callers.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自定义行课时间悬浮条
 */
public class LectureTimeView extends AppCompatTextView
{
    public LectureTimeView(@NonNull Context context)
    {
        super(context);
    }
    
    public LectureTimeView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public LectureTimeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    
}
