/*
 * Shows a remote image in a speech-bubble popup to the right of an anchor view, with the arrow at
 * the anchor's vertical centre. showPreview places a transparent, full-height, non-focusable popup
 * just past the anchor's right edge, hides the bubble and starts a Glide preload. When the image
 * arrives, the listener sizes the image view to fit the room left on screen and only then shows
 * the bubble. If loading fails, the bubble stays hidden inside the popup that is already shown.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daasuu.bl.BubbleLayout;
import com.dralano.ketang.util.DensityUtil;

import edu.dralano.ketang.R;

/**
 * 预览图片气泡
 */
public class PreviewImageBubble extends PopupWindow {

    private BubbleLayout bubbleLayout;
    private ImageView imageView;

    public PreviewImageBubble(Context context) {
        super(context);
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_preview_image_bubble, null));

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // Not focusable, so the window underneath keeps input focus while the preview is up.
        setFocusable(false);
        bubbleLayout = getContentView().findViewById(R.id.ly_bubble);
        imageView = getContentView().findViewById(R.id.iv_image);
    }

    public void showPreview(View anchorView, String imageUrl) {
        //锚点在屏幕上的可见区域
        Rect box = new Rect();
        anchorView.getGlobalVisibleRect(box);
        //气泡与锚点右侧的间距
        int xOff = DensityUtil.dp2px(anchorView.getContext(), 8);
        int arrowWidth = DensityUtil.dp2px(anchorView.getContext(), 15);
        // Room to the right of the anchor after the gap and two arrow widths. For example, a 1080
        // px wide screen, box.right 600 and density 2 (xOff 16, arrowWidth 30) give 1080 − 600 −
        // 16 − 60 = 404.
        int maxWidth = anchorView.getResources().getDisplayMetrics().widthPixels - box.right - xOff - arrowWidth * 2;
        // Height has no anchor offset, since the popup starts at y 0 and spans the full height.
        int maxHeight = anchorView.getResources().getDisplayMetrics().heightPixels - arrowWidth * 2;
        showAtLocation(anchorView, Gravity.NO_GRAVITY, box.right + xOff, 0);
        // Kept hidden until the image is sized, so an empty or stale bubble is not shown while the
        // image loads.
        bubbleLayout.setVisibility(View.GONE);
        //箭头对准锚点的竖直中心
        bubbleLayout.setArrowPosition(box.top + box.height() / 2f - bubbleLayout.getArrowHeight() / 2f);
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // false hands the failure to Glide's default handling; the bubble stays
                        // hidden.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (imageView != null && resource != null) {
                            int imageWidth = resource.getIntrinsicWidth();
                            int imageHeight = resource.getIntrinsicHeight();
                            float scaleToFix;
                            //实际尺寸大于已定的大小，就要等比例缩放了
                            if (imageWidth > maxWidth || imageHeight > maxHeight) {
                                // The larger ratio is used so that both sides fit. For example, an
                                // 808×500 image with limits 404×1860 gives max(2.0, 0.27) = 2, so
                                // it is shown at 404×250.
                                scaleToFix = Math.max(1F * imageWidth / maxWidth, 1F * imageHeight / maxHeight);
                            } else {
                                //能完整显示时保持原尺寸
                                scaleToFix = 1;
                            }
                            // A factor of zero or below, which non-positive limits can produce,
                            // falls back to the original size instead of giving a zero or negative
                            // size.
                            scaleToFix = scaleToFix <= 0 ? 1 : scaleToFix;
                            int toWidth = Math.round(1F * imageWidth / scaleToFix);
                            int toHeight = Math.round(1F * imageHeight / scaleToFix);
                            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                            layoutParams.width = toWidth;
                            layoutParams.height = toHeight;
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageDrawable(resource);
                            bubbleLayout.setVisibility(View.VISIBLE);
                        }
                        // true consumes the result, so Glide does not pass it to the preload
                        // target; the drawable is set here by hand.
                        return true;
                    }
                })
                .preload();
    }
}
