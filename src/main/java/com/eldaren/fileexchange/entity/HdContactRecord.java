/*
 * Holds one contact as a mutable bean with single strings for its identity and work details, and a
 * list of PhoneNumInfo so one contact can carry any number of phone numbers.
 */
package com.eldaren.fileexchange.entity;

import java.util.List;

/**
 * 联系人记录. Sent as JSON inside HdTransmissionMessage, so the field names are the wire format.
 */
public class HdContactRecord {

    //联系人在发送方通讯录中的id，接收方用它避免重复写入
    private String id;
    private String name;
    private String mailbox;
    private String companyName;
    private String department;
    /**
     * Null until set.
     */
    private List<PhoneNumInfo> phoneNumInfos;

    public HdContactRecord() {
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

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDepartment() {
        return department;
    }

    public List<PhoneNumInfo> getPhoneNumInfos() {
        return phoneNumInfos;
    }

    /**
     * Keeps the caller's list reference as given, so later changes to that list show through
     * getPhoneNumInfos.
     */
    public void setPhoneNumInfos(List<PhoneNumInfo> phoneNumInfos) {
        this.phoneNumInfos = phoneNumInfos;
    }
}
