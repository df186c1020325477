/*
 * Keeps a two-level courseware list editable. Top-level rows (level 1) may own child items (level
 * 2), and a child appears as a row right after its parent only while that parent is expanded, so
 * mData and each parent's child list must keep the same order. toggleSelection records picks in
 * selectedItems and calls refreshSelectionState, which works out which editing actions are allowed
 * and reports them to the CourseWareEditListener. The grouping, extracting, moving and deleting
 * methods rewrite mData and the child lists together, send the matching RecyclerView
 * notifications, and then recompute or report the selection. selectableCount tracks how many rows
 * and children can be picked, so isAllSelected can compare it with the selection size.
 */
package com.dralano.ketang.adatper;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dralano.ketang.bean.LabelInfo;
import com.dralano.ketang.bean.TextbookBean;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.QuestionUtils;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 课件编辑适配器，支持父子课件的选择、组合、提取与移动
 */

public class CourseWareEditAdapter extends BaseMultiItemQuickAdapter<CourseContent, BaseViewHolder> {

    /**
     * 已选中当前课件项
     */
    private final List<CourseContent> selectedItems = new ArrayList<>();
    /**
     * 可选择的元素总数
     */
    private int selectableCount;

    /**
     * Receives every selection and button-state change; each call site checks it for null, so the
     * adapter works without one.
     */
    private CourseWareEditListener listener;

    public CourseWareEditAdapter() {
        // Passing null starts with no data; rows arrive through setNewData. View type 1 is drawn
        // as a parent row and type 2 as a child row, and convert uses that type to pick the
        // binder.
        super(null);
        addItemType(1, R.layout.item_list_course_ware_edit_p);
        addItemType(2, R.layout.item_list_course_ware_edit_c);
    }

    @Override
    public void setNewData(@Nullable List<CourseContent> data) {
        super.setNewData(data);
        // Counted on the data as given, before expandAll adds child rows: each row counts once and
        // each parent adds the size of its child list, e.g. two parents with 3 and 0 children give
        // 5.
        selectableCount = mData.size();
        for (CourseContent content : mData) {
            if (content.hasChild()) {
                selectableCount += content.getChildPictures().size();
            }
        }
        // Opens every parent so that all children start out as visible rows.
        expandAll();
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseContent item) {
        // The item's selected flag drives the row's selected look, so redrawing a row is enough to
        // show a toggle.
        helper.itemView.setSelected(item.isSelected());
        if (helper.getItemViewType() == 1) {
            convertGroupItem(helper, item);
        } else {
            convertChildItem(helper, item);
        }
    }

    /**
     * 设置课件label(音频显示BGM)
     *
     * @param helper helper
     * @param item   item
     */
    private void convertChildItem(BaseViewHolder helper, CourseContent item) {
        // Both optional labels start hidden because holders are reused; only audio with BGM shows
        // the tag again, and only type 2 shows the duration again. Type 1 gets a fixed audio icon,
        // type 2 loads its cover and any other type loads its picture URL, each with a default
        // placeholder.
        helper.setGone(R.id.tv_duration, false);
        helper.setGone(R.id.tv_tag, false);
        helper.setGone(R.id.iv_anim_mark, item.isHtml());
        ImageView coverView = helper.getView(R.id.iv_course_ware);
        if (item.getType() == 1) {
            coverView.setImageResource(R.mipmap.ic_courseware_audio_s);
            if (item.isBgm()) {
                helper.setText(R.id.tv_tag, "BGM");
                helper.setGone(R.id.tv_tag, true);
            }
        } else if (item.getType() == 2) {
            Glide.with(mContext).load(item.getCover()).placeholder(R.mipmap.ic_course_ware_default).into(coverView);
            helper.setText(R.id.tv_duration, CommonUtil.formatDuration(item.getDuration()));
            helper.setGone(R.id.tv_duration, true);
        } else {
            Glide.with(mContext).load(item.getPicUrl()).placeholder(R.mipmap.ic_course_ware_default).into(coverView);
        }
        // getItem gives null past the end, so the bottom spacer shows only when the next row is a
        // parent, closing this parent's children; the last row of the list gets no spacer.
        CourseContent nextItem = getItem(helper.getAdapterPosition() + 1);
        helper.setGone(R.id.space_last_item, nextItem != null && nextItem.getLevel() == 1);
    }

