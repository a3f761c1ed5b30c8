/*
 * Writes received contacts, call history and SMS records from a transmission message to the device
 * through DBManage, and reports each category's state to FileReceiveManage. start first announces
 * every non-empty category, then writes contacts, call history and SMS in that order, reporting a
 * start state before each category and a result state after it. start is overridden without
 * calling Thread.start and run is not overridden, so all this work runs on the caller's thread.
 * Each record is skipped if it is null or if receiving has stopped.
 */
package com.eldaren.fileexchange.download;

import android.content.Context;

import com.cydadex.library.application.BaseApplication;
import com.cydadex.library.prefs.PreferenceUtils;
import com.eldaren.fileexchange.db.DBManage;
import com.eldaren.fileexchange.entity.CallHistory;
import com.eldaren.fileexchange.entity.ContactRecord;
import com.eldaren.fileexchange.entity.SmsHistory;
import com.eldaren.fileexchange.entity.TransmissionMessage;
import com.eldaren.fileexchange.enums.PhoneType;
import com.eldaren.fileexchange.enums.StateType;
import com.eldaren.fileexchange.handler.FileReceiveManage;

import java.util.List;

public class PhoneRecordWrite extends Thread
{
    /**
     * Set in the constructor from DBManage.getInstance, and passed to every write together with
     * context.
     */
    private DBManage dbManage = null;
    /**
     * The application context, taken from BaseApplication.getApp in the constructor.
     */
    private Context context = null;
    private TransmissionMessage mTransmissionMessage;
    private FileReceiveManage fileReceiveManage;

    public PhoneRecordWrite(TransmissionMessage mTransmissionMessage,
                            FileReceiveManage fileReceiveManage)
    {
        this.mTransmissionMessage = mTransmissionMessage;
        this.fileReceiveManage = fileReceiveManage;
        this.dbManage = DBManage.getInstance();
        this.context = BaseApplication.getApp();
    }

    /**
     * Announcements go out in the order contacts, SMS, calls, while the writes run in the order
     * contacts, calls, SMS; a null or empty list is neither announced nor written.
     */
    @Override
    public void start()
    {
        List<ContactRecord> recordList = mTransmissionMessage
                .getmContactRecords();
        if (recordList != null && recordList.size() > 0)
        {
            fileReceiveManage.onWaitReceivePhoneInfo(PhoneType
                    .contact_list);
        }
        List<SmsHistory> mSmsHistories = mTransmissionMessage.getmSmsHistories();
        if (mSmsHistories != null && mSmsHistories.size() > 0)
        {
            fileReceiveManage.onWaitReceivePhoneInfo(PhoneType
                    .sms_record);
        }
        List<CallHistory> mCallHistory = mTransmissionMessage
                .getmCallHistory();
        if (mCallHistory != null && mCallHistory.size() > 0)
        {
            fileReceiveManage
                    .onWaitReceivePhoneInfo(PhoneType.call_phone);
        }

        if (recordList != null && recordList.size() > 0)
        {
            fileReceiveManage.setPhoneInfo(PhoneType.contact_list,
                    StateType.start);
            writeContactRecord(recordList);
            // Reported as success even when receiving stopped partway and some contacts were
            // skipped.
            fileReceiveManage.setPhoneInfo(PhoneType.contact_list,
                    StateType.success);
        }

        if (mCallHistory != null && mCallHistory.size() > 0)
        {
            fileReceiveManage.setPhoneInfo(PhoneType.call_phone,
                    StateType.start);
            writeCallHistory(mCallHistory);
            // Reported as success even when some calls were skipped because receiving stopped.
            fileReceiveManage.setPhoneInfo(PhoneType.call_phone,
                    StateType.success);
        }

        // The SMS start and result states are reported inside writeSmsHistory, because the result
        // depends on a preference.
        if (mSmsHistories != null && mSmsHistories.size() > 0)
        {
            writeSmsHistory(mSmsHistories);
        }
    }

    //联系人
    private void writeContactRecord(List<ContactRecord> list)
    {
        // Goes through the whole list even after receiving stops; the remaining records are then
        // skipped one by one and the loop does not end early.
        for (int i = 0; i < list.size(); i++)
        {
            ContactRecord mContactRecord = list.get(i);
            if (mContactRecord != null
                    && FileReceiveManage.getInstance().isReceiveing())
            {
                dbManage.writeContactRecord(mContactRecord, context);
            }
        }
    }

    //短信
    private void writeSmsHistory(List<SmsHistory> list)
    {
        BaseApplication baseApplication = BaseApplication.getApp();
        // Reads the boolean preference system_sms_bool with a default of false, so when no value
        // is stored no SMS is written and fail is reported.
        boolean sms = PreferenceUtils.getPrefBoolean(
                baseApplication, "system_sms_bool", false);

        // Start is reported before the preference decides the outcome, so each call ends with
        // either success or fail.
        fileReceiveManage.setPhoneInfo(PhoneType.sms_record,
                StateType.start);
        if (sms)
        {
            for (int i = 0; i < list.size(); i++)
            {
                SmsHistory smsHistory = list.get(i);
                if (smsHistory != null
                        && FileReceiveManage.getInstance().isReceiveing())
                {
                    dbManage.writeSmsHistory(smsHistory, context);
                }
            }
            fileReceiveManage.setPhoneInfo(PhoneType.sms_record,
                    StateType.success);
        }
        else
        {
            fileReceiveManage.setPhoneInfo(PhoneType.sms_record,
                    StateType.fail);
        }
    }

    //通话记录
    private void writeCallHistory(List<CallHistory> list)
    {
        // Uses the same skip rule as contacts: null entries, and all entries once receiving stops,
        // are not written, though the loop still runs to the end.
        for (int i = 0; i < list.size(); i++)
        {
            CallHistory callHistory = list.get(i);
            if (callHistory != null && FileReceiveManage.getInstance()
                    .isReceiveing())
            {
                dbManage.writeCallHistory(callHistory, context);
            }
        }
    }
}
