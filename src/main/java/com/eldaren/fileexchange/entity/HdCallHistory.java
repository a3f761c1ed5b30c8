/*
 * Holds one call log entry as a mutable bean that is created empty and filled through its setters.
 */
package com.eldaren.fileexchange.entity;

/**
 * 通话记录. Sent as JSON inside HdTransmissionMessage, so the field names are the wire format.
 */
public class HdCallHistory {

    //通话记录在发送方的id，接收方用它避免重复写入
    private String id;
    private String name;
    private String number;
    //CallLog.Calls.TYPE：1 来电，2 去电，3 未接
    private int type;
    //格式化的通话时间 yyyy-MM-dd HH:mm:ss
    private String date;
    //通话时间（毫秒）
    private long dateLong;
    //通话时长（秒）
    private int duration;

    public HdCallHistory() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    /**
     * Stored as given; nothing here keeps it within the three values listed on the field.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * date and dateLong are separate fields, and setting one never updates the other, so both must
     * be filled for them to agree.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public long getDateLong() {
        return dateLong;
    }

    public void setDateLong(long dateLong) {
        this.dateLong = dateLong;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Seconds, unlike dateLong, which is in milliseconds: a 90-second call stores 90, not 90000.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
