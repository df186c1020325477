/*
 * Holds one class recording: its names, counters, video file details, share card text and replay
 * settings. create builds a bean from a ResultBean.RecordItem, copying only the id, course name
 * and class name. The status helpers decide whether a recording is ready, in progress or failed:
 * when replay is supported replayStatus decides, and otherwise the video status does.
 */
package com.dralano.ketang.bean;

import com.dralano.ketang.util.CommonUtil;

import java.io.Serializable;

public class VideoRecordBean implements Serializable {

    private static final long serialVersionUID = -8661409567437954618L;
    /**
     * 上课录像信息
     */
    private String className;//班级名称
    private String courseName;//课程名称
    private String explains;//描述
    private int likeNum;//点赞数
    private int playNum;//播放数
    private int recordId;//录像ID
    private int status;//录像状态：-2:视频隐藏 -1:视频生成失败 0~3:视频生成中 4:视频生成成功
    private int deleteStatus;//视频是否已删除 -1已删除
    private String testLabel;
    private String videoLength;
    private String videoPath;
    private long videoSize;
    /**
     * 分享图文信息
     */
    private String shareDescript;
    private String shareLogoUrl;
    private String shareTitle;
    private String shareUrl;
    private String replayUrl;//回放地址
    private String createdDateStr;
    private String chapterLabel;
    private String customLabel;
    private int replaySupport;//是否支持回放，1是
    private int replayStatus;//回放状态，1准备好了 0准备中（支持回放时优先于视频状态）
    private String thumbnailUrl;

    /**
     * @param itemBean 根据RecordItem创建VideoRecordBean
     */
    public static VideoRecordBean create(ResultBean.RecordItem itemBean) {
        VideoRecordBean dataBean = new VideoRecordBean();
        if (itemBean != null) {
            dataBean.setRecordId(itemBean.getId());
            dataBean.setCourseName(itemBean.getName());
            dataBean.setClassName(itemBean.getClassName());
        }
        return dataBean;
    }

    public String getChapterLabel() {
        return chapterLabel;
    }

    public String getClassName() {
        return className;
    }

    public String getCourseName() {
        // Whenever CommonUtil.isEmpty accepts the stored name, the placeholder 未命名课程 is returned;
        // setCourseName still stores the raw value.
        return CommonUtil.isEmpty(courseName) ? "未命名课程" : courseName;
    }

    public String getCreatedDateStr() {
        return createdDateStr;
    }

    public String getCustomLabel() {
        return customLabel;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public String getExplains() {
        return explains;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getPlayNum() {
        return playNum;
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

    public String getShareLogoUrl() {
        return shareLogoUrl;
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

    /**
     * With replay supported, any replayStatus other than 1 or 0 counts as failure, e.g. 2 or -1,
     * and the video status is ignored even if it is -1. Without replay support, failure means
     * status == -1.
     */
    public boolean isReplayOrVideoCreateFail() {
        if (isSupportReplay()) {
            return replayStatus == 1 || replayStatus == 0 ? false : true;//1才是生成成功了
        } else {
            return isVideoCreateFail(); //生成失败
        }
    }

    /**
     * All three replay-or-video checks branch on isSupportReplay in the same way, so for any bean
     * at most one of created, creating and failed is true.
     */
    public boolean isReplayOrVideoCreated() {
        if (isSupportReplay()) {
            return replayStatus == 1 ? true : false;//1才是生成成功了
        } else {
            return isVideoCreated(); //生成成功
        }
    }

    public boolean isReplayOrVideoCreating() {
        if (isSupportReplay()) {
            return replayStatus == 0 ? true : false;//0是生成中
        } else {
            return isVideoCreating(); //生成中
        }
    }

    /**
     * A hidden video (-2) matches none of the created, creating or failed video checks, so it has
     * to be tested with this method.
     */
    public boolean isShield() {
        return status == -2;
    }

    public boolean isSupportReplay() {
        return replaySupport == 1;
    }

    public boolean isVideoCreateFail() {
        return status == -1;
    }

    public boolean isVideoCreated() {
        return status == 4;
    }

    /**
     * Covers the four in-progress values 0 through 3; 4 is handled by isVideoCreated.
     */
    public boolean isVideoCreating() {
        return status >= 0 && status < 4;
    }

    /**
     * deleteStatus is a separate field, so a deleted record can still report any status value.
     */
    public boolean isVideoDeleted() {
        return deleteStatus == -1;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreatedDateStr(String createdDateStr) {
        this.createdDateStr = createdDateStr;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setShareDescript(String shareDescript) {
        this.shareDescript = shareDescript;
    }

    public void setShareLogoUrl(String shareLogoUrl) {
        this.shareLogoUrl = shareLogoUrl;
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

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setVideoLength(String videoLength) {
        this.videoLength = videoLength;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

}