    /**
     * 课件父节点item展示
     *
     * @param helper helper
     * @param item   item
     */
    private void convertGroupItem(BaseViewHolder helper, CourseContent item) {
        // Uses the same cover and duration rules as a child row, adds the question-type icon, and
        // shows the expand control only for parents that have children.
        helper.setGone(R.id.tv_duration, false);
        helper.setGone(R.id.iv_anim_mark, item.isHtml());
        ImageView coverView = helper.getView(R.id.iv_course_ware);
        if (item.getType() == 1) {
            coverView.setImageResource(R.mipmap.ic_courseware_audio_s);
        } else if (item.getType() == 2) {
            Glide.with(mContext).load(item.getCover()).placeholder(R.mipmap.ic_course_ware_default).into(coverView);
            helper.setText(R.id.tv_duration, CommonUtil.formatDuration(item.getDuration()));
            helper.setGone(R.id.tv_duration, true);
        } else {
            Glide.with(mContext).load(item.getPicUrl()).placeholder(R.mipmap.ic_course_ware_default).into(coverView);
        }
        QuestionUtils.setSmallTypeIcon(helper.getView(R.id.iv_question_type), item.getAnswerType());
        if (item.hasChild()) {
            ImageView expandView = helper.getView(R.id.iv_expand);
            expandView.setImageResource(item.isExpanded() ? R.drawable.ic_ware_collapse : R.drawable.ic_ware_expand);
            // The click reads the holder's current adapter position rather than the bound one,
            // since rows above may have been inserted or removed after binding. The icon is
            // swapped here directly instead of waiting for a rebind.
            expandView.setOnClickListener(v -> {
                if (item.isExpanded()) {
                    collapse(helper.getAdapterPosition());
                    expandView.setImageResource(R.drawable.ic_ware_expand);
                } else {
                    expand(helper.getAdapterPosition());
                    expandView.setImageResource(R.drawable.ic_ware_collapse);
                }
            });
            helper.setGone(R.id.iv_expand, true);
        } else {
            helper.setGone(R.id.iv_expand, false);
        }
    }

    /**
     * 选中或反选节点
     *
     * @param position index
     */
    public void toggleSelection(int position) {
        // Selection is keyed by list membership: a row already in selectedItems is removed and
        // cleared, otherwise it is marked and appended, so the last appended row is what
        // getLastSelectedItem returns. The listener hears the new last item before
        // refreshSelectionState reports the button states.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        CourseContent content = mData.get(position);
        if (selectedItems.remove(content)) {
            content.setSelected(false);
        } else {
            content.setSelected(true);
            selectedItems.add(content);
        }
        notifyItemChanged(position);
        if (listener != null) {
            listener.onSelectionChanged(getLastSelectedItem());
        }
        refreshSelectionState();
    }

    /**
     * 刷新已选中元素状态
     */
    private void refreshSelectionState() {
        // Pass one walks parent rows only and reaches children through each parent's child list,
        // so children of closed parents count too. It stops once count has met the selection size.
        // For selected parents it tracks the first and last index and whether they form one
        // unbroken run.
        int selectionCurrentIndex = -1;
        int selectionStartIndex = -1;
        int selectedPCount = 0;
        int count = 0;
        int itemCount = mData.size();
        boolean canMoveUp = false;
        boolean canMoveDown = false;
        //存在选中子节点的父课件(每个选中的子节点记录一次)
        List<CourseContent> selectedCList = new ArrayList<>();
        boolean sequence = true;
        for (int i = 0; i < itemCount; i++) {
            if (count == selectedItems.size()) {
                break;
            }
            CourseContent cur = mData.get(i);
            if (cur.getLevel() != 1) {
                continue;
            }
            if (cur.isSelected()) {
                selectedPCount++;
                count++;
                if (sequence && selectionCurrentIndex >= 0) {
                    // A run stays unbroken when this parent sits right after the previous selected
                    // parent's block. For example, a selected parent at 0 with two shown children
                    // ends at row 2, so a selected parent at row 3 keeps sequence true.
                    sequence = selectionCurrentIndex + mData.get(selectionCurrentIndex).getShowSubItemSize() == i - 1;
                }
                if (selectionStartIndex < 0) {
                    selectionStartIndex = i;
                }
                selectionCurrentIndex = i;
            }
            //p节点子节点
            if (cur.hasChild()) {
                List<CourseContent> childPictures = cur.getChildPictures();
                for (CourseContent ch : childPictures) {
                    if (ch.isSelected()) {
                        count++;
                        // The parent is added once per selected child, so it can appear several
                        // times; each repeat only redoes the same checks in pass two.
                        selectedCList.add(cur);
                    }
                }
            }
        }
        if (selectedPCount > 0) {
            // An unbroken run can move up unless it starts at row 0, and down unless its last
            // block ends on the last row; a broken run always enables both directions.
            if (sequence) {
                canMoveUp = selectionStartIndex != 0;
                canMoveDown = selectionCurrentIndex + mData.get(selectionCurrentIndex).getShowSubItemSize() != mData.size() - 1;
            } else {
                canMoveUp = true;
                canMoveDown = true;
            }
        }
        int selectionListSize = selectedCList.size();
        //仅选中x.y时才可切换BGM或自动状态
        boolean bgmSelectable = selectedPCount == 0 && selectionListSize > 0;
        boolean autoSelectable = selectedPCount == 0 && selectionListSize > 0;
        boolean cCanMoveUp = false;
        boolean cCanMoveDown = false;
        boolean cAudioB = false;
        boolean cAudioNB = false;
        boolean cAuto = false;
        boolean cNotAuto = false;
        // Pass two applies the same run test to the selected children inside each parent's child
        // list, where the neighbour is simply index i-1. When no parent is selected, it also
        // records which BGM and auto values the picked children carry.
        for (CourseContent p : selectedCList) {
            List<CourseContent> childPics = p.getChildPictures();
            selectionStartIndex = -1;
            selectionCurrentIndex = -1;
            itemCount = childPics.size();
            sequence = true;
            for (int i = 0; i < itemCount; i++) {
                CourseContent ch = childPics.get(i);
                if (!ch.isSelected()) {
                    continue;
                }
                if (sequence && selectionCurrentIndex >= 0) {
                    sequence = selectionCurrentIndex == i - 1;
                }
                if (selectionStartIndex < 0) {
                    selectionStartIndex = i;
                }
                selectionCurrentIndex = i;
                if (selectedPCount == 0) {
                    if (ch.isAudio()) {
                        if (ch.isBgm()) {
                            cAudioB = true;
                        } else {
                            cAudioNB = true;
                        }
                        if (ch.isAuto()) {
                            cAuto = true;
                        } else {
                            cNotAuto = true;
                        }
                    } else if (ch.isVideo()) {
                        bgmSelectable = false;
                        if (ch.isAuto()) {
                            cAuto = true;
                        } else {
                            cNotAuto = true;
                        }
                    } else {
                        bgmSelectable = false;
                        autoSelectable = false;
                    }
                }
            }
            // Once both child directions are on, later parents change nothing; each run test can
            // only switch a direction on.
            if ((!cCanMoveUp || !cCanMoveDown) && itemCount > 0) {
                if (sequence) {
                    if (!cCanMoveUp) {
                        cCanMoveUp = selectionStartIndex != 0;
                    }
                    if (!cCanMoveDown) {
                        cCanMoveDown = selectionCurrentIndex != itemCount - 1;
                    }
                } else {
                    cCanMoveUp = true;
                    cCanMoveDown = true;
                }
            }
        }
        if (listener != null) {
            listener.onSingleParentSelected(selectedPCount == 1 && selectionListSize == 0);
            listener.onParentGroupSelected(selectedPCount > 0 && selectionListSize == 0);
            // ^ binds tighter than &&, so the BGM toggle is offered only when all picked audio
            // children agree, either all BGM or all not BGM. The auto toggle below follows the
            // same rule across audio and video children.
            listener.onBgmSelectableChanged(bgmSelectable && cAudioNB ^ cAudioB);
            listener.onChildSelectableChanged(autoSelectable && cNotAuto ^ cAuto);
            listener.onMoveUpEnabled(canMoveUp || cCanMoveUp);
            listener.onMoveDownEnabled(canMoveDown || cCanMoveDown);
            // Moving to the top is offered only when no children are picked. The first-item check
            // below reads mData.get(0) only after selectedPCount > 0 has shown the list is not
            // empty.
            listener.onTopMoveEnabled(canMoveUp && selectionListSize == 0);
            listener.onChildrenSelectedOnly(selectedPCount == 0 && selectionListSize > 0);
            listener.onFirstItemUnselected(selectedPCount > 0 && selectionListSize == 0 && !mData.get(0).isSelected());
            listener.onAnySelected(selectedPCount > 0 || selectionListSize > 0);
        }
    }

