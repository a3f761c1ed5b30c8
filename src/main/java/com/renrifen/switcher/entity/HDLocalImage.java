/*
 * Holds one local image, or a folder whose images sit in childImages, and moves it between
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in
 * the same order: the child list first, then the five strings. CREATOR calls that constructor, so
 * nested children are rebuilt through the same path at each level. createTime and desc can be set
 * but have no getters here, so they only travel through the parcel.
 */
package com.renrifen.switcher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 本地图片实体类. A folder entry carries its images in childImages.
 */
public class HDLocalImage implements Parcelable {

    private String displayName;
    private String path;
    private String mimeType;
    private String createTime;
    private String desc;
    /**
     * Null unless set; a folder's whole list goes into its parcel, so a folder of many images
     * makes a correspondingly large parcel.
     */
    private List<HDLocalImage> childImages = null;

    public HDLocalImage() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<HDLocalImage> getChildImages() {
        return childImages;
    }

    public void setChildImages(List<HDLocalImage> childImages) {
        this.childImages = childImages;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them.
     */
    protected HDLocalImage(Parcel in) {
        // A null list written by writeTypedList reads back as null.
        this.childImages = in.createTypedArrayList(HDLocalImage.CREATOR);
        this.displayName = in.readString();
        this.path = in.readString();
        this.mimeType = in.readString();
        this.createTime = in.readString();
        this.desc = in.readString();
    }

    /**
     * Parcel readers such as Intent extras find this static field by name; newArray lets typed
     * arrays of this class be read back.
     */
    public static final Creator<HDLocalImage> CREATOR = new Creator<HDLocalImage>() {
        @Override
        public HDLocalImage createFromParcel(Parcel source) {
            return new HDLocalImage(source);
        }

        @Override
        public HDLocalImage[] newArray(int size) {
            return new HDLocalImage[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList calls writeToParcel on each child, so children of children are written
        // too.
        dest.writeTypedList(this.childImages);
        dest.writeString(this.displayName);
        dest.writeString(this.path);
        dest.writeString(this.mimeType);
        dest.writeString(this.createTime);
        dest.writeString(this.desc);
    }
}
