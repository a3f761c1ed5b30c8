/*
 * Three phone data kinds, each carrying a fixed integer code read through getType.
 */
package com.eldaren.fileexchange.enums;

public enum PhoneType {
    call_phone(0), contact_list(1), sms_record(2);

    private int type;
    public int getType() {
        return type;
    }
    PhoneType(int type) {
        this.type = type;
    }
}