    /**
     * 删除选中的课件
     */
    public void clearSelection() {
        // A parent is removed through the base adapter's remove at its current row and counts for
        // itself plus its whole child list. A child's parent is found with indexOf against a new
        // object holding just the parent id, so the lookup goes through CourseContent's equals.
        // When that parent is open, the child's row is pIndex + child index + 1; otherwise the
        // child is dropped from the child list only. A child whose parent is no longer in mData is
        // skipped and not counted.
        int selectSize = 0;
        CourseContent cur;
        for (CourseContent content : selectedItems) {
            cur = content;
            if (cur.getLevel() == 1) {
                //删除父节点(连同其子节点)
                int selectionStartIndex = mData.indexOf(cur);
                selectSize++;
                List<CourseContent> pChildList = cur.getChildPictures();
                selectSize += pChildList.size();
                remove(selectionStartIndex);
            } else {
                CourseContent parent = new CourseContent();
                parent.setId(cur.getParentId());
                //删除子节点
                int pIndex = mData.indexOf(parent);
                if (pIndex >= 0) {
                    selectSize++;
                    parent = mData.get(pIndex);
                    if (parent.isExpanded()) {
                        int cIndex = parent.getChildPictures().indexOf(cur);
                        remove(pIndex + cIndex + 1);
                    } else {
                        parent.getChildPictures().remove(cur);
                    }
                    notifyItemChanged(pIndex);
                }
            }
        }
        // The listener then gets null, since the selection list has just been emptied; button
        // states are not recomputed here.
        selectableCount -= selectSize;
        selectedItems.clear();
        if (selectSize > 0 && listener != null) {
            listener.onSelectionChanged(getLastSelectedItem());
        }
    }

