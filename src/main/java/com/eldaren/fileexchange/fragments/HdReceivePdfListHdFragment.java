/*
 * Receive-list fragment for FileTypeEnum.pdf; the base class passes that type to its view model
 * and adapter.
 */
package com.eldaren.fileexchange.fragments;

import com.eldaren.fileexchange.enums.FileTypeEnum;

public class HdReceivePdfListHdFragment extends HdReceiveWordHdFragment {

    public static HdReceivePdfListHdFragment getNewFragment() {
        return new HdReceivePdfListHdFragment();
    }

    @Override
    public FileTypeEnum getHdFileTypeEnum() {
        return FileTypeEnum.pdf;
    }

}
