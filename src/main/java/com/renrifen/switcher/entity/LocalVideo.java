/*
 * Describes one local video entry, either a file or a folder, with its MIME type, duration, size,
 * name and path plus a nested list of children, and makes it passable through an Android Parcel.
 * writeToParcel and the Parcel constructor handle the fields in one fixed order. CREATOR rebuilds
 * both the entry and its children.
 */
package com.renrifen.switcher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LocalVideo implements Parcelable {
    public enum LocalFileType {file, folder}

    /**
     * Null stands for an unset kind and travels through a Parcel as -1.
     */
    private LocalFileType localFileType = null;
    /**
     * Nested entries of this same type, parcelled recursively through CREATOR, each with its own
     * children.
     */
    private List<LocalVideo> childVideos = null;
    private String mimeType;
    private long duration;
    private String id;
    private long size;
    private String displayName;
    private String path;

    public LocalVideo() {
    }

    protected LocalVideo(Parcel in) {
        int tmpLocalFileType = in.readInt();
        // -1 decodes to null; any other value indexes LocalFileType.values(), so 0 gives file and
        // 1 gives folder, and changing the enum's order would misread parcels written before the
        // change.
        localFileType = tmpLocalFileType == -1 ? null : LocalFileType.values()[tmpLocalFileType];
        // Mirrors writeTypedList in writeToParcel: a null list is read back as null.
        childVideos = in.createTypedArrayList(LocalVideo.CREATOR);
        mimeType = in.readString();
        duration = in.readLong();
        id = in.readString();
        size = in.readLong();
        displayName = in.readString();
        path = in.readString();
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

    public List<LocalVideo> getChildVideos() {
        return childVideos;
    }

    public void setChildVideos(List<LocalVideo> childVideos) {
        this.childVideos = childVideos;
    }

    public LocalFileType getLocalFileType() {
        return localFileType;
    }

    public void setLocalFileType(LocalFileType localFileType) {
        this.localFileType = localFileType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes -1 for a null kind, otherwise the ordinal; the read side expects this int first,
        // then the child list, then the remaining fields in this exact order.
        dest.writeInt(this.localFileType == null ? -1 : this.localFileType.ordinal());
        dest.writeTypedList(this.childVideos);
        dest.writeString(this.mimeType);
        dest.writeLong(this.duration);
        dest.writeString(this.id);
        dest.writeLong(this.size);
        dest.writeString(this.displayName);
        dest.writeString(this.path);
    }

    @Override
    public int describeContents() {
        // No file descriptors are flattened, so no content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<LocalVideo> CREATOR = new Parcelable.Creator<LocalVideo>() {
        @Override
        public LocalVideo createFromParcel(Parcel source) {
            return new LocalVideo(source);
        }

        @Override
        public LocalVideo[] newArray(int size) {
            return new LocalVideo[size];
        }
    };
}
