/*
 * Frames a byte body for sending as a 4-byte big-endian length followed by the body; a 5-byte body
 * becomes 9 bytes starting 0, 0, 0, 5.
 */
package com.eldaren.fileexchange.wifi.msg;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MsgData {
    public byte[] body;

    public MsgData(byte[] body) {
        this.body = body;
    }

    public byte[] parse() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(4 + body.length);
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
        byteBuffer.putInt(body.length);
        byteBuffer.put(body);
        return byteBuffer.array();
    }
}
