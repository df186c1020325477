/*
 * Keeps one process-wide AppSettings object whose flags and percentage are read and written
 * through plain getters and setters. No field has an initializer, so every flag starts false and
 * the percentage starts at 0 until a setter runs. Nothing in this class loads or saves the values;
 * they live only in memory unless other code serializes the Serializable object.
 */
package com.dralano.ketang.util;

import java.io.Serializable;

// 设置项，关于上课一些默认配置
public class AppSettingsHolder {
    /**
     * The reference is final but the object is mutable, and every caller reading this field sees
     * the same instance and its changes, with no locking around the access.
     */
    public static final AppSettings settings = new AppSettings();

    public static class AppSettings implements Serializable {
        /**
         * A fixed UID keeps previously serialized settings readable after recompiling; changing it
         * makes older serialized copies fail to deserialize.
         */
        private static final long serialVersionUID = 7250344055841871479L;
        // 题目提示
        private boolean openProblemRemind;  // 是否启用题目提示
        /**
         * Holds any int the setter is given; no range such as 0 to 100 is enforced here, so
         * callers must keep it meaningful.
         */
        private int problemPercent;
        /**
         * Each boolean below defaults to false, so a fresh AppSettings has every option and
         * notification off until a setter turns it on.
         */
        private boolean showFaceInputTip;
        private boolean firstShowAnswerRoster;
        private boolean openCourseRecord;
        private boolean showAnswerInChart;
        private boolean saveTempPhotoWare;
        private boolean showDangerAlertSet;
        /**
         * The notify fields are independent of each other; turning one on does not change any
         * other flag.
         */
        private boolean notifyCourseShare;  // 课堂分享，消息通知
        private boolean notifyFeedbackReply;
        private boolean notifyCourseRecordOver;
        private boolean notifyMicroCourseOver;
        private boolean notifyDangerAlert;
        private boolean notifyRecordShare; // 课程记录分享，消息通知
        private boolean notifyDangerAlertLecture;

        /**
         * Returns 0 when setProblemPercent has never been called.
         */
        public int getProblemPercent() {
            return problemPercent;
        }

        public boolean isFirstShowAnswerRoster() {
            return firstShowAnswerRoster;
        }

        public boolean isNotifyCourseRecordOver() {
            return notifyCourseRecordOver;
        }

        public boolean isNotifyCourseShare() {
            return notifyCourseShare;
        }

        public boolean isNotifyDangerAlert() {
            return notifyDangerAlert;
        }

        public boolean isNotifyDangerAlertLecture() {
            return notifyDangerAlertLecture;
        }

        public boolean isNotifyFeedbackReply() {
            return notifyFeedbackReply;
        }

        public boolean isNotifyMicroCourseOver() {
            return notifyMicroCourseOver;
        }

        public boolean isNotifyRecordShare() {
            return notifyRecordShare;
        }

        public boolean isOpenCourseRecord() {
            return openCourseRecord;
        }

        public boolean isOpenProblemRemind() {
            return openProblemRemind;
        }

        public boolean isSaveTempPhotoWare() {
            return saveTempPhotoWare;
        }

        public boolean isShowAnswerInChart() {
            return showAnswerInChart;
        }

        public boolean isShowDangerAlertSet() {
            return showDangerAlertSet;
        }

        /**
         * Written on one line, but it behaves like the other getters and simply returns the stored
         * flag.
         */
        public boolean isShowFaceInputTip() { return showFaceInputTip; }

        /**
         * Setters only store the value and notify no one, so code that cached an old value must
         * read it again to see the change.
         */
        public void setFirstShowAnswerRoster(boolean firstShowAnswerRoster) {
            this.firstShowAnswerRoster = firstShowAnswerRoster;
        }

        public void setNotifyCourseRecordOver(boolean notifyCourseRecordOver) {
            this.notifyCourseRecordOver = notifyCourseRecordOver;
        }

        public void setNotifyCourseShare(boolean notifyCourseShare) {
            this.notifyCourseShare = notifyCourseShare;
        }

        public void setNotifyDangerAlert(boolean notifyDangerAlert) {
            this.notifyDangerAlert = notifyDangerAlert;
        }

        public void setNotifyDangerAlertLecture(boolean notifyDangerAlertLecture) {
            this.notifyDangerAlertLecture = notifyDangerAlertLecture;
        }

        public void setNotifyFeedbackReply(boolean notifyFeedbackReply) {
            this.notifyFeedbackReply = notifyFeedbackReply;
        }

        public void setNotifyMicroCourseOver(boolean notifyMicroCourseOver) {
            this.notifyMicroCourseOver = notifyMicroCourseOver;
        }

        public void setNotifyRecordShare(boolean notifyRecordShare) {
            this.notifyRecordShare = notifyRecordShare;
        }

        public void setOpenCourseRecord(boolean openCourseRecord) {
            this.openCourseRecord = openCourseRecord;
        }

        public void setOpenProblemRemind(boolean openProblemRemind) {
            this.openProblemRemind = openProblemRemind;
        }

        /**
         * Negative or oversized values are stored unchanged.
         */
        public void setProblemPercent(int problemPercent) {
            this.problemPercent = problemPercent;
        }

        public void setSaveTempPhotoWare(boolean saveTempPhotoWare) {
            this.saveTempPhotoWare = saveTempPhotoWare;
        }

        public void setShowAnswerInChart(boolean showAnswerInChart) {
            this.showAnswerInChart = showAnswerInChart;
        }

        public void setShowDangerAlertSet(boolean showDangerAlertSet) {
            this.showDangerAlertSet = showDangerAlertSet;
        }

        public void setShowFaceInputTip(boolean showFaceInputTip) {
            this.showFaceInputTip = showFaceInputTip;
        }

    }
}
