/*
 * Describes one row of the receive screen: the icon and category name are fixed at construction,
 * while the count text and the receive state can change later through setters.
 */
package com.eldaren.fileexchange.entity;

/**
 * 接收界面中一类文件的一行：图标、名称、数量和接收状态
 */
public class HdFileReceiveInfo {

    //图标资源id
    private int drawableId;
    //类别名称，也用来查找要更新的行
    private String name;
    //数量或状态文字
    private String total;
    //接收状态：0 等待中，1 接收中，2 接收完成
    private int receiveState = 0;

    /**
     * receiveState is not a parameter, so every new row starts in the waiting state 0.
     */
    public HdFileReceiveInfo(int drawableId, String name, String total) {
        this.drawableId = drawableId;
        this.name = name;
        this.total = total;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public String getName() {
        return name;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getReceiveState() {
        return receiveState;
    }

    /**
     * Takes any int; only 0, 1 and 2 have a meaning described on the field.
     */
    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }
}
