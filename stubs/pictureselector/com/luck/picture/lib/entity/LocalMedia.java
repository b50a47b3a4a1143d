// Stand-in for PictureSelector 2.x LocalMedia (not served here): one picked file, its path and
// its MIME type ("image/png", "video/mp4"...), as returned by getPictureType().
package com.luck.picture.lib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalMedia implements Parcelable {

    private final String path;
    private final String pictureType;

    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    protected LocalMedia(Parcel in) {
        this.path = in.readString();
        this.pictureType = in.readString();
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only path and type, unlike the library's LocalMedia, which also parcels crop and
        // compress paths, duration and size.
        dest.writeString(path);
        dest.writeString(pictureType);
    }

    public static final Creator<LocalMedia> CREATOR = new Creator<LocalMedia>() {
        @Override
        public LocalMedia createFromParcel(Parcel source) {
            return new LocalMedia(source);
        }

        @Override
        public LocalMedia[] newArray(int size) {
            return new LocalMedia[size];
        }
    };
}