    /**
     * 选中或反选所有课件
     *
     * @param select true 选中 false 反选
     */
    public void selectAll(boolean select) {
        // Rebuilds the selection from scratch in list order, each parent followed by all of its
        // children, shown or not. Child rows in mData are skipped because they are reached through
        // their parent. With select false the list ends empty and the listener gets null.
        selectedItems.clear();
        for (CourseContent content : mData) {
            if (content.getLevel() != 1) {
                continue;
            }
            content.setSelected(select);
            if (select) {
                selectedItems.add(content);
            }
            if (content.hasChild()) {
                for (CourseContent ch : content.getChildPictures()) {
                    ch.setSelected(select);
                    if (select) {
                        selectedItems.add(ch);
                    }
                }
            }
        }
        refreshSelectionState();
        notifyItemRangeChanged(0, getItemCount());
        if (listener != null) {
            listener.onSelectionChanged(getLastSelectedItem());
        }
    }

    /**
     * 给选中元素构建组
     */
    public void groupSelectedItems() {
        // groupSelectedUp returns 0 only when it found no selected parent, so the refresh and
        // listener call run whenever at least one selected parent was reached.
        int selectCount = selectedItems.size();
        int moveIndex = groupSelectedUp(selectCount, 0);
        if (moveIndex > 0) {
            refreshSelectionState();
            if (listener != null) {
                listener.onSelectionChanged(getLastSelectedItem());
            }
        }
    }

    /**
     * 组合节点
     *
     * @param selectSize     已选中元素数量
     * @param selectionIndex 选择索引位置
     * @return 可移动的索引
     */
    private int groupSelectedUp(int selectSize, int selectionIndex) {
        // Each selected parent from the start index is folded into the nearest parent above it,
        // found by walking up past child rows. A selected parent on row 0 has nothing above it, so
        // the method returns 1 at once and no later parent is merged. After a merge the scan
        // resumes, by recursion, just past the grown parent's block.
        int dataSize = mData.size();
        int currentIndex = selectionIndex;
        for (int i = currentIndex; i < dataSize && selectSize > 0; i++) {
            CourseContent content = mData.get(i);
            if (content.getLevel() != 1 || !content.isSelected()) {
                continue;
            }
            selectSize--;
            //将当前选中项添加到其前面的一个x.0项
            if (i == 0) {
                currentIndex = 1;
                return currentIndex;
            }
            int offset = 1;
            while (mData.get(i - offset).getLevel() == 2) {
                offset++;
            }
            int parentIndex = i - offset;
            CourseContent parent = mData.get(parentIndex);
            //若当前父课件未展开时，移除
            if (!parent.isExpanded()) {
                int removeSize = 1;
                //若当前选中项已展开，移除所有子节点
                if (content.isExpanded() && content.hasChild()) {
                    removeSize += content.getChildPictures().size();
                }
                for (int j = removeSize; j > 0; j--) {
                    mData.remove(i);
                }
                notifyItemRangeRemoved(i, removeSize);
            } else if (!content.isExpanded() && content.hasChild()) {
                //若父课件已展开而当前选中项未展开，将其子节点加入显示列表
                mData.addAll(i + 1, content.getChildPictures());
                notifyItemRangeInserted(i + 1, content.getChildPictures().size());
            }
            //将当前课件的pid设置为x.0的id(包含子节点)
            content.setParentId(parent.getId());
            parent.getChildPictures().add(content);
            if (content.hasChild()) {
                for (CourseContent ch : content.getChildPictures()) {
                    ch.setParentId(parent.getId());
                    parent.getChildPictures().add(ch);
                }
                content.getChildPictures().clear();
            }
            notifyItemChanged(parentIndex);
            // The next scan starts after the parent's grown block: in the example above, 0 + 4 + 1
            // = 5 if A then reports four shown children.
            currentIndex = parentIndex + parent.getShowSubItemSize() + 1;
            return groupSelectedUp(selectSize, currentIndex);
        }
        return currentIndex;
    }

    /**
     * 提取选中的x.y项
     */
    public void extractSelectedChildren() {
        // As with grouping, refresh and listener run only when the scan moved past index 0, which
        // happens only after at least one child was extracted.
        int selectCount = selectedItems.size();
        int moveIndex = moveSelectedChildrenFrom(selectCount, 0);
        if (moveIndex > 0) {
            refreshSelectionState();
            if (listener != null) {
                listener.onSelectionChanged(getLastSelectedItem());
            }
        }
    }

