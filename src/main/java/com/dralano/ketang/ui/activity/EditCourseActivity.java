/*
 * Screen for editing the ordered list of course wares in one course. It loads the list through the
 * presenter, shows it in a RecyclerView backed by CourseWareEditAdapter, and lets the user select,
 * reorder, regroup, tag, flag and delete items before saving. The adapter reports selection
 * changes through CourseWareEditListener callbacks, which this activity turns into bottom-button
 * visibility and into selectedWare, the item that the preview and the question, BGM and auto
 * buttons act on. CourseWareTouchCallback supplies drag gestures, and its ActionListener hooks
 * switch the screen into and out of a drag mode with the title bar disabled. The loaded flag is
 * set only once renderCourseWares accepts data, and it decides whether exit and save ask for
 * confirmation or just finish.
 */
package com.dralano.ketang.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralano.ketang.adatper.CourseWareEditAdapter;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.bean.LabelInfo;
import com.dralano.ketang.bean.event.PageTypeEvent;
import com.dralano.ketang.bus.WebSocketClient2;
import com.dralano.ketang.bus.event.CourseUpdateRequest;
import com.dralano.ketang.presenter.WareSortContract;
import com.dralano.ketang.ui.BaseActivity;
import com.dralano.ketang.widget.ActionListener;
import com.dralano.ketang.widget.ContentDeletedView;
import com.dralano.ketang.widget.CourseWareDisplayView;
import com.dralano.ketang.widget.CourseWareTouchCallback;
import com.dralano.ketang.widget.LectureEditAnswerDialog;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View2 so the presenter created in onPrepare can push loaded data and save results
 * back here.
 */
public class EditCourseActivity extends BaseActivity<WareSortContract.Presenter> implements WareSortContract.View2 {

