/*
 * Holds one local audio entry, either a file or a folder, with its metadata and an optional list
 * of children, and lets it pass through an Android Parcel. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order. CREATOR lets Parcel rebuild
 * entries, including nested children.
 */
package com.renrifen.switcher.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LocalMusic implements Parcelable {
    public enum LocalFileType {file, folder}

    /**
     * Null means the kind is unset; it is written to the Parcel as -1 and read back as null.
     */
    private LocalFileType localFileType = null;
    /**
     * Children of this same type; they are parcelled recursively, so each child carries its own
     * children.
     */
    private List<LocalMusic> childVideos = null;
    private String mimeType;
    private long duration;
    private String id;
    private long size;
    private String displayName;
    private String path;

    public LocalMusic() {
    }

    protected LocalMusic(Parcel in) {
        int tmpLocalFileType = in.readInt();
        // Maps the stored ordinal back to a constant, so 0 reads as file and 1 as folder;
        // reordering or inserting LocalFileType constants changes how parcels written earlier
        // decode.
        localFileType = tmpLocalFileType == -1 ? null : LocalFileType.values()[tmpLocalFileType];
        // A list that writeTypedList wrote as null comes back as null here, not as an empty list.
        childVideos = in.createTypedArrayList(LocalMusic.CREATOR);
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

    public List<LocalMusic> getChildVideos() {
        return childVideos;
    }

    public void setChildVideos(List<LocalMusic> childVideos) {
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
        // The kind is written by ordinal, with -1 for null; it must stay first to match the read
        // order in the Parcel constructor.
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
        // Zero reports that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<LocalMusic> CREATOR = new Parcelable.Creator<LocalMusic>() {
        @Override
        public LocalMusic createFromParcel(Parcel source) {
            return new LocalMusic(source);
        }

        @Override
        public LocalMusic[] newArray(int size) {
            return new LocalMusic[size];
        }
    };
}