    /**
     * 提取选中的x.y项
     *
     * @param selectSize     选中项数量
     * @param selectionIndex 选择开始索引位置
     * @return 索引位置
     */
    private int moveSelectedChildrenFrom(int selectSize, int selectionIndex) {
        //存放符合提取条件的选中项
        List<CourseContent> selectedChildren = new ArrayList<>();
        int parentIndex;
        //从起始索引开始遍历
        int currentIndex = selectionIndex;
        int dataSize = mData.size();
        // Works on the first parent from the start index that holds selected children. Selected
        // children leave its list and become top-level, with parent id 0 and subjects copied from
        // the old parent. Unselected children after a selected one move under the last selected
        // child, while those before the first selected one stay. A removal does not advance index
        // because the list shifts left. Rows are removed at i + index + 1 only while the parent is
        // open, since that is where the child sits in mData.
        for (int i = currentIndex; i < dataSize && selectSize > 0; i++) {
            CourseContent currentParent = mData.get(i);
            //父课件无子节点，直接跳过
            if (currentParent.getLevel() != 1 || !currentParent.hasChild()) {
                continue;
            }
            List<CourseContent> currentChildren = currentParent.getChildPictures();
            int index = 0;
            //最后一个选中项
            CourseContent lastSelected = null;
            while (index < currentChildren.size()) {
                CourseContent child = currentChildren.get(index);
                if (child.isSelected()) {
                    selectSize--;
                    child.setParentId(0);
                    copySubjectInfo(child, currentParent);
                    selectedChildren.add(child);
                    currentChildren.remove(index);
                    if (currentParent.isExpanded()) {
                        mData.remove(i + index + 1);
                        notifyItemRemoved(i + index + 1);
                    }
                    lastSelected = child;
                } else {
                    //如果存在选中项，将当前未选中项作为选中项的子节点，并从当前父课件中移除
                    if (lastSelected != null) {
                        lastSelected.setExpanded(true);
                        child.setParentId(lastSelected.getId());
                        lastSelected.getChildPictures().add(child);
                        currentChildren.remove(index);
                        selectedChildren.add(child);
                        if (currentParent.isExpanded()) {
                            mData.remove(i + index + 1);
                            notifyItemRemoved(i + index + 1);
                        }
                    } else {
                        //保留在当前父课件中的项才移动索引
                        index++;
                    }
                }
            }
            // Example: open parent P at row 0 with [c1, c2 selected, c3]. c1 stays, c2 is
            // extracted and c3 becomes c2's child. If P then reports one shown child, both are
            // inserted at row 0 + 1 + 1 = 2, giving [P, c1, c2, c3]. The scan then recurses from
            // just past the inserted rows.
            int selectedSize = selectedChildren.size();
            //将符合条件项插入到当前父课件之后
            if (selectedSize > 0) {
                // A parent left with no children is marked expanded and redrawn, so its row is
                // bound again for the now empty child list.
                if (currentChildren.isEmpty()) {
                    currentParent.setExpanded(true);
                    notifyItemChanged(i);
                }
                //在提取前父节点的下一个父课件的位置
                parentIndex = i + currentParent.getShowSubItemSize() + 1;
                mData.addAll(parentIndex, selectedChildren);
                notifyItemRangeInserted(parentIndex, selectedSize);
                currentIndex = parentIndex + selectedSize;
                return moveSelectedChildrenFrom(selectSize, currentIndex);
            }
        }
        return currentIndex;
    }

    /**
     * 将来源课件的科目赋值给目标课件
     *
     * @param target 目标课件
     * @param source 来源课件
     */
    private void copySubjectInfo(CourseContent target, CourseContent source) {
        // Subject and tags are replaced only when either side lacks a subject tree or the subject
        // ids differ. The child then keeps just its own custom labels of type 2 followed by those
        // of type 3; other custom labels are dropped.
        TextbookBean tBean = target.getSubjectTree();
        TextbookBean sBean = source.getSubjectTree();
        if (tBean == null || sBean == null || tBean.getSubjectId() != sBean.getSubjectId()) {
            target.setSubjectTree(source.getSubjectTree());
            //测试标签
            target.setTestLabels(source.getTestLabels());
            //自定义标签
            List<LabelInfo> customLabels = new ArrayList<>();
            if (target.getCustomLabels() != null) {
                for (LabelInfo label : target.getCustomLabels()) {
                    if (label.getLabelType() == 2) {
                        customLabels.add(label);
                    }
                }
            }
            if (target.getCustomLabels() != null) {
                for (LabelInfo label : target.getCustomLabels()) {
                    if (label.getLabelType() == 3) {
                        customLabels.add(label);
                    }
                }
            }
            target.setCustomLabels(customLabels);
        }
    }

    /**
     * 移动节点
     *
     * @param fP 原索引
     * @param tP 新索引
     */
    public void moveItem(int fP, int tP) {
        // Moves a single row in mData without its children; a target past the end, after the
        // removal, appends instead. Only targets inside the adapter count are announced with
        // notifyItemMoved.
        CourseContent from = mData.remove(fP);
        //将数据对象移动到新位置
        if (tP < mData.size()) {
            mData.add(tP, from);
        } else {
            mData.add(from);
        }
        if (tP < getItemCount()) {
            //通知数据项改变
            notifyItemMoved(fP, tP);
        }
    }

    /**
     * 移除指定位置的课件
     *
     * @param position Postion
     */
    public void removeItemAt(int position) {
        // getItem returns null out of range, so a bad position does nothing. The counter drops by
        // the row plus its whole child list.
        CourseContent content = getItem(position);
        if (content != null) {
            selectableCount = selectableCount - 1 - content.getChildPictures().size();
            selectedItems.remove(content);
            // Selection state is recomputed after the row itself is removed.
            remove(position);
            refreshSelectionState();
            if (listener != null) {
                listener.onSelectionChanged(getLastSelectedItem());
            }
        }
    }

    public void refreshItem(int position) {
        // Recomputes button states from the current selection and redraws one row, without
        // changing selectedItems.
        refreshSelectionState();
        notifyItemChanged(position);
    }

