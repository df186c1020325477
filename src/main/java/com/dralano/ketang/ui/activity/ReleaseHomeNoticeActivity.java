/*
 * Builds a home-school notice from text, image attachments and recipients (classes and/or
 * students), then hands it to the notice presenter to publish. A positive noticeId loads an
 * existing notice through the presenter into showNotice, while the other start helpers prefill a
 * class or attachments. Picker screens report back through onActivityResult with request codes
 * 1001–1004. Every change to text, attachments or recipients re-evaluates whether Publish is
 * enabled. Attachments sit in a four-column grid and can be reordered, deleted after confirmation,
 * or previewed in an overlay fragment, and a drag hint appears once there are two or more files
 * until it is first dismissed.
 */
package com.dralano.ketang.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.AttachmentAdapter;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.ImageBean;
import com.dralano.ketang.bean.MessageItem;
import com.dralano.ketang.bean.NoticeStudentList;
import com.dralano.ketang.bean.SchoolListBean;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.bean.event.ReloadEvent;
import com.dralano.ketang.presenter.NoticeContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.ui.fragment.PreviewImageFragment;
import com.dralano.ketang.util.ClassPrefsHolder;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.DensityUtil;
import com.dralano.ketang.util.KeyboardUtil;
import com.dralano.ketang.util.SimpleTextWatcher;
import com.dralano.ketang.util.ToastUtil;
import com.dralano.ketang.widget.AttachmentMenuDialog;
import com.dralano.ketang.widget.AttachmentSortTouchCallback;
import com.dralano.ketang.widget.DeleteMediaView;
import com.dralano.ketang.widget.AnswerInfoSpaceItemDecoration;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布消息
 */
