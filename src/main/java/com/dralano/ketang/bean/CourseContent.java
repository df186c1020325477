/*
 * Models one course slide for an expandable multi-type list (MultiItemEntity, IExpandable).
 * parentId decides whether it is a top-level item or a child, and childPictures holds the children
 * shown when it is expanded. setAnswer derives answerType from the answer text and resets
 * answerId, and setAnswerId is ignored unless the item is a question, so the answer must be set
 * before the id. The media kind comes from type together with whether an HTML5 URL is present.
 */
package com.dralano.ketang.bean;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CourseContent extends SelectableItem implements MultiItemEntity, IExpandable<CourseContent>, Cloneable {

	public static final int DEFAULT_COURSE_WARE_ID = -100;
	public static final int LEVEL_PARENT = 1;
	public static final int LEVEL_CHILD = 2;

	public static final int TYPE_PICTURE = 0;
	public static final int TYPE_AUDIO = 1;
	public static final int TYPE_VIDEO = 2;

	public static final int ANSWER_TYPE_NONE = 0;
	public static final int ANSWER_TYPE_SINGLE = 1;
	public static final int ANSWER_TYPE_MULTIPLE = 2;
	public static final int ANSWER_TYPE_JUDGE = 3;

	public boolean isEdited;

	private int id = DEFAULT_COURSE_WARE_ID;
	private int courseId;
	/**
	 * Starts at 1; CourseContentDto renumbers children from 1 in list order whatever this value
	 * holds.
	 */
	private int sortOrder = 1;
	private String picUrl;
	private int type;
	private String fileName;
	private String html5Url;
	private String mediaId;
	private String duration;
	private String cover;
	private int isAuto;
	private int isBgm;
	private String answer;
	/**
	 * -1 means no option id is recorded; isAnswered needs a value above 0, and setAnswer puts it
	 * back to -1.
	 */
	private int answerId = -1;
	private int answerType;// 0-不是问题 1-单选 2-多选 3-判断题 ;
	private TextbookBean subjectTree;// 课程树单元节点树
	private TextbookBean defaultTree;// 默认课程树单元
	private List<LabelInfo> customLabels;
	private List<LabelInfo> testLabels;
	// 分组，父course
	private int parentId;
	private List<CourseContent> childPictures;
	private boolean isExpanded;
	private boolean isLecNewAdd;// 是否是讲课新添加的幻灯片

	public CourseContent() {

	}

	public CourseContent(int id) {
		this.id = id;
	}

	/**
	 * Clones each element into a new list. A null input gives an empty list, and an element whose
	 * clone throws is logged and left out, so the result can be shorter than the input.
	 */
	public static List<CourseContent> deepCopyList(List<CourseContent> target) {
		List<CourseContent> list = new ArrayList<>();
		if (target != null) {
			for (CourseContent item : target) {
				try {
					list.add(item.clone());
				} catch (CloneNotSupportedException e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	/**
	 * Equality rests on id alone; for example, two unsaved items that both still hold -100 are
	 * equal, which affects contains, indexOf and remove on lists.
	 */
	@Override
	public boolean equals(@Nullable Object obj) {
		if (obj instanceof CourseContent) {
			return ((CourseContent) obj).getId() == id;
		} else {
			return super.equals(obj);
		}
	}

	public String getAnswer() {
		return answer;
	}

	public int getAnswerId() {
		return answerId;
	}

	public int getAnswerType() {
		return answerType;
	}

	/**
	 * Creates and stores an empty list on first call, so it never returns null and callers can add
	 * to the result directly.
	 */
	public List<CourseContent> getChildPictures() {
		if (childPictures == null) {
			childPictures = new ArrayList<>();
		}
		return childPictures;
	}

	public int getCourseId() {
		return courseId;
	}

	public String getCover() {
		return cover;
	}

	public List<LabelInfo> getCustomLabels() {
		return customLabels;
	}

	public TextbookBean getDefaultTree() {
		return defaultTree;
	}

	public String getDuration() {
		return duration;
	}

	public String getFileName() {
		return fileName;
	}

	public String getHtml5Url() {
		return html5Url;
	}

	public int getId() {
		return id;
	}

	public int getIsAuto() {
		return isAuto;
	}

	public int getIsBgm() {
		return isBgm;
	}

	@Override
	public int getItemType() {
		return (getLevel());
	}

	/**
	 * A parentId of 0 gives LEVEL_PARENT (1), and any other value gives LEVEL_CHILD (2);
	 * getItemType returns the same number, so the list view type follows the level.
	 */
	@Override
	public int getLevel() {
		return parentId == 0 ? LEVEL_PARENT : LEVEL_CHILD;
	}

	public String getMediaId() {
		return mediaId;
	}

	/** 页面项类型：3-网页 2-音视频 1-图片 */
	public int getPageItemType() {
		// HTML is checked first, so an item with an HTML5 URL returns 3 even when its type is
		// TYPE_VIDEO; any type other than audio or video falls through to 1.
		if (isHtml()) {
			return 3;
		} else {
			if (type == TYPE_AUDIO || type == TYPE_VIDEO) {
				return 2;
			} else {
				return 1;
			}
		}
	}

	public int getParentId() {
		return parentId;
	}

	public String getPicUrl() {
		return picUrl;
	}

	/** 问题类型名称：单选、多选、判断（仅用于显示） */
	public String getQuestionTypeString() {
		// Returns null for ANSWER_TYPE_NONE and for any value outside 1 to 3, so display code must
		// handle null.
		switch (answerType) {
		case ANSWER_TYPE_SINGLE:
			return "单选";
		case ANSWER_TYPE_MULTIPLE:
			return "多选";
		case ANSWER_TYPE_JUDGE:
			return "判断";

		default:
			return null;
		}
	}

	/** 展开时显示的子项数目 */
	public int getShowSubItemSize() {
		// Is 0 while collapsed; when expanded, it counts through getSubItems, which allocates the
		// child list if it is absent.
		return isExpanded ? getSubItems().size() : 0;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	@Override
	public List<CourseContent> getSubItems() {
		return getChildPictures();
	}

	public TextbookBean getSubjectTree() {
		return subjectTree;
	}

	public List<LabelInfo> getTestLabels() {
		return testLabels;
	}

	public int getType() {
		return type;
	}

	/**
	 * Reads the field directly rather than through getChildPictures, so the check does not
	 * allocate a list.
	 */
	public boolean hasChild() {
		return childPictures != null && childPictures.size() > 0;
	}

	/**
	 * True only for a question whose answerId was set above 0 after the latest setAnswer call.
	 */
	public boolean isAnswered() {
		return isQuestion() && answerId > 0;
	}

	public boolean isAudio() {
		return type == TYPE_AUDIO;
	}

	public boolean isAuto() {
		return isAuto == 1;
	}

	public boolean isBgm() {
		return isBgm == 1;
	}

	/**
	 * An HTML item counts here whatever its type, so a picture-type item with an HTML5 URL can
	 * scale but is not isPicture.
	 */
	public boolean isCanScale() {
		return type == TYPE_PICTURE || isHtml();
	}

	@Override
	public boolean isExpanded() {
		return isExpanded;
	}

	public boolean isHtml() {
		return !TextUtils.isEmpty(html5Url);
	}

	public boolean isLecNewAdd() {
		return isLecNewAdd;
	}

	public boolean isPicture() {
		return type == TYPE_PICTURE && !isHtml();
	}

	public boolean isQuestion() {
		return answerType != ANSWER_TYPE_NONE;
	}

	public boolean isVideo() {
		return type == TYPE_VIDEO;
	}

	/** 根据答案设置对应的问题类型，没有答案则为ANSWER_TYPE_NONE，即非问题 */
	public void setAnswer(String answer) {
		this.answer = answer;
		if (TextUtils.isEmpty(answer)) {// 没有答案则非问题
			setAnswerType(ANSWER_TYPE_NONE);
		} else if (answer.equals("0") || answer.equals("1")) {// 判断题
			setAnswerType(ANSWER_TYPE_JUDGE);
		} else {// 选择题
			// Options are joined by the Chinese enumeration comma: "A、C" splits into two parts and
			// becomes MULTIPLE, while "B" gives one part and becomes SINGLE.
			String[] split = answer.split("、");
			setAnswerType(split.length <= 1 ? ANSWER_TYPE_SINGLE : ANSWER_TYPE_MULTIPLE);
		}
		answerId = -1;// 答案内容改变 则重置选项Id
	}

	/** 设置答案ID */
	public void setAnswerId(int answerId) {
		// Dropped while answerType is ANSWER_TYPE_NONE, so an id set before setAnswer is lost;
		// setAnswer would also reset it to -1 afterwards.
		if (isQuestion()) {
			this.answerId = answerId;
		}
	}

	public void setAnswerType(int answerType) {
		this.answerType = answerType;
	}

	public void setCourseId(int courseId) {
		this.courseId = courseId;
	}

	public void setCustomLabels(List<LabelInfo> customLabels) {
		this.customLabels = customLabels;
	}

	@Override
	public void setExpanded(boolean expanded) {
		isExpanded = expanded;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsAuto(int isAuto) {
		this.isAuto = isAuto;
	}

	public void setIsBgm(int isBgm) {
		this.isBgm = isBgm;
	}

	public void setLecNewAdd(boolean lecNewAdd) {
		isLecNewAdd = lecNewAdd;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public CourseContent setPicUrl(String picUrl) {
		this.picUrl = picUrl;
		return this;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setSubjectTree(TextbookBean subjectTree) {
		this.subjectTree = subjectTree;
	}

	public void setTestLabels(List<LabelInfo> testLabels) {
		this.testLabels = testLabels;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public CourseContent clone() throws CloneNotSupportedException {
		return (CourseContent) super.clone();
	}

}
