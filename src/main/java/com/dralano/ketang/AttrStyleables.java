/*
 * Hand-written attribute-id arrays stand in for generated styleable arrays, grouped under two
 * nested holder classes. A view passes one array to obtainStyledAttributes and then reads each
 * value back by the index written beside its entry. No instances can be made, so only the static
 * arrays are used.
 */
package com.dralano.ketang;

import edu.dralano.ketang.R;

/**
 * 代替 R.styleable：数组里是 R.attr 的 id，按 id 升序（obtainStyledAttributes 需要），
 * 下标与 res/values/attrs.xml 中 declare-styleable 的顺序一致。
 */
public final class AttrStyleables {

    /**
     * Private constructor, like those of both holders, so the class only carries its static
     * arrays.
     */
    private AttrStyleables() {
    }

    public static final class Styleable {
        private Styleable() {
        }

        /** ActionSheet 主题属性（由 R.attr.actionSheetStyle 指向的样式提供） */
        public static final int[] ActionSheet = {
                R.attr.actionSheetBackground,       // 0
                R.attr.actionSheetPadding,          // 1
                R.attr.actionSheetTextSize,         // 2
                R.attr.cancelButtonBackground,      // 3
                R.attr.cancelButtonMarginTop,       // 4
                R.attr.cancelButtonTextColor,       // 5
                R.attr.otherButtonBottomBackground, // 6
                R.attr.otherButtonMiddleBackground, // 7
                R.attr.otherButtonSingleBackground, // 8
                R.attr.otherButtonSpacing,          // 9
                R.attr.otherButtonTextColor,        // 10
                R.attr.otherButtonTopBackground,    // 11
        };
    }

    /**
     * Each array's position numbers are what callers pass to the TypedArray getters, so an
     * inserted entry shifts every later index.
     */
    public static final class CustomViewStyleables {
        private CustomViewStyleables() {
        }

        /**
         * Index 3 yields ltvMaxWidth and index 4 ltvTextSize; a new attribute must keep the array
         * in ascending id order, which may move existing indexes and the callers that use them.
         */
        public static final int[] LoadingTextView = {
                R.attr.ltvShowProgress, // 0
                R.attr.ltvText,         // 1
                R.attr.ltvTextColor,    // 2
                R.attr.ltvMaxWidth,     // 3
                R.attr.ltvTextSize,     // 4
        };

        /**
         * Two entries, with height at index 0 and width at index 1, not width first.
         */
        public static final int[] MaxSizeRecyclerView = {
                R.attr.maxSizeHeight, // 0
                R.attr.maxSizeWidth,  // 1
        };

        /**
         * Three entries; index 2, ldfShowSubTip, decides whether the sub tip is shown.
         */
        public static final int[] LoadDataFailureView = {
                R.attr.ldfMainTip,    // 0
                R.attr.ldfSubTip,     // 1
                R.attr.ldfShowSubTip, // 2
        };
    }
}