public class ReleaseHomeNoticeActivity extends BaseActivity<NoticeContract.ReleaseNoticePresenter>
        implements NoticeContract.ReleaseNoticeView {

    private EditText contentInput;
    private RecyclerView mediaList;
    private TextView classText;
    private TextView studentText;
    private DeleteMediaView deleteView;
    private TextView publishButton;
    private View dragTipLayout;

    /**
     * The ItemTouchHelper set up in initViews and the sort listener attached in initAfterViews
     * share this callback, so both must be in place for reorder and delete gestures.
     */
    private AttachmentSortTouchCallback sortTouchCallback;

    /**
     * Created on the first tap of the add cell and reused after that.
     */
    private AttachmentMenuDialog imageSourceDialog;
    private AttachmentAdapter attachmentAdapter;


    /**
     * These recipient lists are read by updatePublishButton and publishNotice. onActivityResult
     * replaces their contents, while showNotice appends the loaded classes.
     */
    private final ArrayList<SchoolListBean.SchoolItem> selectedClasses = new ArrayList<>();
    private final ArrayList<NoticeStudentList.NoticeStudent> selectedStudents = new ArrayList<>();

    public static void start(Context context) {
        Intent startIntent = new Intent(context, ReleaseHomeNoticeActivity.class);
        context.startActivity(startIntent);
    }

    /**
     * Only a noticeId above 0 switches initListeners into edit mode.
     */
    public static void startEdit(Context context, int noticeId) {
        Intent startIntent = new Intent(context, ReleaseHomeNoticeActivity.class);
        startIntent.putExtra("noticeId", noticeId);
        context.startActivity(startIntent);
    }

    /**
     * classInfo becomes a single preselected class in initListeners. The attachment list is passed
     * as an ArrayList so it can travel as a Serializable extra.
     */
    public static void startWithClassAndAttachments(Context context, ClassBean classBean, ArrayList<ImageBean> files) {
        Intent startIntent = new Intent(context, ReleaseHomeNoticeActivity.class);
        startIntent.putExtra("classInfo", classBean);
        startIntent.putExtra("attachmentList", files);
        context.startActivity(startIntent);
    }

    public static void startWithAttachments(Context context, ArrayList<ImageBean> files) {
        Intent startIntent = new Intent(context, ReleaseHomeNoticeActivity.class);
        startIntent.putExtra("attachmentList", files);
        context.startActivity(startIntent);
    }


    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new NoticeContract.ReleaseNoticePresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // A missing extra defaults to 0, so every start helper except startEdit takes the
        // new-notice branch.
        int noticeId = getIntent().getIntExtra("noticeId", 0);
        if (noticeId > 0) {
            //编辑已有通知：加载通知详情
            presenter.loadNotice(noticeId);
        } else {
            ClassBean classBean = (ClassBean) getIntent().getSerializableExtra("classInfo");
            if (classBean != null) {
                // The group flag becomes 1 or 0 for the SchoolItem. Publish is not re-checked
                // here, so a class alone leaves it disabled until text or files arrive.
                selectedClasses.add(new SchoolListBean.SchoolItem(classBean.getClassId(), classBean.getClassName(),
                        classBean.isGroup() ? 1 : 0));
                classText.setText(classBean.getClassName());
            }
            List<ImageBean> files = (List<ImageBean>) getIntent().getSerializableExtra("attachmentList");
            if (files != null) {
                attachmentAdapter.setNewData(files);
                updatePublishButton();
                // The drag hint is shown only when there are at least two files to reorder.
                if (attachmentAdapter.getFileCount() > 1) {
                    showDragTip();
                }
            }
        }
    }

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();
        publishButton = findViewById(R.id.tv_title_bar_right);
        publishButton.setText(R.string.release);
        // Publish starts disabled, and only updatePublishButton turns it on.
        publishButton.setEnabled(false);
        publishButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        contentInput = findViewById(R.id.edt_content);
        mediaList = findViewById(R.id.rv_media);
        classText = findViewById(R.id.tv_class);
        studentText = findViewById(R.id.tv_student);
        deleteView = findViewById(R.id.v_delete);
        dragTipLayout = findViewById(R.id.ly_bubble);
        // The grid has four columns and vertical scrolling is switched off, so it never scrolls by
        // itself.
        mediaList.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // 9dp is converted to pixels and used for both spacing values of the item decoration.
        int margin = DensityUtil.dp2px(this, 9.0F);
        mediaList.addItemDecoration(new AnswerInfoSpaceItemDecoration(margin, margin, false));

        //附件拖动排序
        sortTouchCallback = new AttachmentSortTouchCallback();
        sortTouchCallback.setDeleteView(deleteView);
        // Touch gestures on the grid go to sortTouchCallback, which has also been given
        // deleteView.
        ItemTouchHelper helper = new ItemTouchHelper(sortTouchCallback);
        helper.attachToRecyclerView(mediaList);

        mediaList.setAdapter(attachmentAdapter = new AttachmentAdapter());
        // The adapter starts with no data, before the intent extras or a loaded notice fill it.
        attachmentAdapter.setNewData(null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing; only RESULT_OK results are applied.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 1001 comes from the camera and 1002 from the gallery (see
                // onImageSourceSelected). Both return paths under "data_photo_list", and each path
                // is added as a new attachment.
                case 1001:
                case 1002://添加附件

                    if (data != null) {
                        //获取添加的照片，更新RecyclerView
                        List<String> photoList = data.getStringArrayListExtra("data_photo_list");
                        if (photoList != null) {
                            for (String s : photoList) {
                                attachmentAdapter.addData(new ImageBean(s));
                                updatePublishButton();
                            }
                        }
                    }

                    if (attachmentAdapter.getFileCount() > 1) {
                        showDragTip();
                    }
                    break;

                case 1003://选择发送班级
                    // The list is cleared before reading, so the result replaces rather than
                    // merges. For example, a picker returning an empty list empties the class
                    // field and can disable Publish.
                    selectedClasses.clear();
                    if (data != null) {
                        ArrayList<SchoolListBean.SchoolItem> classes = (ArrayList<SchoolListBean.SchoolItem>) data.getSerializableExtra("classList");
                        if (classes != null) {
                            selectedClasses.addAll(classes);
                        }
                    }
                    showSelectedClasses(selectedClasses);
                    updatePublishButton();
                    break;

                case 1004://选择发送学生
                    // Same replace-not-merge rule as the class case, using the "studentList"
                    // extra.
                    selectedStudents.clear();
                    if (data != null) {
                        ArrayList<NoticeStudentList.NoticeStudent> students = (ArrayList<NoticeStudentList.NoticeStudent>) data.getSerializableExtra("studentList");
                        if (students != null) {
                            selectedStudents.addAll(students);
                        }
                    }
                    showSelectedStudents(selectedStudents);
                    updatePublishButton();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open preview fragment is closed first. Only after that does Back look for unsaved
        // text or files and ask before leaving.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (hasUnsavedContent()) {
            new AlertDialog.Builder(getContext())
                    .setTitle(R.string.dialog_title_prompt)
                    .setMessage(R.string.tip_exit_edit)
                    .setPositiveButton(R.string.exit, (dialog, which) -> exitWithoutSaving(dialog, which))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_home_notice);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the hint is still showing when the screen closes, hiding it here also records it as
        // seen.
        hideDragTip();
    }

    @Override
    protected void initAfterViews() {
        super.initAfterViews();

        // The title-bar back arrow goes through onBackPressed, so it gets the same preview and
        // unsaved-content handling.
        findViewById(R.id.iv_title_bar_left).setOnClickListener(v -> onBackClick(v));
        publishButton.setOnClickListener(v -> onPublishClick(v));

        // Every keystroke re-checks Publish, because text alone can satisfy the content condition.
        contentInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updatePublishButton();
            }
        });

        sortTouchCallback.setSortListener(new AttachmentSortTouchCallback.SortListener() {
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                attachmentAdapter.moveItem(fromPosition, toPosition);
            }

            @Override
            public void onItemSwiped(int position) {
                confirmDeleteAttachment(position);
            }
        });

        attachmentAdapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) -> onAttachmentItemClick(adapter, view, position));
        classText.setOnClickListener((View v) -> onClassSelectClick(v));
        studentText.setOnClickListener((v) -> onStudentSelectClick(v));
        findViewById(R.id.tv_drag_tip).setOnClickListener(v -> onDragTipClick(v));
    }

    @Override
    public void onPublished() {
        ToastUtil.showAppShortToast("发布成功");
        // Both notice list pages and every ReloadEvent subscriber are told to refresh before this
        // screen closes.
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_HOME_NOTICE_LIST));
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MY_HOME_NOTICE_LIST));
        EventBus.getDefault().post(new ReloadEvent());
        finish();
    }

    @Override
    public void showNotice(MessageItem data) {
        contentInput.setText(data.getContent());
        contentInput.setSelection(contentInput.getText().length());
        // Loaded files replace any that were prefilled.
        attachmentAdapter.setNewData(data.getFileList());
        if (attachmentAdapter.getFileCount() > 1) {
            showDragTip();
        }
        // The loaded send list is appended to the classes; a null list leaves them as they were,
        // and students are not touched.
        if (data.getSendList() != null)
            this.selectedClasses.addAll(data.getSendList());
        showSelectedClasses(selectedClasses);
        updatePublishButton();
    }

    /**
     * 返回按钮点击事件
     */
    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * 发布按钮点击事件：发布家校通知
     */
    private void onPublishClick(View v) {
        // Publish can only be tapped once updatePublishButton has enabled it, so at least one
        // recipient and some content are present here.
        presenter.publishNotice(contentInput.getText().toString(),
                attachmentAdapter.getFiles(), selectedClasses, selectedStudents);
    }

    /**
     * 附件点击事件：预览或添加
     */
    private void onAttachmentItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The add cell opens the camera/gallery chooser, any other cell opens the preview at that
        // position, and a null item is ignored.
        ImageBean image = attachmentAdapter.getItem(position);
        if (image != null) {
            if (image.isAdd()) {
                showImageSourceDialog();
            } else {
                previewAttachment(position);
            }
        }
    }

    /**
     * 点击选择推送班级：跳转选择消息推送的班级
     */
    private void onClassSelectClick(View v) {
        // The current selection is handed to the picker, and its answer returns as request 1003.
        SelectNoticeClassActivity.start(this, selectedClasses, 1003);
    }

    /**
     * 点击选择推送学生：跳转选择消息接收的学生
     */
    private void onStudentSelectClick(View v) {
        SelectStdClassActivity.start(this, selectedStudents, 1004);
    }

    private void onDragTipClick(View v) {
        hideDragTip();
    }

    /**
     * 删除附件对话框：删除选中附件
     */
    private void deleteAttachment(final int position, DialogInterface dialog, int which) {
        // This runs only after confirmation in confirmDeleteAttachment. Dropping to one file or
        // fewer hides the drag hint; for example, removing one of two files hides it.
        attachmentAdapter.remove(position);
        if (attachmentAdapter.getFileCount() <= 1) {
            hideDragTip();
        }
        updatePublishButton();
    }

    private boolean hasUnsavedContent() {
        // True when any text is typed or at least one file is attached; recipients alone do not
        // count as unsaved.
        return CommonUtil.isNotEmpty(contentInput.getText()) || attachmentAdapter.getFiles().size() > 0;
    }

    /**
     * 退出不保存
     */
    private void exitWithoutSaving(DialogInterface dialog, int which) {
        // Calls the superclass directly, which skips this class's unsaved-content check instead of
        // asking again.
        super.onBackPressed();
    }


    private void onImageSourceSelected(int type) {
        // 0 opens the camera and 1 the gallery, with request codes that match the attachment
        // branch of onActivityResult; other values do nothing.
        switch (type) {
            case 0:
                CameraActivity.startPreview(this, 1001);
                break;

            case 1:
                GalleryActivity.startPreview(this, 1002);
                break;

            default:
                break;
        }
    }

    private void removeAttachment(int position) {
        // This delete path belongs to the preview fragment and applies without a confirmation
        // dialog.
        attachmentAdapter.remove(position);
        if (attachmentAdapter.getFileCount() <= 1) {
            hideDragTip();
        }
        updatePublishButton();
    }


    private void showSelectedClasses(List<SchoolListBean.SchoolItem> classes) {
        if (classes != null && classes.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (SchoolListBean.SchoolItem item : classes) {
                builder.append(item.getName()).append(", ");
            }
            // Each name is followed by ", " and the last two characters are cut off. For example,
            // "A" and "B" build "A, B, " (6 chars), and substring(0, 4) keeps "A, B"; a null or
            // empty list clears the text.
            classText.setText(builder.substring(0, builder.length() - 2));
        } else {
            classText.setText(null);
        }
    }


    private void showSelectedStudents(List<NoticeStudentList.NoticeStudent> students) {
        if (students != null && students.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (NoticeStudentList.NoticeStudent student : students) {
                builder.append(student.getName()).append(", ");
            }
            // Joined the same way as showSelectedClasses.
            studentText.setText(builder.substring(0, builder.length() - 2));
        } else {
            studentText.setText(null);
        }
    }

    /**
     * 根据是否选择了班级或学生，以及是否填写内容或添加附件来设置“发布”是否可点
     */
    private void updatePublishButton() {
        // Publish needs a recipient plus either text or more than one adapter item. For example,
        // one class with empty text and an item count of 1 stays disabled, and a count of 2
        // enables it.
        publishButton.setEnabled((selectedClasses.size() > 0 || selectedStudents.size() > 0)
                && (CommonUtil.isNotEmpty(contentInput.getEditableText()) || attachmentAdapter.getItemCount() > 1));
    }

    /**
     * 选择图片来源对话框
     */
    private void showImageSourceDialog() {
        if (imageSourceDialog == null) {
            imageSourceDialog = new AttachmentMenuDialog(this, false, this::onImageSourceSelected);
        }
        imageSourceDialog.show();
    }

    /**
     * 显示拖动提示
     */
    private void showDragTip() {
        // hideDragTip sets this flag, so once the hint has been dismissed it never shows again.
        if (!ClassPrefsHolder.getInstance().getBooleanDefault("see_notice_drag_tip", false)) {
            dragTipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏拖动提示
     */
    private void hideDragTip() {
        // Only hiding a visible hint marks it as seen; calls while it is already gone change
        // nothing.
        if (dragTipLayout.getVisibility() == View.VISIBLE) {
            ClassPrefsHolder.getInstance().putBoolean("see_notice_drag_tip", true);
            dragTipLayout.setVisibility(View.GONE);
        }
    }

    private void previewAttachment(int position) {
        KeyboardUtil.hideKeyboard(contentInput);
        PreviewImageFragment fragment = new PreviewImageFragment(1);
        // Deleting from inside the preview goes through removeAttachment.
        fragment.setDeleteListener(this::removeAttachment);

        // The preview receives the URLs of all files in adapter order and opens at the tapped
        // position.
        List<ImageBean> imageBeanList = attachmentAdapter.getFiles();
        ArrayList<String> photoStrList = new ArrayList<>();
        for (ImageBean bean : imageBeanList) {
            photoStrList.add(bean.getUrl());
        }
        fragment.setPhotosAt(photoStrList, position);
        // The preview is added over the whole content area under the back-stack name "preview",
        // which is what onBackPressed pops. commitAllowingStateLoss avoids the exception a plain
        // commit throws after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment)
                .addToBackStack("preview")
                .commitAllowingStateLoss();
    }


    /**
     * 删除附件确认对话框
     */
    private void confirmDeleteAttachment(int position) {
        // Only the Delete button removes the file at the captured position; Cancel leaves it in
        // place.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_title_prompt)
                .setMessage(R.string.tip_delete_photo)
                .setPositiveButton(R.string.delete, (dialog, which) -> deleteAttachment(position, dialog, which))
                .setNegativeButton(R.string.cancel, null)
                .show();

    }
}
