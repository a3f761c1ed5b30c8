/*
 * File categories that select-change listeners match to decide which list redraws.
 */
package com.eldaren.fileexchange.enums;

public enum FileTypeEnum {
    image,video,music,app,word,pdf,zip,other
}
