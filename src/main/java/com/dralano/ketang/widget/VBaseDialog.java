/*
 * A Dialog base whose content view comes from the ViewBinding class named as the subclass's
 * generic argument. In onCreate, inflateBinding reads that argument from the direct generic
 * superclass and calls the class's static inflate(LayoutInflater) by reflection. The result is
 * stored in binding and its root becomes the content. Subclasses must directly extend VBaseDialog
 * with a concrete binding type.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class VBaseDialog<VB extends ViewBinding> extends Dialog {

    /**
     * Null until onCreate has run.
     */
    protected VB binding;

    public VBaseDialog(@NonNull Context context) {
        super(context);
    }

    public VBaseDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public VBaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @NonNull
    private VB inflateBinding() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass != null) {
            Class<VB> cls = (Class<VB>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
            try {
                Method method = cls.getDeclaredMethod("inflate", LayoutInflater.class);
                return (VB) method.invoke(null, getLayoutInflater());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        throw new IllegalArgumentException("----ViewBinding Object is null-----");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
    }
}
