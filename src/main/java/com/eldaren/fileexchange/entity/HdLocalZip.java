/*
 * Describes one archive file for transfer as a mutable bean that is created empty and filled
 * through setters.
 */
package com.eldaren.fileexchange.entity;

/**
 * 压缩包实体类. Sent as JSON inside HdTransmissionMessage, so the field names are the wire format.
 */
public class HdLocalZip {

    private String name;
    //发送方上的绝对路径，接收后改为本地保存路径
    private String path;
    private int size;
    private String mimeType;

    public HdLocalZip() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSize() {
        return size;
    }

    /**
     * An int, so it holds at most 2147483647.
     */
    public void setSize(int size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Kept exactly as set; no check ties it to the file's extension.
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
