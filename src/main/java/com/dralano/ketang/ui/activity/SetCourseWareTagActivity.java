package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.LabelInfo;
import com.dralano.ketang.bean.SubjectBean;
import com.dralano.ketang.bean.TextbookBean;
import com.dralano.ketang.bean.TreeNode;
import com.dralano.ketang.presenter.ChapterContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.widget.AddTagDialog;
import com.dralano.ketang.widget.DeleteTagMenu;
import com.dralano.ketang.widget.SelectChapterDialog;
import com.dralano.ketang.widget.SelectSubjectDialog;
import com.dralano.ketang.widget.WareTagSelector;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the subject tree, exam-outline labels and custom labels of a CourseContent. The result
 * goes back as "data" plus "isInitSubject". The save button's enabled state doubles as the
 * unsaved-changes flag.
 */
public class SetCourseWareTagActivity extends BaseActivity<ChapterContract.ChapterPresenter> implements ChapterContract.ChapterView {
    private AddTagDialog addTagDialog;      // 弹窗-增加自定义标签
    private SelectSubjectDialog subjectDialog;
    private SelectChapterDialog chapterDialog;

    private TextbookBean subjectTree;
    private TextbookBean defaultTree;
    private CourseContent courseWareBean;

    private TextView subjectView;           // 输入框-教材版本
    private TextView chapterView;           // 输入框-章节
    private TextView titleRightView;        // 按钮-保存
    private View examOutlineLayout;
    private WareTagSelector examOutlineSelector;
    private WareTagSelector customTagSelector;

    /**
     * While locked, tapping the subject does nothing and long-press offers delete. The lock is set
     * only when the incoming tree already had a subject.
     */
    private boolean subjectLocked;          // 学科已经设置
    /**
     * True when the subject was not preset or has been cleared. It is returned to the caller on
     * save.
     */
    private boolean isInitSubject;          // 初始化学科
    @Override
    public void onActionFinished() {
        // Once a presenter action completes, the page counts as edited and exam-outline tags are
        // reloaded for the current chapters.
        titleRightView.setEnabled(true);
        presenter.batchLoadPrimary(subjectTree.getChapterIdList());
    }
    @Override
    public void showSecondaryChapters(List<LabelInfo> list) {
        customTagSelector.setData(list);
    }

    @Override
    public void showPrimaryChapters(List<LabelInfo> list) {
        examOutlineSelector.setData(list);
        // The exam-outline section is hidden when no tags come back, whether the list is null or
        // empty.
        examOutlineLayout.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private String joinNames(String... lines) {
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                sb.append(", ").append(line);
            }
        }
        // Empty or null parts are skipped, and the leading ", " is cut off. For example, ("A", "",
        // "C") gives "A, C", and all-empty input gives "".
        return sb.length() > 0 ? sb.substring(2) : "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_course_ware_tag);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        presenter = new ChapterContract.ChapterPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // 1、初始化数据
        CourseContent courseWare = (CourseContent) getIntent().getSerializableExtra("courseWareBean");
        courseWareBean = courseWare;
        // finish() does not stop this method, so the return is what keeps the code below from
        // using a null bean.
        if (courseWareBean == null) {
            finish();
            return;
        }

        subjectTree = courseWareBean.getSubjectTree();
        // Missing trees become empty beans, so later getter calls need no null checks.
        if (subjectTree == null) subjectTree = new TextbookBean();
        defaultTree = courseWareBean.getDefaultTree();
        if (defaultTree == null) defaultTree = new TextbookBean();

        // 2、显示已有内容
        // 2.1 显示学科
        if (subjectTree.getSubjectId() > 0) {
            subjectView.setText(joinNames(subjectTree.getBookName(), subjectTree.getPeriodName(), subjectTree.getSubjectName()));
            subjectLocked = true;
            subjectView.setTextColor(ContextCompat.getColor(this, R.color.CG_40));
        } else {
            isInitSubject = true;
        }

        // 2.2 显示章节
        chapterView.setText(subjectTree.getChapterTreeWord());

