/*
 * Pairs each pager page with a title and a fragment given up front; the pager asks for the
 * fragment and the tab title by position.
 */
package com.dralano.ketang.adatper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Copied from the constructor argument, so later changes to the caller's list do not change
     * the page count.
     */
    private List<TabItem> pages = new ArrayList<>();

    public TabPagerAdapter(FragmentManager fragmentManager, List<TabItem> items) {
        super(fragmentManager);
        if (items != null) {
            pages.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the fragment the caller created. Once the fragment manager has added it, the
        // pager may not call this again for that position.
        return pages.get(position).fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    public static class TabItem {
        public String title;
        public Fragment fragment;

        public TabItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }
}
