/*
 * Groups what one transfer message carries: an integer type code, FTP connection details, the
 * current storage choice and one selection list per content kind, from documents and archives to
 * images, apps, media, contacts, SMS and call history. It is a plain mutable holder, and
 * newInstance is its only logic. newInstance sets just the type, so every list stays null until a
 * setter fills it. Code reading a message must null-check each list rather than expect an empty
 * one.
 */
package com.eldaren.fileexchange.entity;

import com.eldaren.fileexchange.enums.MessageType;

import java.util.List;

public class TransmissionMessage {
    /**
     * Each list field starts null, not empty. The setters store the caller's list object itself,
     * so later changes to that list show through this message.
     */
    private List<LocalOther> mSelectOtherLists;
    private List<LocalWord> mSelectWordLists;
    private List<LocalPdf> mSelectPdfLists;
    private List<LocalZip> mSelectZipLists;
    private List<ContactRecord> mContactRecords;
    private List<LocalImage> mSelectImageLists;
    private List<AppInfo> mSelectAppLists;
    private List<LocalVideo> mSelectVideoLists;
    private List<LocalMusic> mSelectMusicLists;
    private List<SmsHistory> mSmsHistories;
    private List<CallHistory> mCallHistory;
    /**
     * Kept apart from ftpServiceHost and ftpPort; nothing here derives one from the others, so
     * whoever fills the message must keep them consistent.
     */
    private String ftpAddress;//ftp地址
    private String ftpServiceHost;//ftpHost
    private int ftpPort;//ftpport
    /**
     * Starts at 0; the setter accepts any int with no range check.
     */
    private int fileSwitchType = 0;//当前传输切换到状态  sd卡还是手机
    private String sdRootFolder;//sdcard的根目录
    /**
     * Starts true, so a new message reports switching on unless setSwitcher(false) is called.
     */
    private boolean isSwitcher = true;
    /**
     * Holds the int from MessageType.getValue() rather than the enum, so comparisons go through
     * that value.
     */
    private int type;

    /**
     * Builds a message whose only set field is the type code. Passing a null type throws a
     * NullPointerException from getValue().
     */
    public static TransmissionMessage newInstance(MessageType type){
        TransmissionMessage transmissionMessage = new TransmissionMessage();
        transmissionMessage.setType(type.getValue());
        return transmissionMessage;
    }

    public List<LocalOther> getmSelectOtherLists() {
        return mSelectOtherLists;
    }

    public void setmSelectOtherLists(List<LocalOther> mSelectOtherLists) {
        this.mSelectOtherLists = mSelectOtherLists;
    }

    public String getFtpServiceHost() {
        return ftpServiceHost;
    }

    public void setFtpServiceHost(String ftpServiceHost) {
        this.ftpServiceHost = ftpServiceHost;
    }

    public int getFtpPort() {
        return ftpPort;
    }

    public void setFtpPort(int ftpPort) {
        this.ftpPort = ftpPort;
    }

    public String getSdRootFolder() {
        return sdRootFolder;
    }

    public void setSdRootFolder(String sdRootFolder) {
        this.sdRootFolder = sdRootFolder;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<LocalWord> getmSelectWordLists() {
        return mSelectWordLists;
    }

    public void setmSelectWordLists(List<LocalWord> mSelectWordLists) {
        this.mSelectWordLists = mSelectWordLists;
    }

    public List<LocalPdf> getmSelectPdfLists() {
        return mSelectPdfLists;
    }

    public void setmSelectPdfLists(List<LocalPdf> mSelectPdfLists) {
        this.mSelectPdfLists = mSelectPdfLists;
    }

    public List<LocalZip> getmSelectZipLists() {
        return mSelectZipLists;
    }

    public void setmSelectZipLists(List<LocalZip> mSelectZipLists) {
        this.mSelectZipLists = mSelectZipLists;
    }

    public int getFileSwitchType() {
        return fileSwitchType;
    }

    public void setFileSwitchType(int fileSwitchType) {
        this.fileSwitchType = fileSwitchType;
    }

    public String getFtpAddress() {
        return ftpAddress;
    }

    public void setFtpAddress(String ftpAddress) {
        this.ftpAddress = ftpAddress;
    }

    public List<LocalImage> getmSelectImageLists() {
        return mSelectImageLists;
    }

    public void setmSelectImageLists(List<LocalImage> mSelectImageLists) {
        this.mSelectImageLists = mSelectImageLists;
    }

    public List<LocalVideo> getmSelectVideoLists() {
        return mSelectVideoLists;
    }

    public void setmSelectVideoLists(List<LocalVideo> mSelectVideoLists) {
        this.mSelectVideoLists = mSelectVideoLists;
    }

    public List<LocalMusic> getmSelectMusicLists() {
        return mSelectMusicLists;
    }

    public void setmSelectMusicLists(List<LocalMusic> mSelectMusicLists) {
        this.mSelectMusicLists = mSelectMusicLists;
    }

    public List<AppInfo> getmSelectAppLists() {
        return mSelectAppLists;
    }

    public void setmSelectAppLists(List<AppInfo> mSelectAppLists) {
        this.mSelectAppLists = mSelectAppLists;
    }

    public List<ContactRecord> getmContactRecords() {
        return mContactRecords;
    }

    public void setmContactRecords(List<ContactRecord> mContactRecords) {
        this.mContactRecords = mContactRecords;
    }

    public List<SmsHistory> getmSmsHistories() {
        return mSmsHistories;
    }

    public void setmSmsHistories(List<SmsHistory> mSmsHistories) {
        this.mSmsHistories = mSmsHistories;
    }

    public List<CallHistory> getmCallHistory() {
        return mCallHistory;
    }

    public void setmCallHistory(List<CallHistory> mCallHistory) {
        this.mCallHistory = mCallHistory;
    }

    public boolean isSwitcher() {
        return isSwitcher;
    }

    public void setSwitcher(boolean switcher) {
        isSwitcher = switcher;
    }
}
