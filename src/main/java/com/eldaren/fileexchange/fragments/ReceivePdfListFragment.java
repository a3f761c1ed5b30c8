/*
 * Reuses the ReceiveWordFragment list but overrides the file type it asks for, returning pdf
 * instead.
 */
package com.eldaren.fileexchange.fragments;

import com.eldaren.fileexchange.enums.FileTypeEnum;

public class ReceivePdfListFragment extends ReceiveWordFragment{

    public static ReceivePdfListFragment getNewFragment(){
        return  new ReceivePdfListFragment();
    }

    @Override
    public FileTypeEnum getFileTypeEnum() {
        return FileTypeEnum.pdf;
    }

}
