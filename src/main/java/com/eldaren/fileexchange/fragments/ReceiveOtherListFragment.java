/*
 * Reuses the ReceiveWordFragment list, only changing the file type it asks for to other.
 */
package com.eldaren.fileexchange.fragments;

import com.eldaren.fileexchange.enums.FileTypeEnum;

public class ReceiveOtherListFragment extends ReceiveWordFragment{

    public static ReceiveOtherListFragment getNewFragment(){
        return  new ReceiveOtherListFragment();
    }

    @Override
    public FileTypeEnum getFileTypeEnum() {
        return FileTypeEnum.other;
    }
}
