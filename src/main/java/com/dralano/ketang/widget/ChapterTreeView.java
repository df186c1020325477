/*
 * Builds a vertical, collapsible chapter tree from a list of TreeNode roots and lets the user pick
 * leaf chapters. loadChapters replaces all child views with one ChapterNodeView per root, and each
 * node view recursively creates views for its own children and tracks its folding and selection.
 * Every node view holds the same selectedIds and selectedPaths list objects as the tree, so a leaf
 * toggle edits those lists directly and then reports upward through NodeSelectListener to the
 * external ChapterSelectListener. Node views capture the lists when they are built, so
 * setSelection has to be called before loadChapters to take effect.
 */
package com.dralano.ketang.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dralano.ketang.bean.ChapterInfo;
import com.dralano.ketang.bean.TreeNode;
import com.dralano.ketang.ui.activity.TextDetailActivity;
import com.dralano.ketang.util.DensityUtil;
import com.dralano.ketang.util.HighlightUtil;

import edu.dralano.ketang.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节树
 *
 */
public class ChapterTreeView extends LinearLayout {
    //高亮搜索关键字
    private static String searchKeyword;

    //目标布局节点
    private ChapterInfo gradeNode;

    public ChapterTreeView(Context context) {
        this(context, null);
    }

    public ChapterTreeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChapterTreeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Paired lists: the id at index i and the path at index i describe the same selected leaf, and
     * removal in updateSelectedIds relies on this pairing, so paths passed to setSelection must
     * line up with ids.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    private List<TreeNode> selectedPaths = new ArrayList<>();

    /**
     * 设置已选择的章节
     *
     * @param ids
     * @param paths
     */
    public void setSelection(List<Integer> ids, List<TreeNode> paths) {
        // Fresh copies are made, so edits by node views never touch the caller's lists; views
        // built before this call keep working on the previous lists.
        selectedIds = new ArrayList<>();
        if (ids != null) {
            selectedIds.addAll(ids);
        }
        selectedPaths = new ArrayList<>();
        if (paths != null) {
            selectedPaths.addAll(paths);
        }
    }

    /**
     * 构建树
     *
     * @param gradeNode
     */
    public void showChapters(ChapterInfo gradeNode, List<TreeNode> valueList) {
        loadChapters(gradeNode, valueList, null);
    }

    /**
     * 加载章节树
     *
     * @param gradeNode
     * @param valueList
     * @param userKeyword
     */
    public void loadChapters(ChapterInfo gradeNode, List<TreeNode> valueList, String userKeyword) {
        // Kept so leaf views can place it at the root of each selection path through getGradeNode.
        this.gradeNode = gradeNode;
        removeAllViews();
        // The keyword is static and read by every ChapterNodeView.bind, so it must be set before
        // the loop below; showChapters passes null here.
        searchKeyword = userKeyword;
        // A null or empty list leaves the tree blank, because the old views were already removed.
        if (valueList == null || valueList.isEmpty()) return;
        NodeSelectListener selectListener = (nodeId, selected) -> notifyNodeSelected(nodeId, selected);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (TreeNode node : valueList) {
            // Each root starts at level 1, and bind recurses from there, so the depth cap in bind
            // counts from this level.
            ChapterNodeView nodeView = new ChapterNodeView(getContext(), selectedIds, selectedPaths);
            nodeView.setSelectListener(selectListener);
            nodeView.bind(node, 1);
            addView(nodeView, params);
        }
    }

    public ChapterInfo getGradeNode() {
        return gradeNode;
    }

    /**
     * 节点选中触发外部回调事件
     *
     * @param nodeId
     * @param seleccted
     */
    private void notifyNodeSelected(int nodeId, boolean seleccted) {
        // The node id and flag are not forwarded; the listener receives the live shared lists,
        // which the clicked node has already updated.
        if (selectListener != null) {

            selectListener.onChapterSelected(selectedIds, selectedPaths);
        }
    }

    //---------------------------------------------------------------------------------------------------
    private ChapterSelectListener selectListener;

