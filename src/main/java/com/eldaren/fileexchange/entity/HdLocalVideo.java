/*
 * Describes one video file for transfer as a mutable bean that is created empty and filled through
 * setters.
 */
package com.eldaren.fileexchange.entity;

/**
 * 视频实体类. Sent as JSON inside HdTransmissionMessage, so the field names are the wire format.
 */
public class HdLocalVideo {

    private String id;
    private String displayName;
    //发送方上的绝对路径，接收后改为本地保存路径
    private String path;
    /**
     * A long, so sizes beyond the int range still fit.
     */
    private long size;
    //时长（毫秒）
    private long duration;

    public HdLocalVideo() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Until it is replaced with the local path, the value points into the sender's storage.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Milliseconds: a clip of 1 minute 30 seconds stores 90000.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
