/*
 * Wraps a single phone number string so that a contact can hold a list of them.
 */
package com.eldaren.fileexchange.entity;

/**
 * 联系人的一个电话号码
 */
public class PhoneNumInfo {

    private String phoneNum;

    public PhoneNumInfo() {
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Stored as given, with no formatting applied.
     */
    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
