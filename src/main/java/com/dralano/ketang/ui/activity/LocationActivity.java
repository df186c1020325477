package com.dralano.ketang.ui.activity;

import com.dralano.ketang.databinding.ActivityLocationBinding;
import com.dralano.ketang.ui.VBaseActivity;

/**
 * Only supplies its view binding, and initViews sets nothing up.
 */
public class LocationActivity extends VBaseActivity<ActivityLocationBinding> {

    @Override
    protected void initViews() {
    }

}
