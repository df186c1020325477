/*
 * Shows a bottom sheet where the user picks three levels in turn: a material from a horizontal
 * row, then a section and a subject, each from a flex grid of chips. showWithSelection stores the
 * ids to preselect and calls loadMaterials. Its book list goes to showMaterials, which selects a
 * material and calls loadSections. The period list from that request goes to showSections, which
 * selects a section and passes that section's nested subject list to showSubjects. Each level
 * keeps its selected view and id, and rebuilding a level clears every level below it. The next
 * button gives the tags of the three selected views to the listener.
 */
package com.dralano.ketang.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dralano.ketang.bean.SubjectBean;
import com.dralano.ketang.net.ResultObserver;
import com.dralano.ketang.net.RetrofitClient;
import com.dralano.ketang.net.SchedulerTransformers;
import com.dralano.ketang.api.CourseApi;
import com.dralano.ketang.util.DensityUtil;
import com.google.android.flexbox.FlexboxLayout;

import edu.dralano.ketang.R;

import java.util.List;

public class SelectSubjectDialog extends Dialog {

    private TextView sectionLabel, subjectLabel;
    private LinearLayout materialContainer;
    private FlexboxLayout sectionFlex;
    private FlexboxLayout subjectFlex;
    private Button nextButton;

    /**
     * The highlighted view at each level, or null when nothing is selected there; its tag is the
     * SubjectBean that onNextClicked reports.
     */
    private View selectedMaterialView;
    private View selectedSectionView;
    private View selectedSubjectView;

    /**
     * Ids to preselect. showWithSelection seeds them, then the show methods and clicks overwrite
     * them with what is actually selected, so a reload keeps the user's choice while that id is
     * still in the list.
     */
    private int materialId;
    private int sectionId;
    private int subjectId;

    private OnSubjectSelectedListener listener;
    /**
     * Chip width in pixels for sections and subjects, set in onCreate; it stays 0 if the dialog
     * has no window.
     */
    private int itemWidth;
    private CourseApi courseApi;

    public SelectSubjectDialog(Context context) {
        super(context, R.style.CustomDialogTheme);
    }

    private void onCloseClicked(View v) {
        cancel();
    }

    private void onNextClicked(View v) {
        // Dismissing comes first, so the dialog also closes when no subject is selected or no
        // listener is set.
        dismiss();
        if (null == listener || selectedSubjectView == null) {
            return;
        }
        // Each chip's tag was set to its SubjectBean when the chip was built, so these casts hold.
        SubjectBean material = (SubjectBean) selectedMaterialView.getTag();
        SubjectBean section = (SubjectBean) selectedSectionView.getTag();
        SubjectBean subject = (SubjectBean) selectedSubjectView.getTag();
        listener.onSubjectPicked(material, section, subject);
    }

    private void onSectionClicked(final TextView sectionAny, final SubjectBean bean, View v) {
        // A click on the chip that is already selected returns here, so the subject grid is not
        // rebuilt and the current subject is kept.
        if (this.selectedSectionView == sectionAny) {
            return;
        }
        if (null != this.selectedSectionView) {
            this.selectedSectionView.setSelected(false);
        }
        this.selectedSectionView = sectionAny;
        this.selectedSectionView.setSelected(true);
        this.sectionId = bean.getId();
        // showSubjects selects the matching subject or else the first one, so the button is
        // enabled whenever the new section has any subjects.
        this.showSubjects(bean.getSubjectList());
        this.nextButton.setEnabled(this.selectedSubjectView != null);
    }

    private void onSubjectClicked(final TextView subjectAny, final SubjectBean bean, View v) {
        if (this.selectedSubjectView == subjectAny) {
            return;
        }
        if (null != this.selectedSubjectView) {
            this.selectedSubjectView.setSelected(false);
        }
        this.selectedSubjectView = subjectAny;
        this.selectedSubjectView.setSelected(true);
        this.subjectId = bean.getId();
    }

    /**
     * A new material clears the section and subject levels through loadSections and fetches that
     * material's sections.
     */
    private void onMaterialClicked(final LinearLayout materialAny, final SubjectBean bean, View v) {
        if (this.selectedMaterialView == materialAny) {
            return;
        }
        if (null != this.selectedMaterialView) {
            this.selectedMaterialView.setSelected(false);
        }
        this.selectedMaterialView = materialAny;
        this.selectedMaterialView.setSelected(true);
        this.materialId = bean.getId();
        loadSections(materialId);
    }