    /**
     * 选中课件，获取最后一个选中项
     *
     * @return courseContent
     */
    public CourseContent getLastSelectedItem() {
        // Last in order of selection, not in list position; null when nothing is selected.
        CourseContent cur = null;
        if (selectedItems.size() > 0) {
            cur = selectedItems.get(selectedItems.size() - 1);
        }
        return cur;
    }

    /**
     * 获取最后一个选中项对应索引
     *
     * @return position
     */
    public int getLastSelectedIndex() {
        CourseContent current = getLastSelectedItem();
        // indexOf gives -1 when nothing is selected or the item is not a shown row, such as a
        // child of a closed parent, and the result is then clamped to 0.
        return Math.max(mData.indexOf(current), 0);
    }

    /**
     * 获取已选中课件数量
     *
     * @return selectedItemSize
     */
    public int getSelectedCount() {
        return selectedItems.size();
    }

    /**
     * 是否存在可选元素
     *
     * @return true 没有
     */
    public boolean isEmpty() {
        // Counts shown rows, not selectable items.
        return mData.size() == 0;
    }

    /**
     * 所有可选择都已选中
     *
     * @return true 都已选中
     */
    public boolean isAllSelected() {
        // With nothing selectable this is false, even though both sides are 0.
        return selectableCount > 0 && selectableCount == selectedItems.size();
    }

    /**
     * 将选中的向下移动
     *
     * @return newSelectionIndex
     */
    public int moveSelectedDown() {
        // Scans from the bottom up, so a moved item only lands on rows already visited. Selected
        // children of each parent shift down one place as a group, and selected parents move down
        // past the next parent's block. count lets the scan stop once every selected item has been
        // seen.
        int selectCurrent = -1;
        int selectStart = -1;
        int dataSize = mData.size();
        int selectLast = dataSize - 1;
        boolean cUp = false;
        boolean cDown = false;
        boolean cSelected = false;
        int count = 0;
        boolean move = false;
        for (int i = selectLast; i >= 0; i--) {
            if (count == selectedItems.size()) {
                break;
            }
            CourseContent cur = mData.get(i);
            if (cur.getLevel() != 1) {
                continue;
            }
            if (cur.hasChild()) {
                List<CourseContent> cList = cur.getChildPictures();
                int cLast = cList.size() - 1;
                int cStart = -1;
                int cCurrent = -1;
                // Child targets: a selected last child stays put, the first other selected child
                // found aims one slot down, and each further one aims just above the previous
                // target. Example: [a, b selected, c, d selected] keeps d at 3 and moves b to 2,
                // giving [a, c, b, d].
                for (int c = cLast; c >= 0; c--) {
                    CourseContent child = cList.get(c);
                    if (child.isSelected()) {
                        count++;
                        if (c == cLast) {
                            cStart = c;
                            cCurrent = cStart;
                        } else {
                            if (cStart < 0) {
                                cStart = c + 1;
                                cCurrent = cStart;
                            } else {
                                cCurrent--;
                            }
                            if (c < cCurrent) {
                                //删除子项
                                cList.remove(c);
                                //重新添加子项
                                cList.add(cCurrent, child);
                                // Rows in mData are swapped only when the parent is open, and only
                                // then does the pass count as a move; if only children of closed
                                // parents move, the method returns -1 without a redraw.
                                if (cur.isExpanded()) {
                                    //删除子项
                                    mData.remove(i + 1 + c);
                                    mData.add(i + 1 + cCurrent, child);
                                    move = true;
                                }
                            }
                        }
                        cSelected = true;
                    }
                }
                // Children can still move up when the topmost target is not slot 0, and down when
                // the first target is not the last slot.
                if (!cUp && cCurrent >= 0) {
                    cUp = cCurrent != 0;
                }
                if (!cDown && cStart >= 0) {
                    cDown = cStart != cLast;
                }
            }
            //选中的x.0下移一位
            if (cur.isSelected()) {
                count++;
                // A parent whose block already ends on the last row stays and anchors the run.
                // Otherwise the first selected parent aims at the last row of the next parent's
                // block, and each further one at the row just above the previous target. The move
                // happens only when the block ends above the target.
                if (i + cur.getShowSubItemSize() == selectLast) {
                    //若当前已选中项就为最底层，将选择索引移动到此
                    selectCurrent = i;
                    selectStart = selectCurrent;
                } else {
                    if (selectStart < 0) {
                        //跳过其子课件
                        int offset = 1;
                        while (mData.get(i + offset).getLevel() == 2) {
                            offset++;
                        }
                        //切换到下一Y.0
                        selectCurrent = i + offset + mData.get(i + offset).getShowSubItemSize();
                        selectStart = selectCurrent;
                    } else {
                        selectCurrent = selectCurrent - 1;
                    }
                    //选中项的最后一个元素小于可移动到位置
                    if (i + cur.getShowSubItemSize() < selectCurrent) {
                        //删除i.0
                        mData.remove(i);
                        //将当前i.0添加到selectCurrent位置
                        mData.add(selectCurrent, cur);
                        // After the parent row moves, its children still sit from row i, so they
                        // are removed there, the target drops by their count and they are put back
                        // right after the parent. Example: rows [A, A1, B, B1] with open A
                        // selected aim at 0 + 2 + 1 = 3. A goes to row 3, A1 is lifted from row 0,
                        // the target becomes 2 and A1 returns at 3, giving [B, B1, A, A1].
                        if (cur.isExpanded()) {
                            List<CourseContent> child = cur.getChildPictures();
                            //先删除所有子项并记住子项数量
                            int childSize = child.size();
                            for (int s = childSize; s > 0; s--) {
                                mData.remove(i);
                            }
                            selectCurrent -= childSize;
                            //将子项添加到i.0之后
                            mData.addAll(selectCurrent + 1, child);
                        }
                        move = true;
                    }
                }
            }
        }
        if (move) {
            // The whole range is redrawn because rows moved without per-row notifications. Up
            // stays enabled unless the last target is row 0, and down unless the anchor's block
            // ends on the last row; top-move stays off while any child is selected. The return
            // value is the target of the topmost selected parent handled, or -1 when nothing
            // moved.
            notifyItemRangeChanged(0, getItemCount());
            boolean upEnabled = selectCurrent >= 0 && selectCurrent != 0;
            boolean downEnabled = selectStart >= 0 && selectStart + mData.get(selectStart).getShowSubItemSize() != mData.size() - 1;
            if (listener != null) {
                listener.onMoveUpEnabled(upEnabled || cUp);
                listener.onMoveDownEnabled(downEnabled || cDown);
                listener.onTopMoveEnabled(!cSelected && upEnabled);
            }
            return selectCurrent;
        }
        return -1;
    }

