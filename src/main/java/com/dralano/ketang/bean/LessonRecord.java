/*
 * Serializable summary of one recorded lesson: course, class and teacher details, sharing fields,
 * start and end times, video and replay data, labels and the per-question answers in the nested
 * QuestionVo list. The status helpers choose a source by replaySupport: when it is 1 they read
 * replayStatus, otherwise the video status, and they classify it as creating, created or failed.
 * Deletion is tracked apart from that through deleteStatus, and isInvalidRecord combines it with
 * whether any questions are present.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.List;

public class LessonRecord implements Serializable {
	private static final long serialVersionUID = 5022291498793731257L;
	private int playNum;
	private int replaySupport;
	/**
	 * May be null or empty; isInvalidRecord treats both cases as having no questions.
	 */
	private List<QuestionVo> questionVoList;
	private String teacherName;
	private String videoLength;
	private String shareTitle;
	private String shareDescript;
	private String shareLogoUrl;
	private int currProgress;
	private long videoSize;
	private int shareRecordId;
	/**
	 * Replay generation state: 0 is in progress, 1 is done, and any other value counts as failed.
	 */
	private int replayStatus;
	private String replayUrl;
	private long endTime;
	private int recordId;
	private String shareUrl;
	private String createdDateStr;
	private boolean canDelete;
	private String customLabel;
	private String courseName;
	private String videoPath;
	/**
	 * Video generation state: 0 to 3 is in progress, 4 is done and -1 is failed; any other value
	 * matches none of the three checks.
	 */
	private int status;
	private int studentNum;
	private String describe;
	/**
	 * -1 marks the replay or video as deleted.
	 */
	private int deleteStatus;
	private String testLabel;
	private String className;
	private String thumbnailUrl;
	private String chapterLabel;
	private int publicity;
	private long startTime;
	private String courseDesc;

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public String getShareLogoUrl() {
		return shareLogoUrl;
	}

	public void setShareLogoUrl(String shareLogoUrl) {
		this.shareLogoUrl = shareLogoUrl;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public int getPublicity() {
		return publicity;
	}

	public void setPublicity(int publicity) {
		this.publicity = publicity;
	}

	public int getStudentNum() {
		return studentNum;
	}

	public void setStudentNum(int studentNum) {
		this.studentNum = studentNum;
	}

	public boolean isCanDelete() {
		return canDelete;
	}

	public String getCourseDesc() {
		return courseDesc;
	}

	public void setCourseDesc(String courseDesc) {
		this.courseDesc = courseDesc;
	}

	public String getCreatedDateStr() {
		return createdDateStr;
	}

	public void setCreatedDateStr(String createdDateStr) {
		this.createdDateStr = createdDateStr;
	}

	public int getPlayNum() {
		return playNum;
	}

	/**
	 * Only the value 1 enables replay; 0 or any other value sends the checks to the video status.
	 */
	public boolean isSupportReplay() {
		return replaySupport == 1;
	}

	/**
	 * For example, replaySupport 1 with replayStatus 0 counts as creating, and replaySupport 0
	 * with status 2 counts as creating too.
	 */
	public boolean isReplayOrVideoCreating() {
		if (isSupportReplay()) {
			return replayStatus == 0;
		} else {
			return isVideoCreating();
		}
	}

	public boolean isVideoCreating() {
		return status >= 0 && status < 4;
	}

	public boolean isReplayOrVideoCreated() {
		// Mirrors the creating check: replayStatus 1 when replay is supported, otherwise status 4.
		if (isSupportReplay()) {
			return replayStatus == 1;
		} else {
			return isVideoCreated();
		}
	}
	
	public boolean isVideoCreated(){
		return status == 4;
	}

	/**
	 * With replay support the three replay checks cover every replayStatus, so exactly one of them
	 * is true; without it, a status outside -1 to 4 falls into none of them.
	 */
	public boolean isReplayOrVideoCreateFail() {
		if (isSupportReplay()) {
			return replayStatus != 1 && replayStatus != 0;// 其他状态均算生成失败
		} else {
			return isVideoCreateFail();
		}
	}
	
	public boolean isVideoCreateFail(){
		return status == -1;
	}

	/** 是否已被删除 */
	public boolean isReplayOrVideoDeleted() {
		// Looks only at deleteStatus and does not consult replaySupport.
		return deleteStatus == -1;
	}

	public boolean isInvalidRecord() {
		// A record is invalid when it is deleted and carries no questions; a deleted record that
		// still has questions stays valid.
		return deleteStatus == -1 && (questionVoList == null || questionVoList.isEmpty());
	}

	public String getChapterLabel() {
		return chapterLabel;
	}

	public String getCustomLabel() {
		return customLabel;
	}

	public int getCurrProgress() {
		return currProgress;
	}

	public int getDeleteStatus() {
		return deleteStatus;
	}

	public List<QuestionVo> getQuestionVoList() {
		return questionVoList;
	}

	public int getRecordId() {
		return recordId;
	}

	public int getReplayStatus() {
		return replayStatus;
	}

	public String getReplayUrl() {
		return replayUrl;
	}

	public String getShareDescript() {
		return shareDescript;
	}

	public int getShareRecordId() {
		return shareRecordId;
	}

	public String getShareTitle() {
		return shareTitle;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public int getStatus() {
		return status;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getTestLabel() {
		return testLabel;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public String getVideoLength() {
		return videoLength;
	}

	public String getVideoPath() {
		return videoPath;
	}

	public long getVideoSize() {
		return videoSize;
	}

	public void setCurrProgress(int currProgress) {
		this.currProgress = currProgress;
	}

	public void setDeleteStatus(int deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

	public void setQuestionVoList(List<QuestionVo> questionVoList) {
		this.questionVoList = questionVoList;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public void setShareDescript(String shareDescript) {
		this.shareDescript = shareDescript;
	}

	public void setShareRecordId(int shareRecordId) {
		this.shareRecordId = shareRecordId;
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

	public void setVideoLength(String videoLength) {
		this.videoLength = videoLength;
	}

	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}

	/**
	 * Per-question entry held in questionVoList; its answer text is stored in anwerResult and
	 * reached through getAnwerResult and setAnwerResult.
	 */
	public static class QuestionVo implements Serializable {

		private int answerInfoId;
		private int answerType;
		private String anwerResult;
		private String imagePath;
		private String chapterLabel;
		private String customLabel;
		private int result;
		private String testLabel;

		public int getAnswerInfoId() {
			return answerInfoId;
		}

		public int getAnswerType() {
			return answerType;
		}

		public String getAnwerResult() {
			return anwerResult;
		}

		public String getChapterLabel() {
			return chapterLabel;
		}

		public String getCustomLabel() {
			return customLabel;
		}

		public String getImagePath() {
			return imagePath;
		}

		public int getResult() {
			return result;
		}

		public String getTestLabel() {
			return testLabel;
		}

		public void setAnswerInfoId(int answerInfoId) {
			this.answerInfoId = answerInfoId;
		}

		public void setAnswerType(int answerType) {
			this.answerType = answerType;
		}

		public void setAnwerResult(String anwerResult) {
			this.anwerResult = anwerResult;
		}

		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}

		public void setResult(int result) {
			this.result = result;
		}
		
	}
}
