/*
 * Describes one audio file as a mutable bean that is created empty and filled through setters on
 * both the sending and the receiving side.
 */
package com.eldaren.fileexchange.entity;

/**
 * 音乐实体类. Sent as JSON inside HdTransmissionMessage, so the field names are the wire format.
 */
public class HdLocalMusic {

    private String id;
    //歌名（文件显示名）
    private String song;
    //歌手
    private String singer;
    //发送方上的绝对路径，接收后改为本地保存路径
    private String path;
    /**
     * A long, so sizes beyond the int range still fit.
     */
    private long size;
    //时长（毫秒）
    private long duration;

    public HdLocalMusic() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getPath() {
        return path;
    }

    /**
     * Before the rewrite described on the field, the value names a file on the other phone and
     * cannot be opened locally.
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
     * Milliseconds, so a 3-minute song stores 180000.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
