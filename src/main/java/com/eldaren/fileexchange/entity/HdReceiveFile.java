/*
 * Groups the files received on one day under a date string, with the element type left open so one
 * class serves every file kind.
 */
package com.eldaren.fileexchange.entity;

import java.util.List;

/**
 * 接收记录的一组：同一天接收的文件
 */
public class HdReceiveFile<T> {

    //接收日期 yyyy-MM-dd
    private String createDate;
    //这一天接收的文件数
    private int count;
    /**
     * Null until set.
     */
    private List<T> receiveList;

    public HdReceiveFile() {
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getCount() {
        return count;
    }

    /**
     * count is set on its own and is not derived from receiveList: a list of 3 items still reports
     * 0 until setCount(3) runs.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public List<T> getReceiveList() {
        return receiveList;
    }

    public void setReceiveList(List<T> receiveList) {
        this.receiveList = receiveList;
    }
}
