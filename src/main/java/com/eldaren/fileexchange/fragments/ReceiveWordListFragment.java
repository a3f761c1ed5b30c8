/*
 * Receive list fixed to FileTypeEnum.word, which the base class passes to its view model and
 * adapter; getNewFragment builds a plain new instance.
 */
package com.eldaren.fileexchange.fragments;

import com.eldaren.fileexchange.enums.FileTypeEnum;

public class ReceiveWordListFragment extends ReceiveWordFragment{

    public static ReceiveWordListFragment getNewFragment(){
        return new ReceiveWordListFragment();
    }

    @Override
    public FileTypeEnum getFileTypeEnum() {
        return FileTypeEnum.word;
    }
}
