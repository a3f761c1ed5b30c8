/*
 * Describes one local audio entry, either a file or a folder, and can be passed through a Parcel.
 * A folder's entries sit in childVideos as nested HDLocalMusic objects, which are written and read
 * recursively with the same CREATOR. writeToParcel and the Parcel constructor must handle the
 * fields in exactly the same order: type, children, mime type, duration, id, size, display name,
 * path.
 */
package com.renrifen.switcher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HDLocalMusic implements Parcelable {
    /**
     * The ordinal of these constants is what gets parcelled, so reordering or inserting constants
     * changes how a parcel written earlier is read back.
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
     * May be null; a null list written with writeTypedList comes back as null from
     * createTypedArrayList.
     */
    private List<HDLocalMusic> childVideos = null;

    public List<HDLocalMusic> getChildVideos() {
        return childVideos;
    }

    public void setChildVideos(List<HDLocalMusic> childVideos) {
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

    public HDLocalMusic() {
    }

    protected HDLocalMusic(Parcel in) {
        // -1 marks a null type, matching writeToParcel; any other value is an index into values(),
        // so 1 becomes folder.
        int tmpLocalFileType = in.readInt();
        this.localFileType = tmpLocalFileType == -1 ? null : LocalFileType.values()[tmpLocalFileType];
        // Each child is rebuilt through CREATOR, which calls this constructor again, so a nested
        // folder is read to any depth.
        this.childVideos = in.createTypedArrayList(HDLocalMusic.CREATOR);
        this.mimeType = in.readString();
        this.duration = in.readLong();
        this.id = in.readString();
        this.size = in.readLong();
        this.displayName = in.readString();
        this.path = in.readString();
    }

    public static final Creator<HDLocalMusic> CREATOR = new Creator<HDLocalMusic>() {
        @Override
        public HDLocalMusic createFromParcel(Parcel source) {
            return new HDLocalMusic(source);
        }

        @Override
        public HDLocalMusic[] newArray(int size) {
            return new HDLocalMusic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the layout the Parcel constructor reads back; a new field must be
        // written and read at the same position in both.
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
