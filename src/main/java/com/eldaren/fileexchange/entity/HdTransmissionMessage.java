/*
 * Bundles what one side of a transfer sends the other. It holds a numeric message type, lists of
 * selected items by category (images, videos, music, apps, documents, PDFs, archives, others),
 * contact, SMS and call-log records, and FTP connection details. newInstance creates a message
 * already tagged with a MessageType; everything else is filled through setters. Unlike the
 * entities it carries, this class is not Parcelable. Every list field starts null, so readers must
 * handle a category that was never set.
 */
package com.eldaren.fileexchange.entity;

import com.eldaren.fileexchange.enums.MessageType;

import java.util.List;

public class HdTransmissionMessage {

    //消息实体
    /**
     * 发送文件列表
     */
    private List<HdLocalImage> mSelectImageLists;
    private List<HdLocalVideo> mSelectVideoLists;
    private List<HdLocalMusic> mSelectMusicLists;
    private List<HdAppInfo> mSelectAppLists;
    private List<HdLocalWord> mSelectWordLists;
    private List<HdLocalPdf> mSelectPdfLists;
    private List<HdLocalZip> mSelectZipLists;
    private List<LocalOther> mSelectOtherLists;

    /**
     * Set to true by the no-argument constructor, which newInstance also uses, so every instance
     * starts with it on until setSwitcher(false) is called.
     */
    private boolean isSwitcher;
    /**
     * Starts at 0 and changes only through setFileSwitchType.
     */
    private int fileSwitchType = 0;


    private List<HdContactRecord> mContactRecords;
    private List<HdSmsHistory> mSmsHistories;
    private List<HdCallHistory> mHdCallHistory;
    /**
     * Holds MessageType.getValue() when built by newInstance; the plain constructor leaves it at
     * 0.
     */
    private int type;

    /**
     * These four connection fields are independent of type and stay null or 0 until their setters
     * run.
     */
    private String sdRootFolder;
    private int ftpPort;
    private String ftpServiceHost;
    private String ftpAddress;

    public HdTransmissionMessage() {
        isSwitcher = true;
    }

    /**
     * Equivalent to new HdTransmissionMessage() followed by setType(type.getValue()), so
     * isSwitcher is true and all lists are null; a null type throws NullPointerException at
     * getValue.
     */
    public static HdTransmissionMessage newInstance(MessageType type){
        HdTransmissionMessage message = new HdTransmissionMessage();
        message.setType(type.getValue());
        return message;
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

    public List<HdLocalWord> getmSelectWordLists() {
        return mSelectWordLists;
    }

    public void setmSelectWordLists(List<HdLocalWord> mSelectWordLists) {
        this.mSelectWordLists = mSelectWordLists;
    }

    public List<HdLocalPdf> getmSelectPdfLists() {
        return mSelectPdfLists;
    }

    public void setmSelectPdfLists(List<HdLocalPdf> mSelectPdfLists) {
        this.mSelectPdfLists = mSelectPdfLists;
    }

    public List<HdLocalZip> getmSelectZipLists() {
        return mSelectZipLists;
    }

    public void setmSelectZipLists(List<HdLocalZip> mSelectZipLists) {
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

    public List<HdLocalImage> getmSelectImageLists() {
        return mSelectImageLists;
    }

    public void setmSelectImageLists(List<HdLocalImage> mSelectImageLists) {
        this.mSelectImageLists = mSelectImageLists;
    }

    public List<HdLocalVideo> getmSelectVideoLists() {
        return mSelectVideoLists;
    }

    public void setmSelectVideoLists(List<HdLocalVideo> mSelectVideoLists) {
        this.mSelectVideoLists = mSelectVideoLists;
    }

    public List<HdLocalMusic> getmSelectMusicLists() {
        return mSelectMusicLists;
    }

    public void setmSelectMusicLists(List<HdLocalMusic> mSelectMusicLists) {
        this.mSelectMusicLists = mSelectMusicLists;
    }

    public List<HdAppInfo> getmSelectAppLists() {
        return mSelectAppLists;
    }

    public void setmSelectAppLists(List<HdAppInfo> mSelectAppLists) {
        this.mSelectAppLists = mSelectAppLists;
    }

    public List<HdContactRecord> getmContactRecords() {
        return mContactRecords;
    }

    public void setmContactRecords(List<HdContactRecord> mContactRecords) {
        this.mContactRecords = mContactRecords;
    }

    public List<HdSmsHistory> getmSmsHistories() {
        return mSmsHistories;
    }

    public void setmSmsHistories(List<HdSmsHistory> mSmsHistories) {
        this.mSmsHistories = mSmsHistories;
    }

    /**
     * Backed by the field mHdCallHistory; the accessor names drop the Hd prefix, so searching by
     * field name will not find them.
     */
    public List<HdCallHistory> getmCallHistory() {
        return mHdCallHistory;
    }

    public void setmCallHistory(List<HdCallHistory> mCallHistory) {
        this.mHdCallHistory = mCallHistory;
    }

    public boolean isSwitcher() {
        return isSwitcher;
    }

    public void setSwitcher(boolean switcher) {
        isSwitcher = switcher;
    }
}
