/*
 * Receive list fixed to FileTypeEnum.zip, which the base class passes to its view model and
 * adapter; getNewFragment builds a plain new instance.
 */
package com.eldaren.fileexchange.fragments;

import com.eldaren.fileexchange.enums.FileTypeEnum;

public class ReceiveZipListFragment extends ReceiveWordFragment{

    public static ReceiveZipListFragment getNewFragment(){
        return new ReceiveZipListFragment();
    }

    @Override
    public FileTypeEnum getFileTypeEnum() {
        return FileTypeEnum.zip;
    }
}