        // 2.3 显示已经选择的标签
        examOutlineSelector.setDefaultSelectedTag(courseWareBean.getTestLabels());
        customTagSelector.setDefaultSelectedTag(courseWareBean.getCustomLabels());

        // 3、加载已经选择的章节下面的标签
        List<Integer> chapterIdList = subjectTree.getChapterIdList();
        presenter.batchLoadSecondary(chapterIdList);
        customTagSelector.setData(null);
        presenter.batchLoadPrimary(chapterIdList);
    }
private void showDeleteSubjectDialog() {
    new AlertDialog.Builder(this)
            .setTitle(R.string.dialog_title_prompt)
            .setMessage(R.string.tip_delete_subject)
            .setPositiveButton(R.string.ensure, (dialog, which) -> onClearSubject(dialog, which))
            .setNegativeButton(R.string.cancel, null)
            .show();
}

    @Override
    protected void initBeforeViews() {
        super.initBeforeViews();

        TextView titleView = findViewById(R.id.tv_title_bar_title);
        titleView.setText(R.string.set_tag);

        titleRightView = findViewById(R.id.tv_title_bar_right);
        // Save starts disabled. Any edit enables it, and onBackPressed reads it to decide whether
        // to prompt.
        titleRightView.setEnabled(false);
    }

    @Override
    protected void initViews() {
        subjectView = findViewById(R.id.tv_subject);

        chapterView = findViewById(R.id.tv_chapter);

        examOutlineSelector = findViewById(R.id.flex_exam_outline_tag);

        customTagSelector = findViewById(R.id.flex_custom_tag);
        customTagSelector.setTagType(1);

        examOutlineLayout = findViewById(R.id.ly_exam_outline_tag);
        examOutlineLayout.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // 有编辑内容且没有保存，弹窗提示
        if (titleRightView.isEnabled()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_title_prompt)
                    .setMessage(R.string.tip_save_set_tag)
                    .setPositiveButton(R.string.save, (dialog, which) -> onSaveConfirm(dialog, which))
                    .setNegativeButton(R.string.no_save, (dialog, which) -> onDiscardConfirm(dialog, which))
                    .show();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * The bean is updated from the selectors only at save time. Leaving without saving returns
     * nothing.
     */
    private void saveAndFinish() {
        showLoading();

        courseWareBean.setSubjectTree(subjectTree);
        courseWareBean.setTestLabels(examOutlineSelector.getSelectedList());
        courseWareBean.setCustomLabels(customTagSelector.getSelectedList());

        Intent intent = new Intent();
        intent.putExtra("data", courseWareBean);
        intent.putExtra("isInitSubject", isInitSubject);
        setResult(Activity.RESULT_OK, intent);

        hideLoading();
        finish();
    }

    private void onClearSubject(DialogInterface dialog, int which) {

        // Clearing the subject counts as an edit even if nothing else changed.
        titleRightView.setEnabled(true);// 有编辑了学科设置内容，按钮状态为可用

        isInitSubject = true;
        subjectLocked = false;
        subjectView.setText("");
        subjectView.setTextColor(ContextCompat.getColor(this, R.color.CG));
        chapterView.setText("");
        subjectTree = new TextbookBean();

        // 清空当前已经设置的教学大纲章节（原来是教学大纲的有冲突需要删除，原来是自定义标签的需要保存）
        courseWareBean.setTestLabels(null);
        examOutlineSelector.setDefaultSelectedTag(null);
        List<LabelInfo> labelInfos = courseWareBean.getCustomLabels();
        // When there are no custom labels, the stored ones are left as they are.
        if (labelInfos != null && labelInfos.size() > 0) {
            List<LabelInfo> customLabelInfo = new ArrayList<>();
            for (LabelInfo info : labelInfos) {
                // Only labels of type 3 are kept. All others are dropped with the subject.
                if (info.getLabelType() == 3) {
                    customLabelInfo.add(info);
                }
            }
            courseWareBean.setCustomLabels(customLabelInfo);
            customTagSelector.setDefaultSelectedTag(customLabelInfo);
        }

        // 设置完学科后需要重新加载视图
        examOutlineLayout.setVisibility(View.GONE);
        List<Integer> chapterIdList = subjectTree.getChapterIdList();
        presenter.batchLoadPrimary(chapterIdList);

    }

    private void onDeleteSubjectClick(View view) {
        showDeleteSubjectDialog();
    }

    private void onSaveConfirm(DialogInterface dialog, int which) {
        saveAndFinish();
    }

    private void onDiscardConfirm(DialogInterface dialog, int which) {
        // This calls super so the save prompt is skipped. Calling onBackPressed here would show
        // the prompt again, because save is still enabled.
        super.onBackPressed();
    }



    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSaveClick(View view) {
        saveAndFinish();
    }

    private void onSubjectClick(View view) {
        if (!subjectLocked) {
            showSubjectDialog();
        }
    }

    private boolean onSubjectLongClick(View view) {
        if (subjectLocked) {
            new DeleteTagMenu(this)
                    .setOnDeleteClickListener(this::onDeleteSubjectClick)
                    .showAbove(subjectView);
        }
        // The long click is consumed only when the delete menu was actually shown.
        return subjectLocked;
    }

    private void onChapterClick(View view) {
            // Chapters can be picked only after a subject is shown.
            if (CommonUtil.isNotEmpty(subjectView.getText())) {
                showChapterDialog(false);
            }
    }

    private void onExamOutlineTagSelected(LabelInfo data) {
        titleRightView.setEnabled(true);
    }

    private void onCustomTagSelected(LabelInfo data) {
        titleRightView.setEnabled(true);
    }

    private void onAddCustomTag(String outlineName) {
        presenter.searchChapters(outlineName);
    }

    private void onSubjectSelected(SubjectBean materialBean, SubjectBean sectionBean, SubjectBean subjectBean) {
        titleRightView.setEnabled(true);

        // 选择了和之前不一样的学科时重置
        if (subjectTree.getSubjectId() != subjectBean.getId()) {
            subjectView.setText(joinNames(materialBean.getName(), sectionBean.getName(), subjectBean.getName()));
            chapterView.setText("");

            subjectTree = new TextbookBean();
            subjectTree.setBookId(materialBean.getId());
            subjectTree.setBookName(materialBean.getName());
            subjectTree.setPeriodId(sectionBean.getId());
            subjectTree.setPeriodName(sectionBean.getName());
            subjectTree.setSubjectId(subjectBean.getId());
            subjectTree.setSubjectName(subjectBean.getName());
        }

        // Picking a subject always leads straight to the chapter dialog.
        showChapterDialog(true);
    }

    private void onSubjectDialogCancel(DialogInterface dialog) {
        // Cancelling with no chapters chosen throws away the subject just picked, so a subject is
        // never kept without chapters.
        if (subjectTree.getChapterIdList().isEmpty()) {
            subjectView.setText("");
            subjectTree = new TextbookBean();
        }
    }


    /**
     * 打开Activity的方法
     *
     * @param activity       父类Activity
     * @param requestCode    请求码
     * @param courseWareBean 数据
     */
    public static void start(Activity activity, int requestCode, CourseContent courseWareBean) {
        Intent intent = new Intent(activity, SetCourseWareTagActivity.class);
        intent.putExtra("courseWareBean", courseWareBean);
        activity.startActivityForResult(intent, requestCode);
    }

    private void showAddTagDialog() {
        if (addTagDialog == null) {
            addTagDialog = new AddTagDialog(this, this::onAddCustomTag);
        }
        addTagDialog.show();
    }

    /**
     * 显示选择章节的 Dialog
     *
     * @param fromSubject 是否在选择学科之后打开
     */
    private void showChapterDialog(boolean fromSubject) {
        // The dialog and its listener are created once. The callbacks read the subjectTree field
        // when they run, so later tree replacements are seen.
        if (chapterDialog == null) {
            chapterDialog = new SelectChapterDialog(this);
            chapterDialog.setDialogListener(new SelectChapterDialog.SelectChapterListener() {

                @Override
                public void onDismiss() {
                    // 回退到选择学科的Dialog
                    showSubjectDialog();
                }

                @Override
                public void onConfirm(int grade, List<Integer> chapterIdList, List<TreeNode> chapterIdTree) {
                    subjectTree.setGradeId(grade);
                    subjectTree.setChapterIdList(chapterIdList);
                    subjectTree.setChapterIdTree(chapterIdTree);
                    String chapterTreeWord = subjectTree.getChapterTreeWord();
                    chapterView.setText(chapterTreeWord);

                    // 有编辑了章节选择内容，按钮状态为可用
                    titleRightView.setEnabled(true);
                    // 章节变化后重新加载标签
                    presenter.batchLoadSecondary(chapterIdList);
                    presenter.batchLoadPrimary(chapterIdList);
                }

                @Override
                public void onCancel() {
                    // 没有选择章节时清空学科
                    if (subjectTree.getChapterIdList().isEmpty()) {
                        subjectView.setText("");
                        subjectTree = new TextbookBean();
                    }
                }
            });
        }
        // 没有设置年级时使用默认的年级
        TextbookBean tb = subjectTree.getGradeId() > 0 ? subjectTree : defaultTree;
        chapterDialog.showDialog(fromSubject, subjectTree.getSubjectId(), tb.getGradeId(),
                subjectTree.getChapterIdList(), subjectTree.getChapterIdTree());
    }

    private void showSubjectDialog() {
        if (subjectDialog == null) {
            subjectDialog = new SelectSubjectDialog(this);
            subjectDialog.setOnCancelListener(this::onSubjectDialogCancel);
            subjectDialog.setListener(this::onSubjectSelected);
        }
        // The dialog opens at the current subject if one is set, otherwise at the default tree's
        // book, period and subject.
        if (subjectTree.getSubjectId() > 0) {
            subjectDialog.showWithSelection(subjectTree.getBookId(), subjectTree.getPeriodId(), subjectTree.getSubjectId());
        } else {
            subjectDialog.showWithSelection(defaultTree.getBookId(), defaultTree.getPeriodId(), defaultTree.getSubjectId());
        }
    }


    @Override
    protected void initAfterViews() {
        super.initAfterViews();

        findViewById(R.id.tv_title_bar_left).setOnClickListener(this::onBackClick);

        titleRightView.setOnClickListener(this::onSaveClick);

        subjectView.setOnClickListener(this::onSubjectClick);
        subjectView.setOnLongClickListener(this::onSubjectLongClick);

        chapterView.setOnClickListener(this::onChapterClick);

        customTagSelector.setOnAddTagListener(new WareTagSelector.OnAddTagListener() {
            @Override
            public void onAddTag() {
                showAddTagDialog();
            }

            @Override
            public void onTagLongPress(View view, LabelInfo data) {
                new DeleteTagMenu(SetCourseWareTagActivity.this)
                        .setDeleteText(getString(R.string.delete_custom_tag))
                        .setOnDeleteClickListener(deleteView -> showDeleteCustomTagDialog(data, deleteView))
                        .showAbove(view);
            }

            private void showDeleteCustomTagDialog(final LabelInfo data, View v) {
                new AlertDialog.Builder(SetCourseWareTagActivity.this)
                        .setTitle(R.string.dialog_title_prompt)
                        .setMessage(R.string.tip_delete_custom_tag)
                        .setPositiveButton(R.string.ensure, (dialog, which) -> deleteCustomTag(data, dialog, which))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
            }

            private void deleteCustomTag(final LabelInfo data, DialogInterface dialog, int which) {
                presenter.removeChapter(data.getId());
            }
        });

        examOutlineSelector.setOnTagSelectListener(this::onExamOutlineTagSelected);
        customTagSelector.setOnTagSelectListener(this::onCustomTagSelected);
    }



}