    public void setOnChapterSelectListener(ChapterSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 章节选择回调
     */
    public interface ChapterSelectListener {
        /**
         * 回调事件，触发外部相应事件
         *
         * @param selectedIds
         * @param selectedPaths
         */
        void onChapterSelected(List<Integer> selectedIds, List<TreeNode> selectedPaths);
    }

    /**
     * 章节项的选择回调，目的是更新加载
     */
    private interface NodeSelectListener {
        /**
         * 节点选中
         *
         * @param nodeId
         * @param selected
         */
        void onNodeSelected(int nodeId, boolean selected);
    }

    //----------------------------------------------------------------------------------------------------------
    private static class ChapterNodeView extends LinearLayout {
        //警惕地址传递
        private List<Integer> selectedIds;
        private List<TreeNode> selectedPaths;

        /**
         * Only this constructor assigns the shared selection lists, and the tree uses it for every
         * node view so bind and updateSelectedIds work on the tree's lists.
         */
        public ChapterNodeView(Context context, List<Integer> ids, List<TreeNode> paths) {
            this(context, null);
            this.selectedIds = ids;
            this.selectedPaths = paths;
        }

        //当前显示节点
        private TreeNode node;

        //当前选择状态
        private boolean selected;

        private TextView titleView;

        public ChapterNodeView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        /**
         * 显示折叠或开启状态
         */
        private boolean folded = true;

        private void setFolded(boolean fold) {
            folded = fold;
            updateFoldIcon(fold);
            int count = getChildCount();
            // Child 0 is the title and child 1 its divider, so only views from index 2 on, which
            // are the child nodes and the lines between them, are hidden or shown.
            for (int i = 2; i < count; i++) {
                View child = getChildAt(i);
                child.setVisibility(fold ? GONE : VISIBLE);
            }
        }

        /**
         * 根据立即获取叶子节点组成的树结构
         *
         * @param child
         * @return
         */
        private TreeNode buildSelectedPath(TreeNode child) {
            // Walks up the view hierarchy, wrapping the path built so far in a new node made from
            // each ancestor's data, and stops at the tree view, whose grade node becomes the root.
            // Example: selecting leaf C under B under A gives grade, A, B, C with one child per
            // level. A view with neither parent type returns the child unchanged.
            ViewParent parent = getParent();
            if (parent instanceof ChapterNodeView) {
                ChapterNodeView parentView = (ChapterNodeView) parent;
                TreeNode parentNode = TreeNode.newPureNode(parentView.node);
                List<TreeNode> list = parentNode.getChildList();
                list.add(child);
                return parentView.buildSelectedPath(parentNode);
            } else if (parent instanceof ChapterTreeView) {
                ChapterTreeView parentView = (ChapterTreeView) parent;
                TreeNode gradeNode = TreeNode.newPureNode(parentView.getGradeNode());
                List<TreeNode> list = gradeNode.getChildList();
                list.add(child);
                return gradeNode;
            }
            return child;
        }

        /**
         * Field initializers run before the constructor body, so these listeners already exist
         * when the constructor attaches them to the title.
         */
        private OnLongClickListener longClickL = v -> onTitleLongClick(v);
        private OnClickListener clickL = v -> onTitleClick(v);

        /**
         * 标题点击事件
         *
         * @param v
         */
        private void onTitleClick(View v) {
            if (node == null) return;
            // Nodes with children only fold or unfold, and only leaves change selection, so
            // selection state belongs to leaves alone.
            if (hasChildren()) {
                //间接触发折叠事件，如果无子节点，直接触发选择
                setFolded(!folded);
            } else {
                //触发选择事件
                setSelectedState(!selected);
                // The shared lists are updated before the listener runs, so the tree callback sees
                // the new selection.
                updateSelectedIds(selected);
                if (selectListener != null) selectListener.onNodeSelected(node.getId(), selected);
            }
        }

        /**
         * 长按显示详情
         *
         * @param v
         * @return
         */
        private boolean onTitleLongClick(View v) {
            if (node != null) {
                // Shows the full name, which the one-line title may cut off; returning true
                // consumes the press so no click follows it.
                TextDetailActivity.start(getContext(), "章节内容", node.getName());
                return true;
            }
            return false;
        }

        /**
         * 是否含有子节点
         *
         * @return
         */
        private boolean hasChildren() {
            return node != null && node.hasChild();
        }

        /**
         * 根据当前状态刷新折叠图标
         *
         * @param fold
         */
        private void updateFoldIcon(boolean fold) {
            folded = fold;
            if (titleView != null) {
                Context context = getContext();
                int fromResId = fold ? R.mipmap.ic_node_fold : R.mipmap.ic_node_spread;
                Drawable drawable = ContextCompat.getDrawable(context, fromResId);
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    // Sets the icon on the left and clears the other sides; only nodes with
                    // children reach this, so it does not meet the right-side check mark used by
                    // leaves.
                    titleView.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }

        private int level;

        /**
         * 绑定数据
         *
         * @param data
         * @param level
         */
        private void bind(TreeNode data, int level) {
            this.level = level;
            this.node = data;
            if (data != null) {
                String title = node.getName();
                titleView.setText(HighlightUtil.highlightKeyword(title, searchKeyword));
            }
            // At level 6 the children are removed from the bound data itself, so the tree shows at
            // most six levels and those nodes act as selectable leaves.
            if (level == 6 && node != null) {
                node.setChildList(null);
            }
            boolean hasChildren = hasChildren();
            //默认显示折叠图片
            if (hasChildren) {
                // folded starts true, so a freshly bound node shows the fold icon and builds its
                // children hidden.
                updateFoldIcon(folded);
                Context context = getContext();
                // One params object with a 20dp left margin is reused for every child, so each
                // level sits 20dp further in than its parent.
                LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = DensityUtil.dp2px(getContext(), 20);
                List<TreeNode> children = node.getChildList();
                int size = children.size();
                //刷新目录子项
                for (int i = 0; i < size; i++) {
                    TreeNode child = children.get(i);
                    // A line goes before every child except the first. Example: three children
                    // land at indexes 2, 4 and 6 with lines at 3 and 5, and setFolded toggles all
                    // of them.
                    if (i > 0) {
                        View viewXian = new View(context);
                        int color = ContextCompat.getColor(context,R.color.divider_line);
                        viewXian.setBackgroundColor(color);
                        viewXian.setVisibility(folded ? GONE : VISIBLE);
                        LayoutParams lineParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        lineParams.leftMargin = params.leftMargin;
                        addView(viewXian, lineParams);
                    }
                    ChapterNodeView nodeView = new ChapterNodeView(getContext(), selectedIds, selectedPaths);
                    nodeView.setSelectListener(selectListener);
                    nodeView.setVisibility(folded ? GONE : VISIBLE);
                    // The child binds and builds its own subtree before it is added here;
                    // buildSelectedPath only runs on later clicks, when the parent chain exists.
                    nodeView.bind(child, level + 1);
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    addView(nodeView, params);
                }

            } else {
                //判断是否为选中状态
                if (node != null && selectedIds.contains(node.getId())) {
                    setSelectedState(true);
                }
            }
        }

        /**
         * 更新选择结果
         *
         * @param selected
         */
        private void updateSelectedIds(boolean selected) {
            // Selecting appends the id and its full path to the end of both lists. Deselecting
            // finds the first matching id and removes that index from both lists, which keeps them
            // paired.
            if (selected) {
                selectedIds.add(node.getId());
                TreeNode child = TreeNode.newPureNode(node);
                selectedPaths.add(buildSelectedPath(child));
            } else {
                int index = selectedIds.indexOf(node.getId());
                if (index >= 0) {
                    selectedIds.remove(index);
                    selectedPaths.remove(index);
                }
            }
        }

        /**
         * 设置选择的状态
         *
         * @param selected
         */
        private void setSelectedState(boolean selected) {
            this.selected = selected;
            if (titleView != null) {
                // Selected shows a check mark on the right and colour CA; clearing removes every
                // compound drawable and returns to CG, the default title colour set in the
                // constructor.
                if (selected) {
                    Context context = getContext();
                    Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_node_selected);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        titleView.setCompoundDrawables(null, null, drawable, null);
                    }
                    int color = ContextCompat.getColor(context, R.color.CA);
                    titleView.setTextColor(color);
                } else {
                    titleView.setCompoundDrawables(null, null, null, null);
                    int color = ContextCompat.getColor(getContext(), R.color.CG);
                    titleView.setTextColor(color);
                }
            }
        }

        //选择监听
        private NodeSelectListener selectListener;

        public void setSelectListener(NodeSelectListener selectListener) {
            this.selectListener = selectListener;
        }

        public ChapterNodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            setOrientation(VERTICAL);
            // Builds child 0, a 48dp single-line title with 15dp right padding, and child 1, a 1px
            // divider; setFolded depends on these two coming first.
            titleView = new TextView(context);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.CG));
            titleView.setTextSize(13f);
            titleView.setMaxLines(1);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setCompoundDrawablePadding(DensityUtil.dp2px(context, 7));
            titleView.setPadding(0, 0, DensityUtil.dp2px(context, 15), 0);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dp2px(context, 48));
            addView(titleView, params);
            titleView.setOnClickListener(clickL);
            titleView.setOnLongClickListener(longClickL);
            View viewXian = new View(context);
            int color = ContextCompat.getColor(context,R.color.divider_line);
            viewXian.setBackgroundColor(color);
            addView(viewXian, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        }
    }
}
