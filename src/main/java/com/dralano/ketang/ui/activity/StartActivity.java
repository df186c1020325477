/*
 * Launch screen that shows the app version and routes onward at once. A stored guide version below
 * GuideActivity.PAGE_VERSION opens the guide and closes this screen; this includes the default 0
 * when nothing is stored. Otherwise GuideActivity.enterApp decides where to go.
 */
package com.dralano.ketang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.dralano.ketang.util.DeviceInfo;

import edu.dralano.ketang.R;

/**
 * 启动页：显示版本号，然后进入引导页（首次或引导页有新版本）、登录页或主页。
 */
public class StartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
    }

    @Override
    protected void initViews() {
        TextView versionText = findViewById(R.id.tv_version);
        // The version name is filled into the dyna_about_version format string.
        versionText.setText(getString(R.string.dyna_about_version, DeviceInfo.getVersionName()));
        if (ClassPrefsHolder.getInstance().getIntDefault(GuideActivity.KEY_GUIDE_VERSION, 0) < GuideActivity.PAGE_VERSION) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            GuideActivity.enterApp(this);
        }
    }
}
