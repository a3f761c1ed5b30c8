/*
 * Holds one media entry (id, display name, path, size, duration) that can nest further entries in
 * childImages, and passes between components as a Parcelable. writeToParcel writes the child list
 * first and then the scalar fields, and the Parcel constructor reads them back in the same order.
 * Each child is written and rebuilt through this same class, so a whole tree of entries is copied
 * recursively.
 */
package com.eldaren.fileexchange.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HdLocalImage implements Parcelable {
    private long duration;
    private String id;
    private long size;
    private String displayName;
    private String path;
    /**
     * Null on an object from the no-argument constructor until setChildImages is called; after
     * unparceling it is a list.
     */
    private List<HdLocalImage> childImages = null;

    public HdLocalImage() {
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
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


    public List<HdLocalImage> getChildImages() {
        return childImages;
    }

    public void setChildImages(List<HdLocalImage> childImages) {
        this.childImages = childImages;
    }

    protected HdLocalImage(Parcel in) {
        // A new list is made before readList fills it, using HdLocalImage's class loader to
        // rebuild each child, so the field is a list even when no children were written.
        childImages = new ArrayList<>();
        in.readList(childImages, HdLocalImage.class.getClassLoader());
        duration = in.readLong();
        id = in.readString();
        size = in.readLong();
        displayName = in.readString();
        path = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(childImages);
        dest.writeLong(duration);
        dest.writeString(id);
        dest.writeLong(size);
        dest.writeString(displayName);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HdLocalImage> CREATOR = new Creator<HdLocalImage>() {
        @Override
        public HdLocalImage createFromParcel(Parcel in) {
            return new HdLocalImage(in);
        }

        @Override
        public HdLocalImage[] newArray(int size) {
            return new HdLocalImage[size];
        }
    };
}
