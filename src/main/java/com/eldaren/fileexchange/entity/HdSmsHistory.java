package com.eldaren.fileexchange.entity;

/**
 * 短信记录. Sent as JSON inside HdTransmissionMessage, so the field names are the wire format. The
 * values are the raw columns of the sms provider.
 */
public class HdSmsHistory {

    //短信在发送方的id，接收方用它避免重复写入
    private String id;
    private String address;
    private String person;
    private String body;
    //短信时间（毫秒）
    private long date;
    private String read;
    private String type;

    public HdSmsHistory() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
