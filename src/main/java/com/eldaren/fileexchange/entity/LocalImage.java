/*
 * Holds one media item's id, name, path, size and duration, with an optional list of nested items,
 * and lets Android pass it between components as a Parcel. writeToParcel and the Parcel
 * constructor must stay in step, writing and reading the same fields in the same order. CREATOR
 * rebuilds instances through that constructor.
 */
package com.eldaren.fileexchange.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LocalImage implements Parcelable {
    private long duration;
    private String id;
    private long size;
    private String displayName;
    private String path;
    /**
     * Null for objects made with the no-argument constructor; the Parcel constructor always
     * replaces it with a new ArrayList filled from the parcel.
     */
    private List<LocalImage> childImages = null;

    public LocalImage() {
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

    /**
     * The order must match writeToParcel exactly: child list, duration, id, size, display name,
     * path. A mismatch shifts every later read. LocalImage's class loader lets nested items be
     * rebuilt.
     */
    protected LocalImage(Parcel in) {
        childImages = new ArrayList<>();
        in.readList(childImages, LocalImage.class.getClassLoader());
        duration = in.readLong();
        id = in.readString();
        size = in.readLong();
        displayName = in.readString();
        path = in.readString();
    }

    public List<LocalImage> getChildImages() {
        return childImages;
    }

    public void setChildImages(List<LocalImage> childImages) {
        this.childImages = childImages;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each child is written through Parcel's generic value path, which for a Parcelable
        // recurses into this same method for nested items.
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

    public static final Creator<LocalImage> CREATOR = new Creator<LocalImage>() {
        @Override
        public LocalImage createFromParcel(Parcel in) {
            return new LocalImage(in);
        }

        @Override
        public LocalImage[] newArray(int size) {
            return new LocalImage[size];
        }
    };
}
