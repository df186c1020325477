/*
 * Describes one file found on the device for a picker list. The scanner fills name, path, size,
 * uri, duration and the media-store flag through setters, while fileType is fixed by the
 * constructor. The list reads the getters and toggles selected as rows are ticked. getFileSizeStr
 * turns the byte count into display text through FileUtils2.
 */
package com.dralano.ketang.bean;

import android.net.Uri;

import com.dralano.ketang.util.FileUtils2;

/**
 * 本机扫描到的文件；fileType 为扫描时的文件类型，duration 为视频时长（毫秒）
 */
public class FileBean {
    /**
     * Final, so a file's type cannot change after construction, unlike every other field.
     */
    private final int fileType;
    private String fileName;
    private String filePath;
    private long fileSize;
    private Uri fileUri;
    private long duration;
    private boolean inMediaStore;
    private boolean selected;

    public FileBean(int fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Formats on each call instead of caching, so the text follows any later setFileSize.
     */
    public String getFileSizeStr() {
        return FileUtils2.formatFileSize(fileSize);
    }

    public int getFileType() {
        return fileType;
    }

    public boolean isInMediaStore() {
        return inMediaStore;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setInMediaStore(boolean inMediaStore) {
        this.inMediaStore = inMediaStore;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
