/*
 * Stand-in for TelegramGallery's GalleryConfig (com.tangxiaolv.telegramgallery, not served here): how
 * the picker picks (one photo or up to a limit, the hint shown at the limit, mime types left out).
 */
package com.tangxiaolv.telegramgallery;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryConfig implements Parcelable {

    private final String[] filterMimeTypes;
    private final String hintOfPick;
    private final boolean singlePhoto;
    private final int limitPickPhoto;

    private GalleryConfig(String[] filterMimeTypes, String hintOfPick, boolean singlePhoto, int limitPickPhoto) {
        this.filterMimeTypes = filterMimeTypes;
        this.hintOfPick = hintOfPick;
        this.singlePhoto = singlePhoto;
        this.limitPickPhoto = limitPickPhoto;
    }

    public String[] getFilterMimeTypes() {
        return filterMimeTypes;
    }

    public String getHintOfPick() {
        return hintOfPick;
    }

    public int getLimitPickPhoto() {
        return limitPickPhoto;
    }

    public boolean isSinglePhoto() {
        return singlePhoto;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(filterMimeTypes);
        dest.writeString(hintOfPick);
        dest.writeByte((byte) (singlePhoto ? 1 : 0));
        dest.writeInt(limitPickPhoto);
    }

    public static final Creator<GalleryConfig> CREATOR = new Creator<GalleryConfig>() {
        @Override
        public GalleryConfig createFromParcel(Parcel in) {
            return new GalleryConfig(in.createStringArray(), in.readString(), in.readByte() != 0, in.readInt());
        }

        @Override
        public GalleryConfig[] newArray(int size) {
            return new GalleryConfig[size];
        }
    };

    public static class Build {
        private String[] filterMimeTypes;
        private String hintOfPick;
        private boolean singlePhoto = false;
        private int limitPickPhoto = 9;

        /** Mime types the picker leaves out. */
        public Build filterMimeTypes(String[] filterMimeTypes) {
            this.filterMimeTypes = filterMimeTypes;
            return this;
        }

        /** Shown when the limit is reached. */
        public Build hintOfPick(String hintOfPick) {
            this.hintOfPick = hintOfPick;
            return this;
        }

        public Build singlePhoto(boolean singlePhoto) {
            this.singlePhoto = singlePhoto;
            return this;
        }

        public Build limitPickPhoto(int limitPickPhoto) {
            this.limitPickPhoto = limitPickPhoto;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(filterMimeTypes, hintOfPick, singlePhoto, limitPickPhoto);
        }
    }
}