    @BindView(R.id.tv_title_bar_left)
    TextView tvTlbExit;
    @BindView(R.id.tv_title_bar_right)
    TextView tvTlbSave;
    @BindView(R.id.tv_title_bar_title)
    TextView tvTlbTitle;
    @BindView(R.id.cb_all_select)
    CheckBox cbAllSelect;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.v_display_courseware)
    CourseWareDisplayView vDisplayCourseWare;

    @BindView(R.id.btn_question)
    TextView btnQuestion;
    @BindView(R.id.btn_set_tag)
    TextView btnSetTag;
    @BindView(R.id.btn_set_bgm)
    TextView btnSetBGM;
    @BindView(R.id.btn_set_auto)
    TextView btnSetAuto;
    @BindView(R.id.btn_move_up)
    TextView btnMoveUp;
    @BindView(R.id.btn_move_top)
    TextView btnMoveTop;
    @BindView(R.id.btn_move_down)
    TextView btnMoveDown;
    @BindView(R.id.btn_up_level)
    TextView btnUpLevel;
    @BindView(R.id.btn_down_level)
    TextView btnDownLevel;
    @BindView(R.id.btn_del_ware)
    TextView btnDelWare;

    /**
     * Created in initViews; it owns the list data and the selection state that most toolbar
     * actions read or change.
     */
    private CourseWareEditAdapter courseWareAdapter;
    /**
     * Created in initViews with the delete button passed in; its drag listener is attached later,
     * in initAfterViews.
     */
    private CourseWareTouchCallback touchCallback;
    /**
     * Created on first use and then reused, so onConfigurationChanged forwards to it only once it
     * exists.
     */
    private LectureEditAnswerDialog answerDialog;

    /**
     * Read from the launch intent, defaulting to 0 when the extra is missing, in which case
     * nothing is loaded.
     */
    private int courseId;
    /**
     * The item shown in the preview and targeted by the tag, BGM, auto, question and answer
     * actions; null whenever updateSelectedWare receives null, as it does at startup.
     */
    private CourseContent selectedWare;
    /**
     * True only after renderCourseWares accepts a course that still exists; until then back, exit
     * and save all just finish.
     */
    private boolean loaded;
    /**
     * Taken from the loaded course; while false, onParentGroupSelected never changes the tag
     * button's visibility.
     */
    private boolean canSetLabel;

    /**
     * A null context is ignored; the id travels under the "courseId" key that initViews reads
     * back.
     */
    public static void start(Context context, int courseId) {
        if (context != null) {
            Intent intent = new Intent(context, EditCourseActivity.class);
            intent.putExtra("courseId", courseId);
            context.startActivity(intent);
        }
    }

    @Override
    @OnClick({R.id.tv_title_bar_left, R.id.tv_title_bar_right, R.id.btn_question, R.id.btn_set_tag, R.id.btn_set_bgm,
            R.id.btn_set_auto, R.id.btn_move_up, R.id.btn_move_top, R.id.btn_move_down, R.id.btn_up_level,
            R.id.btn_down_level, R.id.btn_del_ware, R.id.tv_course_ware_answer})
    public void onClick(View v) {
        // The base class sees every click first. The tag, BGM, auto and answer cases ignore the
        // click when nothing is selected.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_bar_left:
                showExitConfirmDialog();
                break;
            case R.id.tv_title_bar_right:
                saveCourse();
                break;
            case R.id.btn_question:
                onQuestionClicked();
                break;
            case R.id.btn_set_tag:
                if (selectedWare != null) {
                    // Request code 1000 is the only one onActivityResult handles, and it applies
                    // the labels this screen returns.
                    SetCourseWareTagActivity.start(this, 1000, selectedWare);
                }
                break;
            case R.id.btn_set_bgm:
                if (selectedWare != null) {
                    // The new value is the inverse of selectedWare's current flag; updateBgmButton
                    // then redraws the icon from that flag.
                    courseWareAdapter.setBgmForSelected(!selectedWare.isBgm());
                    updateBgmButton();
                }
                break;
            case R.id.btn_set_auto:
                if (selectedWare != null) {
                    courseWareAdapter.setAutoForSelected(!selectedWare.isAuto());
                    updateAutoButton();
                }
                break;
            case R.id.btn_move_up:
                // false and true select the two modes of moveSelectedToEdge for the move-up and
                // move-to-top buttons.
                scrollToMoveTarget(false);
                break;
            case R.id.btn_move_top:
                scrollToMoveTarget(true);
                break;
            case R.id.btn_move_down:
                scrollToMoveDownTarget();
                break;
            case R.id.btn_up_level:
                // The adapter handles the regrouping itself and reports the resulting button
                // states through its listener.
                courseWareAdapter.extractSelectedChildren();
                break;
            case R.id.btn_down_level:
                courseWareAdapter.groupSelectedItems();
                break;
            case R.id.btn_del_ware:
                showDeleteWareConfirmDialog();
                break;
            case R.id.tv_course_ware_answer:
                if (selectedWare != null) {
                    showAnswerDialog(selectedWare.getAnswer());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_course);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The view is null-checked because onPause may run when the bound view is not available.
        if (vDisplayCourseWare != null) {
            vDisplayCourseWare.releasePlayer();
        }

    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // initViews calls presenter.loadCourseWares, so the presenter has to exist before it runs.
        presenter = new WareSortContract.Presenter(this);
    }

    @Override
    protected void initViews() {
        rvCourseList.setLayoutManager(new LinearLayoutManager(this));
        // With change animations off, rows refreshed by notifyItemChanged (answers, flags) are
        // rebound in place without the cross-fade.
        disableChangeAnimation(rvCourseList);
        // The delete button is handed to the touch callback and is the only tool button left
        // visible in drag mode.
        touchCallback = new CourseWareTouchCallback(btnDelWare);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(rvCourseList);
        courseWareAdapter = new CourseWareEditAdapter();
        rvCourseList.setAdapter(courseWareAdapter);
        vDisplayCourseWare.setEditMode(true);
        // A missing or non-positive id skips loading, so loaded stays false and the screen can
        // only be left.
        courseId = getIntent().getIntExtra("courseId", 0);
        if (courseId > 0) {
            presenter.loadCourseWares(courseId);
        }
        // Starts with nothing selected: the preview is hidden and the title shows the selected
        // count.
        updateSelectedWare(null);
    }

    private void disableChangeAnimation(RecyclerView rvList) {
        // The cast relies on the default animator, DefaultItemAnimator, being a
        // SimpleItemAnimator; null means animations were removed entirely.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvList.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the tag screen's successful result is handled. A RESULT_OK intent is assumed to
        // carry data.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            CourseContent tempWare = (CourseContent) data.getSerializableExtra("data");
            boolean isInitSubject = data.getBooleanExtra("isInitSubject", false);
            if (tempWare != null) {
                // Only level-1 items change. Selected ones copy the subject tree and both label
                // lists. When isInitSubject is set, unselected ones also take the subject tree but
                // lose their test labels and keep only type-3 custom labels. For example, custom
                // label types [1, 3, 3, 2] become the two type-3 entries.
                for (CourseContent courseWare : courseWareAdapter.getData()) {
                    if (courseWare.getLevel() == 1) {
                        if (courseWare.isSelected()) {
                            courseWare.setSubjectTree(tempWare.getSubjectTree());
                            courseWare.setTestLabels(tempWare.getTestLabels());
                            courseWare.setCustomLabels(tempWare.getCustomLabels());
                        } else if (isInitSubject) {
                            courseWare.setSubjectTree(tempWare.getSubjectTree());
                            courseWare.setTestLabels(new ArrayList<>());
                            List<LabelInfo> labelInfos = courseWare.getCustomLabels();
                            // A null or empty custom label list is left unchanged.
                            if (labelInfos != null && labelInfos.size() > 0) {
                                List<LabelInfo> tempList = new ArrayList<>();
                                for (LabelInfo labelInfo : labelInfos) {
                                    if (labelInfo.getLabelType() == 3) {
                                        tempList.add(labelInfo);
                                    }
                                }
                                courseWare.setCustomLabels(tempList);
                            }
                        }
                    }
                }
                // selectedWare is non-null here because the tag screen is opened only with a
                // selection. The preview is refreshed only for level 1, since only those items
                // were edited.
                if (selectedWare.getLevel() == 1) {
                    vDisplayCourseWare.setCourseWare(selectedWare);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Before loading there is nothing to lose, so the default back behaviour applies.
        if (loaded) {
            showExitConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reached from both the back key and the title bar. Dismissing the dialog without choosing
     * leaves the screen open.
     */
    private void showExitConfirmDialog() {
        if (!loaded) {
            finish();
            return;
        }
        // Choosing save goes through saveCourse, which does not finish by itself; the screen
        // closes in showSaveSuccess. Choosing no-save finishes straight away.
        new AlertDialog.Builder(this).setTitle(R.string.dialog_title_prompt).setMessage(R.string.tip_save_edit_course)
                .setPositiveButton(R.string.save, (dialog, which) -> onSaveConfirmed(dialog, which))
                .setNegativeButton(R.string.no_save, (dialog, which) -> onDiscardConfirmed(dialog, which)).show();
    }

    private void onSaveConfirmed(DialogInterface dialog, int which) {
        saveCourse();
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * An empty list is never passed to saveWareSort. Instead the user must confirm removing all
     * wares, and that path calls refreshWares with only the course id.
     */
    private void saveCourse() {
        if (!loaded) {
            finish();
            return;
        }
        if (courseWareAdapter.isEmpty()) {
            new AlertDialog.Builder(this).setMessage(R.string.tip_delete_all_ware)
                    .setPositiveButton(R.string.ensure, (dialog, which) -> onDeleteAllWaresConfirmed(dialog, which))
                    .setNegativeButton(R.string.cancel, null).show();
        } else {
            // Sends the whole current list, so its order and nesting are what get saved.
            presenter.saveWareSort(courseId, courseWareAdapter.getData());
        }
    }

    private void onDeleteAllWaresConfirmed(DialogInterface dialog, int which) {
        presenter.refreshWares(courseId);
    }

    @Override
    public void renderCourseWares(CourseDetail bean) {
        // A null result leaves loaded false, so leaving the screen needs no confirmation.
        if (bean == null) {
            return;
        }
        // A positive id with an empty course name is treated as a deleted course. An overlay is
        // added over the whole content frame, and loaded stays false so exit just finishes.
        if (courseId > 0 && TextUtils.isEmpty(bean.getCourseName())) {
            FrameLayout parent = findViewById(android.R.id.content);
            ContentDeletedView contentDeletedView = new ContentDeletedView(this).setTipRes(R.string.tip_course_deleted);
            parent.addView(contentDeletedView);
            return;
        }
        loaded = true;
        canSetLabel = bean.isCanSetLabel();
        courseWareAdapter.setNewData(bean.getList());
        // Select-all is disabled when the loaded list is empty.
        cbAllSelect.setEnabled(!courseWareAdapter.isEmpty());
    }

    @Override
    public void showSaveSuccess() {
        // Before closing, the main page is told to switch over the event bus and a course update
        // for this id is sent over the socket.
        EventBus.getDefault().post(new PageTypeEvent(PageTypeEvent.TYPE_MAIN_PAGE));
        WebSocketClient2.getInstance().send(new CourseUpdateRequest(courseId));
        finish();
    }

    @Override
    protected void initAfterViews() {
        // Wiring happens here because it uses the adapter and touch callback that initViews
        // creates.
        super.initAfterViews();
        courseWareAdapter.setOnItemClickListener((adapter, view, position) -> onWareItemClick(adapter, view, position));
        // In this listener, onRemoved starts drag mode, onSelected asks whether to delete the row,
        // and onExpanded ends drag mode.
        touchCallback.setDragListener(new ActionListener() {
            @Override
            public void onMoved(int oldPosition, int newPosition) {
                if (courseWareAdapter != null) {
                    // Keeps the adapter's data in step with each drag step.
                    courseWareAdapter.moveItem(oldPosition, newPosition);
                }
            }

            @Override
            public void onRemoved(int adapterPosition) {
                enterDragMode(adapterPosition);
            }

            @Override
            public void onSelected(int adapterPosition) {
                showDeleteCourseWareDialog(adapterPosition);
            }

            @Override
            public void onExpanded(int adapterPosition) {
                exitDragMode(adapterPosition);
            }
        });
        cbAllSelect.setOnCheckedChangeListener((button, checked) -> onSelectAllChecked(button, checked));
        courseWareAdapter.setListener(new CourseWareEditAdapter.CourseWareEditListener() {
            @Override
            public void onChildSelectableChanged(boolean selectable) {
                // The icon is redrawn before the visibility change, so the button appears with the
                // current state.
                updateBgmButton();
                btnSetBGM.setVisibility(selectable ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSelectionChanged(CourseContent courseWareBean) {
                updateSelectedWare(courseWareBean);
            }

            @Override
            public void onMoveUpEnabled(boolean enabled) {
                btnMoveUp.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSingleParentSelected(boolean selected) {
                btnQuestion.setVisibility(selected ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onChildrenSelectedOnly(boolean selectedChildren) {
                btnUpLevel.setVisibility(selectedChildren ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onMoveDownEnabled(boolean enabled) {
                btnMoveDown.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTopMoveEnabled(boolean enabled) {
                btnMoveTop.setVisibility(enabled ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onBgmSelectableChanged(boolean selectable) {
                updateAutoButton();
                btnSetAuto.setVisibility(selectable ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFirstItemUnselected(boolean selected) {
                btnDownLevel.setVisibility(selected ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onParentGroupSelected(boolean only) {
                // When labels cannot be set, the tag button keeps whatever visibility it had
                // before.
                if (canSetLabel) {
                    btnSetTag.setVisibility(only ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onAnySelected(boolean selected) {
                btnDelWare.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Only toggles selection; the adapter then reports the new state through
     * CourseWareEditListener.
     */
    private void onWareItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        courseWareAdapter.toggleSelection(position);
    }

    /**
     * The icon shows what a tap will do, for example the cancel icon while auto is on. Nothing
     * changes when no item is selected.
     */
    private void updateAutoButton() {
        if (selectedWare != null) {
            Drawable drawable;
            if (selectedWare.isAuto()) {
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_btm_cancel_auto_n);
            } else {
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_btm_set_auto_n);
            }
            if (drawable != null) {
                // setCompoundDrawables uses the drawable's bounds as they are, so bounds must be
                // set to the intrinsic size or nothing is drawn.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            btnSetAuto.setCompoundDrawables(null, drawable, null, null);
        }
    }

    private void updateBgmButton() {
        if (selectedWare != null) {
            Drawable drawable;
            if (selectedWare.isBgm()) {
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_btm_cancel_bgm_n);
            } else {
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_btm_set_bgm_n);
            }
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            btnSetBGM.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * If the item is already a question, its answer is cleared and the row, preview and button are
     * refreshed. Otherwise an empty answer dialog opens, and applyAnswer runs when it is
     * confirmed.
     */
    private void onQuestionClicked() {
        if (selectedWare != null) {
            boolean isQuestion = selectedWare.isQuestion();
            if (isQuestion) {
                // 取消设为问题
                selectedWare.setAnswer(null);
                // getLastSelectedIndex identifies the row to rebind.
                courseWareAdapter.notifyItemChanged(courseWareAdapter.getLastSelectedIndex());
                vDisplayCourseWare.setCourseWare(selectedWare);
                updateQuestionButton();
            } else {
                // 设为问题
                showAnswerDialog(null);
            }
        }
    }

    private void updateQuestionButton() {
        Drawable drawable;
        // No selection falls into the set-question look.
        if (selectedWare == null || !selectedWare.isQuestion()) {
            btnQuestion.setText(R.string.set_question);
            drawable = ContextCompat.getDrawable(this, R.drawable.btn_btm_set_question);
        } else {
            btnQuestion.setText(R.string.cancel_question);
            drawable = ContextCompat.getDrawable(this, R.drawable.btn_btm_cancel_question);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        btnQuestion.setCompoundDrawables(null, drawable, null, null);
    }

    private void onSelectAllChecked(CompoundButton button, boolean checked) {
        // setChecked calls from updateSelectedWare also fire this listener. Without the isPressed
        // check, deselecting one item would set the box to false and selectAll(false) would clear
        // every other selection.
        if (button.isPressed()) {
            courseWareAdapter.selectAll(checked);
        }
    }

    /**
     * The adapter reports a selection change; the preview, title count and select-all box are then
     * brought in line with it.
     */
    private void updateSelectedWare(CourseContent tempWare) {
        if (tempWare == null) {
            selectedWare = null;
            vDisplayCourseWare.setCourseWare(null);
            // INVISIBLE rather than GONE keeps the preview's space in the layout.
            vDisplayCourseWare.setVisibility(View.INVISIBLE);
        } else {
            selectedWare = tempWare;
            vDisplayCourseWare.setCourseWare(tempWare);
            vDisplayCourseWare.setVisibility(View.VISIBLE);
        }
        int count = courseWareAdapter.getSelectedCount();
        tvTlbTitle.setText(getString(R.string.dyna_select_ware_num, count));
        cbAllSelect.setChecked(courseWareAdapter.isAllSelected());
        // The question button is refreshed only when exactly one item is selected, matching the
        // visibility that onSingleParentSelected controls.
        if (count == 1) {
            updateQuestionButton();
        }
    }

    private void showDeleteWareConfirmDialog() {
        // The message includes the current selected count. Confirming delegates to clearSelection,
        // and cancelling does nothing.
        new AlertDialog.Builder(this).setMessage(getString(R.string.dyna_tip_delete_ware_num, courseWareAdapter.getSelectedCount()))
                .setPositiveButton(R.string.ensure, (dialog, which) -> onDeleteSelectedConfirmed(dialog, which))
                .setNegativeButton(R.string.cancel, null).show();
    }

    private void onDeleteSelectedConfirmed(DialogInterface dialog, int which) {
        courseWareAdapter.clearSelection();
    }

    private void showAnswerDialog(String answer) {
        if (answerDialog == null) {
            // The callback is bound once but reads selectedWare when it fires, so the answer goes
            // to whatever is selected at confirm time.
            answerDialog = new LectureEditAnswerDialog(this, answer1 -> applyAnswer(answer1));
        }
        answerDialog.showWithAnswer(answer);
    }

    private void applyAnswer(String answer) {
        // Assumes a selection exists; the dialog is opened only from paths that check
        // selectedWare.
        selectedWare.setAnswer(answer);
        courseWareAdapter.notifyItemChanged(courseWareAdapter.getLastSelectedIndex());
        vDisplayCourseWare.setCourseWare(selectedWare);
        updateQuestionButton();
    }

    /**
     * The position is captured when the dialog opens and used unchanged when it is confirmed.
     */
    private void showDeleteCourseWareDialog(final int position) {
        new AlertDialog.Builder(this).setMessage(R.string.tip_delete_course_ware)
                .setPositiveButton(R.string.ensure, (dialog, which) -> onDeleteCourseWareConfirmed(position, dialog, which))
                .setNegativeButton(R.string.cancel, null).show();
    }

    private void onDeleteCourseWareConfirmed(final int position, DialogInterface dialog, int which) {
        courseWareAdapter.removeItemAt(position);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (answerDialog != null) {
            // Lets an already created answer dialog adjust to the new configuration.
            answerDialog.onContentChanged();
        }
    }

    /**
     * Drag mode disables the title bar and answer editing and hides every tool button except
     * delete.
     */
    private void enterDragMode(int position) {
        if (courseWareAdapter != null) {
            // 合上全部，打回原形
            CourseContent courseWare = courseWareAdapter.getItem(position);
            courseWareAdapter.collapseAll();
            List<CourseContent> courseWares = courseWareAdapter.getData();
            int targetPosition = courseWares.indexOf(courseWare);
            // A result of -1 (item not found) is not set as the drag position.
            if (targetPosition >= 0) {
                touchCallback.setDragPosition(targetPosition);
            }
        }
        tvTlbExit.setEnabled(false);
        tvTlbSave.setEnabled(false);
        vDisplayCourseWare.setEditAnswerEnable(false);
        btnQuestion.setVisibility(View.GONE);
        btnSetTag.setVisibility(View.GONE);
        btnSetBGM.setVisibility(View.GONE);
        btnSetAuto.setVisibility(View.GONE);
        btnMoveUp.setVisibility(View.GONE);
        btnMoveTop.setVisibility(View.GONE);
        btnMoveDown.setVisibility(View.GONE);
        btnUpLevel.setVisibility(View.GONE);
        btnDownLevel.setVisibility(View.GONE);
        btnDelWare.setVisibility(View.VISIBLE);
    }

    private void exitDragMode(int position) {
        if (courseWareAdapter != null) {
            // Rebinds the dropped row, re-enables the title bar and answer editing, and scrolls
            // back to the row. Tool buttons hidden on entry reappear only through later adapter
            // callbacks.
            courseWareAdapter.refreshItem(position);
        }
        tvTlbExit.setEnabled(true);
        tvTlbSave.setEnabled(true);
        vDisplayCourseWare.setEditAnswerEnable(true);
        rvCourseList.scrollToPosition(position);
    }

    private void scrollToMoveTarget(boolean scrollToTop) {
        // A negative result means nothing moved, so the list is not scrolled.
        int position = courseWareAdapter.moveSelectedToEdge(scrollToTop);
        if (position >= 0) {
            rvCourseList.scrollToPosition(position);
        }
    }

    private void scrollToMoveDownTarget() {
        // Same contract as scrollToMoveTarget: only a non-negative position is scrolled to.
        int position = courseWareAdapter.moveSelectedDown();
        if (position >= 0) {
            rvCourseList.scrollToPosition(position);
        }
    }
}
