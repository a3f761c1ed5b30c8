package com.eldaren.fileexchange.enums;

/**
 * Socket message types exchanged between the sending and the receiving phone. The code travels as
 * the int type of HdTransmissionMessage and is read back with values()[code], so each code must
 * equal the constant's ordinal.
 */
public enum MessageType {
    //接收方申请接收数据
    receive(0),
    //接收中
    receiveing(1),
    //接收完成
    receive_complete(2),
    //停止接收
    stop(3),
    //发送方开始发送，消息携带ftp地址和文件列表
    start_send(4),
    //接收方在已开启的ftp服务上再次申请数据
    ex_receive(5);

    private int value;

    MessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
