/*
 * Writes the contacts, call history and SMS records carried by a transmission message into the
 * phone's system stores through HWDBManage, reporting a state per category to the receive manager.
 * startWrite checks the write-contacts and write-call-log permissions and the SYSTEM_SMS_BOOL
 * preference, then announces each allowed category that has data. It then writes contacts, then
 * call history, then SMS. Each record write goes ahead only while the receive manager singleton is
 * still receiving. The class extends Thread but does not override run, so the writes happen on
 * whichever thread calls startWrite.
 */
package com.eldaren.fileexchange.download;

import android.Manifest;
import android.content.Context;

import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.PermissionsUtils;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdCallHistory;
import com.eldaren.fileexchange.entity.HdContactRecord;
import com.eldaren.fileexchange.entity.HdSmsHistory;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.PhoneType;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.HdFileReceiveManage;

import java.util.List;

/**
 * 类名称：  HdPhoneRecordWrite<br/>
 * 备注描述：通讯录信息写入系统数据库
 */

public class HdPhoneRecordWrite extends Thread {

    /**
     * The database helper and application context are fetched once in the constructor and used for
     * every record write.
     */
    private HWDBManage mHWDBManage = null;
    private Context context = null;
    private HdTransmissionMessage mHdTransmissionMessage;
    private HdFileReceiveManage hdFileReceiveManage;
    /**
     * Preference key that allows SMS writes; a missing value reads as false, so SMS records are
     * skipped by default.
     */
    public static final String SYSTEM_SMS_BOOL = "system_sms_bool";

    public HdPhoneRecordWrite(HdTransmissionMessage mHdTransmissionMessage, HdFileReceiveManage hdFileReceiveManage) {
        this.mHdTransmissionMessage = mHdTransmissionMessage;
        this.hdFileReceiveManage = hdFileReceiveManage;
        mHWDBManage = HWDBManage.getInstance();
        context = HdBaseApplication.getApp();
    }

    /**
     * 开始写入
     */
    public void startWrite() {
        // The permission results are read once into locals; a grant or revoke during the writes is
        // not seen.
        boolean mHadCallLogPermission = PermissionsUtils.isGrantedPermissions(HdBaseApplication.getApp(),
                Manifest.permission.WRITE_CALL_LOG);
        boolean mHadContactsPermission = PermissionsUtils.isGrantedPermissions(HdBaseApplication.getApp(),
                Manifest.permission.WRITE_CONTACTS);

        boolean mHadSystemSms = PreferenceUtils.getPrefBoolean(HdBaseApplication.getApp(),
                SYSTEM_SMS_BOOL, false);

        List<HdContactRecord> mContactRecords = mHdTransmissionMessage.getmContactRecords();
        List<HdSmsHistory> mSmsHistories = mHdTransmissionMessage.getmSmsHistories();
        List<HdCallHistory> mCallHistories = mHdTransmissionMessage.getmCallHistory();

        // All waiting notices are sent before any write starts. Their order here (contacts, SMS,
        // calls) differs from the write order below.
        if (mHadContactsPermission && mContactRecords != null && mContactRecords.size() > 0) {
            hdFileReceiveManage.onHdWaitReceivePhoneInfo(PhoneType.contact_list);
        }
        if (mHadSystemSms && mSmsHistories != null && mSmsHistories.size() > 0) {
            hdFileReceiveManage.onHdWaitReceivePhoneInfo(PhoneType.sms_record);
        }
        if (mHadCallLogPermission && mCallHistories != null && mCallHistories.size() > 0) {
            hdFileReceiveManage.onHdWaitReceivePhoneInfo(PhoneType.call_phone);
        }

        //通讯录
        if (mHadContactsPermission && mContactRecords != null && mContactRecords.size() > 0) {
            hdFileReceiveManage.setHdPhoneInfo(PhoneType.contact_list, StateType.start);
            writeHdContactRecord(mContactRecords);
            // Success is sent after the loop even when a stop made it pass over records, because
            // the loop only skips entries and does not abort.
            hdFileReceiveManage.setHdPhoneInfo(PhoneType.contact_list, StateType.success);
        }

        //通话记录
        if (mHadCallLogPermission && mCallHistories != null && mCallHistories.size() > 0) {
            hdFileReceiveManage.setHdPhoneInfo(PhoneType.call_phone, StateType.start);
            writeHdCallHistory(mCallHistories);
            hdFileReceiveManage.setHdPhoneInfo(PhoneType.call_phone, StateType.success);
        }

        //短信内容
        if (mHadSystemSms && mSmsHistories != null && mSmsHistories.size() > 0) {
            // The SMS start and end states are set inside writeHdSmsHistory rather than here.
            writeHdSmsHistory(mSmsHistories);
        }
    }

    /**
     * 写入通讯录到手机系统数据库
     *
     * @param mContactRecords
     */
    private void writeHdContactRecord(List<HdContactRecord> mContactRecords) {
        for (int i = 0; i < mContactRecords.size(); i++) {
            HdContactRecord mHdContactRecord = mContactRecords.get(i);
            // Null entries are skipped. Once receiving stops, the remaining records are passed
            // over without leaving the loop.
            if (mHdContactRecord != null && HdFileReceiveManage.getInstance().isReceiving()) {
                mHWDBManage.writeHdContactRecord(mHdContactRecord, context);
            }
        }
    }


    /**
     * 短信记录
     *
     * @param mSmsHistories
     */
    private void writeHdSmsHistory(List<HdSmsHistory> mSmsHistories) {
        // The preference is read again here, so if it was turned off after startWrite checked it,
        // no SMS is written and fail is reported.
        boolean mHadSystemSms = PreferenceUtils.getPrefBoolean(HdBaseApplication.getApp(),
                SYSTEM_SMS_BOOL, false);
        hdFileReceiveManage.setHdPhoneInfo(PhoneType.sms_record, StateType.start);
        if (mHadSystemSms) {
            for (int i = 0; i < mSmsHistories.size(); i++) {
                HdSmsHistory mHdSmsHistory = mSmsHistories.get(i);
                if (mHdSmsHistory != null && HdFileReceiveManage.getInstance().isReceiving()) {
                    mHWDBManage.writeHdSmsHistory(mHdSmsHistory, context);
                }
            }
            hdFileReceiveManage.setHdPhoneInfo(PhoneType.sms_record, StateType.success);
        } else {
            hdFileReceiveManage.setHdPhoneInfo(PhoneType.sms_record, StateType.fail);
        }
    }


    /**
     * 写入呼叫记录
     */
    private void writeHdCallHistory(List<HdCallHistory> mCallHistories) {
        // Uses the same gating as contacts: null entries, and every entry after a stop, are
        // skipped.
        for (int i = 0; i < mCallHistories.size(); i++) {
            HdCallHistory mHdCallHistory = mCallHistories.get(i);
            if (mHdCallHistory != null && HdFileReceiveManage.getInstance().isReceiving()) {
                mHWDBManage.writeHdCallHistory(mHdCallHistory, context);
            }
        }
    }
}
