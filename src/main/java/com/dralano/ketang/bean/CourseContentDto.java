/*
 * Builds the upload form of a slide from a CourseContent. The constructor copies the parent's
 * fields and turns each child into a flat dto, so the result has at most two levels.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 上传幻灯片的Dto */
public class CourseContentDto implements Serializable {

	private int courseId;
	private int sortOrder;
	private String picUrl;
	private String answer;
	private int type;
	private String fileName;
	private String html5Url;
	private String mediaId;
	private String duration;
	private String cover;
	private int isAuto;
	private int isBgm;
	private int parentId;
	private TextbookBean subjectTree;// 单元结构树
	private List<LabelInfo> customLabels;// 自编标签
	private List<LabelInfo> testLabels;// 考试标签
	private List<CourseContentDto> childPictures;// 子项

	public CourseContentDto() {

	}

	/**
	 * Copies a child's display and media fields, including its parentId, isAuto and isBgm, but not
	 * its answer, tree or labels, and gives it an empty childPictures list. A null bean gives a
	 * dto whose childPictures is null. It reads none of this instance's fields.
	 */
	public CourseContentDto createChildPicStringBean(CourseContent bean) {
		CourseContentDto dto = new CourseContentDto();
		if (bean != null) {
			dto.courseId = bean.getCourseId();
			dto.sortOrder = bean.getSortOrder();
			dto.picUrl = bean.getPicUrl();
			dto.type = bean.getType();
			dto.fileName = bean.getFileName();
			dto.html5Url = bean.getHtml5Url();
			dto.mediaId = bean.getMediaId();
			dto.duration = bean.getDuration();
			dto.cover = bean.getCover();
			dto.parentId = bean.getParentId();
			dto.isAuto = bean.getIsAuto();
			dto.isBgm = bean.getIsBgm();
			dto.childPictures = new ArrayList<>();
		}
		return dto;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/** 注意：子项不再包含下一级子项 */
	public CourseContentDto(CourseContent bean) {
		if (bean != null) {
			courseId = bean.getCourseId();
			sortOrder = bean.getSortOrder();
			picUrl = bean.getPicUrl();
			answer = bean.getAnswer();
			type = bean.getType();
			fileName = bean.getFileName();
			html5Url = bean.getHtml5Url();
			mediaId = bean.getMediaId();
			duration = bean.getDuration();
			cover = bean.getCover();
			subjectTree = TextbookBean.filterUploadField(bean.getSubjectTree());// 仅返回上传字段
			customLabels = bean.getCustomLabels();
			testLabels = bean.getTestLabels();
			// For the top-level entry these three are set to 0 instead of being copied from the
			// bean.
			parentId = 0;
			isAuto = 0;
			isBgm = 0;
			childPictures = new ArrayList<>();
			if (bean.hasChild()) {
				int sortIndex = 1;
				for (CourseContent childItem : bean.getChildPictures()) {
					CourseContentDto childDto = createChildPicStringBean(childItem);
					// Children are renumbered 1, 2, 3 and so on in list order, replacing their own
					// sortOrder; for example, children with orders 5 and 2 upload as 1 and 2.
					childDto.sortOrder = sortIndex;
					childPictures.add(childDto);
					sortIndex++;
				}
			}
		}
	}

}
