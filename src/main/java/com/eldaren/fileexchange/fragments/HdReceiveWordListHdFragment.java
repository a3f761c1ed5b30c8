/*
 * Receive-list fragment for FileTypeEnum.word; the base class passes that type to its view model
 * and adapter.
 */
package com.eldaren.fileexchange.fragments;

import com.eldaren.fileexchange.enums.FileTypeEnum;

public class HdReceiveWordListHdFragment extends HdReceiveWordHdFragment {

    public static HdReceiveWordListHdFragment getNewFragment() {
        return new HdReceiveWordListHdFragment();
    }

    @Override
    public FileTypeEnum getHdFileTypeEnum() {
        return FileTypeEnum.word;
    }

}