    /**
     * 将选中的上移一位或置顶
     *
     * @param top true 置顶，false 上移一位
     * @return newSelectionIndex
     */
    public int moveSelectedToEdge(boolean top) {
        // Mirrors moveSelectedDown, scanning from the top down. With top false, each selected
        // parent steps above the previous parent; with top true, the first goes to row 0 and the
        // rest stack after it. Selected children always step up one place as a group, whatever top
        // is.
        int dataSize = mData.size();
        int selectCurrent = -1;
        int selectStart = -1;
        int count = 0;
        boolean move = false;
        boolean cUp = false;
        boolean cDown = false;
        boolean cSelected = false;
        for (int i = 0; i < dataSize; i++) {
            if (count == selectedItems.size()) {
                break;
            }
            CourseContent cur = mData.get(i);
            if (cur.getLevel() != 1) {
                continue;
            }
            if (cur.hasChild()) {
                List<CourseContent> cList = cur.getChildPictures();
                int cSize = cList.size();
                int cStart = -1;
                int cCurrent = -1;
                // Child targets: a selected first child stays at 0, the first other selected child
                // aims one slot up, and each further one aims just below the previous target.
                // Example: [a, b selected, c selected] moves b to 0 and c to 1, giving [b, c, a].
                // As when moving down, only row swaps under an open parent mark the pass as moved.
                for (int c = 0; c < cSize; c++) {
                    CourseContent child = cList.get(c);
                    if (child.isSelected()) {
                        count++;
                        if (c == 0) {
                            cCurrent = 0;
                            cStart = cCurrent;
                        } else {
                            if (cStart < 0) {
                                cStart = c - 1;
                                cCurrent = cStart;
                            } else {
                                cCurrent++;
                            }
                            if (c > cCurrent) {
                                //删除子项
                                cList.remove(c);
                                //重新添加子项
                                cList.add(cCurrent, child);
                                if (cur.isExpanded()) {
                                    //删除子项
                                    mData.remove(i + 1 + c);
                                    mData.add(i + 1 + cCurrent, child);
                                    move = true;
                                }
                            }
                        }
                        cSelected = true;
                    }
                }
                // Children can still move up when the first target is not slot 0, and down when
                // the last target is not the last slot.
                if (!cUp && cStart >= 0) {
                    cUp = cStart != 0;
                }
                if (!cDown && cCurrent >= 0) {
                    cDown = cCurrent != cList.size() - 1;
                }
            }
            //选中的x.0上移一位或置顶
            if (cur.isSelected()) {
                count++;
                if (i == 0) {
                    //若当前已选中项就为最首层，将选择索引移动到此
                    selectStart = 0;
                    selectCurrent = 0;
                } else {
                    // The first selected parent not on row 0 aims at the nearest parent row above
                    // it, or at row 0 when top is set. Every later one aims just past the block of
                    // the parent placed before it, so the moved parents form one run.
                    if (selectStart < 0) {
                        if (!top) {
                            int offset = 1;
                            while (mData.get(i - offset).getLevel() == 2) {
                                offset++;
                            }
                            //切换到y-1.0
                            selectStart = i - offset;
                            selectCurrent = selectStart;
                        } else {
                            selectStart = 0;
                            selectCurrent = 0;
                        }
                    } else {
                        //查找下一个父课件可移动位置
                        selectCurrent = selectCurrent + mData.get(selectCurrent).getShowSubItemSize() + 1;
                    }
                    // Example with top false: in rows [A, A1, B] with B selected, the target is
                    // row 0 past child A1, and B moves there, giving [B, A, A1]. An open moved
                    // parent's children stay at i + 1, since one row was taken out before them and
                    // one put in, so they are lifted from there and re-added after the parent.
                    if (i > selectCurrent) {
                        //删除i.0
                        mData.remove(i);
                        //将当前i.0添加到selectCurrent位置
                        mData.add(selectCurrent, cur);
                        if (cur.isExpanded()) {
                            List<CourseContent> child = cur.getChildPictures();
                            //删除所有子项
                            for (int s = child.size(); s > 0; s--) {
                                mData.remove(i + 1);
                            }
                            //将子项添加到selectCurrent+1位置
                            mData.addAll(selectCurrent + 1, child);
                        }
                        move = true;
                        // The skipped rows now sit up to the end of this item's old block, so the
                        // scan resumes after them.
                        i += cur.getShowSubItemSize();
                    }
                }
            }
        }
        if (move) {
            // Redraws everything. Up stays enabled unless the run starts on row 0, and down unless
            // the last placed parent's block ends on the last row. Returns the target of the last
            // selected parent reached, or -1 when nothing moved.
            int itemSize = getItemCount();
            notifyItemRangeChanged(0, itemSize);
            boolean upEnabled = selectStart >= 0 && selectStart != 0;
            boolean downEnabled = selectCurrent >= 0 && selectCurrent + mData.get(selectCurrent).getShowSubItemSize() != mData.size() - 1;
            if (listener != null) {
                listener.onMoveUpEnabled(upEnabled || cUp);
                listener.onMoveDownEnabled(downEnabled || cDown);
                listener.onTopMoveEnabled(!cSelected && upEnabled);
            }
            return selectCurrent;
        }
        return -1;
    }

