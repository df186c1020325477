/*
 * Turns local image paths into course-ware pages and uploads them through the presenter. A
 * ViewPager2 preview and a horizontal thumbnail strip are given the same list of CourseContent
 * items, and currentPosition and currentItem track the page in view. Page changes, thumbnail taps,
 * answer edits and orientation refreshes keep both adapters, and the question icon, in step.
 * Arguments come from setImageArguments. On success the result goes back to the host activity,
 * with extra closing and broadcast steps when recordId is 0.
 */
package com.dralano.ketang.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.CourseUpdateRequest;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.presenter.WareUploadContract;
import com.dralano.ketang.ui.BaseFragment;
import com.dralano.ketang.ui.activity.SelectCourseWareActivity;
import com.dralano.ketang.util.BitmapFileUtils;
import com.dralano.ketang.util.QuestionUtils;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.LectureEditAnswerDialog;
import com.dralano.ketang.widget.AnswerInfoSpaceItemDecoration;

import org.greenrobot.eventbus.EventBus;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

public class UploadImageWareFragment extends BaseFragment<WareUploadContract.WareUploadPresenter>
        implements WareUploadContract.WareUploadView {

    @BindView(R.id.iv_title_bar_left)
    ImageView ivTitleBarLeft;
    @BindView(R.id.tv_finish)
    TextView tvTitleBarRight;
    @BindView(R.id.iv_set_tip)
    ImageView ivSetQuestion;
    @BindView(R.id.iv_top_rotate)
    ImageView ivTopRotate;
    @BindView(R.id.vp_preview)
    ViewPager2 vpPreview;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_rotate)
    ImageView ivRotate;

    /**
     * Created in initData and given the same list as thumbnailAdapter in onViewCreated, so editing
     * currentItem changes what both adapters show once they are notified.
     */
    private PreviewAdapter previewAdapter;
    private ThumbnailAdapter thumbnailAdapter;

    // for submit
    private int courseId;
    /**
     * Read from arguments and passed unchanged to uploadWares.
     */
    private int frontSortOrder;
    /**
     * 0 makes onSubmitSuccess also close SelectCourseWareActivity, post a main-page event and send
     * a course update.
     */
    private int recordId;

    /**
     * Changed only in onPageSelected; it starts at 0, matching currentItem set to the first item
     * in onViewCreated.
     */
    private int currentPosition;
    private CourseContent currentItem;
    /**
     * Created on first use and reused; its callback saves into whatever currentItem is when the
     * answer is confirmed.
     */
    private LectureEditAnswerDialog answerDialog;

    /**
     * Only tv_answer is registered as a clickable child in PreviewAdapter.convert, so other child
     * ids never reach here.
     */
    private void onAnswerClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (id == R.id.tv_answer) {
            showAnswerDialog();
        }
    }

    /**
     * Moves the pager only when the selection changed. onPageSelected then calls selectPosition
     * again, which returns false because the position is already set.
     */
    private void onThumbnailClick(BaseQuickAdapter adapter, View view, int position) {
        if (thumbnailAdapter.selectPosition(position)) {
            vpPreview.setCurrentItem(position, false);
        }
    }

    private void goBack() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * A null answer is saved to clear it. The icon is worked out again from isQuestion, so it
     * matches the new answer.
     */
    private void saveAnswer(String answer) {
        currentItem.setAnswer(answer);
        thumbnailAdapter.notifyItemChanged(currentPosition);
        previewAdapter.notifyItemChanged(currentPosition);
        ivSetQuestion.setImageResource(currentItem.isQuestion() ? R.mipmap.ic_image_cancel_question : R.mipmap.ic_image_set_question);
    }

    private static class ThumbnailAdapter extends BaseQuickAdapter<CourseContent, BaseViewHolder> {
        /**
         * Starts at 0, matching the first page shown by the pager.
         */
        private int selectedPosition;

        public ThumbnailAdapter() {
            super(R.layout.item_list_upload_image_ware);
            this.selectedPosition = 0;
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseContent item) {
            ImageView ivImg = (ImageView) helper.getView(R.id.iv_image);
            ImageView ivType = (ImageView) helper.getView(R.id.iv_type);
            TextView tvNumber = (TextView) helper.getView(R.id.tv_number);
            // Only the thumbnail at selectedPosition shows the selected state.
            ivImg.setSelected(this.selectedPosition == helper.getLayoutPosition());
            QuestionUtils.setSmallTypeIcon(ivType, item.getAnswerType());
            // Numbers are 1-based: the item at position 0 shows "1".
            tvNumber.setText(String.valueOf(helper.getAdapterPosition() + 1));
            // Memory and disk caching are off, so each bind decodes the file at the path again; a
            // refresh after onRemoveClick therefore shows the file's current content.
            Glide.with(ivImg.getContext()).load(item.getPicUrl()).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().into(ivImg);
        }

        /**
         * For example, moving from 0 to 2 rebinds rows 0 and 2, scrolls to 2 and returns true;
         * choosing the current position changes nothing and returns false. getRecyclerView works
         * because of bindToRecyclerView in initData.
         */
        public boolean selectPosition(int position) {
            int oldPosition = this.selectedPosition;
            if (oldPosition != position) {
                this.selectedPosition = position;
                notifyItemChanged(oldPosition);
                notifyItemChanged(position);
                getRecyclerView().scrollToPosition(position);
                return true;
            }
            return false;
        }
    }

    /**
     * Binds full-size pages; the answer panel's visibility follows isQuestion, and only question
     * pages get their answer text set.
     */
    private static class PreviewAdapter extends BaseQuickAdapter<CourseContent, BaseViewHolder> {

        public PreviewAdapter() {
            super(R.layout.item_upload_image_ware_preview);
        }

        @Override
        protected void convert(BaseViewHolder helper, CourseContent item) {
            ImageView ivImage = (ImageView) helper.getView(R.id.photo_view);
            TextView tvAnswer = (TextView) helper.getView(R.id.tv_answer);
            helper.addOnClickListener(R.id.tv_answer);
            if (item.isQuestion()) {
                QuestionUtils.setAnswerText(tvAnswer, item.getAnswer());
                helper.setGone(R.id.ly_answer, true);
            } else {
                helper.setGone(R.id.ly_answer, false);
            }
            Glide.with(ivImage.getContext()).load(item.getPicUrl()).skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(ivImage);
        }
    }

    /**
     * The dialog opens with currentItem's answer already filled in.
     */
    private void showAnswerDialog() {
        if (answerDialog == null) {
            answerDialog = new LectureEditAnswerDialog(
                    getContext(),
                    answer -> this.saveAnswer(answer)
            );
        }
        answerDialog.showWithAnswer(currentItem.getAnswer());
    }

    private void onBackClick(View view) {
        this.goBack();
    }

    /**
     * Uploads every item in the order shown, with any answers set on them.
     */
    private void onFinishClick(View view) {
        presenter.uploadWares(courseId, thumbnailAdapter.getData(), frontSortOrder, recordId);
    }

    private void onSetQuestionClick(View view) {
        // 已是题目则清除答案，否则弹出答案设置框
        if (currentItem.isQuestion()) {
            saveAnswer(null);
        } else {
            showAnswerDialog();
        }
    }

    /**
     * The local courseId, taken from the first returned item, hides the field of the same name.
     * When recordId is not 0, only the result intent is set before the activity finishes.
     */
    @Override
    public void onSubmitSuccess(CourseDetail data) {
        if (getActivity() != null) {
            if (recordId == 0) {
                ElsApplication.getInstance().finishActivity(SelectCourseWareActivity.class);
                EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MAIN_PAGE));
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    int courseId = data.getList().get(0).getCourseId();
                    CourseUpdateRequest request = new CourseUpdateRequest(courseId);
                    WebSocketClient2.getInstance().send(request);
                }
            }
            Intent intent = new Intent();
            intent.putExtra("data_course", data);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Run by the top rotate icon and, through onRotateClick, by the bottom one. The current file's
     * path goes to fixImageOrientation, then both adapters rebind that position so the uncached
     * image reloads.
     */
    private void onRemoveClick(View view) {
        BitmapFileUtils.fixImageOrientation(currentItem.getPicUrl());
        previewAdapter.notifyItemChanged(currentPosition);
        thumbnailAdapter.notifyItemChanged(currentPosition);
    }

    /**
     * Runs the top icon's listener, so both rotate icons do the same thing.
     */
    private void onRotateClick(View view) {
        ivTopRotate.callOnClick();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutId(R.layout.fragment_upload_ware_image);
    }

    /**
     * Both adapters are created in initData and must exist before these lines. With no images the
     * fragment pops itself and shows a toast. With 3 images the finish button shows
     * dyna_complete_num with 3 and the strip is visible; with 1, it shows the plain complete text
     * and the strip is hidden.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> imagePaths = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            courseId = bundle.getInt("courseId", 0);
            frontSortOrder = bundle.getInt("frontSortOrder", 0);
            recordId = bundle.getInt("recordId", 0);
            imagePaths = bundle.getStringArrayList("photos");
        }
        List<CourseContent> courseContents = new ArrayList<>();
        if (imagePaths != null) {
            for (String imagePath : imagePaths) {
                CourseContent item = new CourseContent();
                item.setPicUrl(imagePath);
                courseContents.add(item);
            }
        }

        if (courseContents.isEmpty()) {
            goBack();
            ToastUtil.showAppShortToast("photos cannot be empty");
        } else {
            int count = courseContents.size();
            tvTitleBarRight.setText(count > 1 ?
                    getString(R.string.dyna_complete_num, count) : getString(R.string.complete));
            rvList.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
            currentItem = courseContents.get(0);
            previewAdapter.setNewData(courseContents);
            thumbnailAdapter.setNewData(courseContents);
        }
    }

    /**
     * Stores values under the keys onViewCreated reads; call it before the fragment is added,
     * since Fragment.setArguments refuses changes once its state is saved.
     */
    public void setImageArguments(int courseId, ArrayList<String> imagePaths, int order, int recordId) {
        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        bundle.putInt("frontSortOrder", order);
        bundle.putInt("recordId", recordId);
        bundle.putStringArrayList("photos", imagePaths);
        setArguments(bundle);
    }

    @Override
    public void initData() {
        vpPreview.setAdapter(previewAdapter = new PreviewAdapter());
        rvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvList.addItemDecoration(new AnswerInfoSpaceItemDecoration(
                20,
                10,
                true
        ));
        thumbnailAdapter = new ThumbnailAdapter();

        // Attaches the adapter to rvList and records it, which selectPosition needs for
        // getRecyclerView.
        thumbnailAdapter.bindToRecyclerView(rvList);
    }

    @Override
    protected void initBeforeBind() {
        super.initBeforeBind();
        presenter = new WareUploadContract.WareUploadPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        ivTitleBarLeft.setOnClickListener(view -> onBackClick(view));
        tvTitleBarRight.setOnClickListener(view -> onFinishClick(view));
        ivSetQuestion.setOnClickListener(view -> onSetQuestionClick(view));
        ivTopRotate.setOnClickListener(view -> onRemoveClick(view));
        ivRotate.setOnClickListener(view -> onRotateClick(view));
        // Runs for swipes and for setCurrentItem. It syncs the strip, currentPosition, currentItem
        // and the question icon; the null check covers an out-of-range getItem.
        vpPreview.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                thumbnailAdapter.selectPosition(position);
                currentPosition = position;
                currentItem = previewAdapter.getItem(currentPosition);
                if (currentItem != null) {
                    ivSetQuestion.setImageResource(currentItem.isQuestion() ? R.mipmap.ic_image_cancel_question : R.mipmap.ic_image_set_question);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        previewAdapter.setOnItemChildClickListener((adapter, view, position) -> onAnswerClick(adapter, view, position));
        thumbnailAdapter.setOnItemClickListener((adapter, view, position) -> onThumbnailClick(adapter, view, position));
    }
}