    private void loadSections(int materialId) {
        // Both lower grids are emptied and next is disabled before the request, so stale chips
        // can't be picked while the reply is pending.
        sectionFlex.removeAllViews();
        subjectFlex.removeAllViews();
        selectedSectionView = null;
        selectedSubjectView = null;
        nextButton.setEnabled(false);

        courseApi.getPeriodList(materialId)
                .compose(SchedulerTransformers.applySchedulers())
                .subscribe(new ResultObserver<>(sectionList -> {
                    // The parameter was captured when the request was made. If another material
                    // was clicked before this reply arrived, the field no longer matches and the
                    // late list is dropped. For example, requests for 3 and then 5 leave the field
                    // at 5, so the reply for 3 is ignored.
                    if (materialId == this.materialId) {
                        showSections(sectionList);
                    }
                }));
    }

    /**
     * Resets all three levels and fetches the book list; showMaterials continues the chain.
     */
    private void loadMaterials() {
        materialContainer.removeAllViews();
        sectionFlex.removeAllViews();
        subjectFlex.removeAllViews();
        selectedMaterialView = null;
        selectedSectionView = null;
        selectedSubjectView = null;
        nextButton.setEnabled(false);
        courseApi.getBookList().compose(SchedulerTransformers.applySchedulers())
                .subscribe(new ResultObserver<>((List<SubjectBean> bookList) -> showMaterials(bookList)));
    }

