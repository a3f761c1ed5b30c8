/*
 * Describes one local video entry, a file or a folder, and can travel through a Parcel. A folder
 * carries its entries in childVideos as nested HDLocalVideo objects, which are parcelled
 * recursively through the same CREATOR. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them: type, children, mime type, duration, id, size, display name,
 * path.
 */
package com.renrifen.switcher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 视频数据实体类
 */

public class HDLocalVideo implements Parcelable {

    /**
     * Only the ordinal of these constants is parcelled, so changing their order changes what a
     * written parcel decodes to.
     */
    public enum LocalFileType {
        file,
        folder
    }

    private long duration;
    private String id;
    private long size;
    private String displayName;
    private String path;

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
     * Null is allowed for a plain file; writeTypedList writes it as a null list and
     * createTypedArrayList returns null.
     */
    private List<HDLocalVideo> childVideos = null;
    public List<HDLocalVideo> getChildVideos() {
        return childVideos;
    }

    public void setChildVideos(List<HDLocalVideo> childVideos) {
        this.childVideos = childVideos;
    }

    private LocalFileType localFileType = null;
    public LocalFileType getLocalFileType() {
        return localFileType;
    }

    public void setLocalFileType(LocalFileType localFileType) {
        this.localFileType = localFileType;
    }

    private String mimeType;
    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public HDLocalVideo() {
    }

    protected HDLocalVideo(Parcel in) {
        int tmpLocalFileType = in.readInt();
        // -1 is the marker writeToParcel uses for a null type; other values index values(), so 0
        // becomes file.
        this.localFileType = tmpLocalFileType == -1 ? null : LocalFileType.values()[tmpLocalFileType];
        // Children are rebuilt through CREATOR, which re-enters this constructor, so nested
        // folders are restored at every depth.
        this.childVideos = in.createTypedArrayList(HDLocalVideo.CREATOR);
        this.mimeType = in.readString();
        this.duration = in.readLong();
        this.id = in.readString();
        this.size = in.readLong();
        this.displayName = in.readString();
        this.path = in.readString();
    }

    public static final Creator<HDLocalVideo> CREATOR = new Creator<HDLocalVideo>() {
        @Override
        public HDLocalVideo createFromParcel(Parcel source) {
            return new HDLocalVideo(source);
        }

        @Override
        public HDLocalVideo[] newArray(int size) {
            return new HDLocalVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order without changing the Parcel constructor to match shifts every later
        // field, so strings and longs would be read from the wrong positions.
        dest.writeInt(this.localFileType == null ? -1 : this.localFileType.ordinal());
        dest.writeTypedList(this.childVideos);
        dest.writeString(this.mimeType);
        dest.writeLong(this.duration);
        dest.writeString(this.id);
        dest.writeLong(this.size);
        dest.writeString(this.displayName);
        dest.writeString(this.path);
    }
}
