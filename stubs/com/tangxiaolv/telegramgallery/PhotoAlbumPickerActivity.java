/*
 * Stand-in for TelegramGallery's PhotoAlbumPickerActivity (com.tangxiaolv.telegramgallery, not served
 * here): a grid of the device's photos from the media store, newest first, without the mime types
 * filtered out. In single mode a tap picks the photo; otherwise taps select up to the limit and the
 * done button hands the selection to the delegate. Back closes the screen through its layout.
 */
package com.tangxiaolv.telegramgallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.tangxiaolv.telegramgallery.Actionbar.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoAlbumPickerActivity extends BaseFragment {

    public interface PhotoAlbumPickerActivityDelegate {
        void didSelectPhotos(ArrayList<String> photos, ArrayList<String> captions);

        boolean didSelectVideo(String path);

        void startPhotoSelectActivity();
    }

    private final List<String> filterMimeTypes;
    private final int limitPickPhoto;
    private final boolean singlePhoto;
    private final String limitPickTips;
    private final List<String> photos = new ArrayList<>();
    private final ArrayList<String> selectedPhotos = new ArrayList<>();
    private PhotoAlbumPickerActivityDelegate delegate;
    private PhotosAdapter adapter;
    private TextView doneButton;

    /**
     * allowCaption is ignored, and every caption list handed to the delegate is empty, while
     * TelegramGallery's picker lets a caption be added to a picked photo when allowCaption is set.
     */
    public PhotoAlbumPickerActivity(String[] filterMimeTypes, int limitPickPhoto, boolean singlePhoto,
                                    String limitPickTips, boolean allowCaption) {
        this.filterMimeTypes = filterMimeTypes == null ? new ArrayList<>() : Arrays.asList(filterMimeTypes);
        this.limitPickPhoto = limitPickPhoto;
        this.singlePhoto = singlePhoto;
        this.limitPickTips = limitPickTips;
    }

    public void setDelegate(PhotoAlbumPickerActivityDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * This stub builds a single grid of every photo, unlike TelegramGallery's picker, which opens
     * on a list of albums, each leading to its own grid of photos.
     */
    @Override
    public View createView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        root.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (14 * density);
        TextView back = barText(context, "返回", padding);
        back.setOnClickListener(v -> finishFragment());
        TextView title = barText(context, "相机胶卷", padding);
        title.setGravity(Gravity.CENTER);
        doneButton = barText(context, "完成", padding);
        doneButton.setOnClickListener(v -> sendSelectedPhotos());
        doneButton.setVisibility(singlePhoto ? View.GONE : View.VISIBLE);
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(doneButton);
        root.addView(bar);

        GridView grid = new GridView(context);
        grid.setNumColumns(4);
        grid.setHorizontalSpacing((int) (2 * density));
        grid.setVerticalSpacing((int) (2 * density));
        adapter = new PhotosAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onPhotoClick(photos.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        updateDoneButton();
        return root;
    }

    private static TextView barText(Context context, String text, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Reads the photos again: the ones taken meanwhile show up. */
    @Override
    public void onResume() {
        photos.clear();
        photos.addAll(loadPhotos());
        selectedPhotos.retainAll(photos);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateDoneButton();
    }

    /**
     * This stub queries images only, so the delegate's didSelectVideo and startPhotoSelectActivity
     * are never called, unlike TelegramGallery's picker, which also lists videos and reports a
     * chosen one through didSelectVideo.
     */
    private List<String> loadPhotos() {
        List<String> result = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        Context context = Gallery.getContext();
        if (context == null) {
            return result;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                String mimeType = cursor.getString(1);
                if (path != null && !filterMimeTypes.contains(mimeType)) {
                    result.add(path);
                }
            }
        } catch (SecurityException e) {
            // no storage permission: nothing to show
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void onPhotoClick(String path) {
        if (singlePhoto) {
            if (delegate != null) {
                delegate.didSelectPhotos(new ArrayList<>(Arrays.asList(path)), new ArrayList<>());
            }
            return;
        }
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
        } else if (selectedPhotos.size() >= limitPickPhoto) {
            Toast.makeText(Gallery.getContext(), limitPickTips != null ? limitPickTips
                    : "最多只能选择" + limitPickPhoto + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedPhotos.add(path);
        }
        adapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        if (doneButton != null) {
            doneButton.setText(selectedPhotos.isEmpty() ? "完成" : "完成(" + selectedPhotos.size() + ")");
            doneButton.setEnabled(!selectedPhotos.isEmpty());
        }
    }

    private void sendSelectedPhotos() {
        if (selectedPhotos.isEmpty() || delegate == null) {
            return;
        }
        delegate.didSelectPhotos(new ArrayList<>(selectedPhotos), new ArrayList<>());
    }

    private class PhotosAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
                cell = new FrameLayout(context);
                cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                TextView check = new TextView(context);
                check.setTextColor(Color.WHITE);
                check.setBackgroundColor(0xFF3BA55C);
                check.setGravity(Gravity.CENTER);
                int checkSize = (int) (22 * context.getResources().getDisplayMetrics().density);
                cell.addView(check, new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END));
            }
            String path = photos.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView check = (TextView) cell.getChildAt(1);
            Glide.with(context).load(new File(path)).centerCrop().into(image);
            int index = selectedPhotos.indexOf(path);
            check.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            check.setText(String.valueOf(index + 1));
            return cell;
        }
    }
}
