package com.dralano.ketang.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

import edu.dralano.ketang.R;

/**
 * Every binding class inflates its layout through its own inflate (bind runs inside) and finds each
 * view it casts, with that view's type; a layout that lacks a view or has it under another type fails.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class BindingInflateTest {
    private final String name;

    public BindingInflateTest(String name) {
        this.name = name;
    }

    @Parameters(name = "{0}")
    public static List<Object[]> bindings() {
        String[] files = new File("src/main/java/com/dralano/ketang/databinding").list();
        Arrays.sort(files);
        List<Object[]> names = new ArrayList<>();
        for (String file : files) {
            names.add(new Object[]{file.replace(".java", "")});
        }
        return names;
    }

    @Test
    public void inflatesAndBinds() throws Exception {
        Class<?> type = Class.forName("com.dralano.ketang.databinding." + name);
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        Object binding;
        try {
            binding = type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
        } catch (NoSuchMethodException merge) {
            // a <merge> layout: its views go into the parent
            Method inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
            binding = inflate.invoke(null, inflater, new FrameLayout(inflater.getContext()));
        }
        assertNotNull(((ViewBinding) binding).getRoot());
    }
}
