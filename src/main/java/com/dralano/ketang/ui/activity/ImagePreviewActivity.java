/*
 * Shows one image full screen from a URL passed in the "imageUrl" extra, and closes on a tap or
 * when the URL is empty.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dralano.ketang.ui.BaseActivity;

import edu.dralano.ketang.R;

public class ImagePreviewActivity extends BaseActivity {

    /**
     * Filled by ImagePreviewActivity_ViewBinding when the view is bound.
     */
    @BindView(R.id.image_view)
    ImageView imageView;

    private void onCloseClick(View view) {
        finish();
    }

    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // An empty or missing URL ends the activity before any load, and no click listener is set.
        if (TextUtils.isEmpty(imageUrl)) {
            finish();
            return;
        }
        imageView.setOnClickListener(this::onCloseClick);
        // Scaled to fill the view with cropping, and shown without a fade.
        Glide.with(getContext()).load(imageUrl).centerCrop().dontAnimate().into(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
    }
}