    /**
     * Builds one chip per section in list order and records the index whose id equals sectionId.
     */
    private void showSections(List<SubjectBean> sectionList) {
        sectionFlex.removeAllViews();
        selectedSectionView = null;
        if (null == sectionList || sectionList.isEmpty()) {
            return;
        }
        int selectedId = -1;
        for (int i = 0, size = sectionList.size(); i < size; ++i) {
            SubjectBean section = sectionList.get(i);
            TextView sectionAny = new TextView(getContext());
            sectionAny.setTag(section);
            sectionAny.setBackgroundResource(R.drawable.bg_tag_subject_item);
            sectionAny.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_teach_material_txt));
            sectionAny.setTextSize(13);
            sectionAny.setGravity(Gravity.CENTER);
            sectionAny.setMaxLines(1);
            sectionAny.setEllipsize(TextUtils.TruncateAt.END);
            sectionAny.setText(section.getName());
            int marginH = DensityUtil.dp2px(getContext(), 8);
            int marginV = DensityUtil.dp2px(getContext(), 6);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(itemWidth, DensityUtil.dp2px(getContext(), 30));
            params.leftMargin = marginH;
            params.rightMargin = marginH;
            params.topMargin = marginV;
            params.bottomMargin = marginV;
            sectionAny.setOnClickListener(v -> onSectionClicked(sectionAny, section, v));
            sectionFlex.addView(sectionAny, params);
            if (section.getId() == sectionId) {
                selectedId = i;
            }
        }

        // If no id matched, selectedId is still -1 and becomes 0, so the first section is chosen.
        // For example, sectionId 42 with ids [7, 9] selects 7 and stores 7 in sectionId.
        selectedId = Math.max(selectedId, 0);
        SubjectBean section = sectionList.get(selectedId);
        this.sectionId = section.getId();
        // The child index equals the list index because the grid was emptied above and chips were
        // added in list order.
        this.selectedSectionView = sectionFlex.getChildAt(selectedId);
        this.selectedSectionView.setSelected(true);
        showSubjects(section.getSubjectList());
        this.nextButton.setEnabled(this.selectedSubjectView != null);
    }

    /**
     * Follows the same pattern as showSections. On a null or empty list, selectedSubjectView stays
     * null, which keeps next disabled in the callers.
     */
    private void showSubjects(List<SubjectBean> subjectList) {
        subjectFlex.removeAllViews();
        selectedSubjectView = null;
        if (null == subjectList || subjectList.isEmpty()) {
            return;
        }
        int selectedId = -1;
        for (int i = 0, size = subjectList.size(); i < size; ++i) {
            SubjectBean subject = subjectList.get(i);
            TextView subjectAny = new TextView(getContext());
            subjectAny.setTag(subject);
            subjectAny.setBackgroundResource(R.drawable.bg_tag_subject_item);
            subjectAny.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_teach_material_txt));
            subjectAny.setTextSize(13);
            subjectAny.setGravity(Gravity.CENTER);
            subjectAny.setMaxLines(1);
            subjectAny.setEllipsize(TextUtils.TruncateAt.END);
            subjectAny.setText(subject.getName());
            int marginH = DensityUtil.dp2px(getContext(), 8);
            int marginV = DensityUtil.dp2px(getContext(), 6);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(itemWidth, DensityUtil.dp2px(getContext(), 30));
            params.leftMargin = marginH;
            params.rightMargin = marginH;
            params.topMargin = marginV;
            params.bottomMargin = marginV;
            subjectAny.setOnClickListener(v -> onSubjectClicked(subjectAny, subject, v));
            subjectFlex.addView(subjectAny, params);
            if (subject.getId() == subjectId) {
                selectedId = i;
            }
        }

        // Falls back to the first subject when subjectId is not in the list.
        selectedId = Math.max(selectedId, 0);
        SubjectBean subject = subjectList.get(selectedId);
        this.subjectId = subject.getId();
        this.selectedSubjectView = subjectFlex.getChildAt(selectedId);
        this.selectedSubjectView.setSelected(true);
    }

    /**
     * Each material is a vertical LinearLayout holding its name above a 2dp indicator bar.
     * Selecting the container passes the selected state to its children, so the text color state
     * list and the bar's selector drawable follow it.
     */
    private void showMaterials(List<SubjectBean> materialList) {
        materialContainer.removeAllViews();
        selectedMaterialView = null;
        if (null == materialList || materialList.isEmpty()) {
            return;
        }
        int selectedId = -1;
        for (int i = 0, size = materialList.size(); i < size; ++i) {
            SubjectBean material = materialList.get(i);
            LinearLayout materialAny = new LinearLayout(getContext());
            materialAny.setTag(material);
            materialAny.setOrientation(LinearLayout.VERTICAL);
            TextView tv = new TextView(getContext());
            tv.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.color_teach_material_txt));
            tv.setTextSize(13);
            tv.setMaxLines(1);
            tv.setText(material.getName());
            materialAny.addView(tv);
            View v = new View(getContext());
            v.setBackgroundResource(R.drawable.selector_teach_material_index);
            // -1 is MATCH_PARENT, so the indicator is as wide as the name; -2 below is
            // WRAP_CONTENT.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, DensityUtil.dp2px(getContext(), 2));
            params.topMargin = DensityUtil.dp2px(getContext(), 2);
            materialAny.addView(v, params);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-2, -2);
            // Only items after the first get a 14dp left gap, so the row starts flush.
            if (i > 0) {
                containerParams.leftMargin = DensityUtil.dp2px(getContext(), 14);
            }
            materialAny.setOnClickListener(any -> onMaterialClicked(materialAny, material, any));
            materialContainer.addView(materialAny, containerParams);
            if (material.getId() == materialId) {
                selectedId = i;
            }
        }

        // Falls back to the first material, then continues the chain with that material's
        // sections.
        selectedId = Math.max(selectedId, 0);
        materialId = materialList.get(selectedId).getId();
        selectedMaterialView = materialContainer.getChildAt(selectedId);
        selectedMaterialView.setSelected(true);
        loadSections(materialId);
    }

    public void setListener(OnSubjectSelectedListener mListener) {
        this.listener = mListener;
    }

    /**
     * This runs on the first show(). showWithSelection calls super.show() before loadMaterials, so
     * the views and courseApi exist before any request is made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_subject);

        Window window = getWindow();
        if (null != window) {
            DisplayMetrics dm = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = dm.widthPixels;
            // The height is 70% of the screen height; for example, 2000 px gives 1400.
            lp.height = dm.heightPixels * 7 / 10;
            // Subtracts two 17dp and two 16dp insets from the screen width, then divides by three.
            // At 1080 px and density 3: 1080 - 102 - 96 = 882, and 882 / 3 = 294 px.
            itemWidth = dm.widthPixels - DensityUtil.dp2px(getContext(), 17) * 2 - DensityUtil.dp2px(getContext(), 16) * 2;
            itemWidth /= 3;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.Anim_BottomAppear);
        }

        this.courseApi = RetrofitClient.getInstance().createService(CourseApi.class);

        materialContainer = findViewById(R.id.ly_teaching_material);
        sectionLabel = findViewById(R.id.tv_word_section);
        sectionFlex = findViewById(R.id.flex_section);
        subjectLabel = findViewById(R.id.tv_word_subject);
        subjectFlex = findViewById(R.id.flex_subject);
        nextButton = findViewById(R.id.btn_next);
        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClicked);
        nextButton.setOnClickListener(this::onNextClicked);
    }

    /**
     * The ids don't have to exist in the loaded lists; any unmatched id falls back to the first
     * entry at its level.
     */
    public void showWithSelection(int materialId, int sectionId, int subjectId) {
        super.show();

        this.materialId = materialId;
        this.sectionId = sectionId;
        this.subjectId = subjectId;
        loadMaterials();
    }

    /**
     * Called only from onNextClicked, and only when a subject is selected.
     */
    public interface OnSubjectSelectedListener {
        void onSubjectPicked(SubjectBean material, SubjectBean section, SubjectBean subject);
    }
}
