/*
 * Puts a fresh LocationFragment into the ly_location container when the views are set up.
 */
package com.dralano.ketang.ui.activity;

import com.dralano.ketang.databinding.ActivityLocationBinding;
import com.dralano.ketang.ui.VBaseActivity;
import com.dralano.ketang.ui.fragment.LocationFragment;

import edu.dralano.ketang.R;

/**
 * Hosts the location page, LocationFragment.
 */
public class LocationActivity extends VBaseActivity<ActivityLocationBinding> {

    @Override
    protected void initViews() {
        // Uses replace rather than add, so any fragment already in ly_location, such as one
        // restored after recreation, is swapped out.
        getSupportFragmentManager().beginTransaction().replace(R.id.ly_location, new LocationFragment()).commit();
    }

}
