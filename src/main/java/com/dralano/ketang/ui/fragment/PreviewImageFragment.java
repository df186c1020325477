/*
 * Full-screen photo preview with a pager and a horizontal thumbnail strip, fed by a list of photo
 * paths from the arguments. Page swipes and thumbnail taps keep the pager, the thumbnail
 * highlight, currentPosition and currentPhoto in step, and rotate and delete act on those two
 * fields. In normal mode the finish button returns the remaining list to the activity as
 * RESULT_OK. In delete mode (pageType 1), finish and rotate are hidden and deletions are reported
 * to an OnDeleteListener. The preview closes by popping the fragment back stack, which also
 * happens when the list is empty or becomes empty.
 */
package com.dralano.ketang.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.mvp.BasePresenter;
import com.dralano.ketang.ui.BaseFragment;
import com.dralano.ketang.util.BitmapFileUtils;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.AnswerInfoSpaceItemDecoration;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览界面
 */
public class PreviewImageFragment extends BaseFragment<BasePresenter<?>> {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;

    @BindView(R.id.tv_finish)
    TextView tvTitleBarRight;

    @BindView(R.id.iv_top_rotate)
    ImageView ivTopRotate;

    @BindView(R.id.iv_top_delete)
    ImageView ivTopDelete;

    @BindView(R.id.vp_preview)
    ViewPager2 vpPreview;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.iv_rotate)
    ImageView ivRotate;

    private ThumbnailAdapter thumbAdapter;
    private PreviewPagerAdapter pagerAdapter;

    /**
     * Index and path of the photo on screen, set in onViewCreated and then updated by page changes
     * and deletes.
     */
    private int currentPosition;
    private String currentPhoto;

    /**
     * Optional; only deletions are reported, each with the index the photo had before removal.
     */
    private OnDeleteListener deleteListener;

    public static final String EXTRA_PHOTO_LIST = "data_photo_list"; // 用于传递选中照片列表

    /**
     * 页面模式： 默认是 正常的预览页面，还可以是 删除的模式
     */
    private int pageType;

    /**
     * 删除图片
     */
    public interface OnDeleteListener {
        void onItemDeleted(int position); // 删除的位置
    }

    /**
     * Sets the mode directly. A recreated fragment comes back through the no-argument constructor,
     * so pageType is also saved in onSaveInstanceState.
     */
    public PreviewImageFragment(int type) {
        pageType = type;
    }

    public PreviewImageFragment() {
    }

    /**
     * The list travels in the arguments so it survives recreation; without "initPos" the preview
     * starts at index 0.
     */
    public void setPhotos(ArrayList<String> photos) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("photos", photos);

        setArguments(bundle);
    }

    /**
     * position must be a valid index into photos, since onViewCreated reads photos.get(initPos).
     */
    public void setPhotosAt(ArrayList<String> photos, int position) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("photos", photos);
        bundle.putInt("initPos", position);

        setArguments(bundle);
    }

    public void setDeleteListener(OnDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the mode, keeping the constructor value when none was saved.
        if (savedInstanceState != null) {
            pageType = savedInstanceState.getInt("pageType", pageType);
        }

        setLayoutId(R.layout.fragment_preview_image);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pageType", pageType);
    }

    @Override
    public void initData() {
        // Creates both adapters, which onViewCreated and initListeners use, so this must run
        // first.
        vpPreview.setAdapter(pagerAdapter = new PreviewPagerAdapter());
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvList.addItemDecoration(new AnswerInfoSpaceItemDecoration(20, 10, true));
        (thumbAdapter = new ThumbnailAdapter()).bindToRecyclerView(rvList);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ArrayList<String> photos = null;
        int initPos = 0;
        Bundle bundle = getArguments();
        if (bundle != null) {
            photos = bundle.getStringArrayList("photos");
            initPos = bundle.getInt("initPos", 0);
        }

        // Example: 3 photos with initPos 1 give the counted finish text for 3, a visible thumbnail
        // strip and the pager at index 1. One photo gives the plain finish text and no strip.
        if (photos != null && !photos.isEmpty()) {
            int count = photos.size();
            tvTitleBarRight.setText(count > 1 ? getString(R.string.dyna_complete_num, count)
                    : getString(R.string.complete));

            rvList.setVisibility(count > 1 ? View.VISIBLE : View.GONE);

            currentPosition = initPos;
            currentPhoto = photos.get(initPos);

            pagerAdapter.setNewData(photos);
            thumbAdapter.setNewData(photos);

            // The pager already starts at 0, so only a non-zero start needs a jump, done without
            // animation.
            if (initPos > 0) {
                vpPreview.setCurrentItem(initPos, false);
            }

            // 删除模式：隐藏完成和旋转，显示删除
            if (pageType == 1) {
                tvTitleBarRight.setVisibility(View.GONE);
                ivTopRotate.setVisibility(View.GONE);
                ivRotate.setVisibility(View.GONE);
                ivTopDelete.setVisibility(View.VISIBLE);
            }
        } else {
            // With no photos there is nothing to preview, so the fragment removes itself and shows
            // a toast.
            closePreview();
            ToastUtil.showAppShortToast("photos cannot be empty");
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        ivTitleBarLeft.setOnClickListener(this::onBackClick);
        tvTitleBarRight.setOnClickListener(this::onFinishClick);
        ivTopDelete.setOnClickListener(this::onDeleteClick);
        ivTopRotate.setOnClickListener(this::onRotateTopClick);
        ivRotate.setOnClickListener(this::onRotateClick);

        // Only onPageSelected adds behaviour; the other two overrides just call through.
        vpPreview.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Every page change, whether from a swipe or setCurrentItem, moves the thumbnail
                // highlight and updates the index and path used by rotate and delete.
                thumbAdapter.selectPosition(position);

                currentPosition = position;
                currentPhoto = pagerAdapter.getItem(position);
            }
        });

        thumbAdapter.setOnItemClickListener((adapter, view, position) -> {
            onThumbClick(adapter, view, position);
        });
    }

    private void onBackClick(View view) {
        closePreview();
    }

    /**
     * Returns the thumbnail adapter's current list, which reflects any deletions, under
     * EXTRA_PHOTO_LIST, then finishes the host activity.
     */
    private void onFinishClick(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            List<String> photos = thumbAdapter.getData();
            Intent intent = new Intent();
            intent.putStringArrayListExtra(EXTRA_PHOTO_LIST, (ArrayList<String>) photos);

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    // 删除的时候，同时删除缩略图
    private void onDeleteClick(View view) {
        // 删除图片，弹出确认框
        showDeleteConfirm();
    }

    /**
     * selectPosition returns false for the thumbnail that is already selected, so the pager only
     * moves when the selection changes.
     */
    private void onThumbClick(BaseQuickAdapter adapter, View view, int position) {
        if (thumbAdapter.selectPosition(position)) {
            vpPreview.setCurrentItem(position, false);
        }
    }

    /**
     * Passes the current photo's path to BitmapFileUtils.fixImageOrientation, then rebinds that
     * position in both adapters. Both adapters skip Glide's memory and disk caches, so the rebind
     * reads the file again.
     */
    private void onRotateTopClick(View view) {
        // 顶部的旋转键
        BitmapFileUtils.fixImageOrientation(currentPhoto);
        pagerAdapter.notifyItemChanged(currentPosition);
        thumbAdapter.notifyItemChanged(currentPosition);
    }

    /**
     * callOnClick runs ivTopRotate's listener, so both rotate controls share one code path.
     */
    private void onRotateClick(View view) {
        // 另一个旋转键，交给顶部的旋转键处理
        ivTopRotate.callOnClick();
    }

    /**
     * Nothing is removed until the delete button is pressed; cancel only closes the dialog.
     */
    private void showDeleteConfirm() {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_prompt)
                .setMessage(R.string.tip_delete_photo)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    deleteCurrentPhoto(dialog, which);
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The next position is worked out from the item count before removal. Example with 4 photos:
     * deleting index 3 (the last) moves to 2; deleting index 1 stays at 1, which now holds the
     * following photo; deleting index 0 stays at 0.
     */
    private void deleteCurrentPhoto(DialogInterface dialog, int which) {
        // 删除最后一张时显示前一张，否则保持当前位置
        int tempPos = (currentPosition != 0 && currentPosition >= pagerAdapter.getItemCount() - 1) ?
                currentPosition - 1 : currentPosition;
        pagerAdapter.remove(currentPosition);

        // 每次删除 同时刷新 缩略图列表
        thumbAdapter.notifyItemRemoved(currentPosition);
        // Rebinding every row from the removed index to the end renumbers their labels, since each
        // label is the row's adapter position plus one.
        thumbAdapter.notifyItemRangeChanged(currentPosition, thumbAdapter.getItemCount() - currentPosition);
        // The listener receives the index the photo had before removal, because currentPosition is
        // not yet updated.
        if (deleteListener != null) {
            deleteListener.onItemDeleted(currentPosition);
        }

        currentPosition = tempPos;
        currentPhoto = pagerAdapter.getItem(tempPos);
        // Rebinds the row at the new current position.
        thumbAdapter.notifyItemChanged(currentPosition);

        // Once no thumbnails remain, the preview closes.
        if (thumbAdapter.getItemCount() == 0) {
            closePreview();
        }
    }

    /**
     * getFragmentManager is null when the fragment is not attached, and then nothing happens.
     */
    private void closePreview() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * Thumbnail rows with a 1-based number label and a selected state for the row at
     * selectedPosition.
     */
    private static class ThumbnailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private int selectedPosition = 0;

        public ThumbnailAdapter() {
            super(R.layout.item_list_preview_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView imageView = helper.getView(R.id.iv_image);
            TextView textView = helper.getView(R.id.tv_number);

            // Selection is compared against the layout position, while the label uses the adapter
            // position; e.g. adapter position 0 shows "1".
            boolean isSelectedItem = selectedPosition == helper.getLayoutPosition();
            imageView.setSelected(isSelectedItem);

            int adapterPosition = helper.getAdapterPosition();
            textView.setText(String.valueOf(adapterPosition + 1));

            // Memory and disk caches are skipped so a rotated file is drawn from its current
            // contents.
            Glide.with(imageView.getContext())
                    .load(item)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .fitCenter()
                    .into(imageView);
        }

        /**
         * Returns true only when the selection changes; it then redraws the old and new rows and
         * scrolls the strip to the new one. Choosing the selected row again changes nothing.
         */
        public boolean selectPosition(int position) {
            if (selectedPosition != position) {
                int oldPosition = selectedPosition;
                selectedPosition = position;

                notifyItemChanged(oldPosition);
                notifyItemChanged(position);

                // 滚动到选中的缩略图
                getRecyclerView().scrollToPosition(position);

                return true;

            } else {
                return false;
            }
        }
    }

    /**
     * Full-size pages use centerCrop to fill the view, while thumbnails use fitCenter.
     */
    private static class PreviewPagerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PreviewPagerAdapter() {
            super(R.layout.item_vp_preview_image);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView photoView = helper.getView(R.id.photo_view);

            Glide.with(photoView.getContext())
                    .load(item)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(photoView);
        }
    }
}
