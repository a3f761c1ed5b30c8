/*
 * Parcelable value object carrying a port, an IP address string, an int type and three boolean
 * flags, so it can be passed between Android components. A fully populated instance comes from
 * getQRMessage, and the platform rebuilds one through CREATOR and the Parcel constructor. The
 * fields stay mutable through plain setters after construction.
 */
package com.eldaren.fileexchange.wifi;

import android.os.Parcel;
import android.os.Parcelable;

public class QRHdMessage implements Parcelable {
    private int port;
    private String ipaddress;
    private int type;
    /**
     * The three flags default to true, so an instance from the public no-arg constructor has them
     * all set until the setters change them.
     */
    private boolean isSendCall = true;
    private boolean isSendContact = true;
    private boolean isSendSMS = true;

    public QRHdMessage(){

    }

    /**
     * Only public way to build a fully populated message; it forwards every argument unchanged to
     * the private constructor.
     */
    public static QRHdMessage getQRMessage(int port, String ipaddress, int type, boolean isSendCall, boolean isSendContact, boolean isSendSMS){
        return new QRHdMessage(port,ipaddress,type, isSendCall,  isSendContact,  isSendSMS);
    }

    private QRHdMessage(int port, String ipaddress, int type, boolean isSendCall, boolean isSendContact, boolean isSendSMS){
        this.port = port;
        this.ipaddress = ipaddress;
        this.type = type;
        this.isSendCall = isSendCall;
        this.isSendContact = isSendContact;
        this.isSendSMS = isSendSMS;
    }

    public boolean isSendCall() {
        return isSendCall;
    }

    public void setSendCall(boolean sendCall) {
        isSendCall = sendCall;
    }

    public boolean isSendContact() {
        return isSendContact;
    }

    public void setSendContact(boolean sendContact) {
        isSendContact = sendContact;
    }

    public boolean isSendSMS() {
        return isSendSMS;
    }

    public void setSendSMS(boolean sendSMS) {
        isSendSMS = sendSMS;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Fields are written in a fixed order that the Parcel constructor reads back in exactly the
     * same order; adding or reordering a field on one side without the other shifts every later
     * read. Each boolean is stored as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.port);
        dest.writeString(this.ipaddress);
        dest.writeInt(this.type);
        dest.writeByte(this.isSendCall ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSendContact ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSendSMS ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in writeToParcel order; any nonzero flag byte counts as true.
     */
    protected QRHdMessage(Parcel in) {
        this.port = in.readInt();
        this.ipaddress = in.readString();
        this.type = in.readInt();
        this.isSendCall = in.readByte() != 0;
        this.isSendContact = in.readByte() != 0;
        this.isSendSMS = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; the platform uses it to rebuild single instances and arrays when the
     * message is unparcelled.
     */
    public static final Creator<QRHdMessage> CREATOR = new Creator<QRHdMessage>() {
        @Override
        public QRHdMessage createFromParcel(Parcel source) {
            return new QRHdMessage(source);
        }

        @Override
        public QRHdMessage[] newArray(int size) {
            return new QRHdMessage[size];
        }
    };
}
