/*
 * A bottom-anchored dialog, nine tenths of the screen tall, where the user picks chapters for a
 * subject, either by browsing grades or by keyword search. showDialog opens it, binds the subject,
 * grade and prior selection, and clears the search text; the text watcher then calls loadGrades.
 * Browsing runs loadGrades → renderGrades, which builds a tab row and picks a grade, then
 * loadChapters → showChapters, which fills the chapter tree from the network. Searching runs
 * searchChapters → renderChapters, which fills the tree from chapter lists inside the results. The
 * three ResultObservers are disposed before they are replaced, so a late reply cannot overwrite
 * the screen.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.bean.ChapterInfo;
import com.dralano.ketang.bean.TreeNode;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.util.InputUtil;
import com.dralano.ketang.util.SimpleTextWatcher;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.DensityUtil;

import edu.dralano.ketang.R;

import java.util.List;

public class SelectChapterDialog extends HideSoftKeyboardDialog {

    private TextView subjectText;//学科
    private ImageView closeButton;
    private LinearLayout gradeLayout;//年级列表
    private ChapterTreeView chapterTree;//知识点树
    private ViewGroup searchEntry;//搜索入口
    private ViewGroup searchBox;//搜索框
    private EditTextWithClear searchEdit;//搜索输入框
    private TextView cancelSearchView;//取消搜索
    private EmptyView emptyView;
    private Button completeButton;//完成
    private CourseApi service;

    /**
     * Last selection reported by the chapter tree through onChapterChanged; passed unchanged to
     * onConfirm.
     */
    private List<Integer> chapterIds;
    private List<TreeNode> chapterPaths;
    /**
     * Holds a grade id while browsing but the clicked result's id while searching; either way it
     * is the id sent to onConfirm.
     */
    private int selectedId;//年级id
    private View selectedGradeView;//选择的年级
    /**
     * Updated only on the browsing path; showChapters passes it to the tree together with the
     * loaded nodes.
     */
    private ChapterInfo selectedGrade;
    private int subjectId;
    /**
     * Decides whether the subject label is shown and whether cancel() notifies onCancel.
     */
    private boolean fromSubject;//是否是从“学科”点进来
    private SelectChapterListener listener;
    private ResultObserver<List<ChapterInfo>> subjectSubscriber;
    private ResultObserver<List<TreeNode>> chapterSubscriber;
    private ResultObserver<List<ChapterInfo>> searchSubscriber;

    public SelectChapterDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_chapter);
        Window window = getWindow();
        if (null != window) {
            DisplayMetrics dm = new DisplayMetrics();
            Display display = window.getWindowManager().getDefaultDisplay();
            display.getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = dm.widthPixels;
            // Integer arithmetic: a 2000 px tall screen gives a 1800 px dialog.
            params.height = dm.heightPixels * 9 / 10;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.Anim_BottomAppear);
        }

        service = RetrofitClient.getInstance().createService(CourseApi.class);
        subjectText = findViewById(R.id.tv_select_subject);
        closeButton = findViewById(R.id.iv_close);
        gradeLayout = findViewById(R.id.ly_grade);
        chapterTree = findViewById(R.id.tree_chapter);
        searchEntry = findViewById(R.id.ly_search_entry);
        searchBox = findViewById(R.id.ly_search_box);
        searchEdit = findViewById(R.id.edit_search);
        cancelSearchView = findViewById(R.id.tv_cancel_search);
        emptyView = findViewById(R.id.empty_view);
        completeButton = findViewById(R.id.btn_complete);
        emptyView.setPictureAndTip(R.mipmap.ic_search_empty, "");

        // The close icon goes through cancel(), so onCancel may be sent.
        closeButton.setOnClickListener(this::onCancelClick);
        // Tapping the subject label dismisses the dialog and sends onDismiss instead of going
        // through cancel.
        subjectText.setOnClickListener(this::onCloseClick);
        completeButton.setOnClickListener(this::onConfirmClick);
        chapterTree.setOnChapterSelectListener((chapterIds, chapterPaths) ->
                onChapterChanged(chapterIds, chapterPaths));
        searchEntry.setOnClickListener(this::onSearchEntryClick);
        cancelSearchView.setOnClickListener(this::onSearchCancelClick);

        //searchEdit里文本变化监听
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Empty text returns to the grade list; text of only spaces trims to empty and
                // leaves the current screen unchanged.
                if (CommonUtil.isEmpty(s)) {
                    //显示单（学科、年级）列表
                    loadGrades(subjectId);
                } else {
                    String key = s.toString().trim();
                    if (CommonUtil.isNotEmpty(key)) {
                        searchChapters(key);
                    }
                }
            }
        });

    }

    /**
     * 根据关键字搜索知识点
     */
    private void searchChapters(final String key) {
        // All three requests are disposed so a pending grade list or chapter tree cannot replace
        // the search results.
        if (searchSubscriber != null) {
            searchSubscriber.dispose();
        }
        if (subjectSubscriber != null) {
            subjectSubscriber.dispose();
        }
        if (chapterSubscriber != null) {
            chapterSubscriber.dispose();
        }
        // The key is captured so the empty tip can quote it.
        searchSubscriber = new ResultObserver<>(res -> onSearchResult(key, res));
        service.searchLabels(subjectId, key)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(searchSubscriber);
    }

    private void showSearchEmpty(String key) {
        // As in the other empty tip, the text must contain both curly quotes, because the span
        // runs from after the first opening quote to the last closing quote.
        String text = getContext().getString(R.string.dyna_tip_search_empty, key);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.CA)),
                text.indexOf("“") + 1, text.lastIndexOf("”"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emptyView.setTipText(spannableString);
    }

    /*
     *(从学科点进来)根据学科展示所有年级，默认选中第一项，展示此项的教材目录
     * （从年级点进来）获取所有年级章节信息：
     */
    private void renderGrades(List<ChapterInfo> res) {
        // Old tabs are cleared even on an empty reply; then no grade is selected and no chapters
        // are loaded.
        gradeLayout.removeAllViews();
        if (res == null || res.isEmpty()) {
            return;
        }
        // Stays -1 when the preset selectedId is not among the returned grades.
        int sel = -1;
        for (int i = 0, size = res.size(); i < size; i++) {
            final ChapterInfo bean = res.get(i);
            if (selectedId == bean.getId()) {
                sel = i;
            }
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(getContext());
            title.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_teach_material_txt));
            title.setTextSize(13);
            title.setMaxLines(1);
            title.setText(bean.getName());
            layout.addView(title);
            View index = new View(getContext());
            // The selector drawable draws the underline according to the selected state set below.
            index.setBackgroundResource(R.drawable.selector_teach_material_index);
            LinearLayout.LayoutParams indexParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(getContext(), 2));
            indexParam.topMargin = DensityUtil.dp2px(getContext(), 2);
            layout.addView(index, indexParam);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 14 dp gap before every tab except the first.
            if (i > 0) {
                params.leftMargin = DensityUtil.dp2px(getContext(), 14);
            }
            layout.setOnClickListener(v -> onGradeClick(bean, layout, v));
            gradeLayout.addView(layout, params);
        }

        // Falls back to the first grade: with selectedId 7 and grades with ids 3 and 5, sel
        // becomes 0 and grade 3 is selected and loaded.
        sel = Math.max(sel, 0);
        selectedGrade = res.get(sel);
        selectedId = selectedGrade.getId();
        selectedGradeView = gradeLayout.getChildAt(sel);
        selectedGradeView.setSelected(true);
        // Fetches the chapter tree for whichever grade ended up selected.
        loadChapters(selectedId);
    }

    /*搜索：渲染学科下知识点
     *
     */
    private void renderChapters(List<ChapterInfo> res, final String key) {
        gradeLayout.removeAllViews();
        if (res == null || res.isEmpty()) {
            // A null or empty search result clears the tree, fills the empty tip with the key and
            // shows the empty view.
            chapterTree.showChapters(null, null);
            showSearchEmpty(key);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        emptyView.setVisibility(View.GONE);
        for (int i = 0, size = res.size(); i < size; i++) {
            final ChapterInfo bean = res.get(i);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(getContext());
            title.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_teach_material_txt));
            title.setTextSize(13);
            title.setMaxLines(1);
            title.setText(bean.getName());
            layout.addView(title);
            View index = new View(getContext());
            index.setBackgroundResource(R.drawable.selector_teach_material_index);
            LinearLayout.LayoutParams indexParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(getContext(), 2));
            indexParam.topMargin = DensityUtil.dp2px(getContext(), 2);
            layout.addView(index, indexParam);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (i > 0) {
                params.leftMargin = DensityUtil.dp2px(getContext(), 14);
            }
            layout.setOnClickListener(v -> onChapterGradeClick(bean, layout, key, v));
            gradeLayout.addView(layout, params);
        }

        // The first result is selected automatically, and its tree is built from the chapter list
        // it already carries, with no network request.
        ChapterInfo chapterInfo = res.get(0);
        // selectedGrade is left unchanged on this path; only selectedId follows the search.
        selectedId = chapterInfo.getId();
        selectedGradeView = gradeLayout.getChildAt(0);
        selectedGradeView.setSelected(true);
        chapterTree.loadChapters(chapterInfo, chapterInfo.getChapterList(), key);
    }

    /*
    （获取成功后）展示知识点树
     */
    private void showChapters(List<TreeNode> res) {
        chapterTree.showChapters(selectedGrade, res);
    }

    /**
     * 搜索结果：展示“学-单-知”树
     */
    private void onSearchResult(final String key, List<ChapterInfo> res) {
        renderChapters(res, key);
    }

    /**
     * （学科下）年级点击
     */
    private void onGradeClick(final ChapterInfo bean, final LinearLayout layout, View v) {
        // Clicking the grade already selected does nothing, so its tree is not reloaded.
        if (selectedId != bean.getId()) {
            selectedId = bean.getId();
            selectedGrade = bean;
            if (selectedGradeView != null) {
                selectedGradeView.setSelected(false);
            }
            selectedGradeView = layout;
            selectedGradeView.setSelected(true);
            loadChapters(selectedId);
        }
    }

    /**
     * 搜索时点击“单”
     */
    private void onChapterGradeClick(final ChapterInfo bean, final LinearLayout layout,
                                     final String key, View v) {
        if (selectedId != bean.getId()) {
            selectedId = bean.getId();
            if (selectedGradeView != null) {
                selectedGradeView.setSelected(false);
            }
            selectedGradeView = layout;
            selectedGradeView.setSelected(true);
            // Rebuilds the tree from the clicked result's own chapter list, with the key passed
            // along.
            chapterTree.loadChapters(bean, bean.getChapterList(), key);
        }
    }

    /**
     * 根据所选年级id获取知识点树
     */
    private void loadChapters(int gradeId) {
        // Only the reply for the most recently clicked grade reaches showChapters.
        if (chapterSubscriber != null) {
            chapterSubscriber.dispose();
        }
        chapterSubscriber = new ResultObserver<>(res -> showChapters(res));
        service.getChapterList(gradeId)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(chapterSubscriber);
    }

    /**
     * 根据所选学科id获取年级列表
     */
    private void loadGrades(int subjectId) {
        // Search and grade requests are disposed here; a pending chapter request is replaced when
        // renderGrades calls loadChapters.
        if (searchSubscriber != null) {
            searchSubscriber.dispose();
        }
        if (subjectSubscriber != null) {
            subjectSubscriber.dispose();
        }
        // The tabs and the tree are cleared at once, so nothing stale shows while the grade list
        // loads.
        gradeLayout.removeAllViews();
        chapterTree.showChapters(null, null);
        emptyView.setVisibility(View.GONE);
        subjectSubscriber = new ResultObserver<>(res -> this.renderGrades(res));
        service.getGradeList(subjectId)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(subjectSubscriber);
    }

    /**
     * 完成：带出点选的知识点
     */
    private void onConfirmClick(View v) {
        if (listener != null) {
            // chapterIds and chapterPaths stay null until the tree first reports a change.
            listener.onConfirm(selectedId, chapterIds, chapterPaths);
        }
        // The listener runs before the dialog closes; cancel() is not called, so onCancel is not
        // sent.
        dismiss();
    }

    private void onChapterChanged(List chapterIds, List chapterList) {
        // Enabled only when at least one chapter id is selected; the tree must report a non-null
        // list.
        completeButton.setEnabled(chapterIds.size() > 0);
        this.chapterIds = chapterIds;
        this.chapterPaths = chapterList;
    }

    /**
     * 跳到搜索框
     */
    private void onSearchEntryClick(View v) {
        searchEntry.setVisibility(View.GONE);
        searchBox.setVisibility(View.VISIBLE);
        InputUtil.showSoftInput(searchEdit);
    }

    /**
     * 取消搜索
     */
    private void onSearchCancelClick(View v) {
        searchEntry.setVisibility(View.VISIBLE);
        searchBox.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // Text is cleared only when present, so the watcher, which reloads grades, fires only
        // after an actual search.
        if (CommonUtil.isNotEmpty(searchEdit.getText())) {
            searchEdit.setText("");
        }
    }

    /**
     * 点击学科
     */
    private void onCloseClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * 点击叉号
     */
    private void onCancelClick(View v) {
        cancel();
    }

    @Override
    public void cancel() {
        // onCancel is sent only when the dialog was opened from the subject; Dialog's back-key
        // handling also reaches this method.
        if (fromSubject && listener != null) {
            listener.onCancel();
        }
        super.cancel();
    }

    public void setDialogListener(SelectChapterListener mListener) {
        this.listener = mListener;
    }

    /**
     * Use this method instead of show(): it sets the state that loading depends on.
     */
    public void showDialog(boolean fromSubject, int subjectId, int gradeId, List<Integer> ids, List<TreeNode> paths) {
        // show() runs onCreate the first time, so the views used below are bound before they are
        // touched.
        super.show();
        this.fromSubject = fromSubject;
        subjectText.setVisibility(fromSubject ? View.VISIBLE : View.GONE);
        searchEntry.setVisibility(View.VISIBLE);
        searchBox.setVisibility(View.GONE);
        this.subjectId = subjectId;
        // Preset grade that renderGrades looks for and selects if present.
        this.selectedId = gradeId;
        chapterTree.setSelection(ids, paths);
        completeButton.setEnabled(ids != null && ids.size() > 0);
        // Clearing the text fires the watcher with empty text, which starts loadGrades for the new
        // subject.
        searchEdit.setText("");
    }

    public interface SelectChapterListener {
        void onDismiss();

        void onCancel();

        void onConfirm(int gradeId, List<Integer> chapterIds, List<TreeNode> chapterPaths);
    }
}
