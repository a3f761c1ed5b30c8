/*
 * Describes one file of a leftover category for transfer as a mutable bean that is created empty
 * and filled through setters.
 */
package com.eldaren.fileexchange.entity;

/**
 * 其他文件实体类（自定义备份、微信备份中的文档和压缩包等）. Sent as JSON inside
 * HdTransmissionMessage, so the field names are the wire format.
 */
public class LocalOther {

    private String name;
    //发送方上的绝对路径，接收后改为本地保存路径
    private String path;
    /**
     * A long here, unlike the int sizes of HdLocalPdf, HdLocalWord and HdLocalZip.
     */
    private long size;
    private String mimeType;

    public LocalOther() {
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Stored as given; nothing here checks it against the file.
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