    /**
     * 折叠所有子项
     */
    public void collapseAll() {
        // Walks adapter positions from the last down to the first after the headers, so collapsing
        // a row never shifts positions still to be visited.
        int i = mData.size() - 1 + getHeaderLayoutCount();
        while (i >= getHeaderLayoutCount()) {
            collapse(i--, true, true);
        }
    }


    /**
     * 设置选中课件的自动状态
     *
     * @param isAuto 是否为A
     */
    public void setAutoForSelected(boolean isAuto) {
        // Writes the flag on every selected item, parents included, without redrawing rows;
        // whether this action is offered comes from the flags refreshSelectionState reports.
        if (selectedItems.size() <= 0) {
            return;
        }
        for (CourseContent info : selectedItems) {
            info.setIsAuto(isAuto ? 1 : 0);
        }
        if (listener != null) {
            listener.onSelectionChanged(getLastSelectedItem());
        }
    }

    /**
     * 设置选中课件是否为BGM
     *
     * @param isBgm 是否为BGM
     */
    public void setBgmForSelected(boolean isBgm) {
        // Same as setAutoForSelected but for the BGM flag; no rows are redrawn here.
        if (selectedItems.size() <= 0) {
            return;
        }
        for (CourseContent info : selectedItems) {
            info.setIsBgm(isBgm ? 1 : 0);
        }
        if (listener != null) {
            listener.onSelectionChanged(getLastSelectedItem());
        }
    }

    public void setListener(CourseWareEditListener listener) {
        // Replacing the listener does not resend the current states; they arrive with the next
        // selection change.
        this.listener = listener;
    }

    /**
     * Callbacks that refreshSelectionState and the move methods use to switch editing actions on
     * or off; onSelectionChanged instead reports the last selected item, or null when none is
     * left.
     */
    public interface CourseWareEditListener {
        /**
         * 课件选中状态改变
         *
         * @param lastCourse 最后一个选中课件
         */
        void onSelectionChanged(CourseContent lastCourse);

        /**
         * 仅选中单个x.0(未选中x.y)
         *
         * @param enable enable
         */
        void onSingleParentSelected(boolean enable);

        /**
         * 仅选中了x.0(未选中x.y)
         *
         * @param enable enable
         */
        void onParentGroupSelected(boolean enable);

        /**
         * 选中的x.y可切换自动状态
         *
         * @param enable enable
         */
        void onChildSelectableChanged(boolean enable);

        /**
         * 选中的x.y可切换BGM
         *
         * @param enable enable
         */
        void onBgmSelectableChanged(boolean enable);

        /**
         * 可向上移动
         *
         * @param enable enable
         */
        void onMoveUpEnabled(boolean enable);

        /**
         * 可向下移动
         *
         * @param enable enable
         */
        void onMoveDownEnabled(boolean enable);

        /**
         * 可置顶
         *
         * @param enable enable
         */
        void onTopMoveEnabled(boolean enable);

        /**
         * 是否仅选中了x.y
         *
         * @param isOnly isOnly
         */
        void onChildrenSelectedOnly(boolean isOnly);

        /**
         * 仅选中x.0且第一个x.0未被选中
         *
         * @param enable enable
         */
        void onFirstItemUnselected(boolean enable);

        /**
         * 是否选中 x.0或x.y
         *
         * @param selected selected
         */
        void onAnySelected(boolean selected);
    }
}
