/*
 * Receive-list fragment for FileTypeEnum.other; the base class passes that type to its view model
 * and adapter.
 */
package com.eldaren.fileexchange.fragments;

import com.eldaren.fileexchange.enums.FileTypeEnum;

public class HdReceiveOtherListHdFragment extends HdReceiveWordHdFragment {

    public static HdReceiveOtherListHdFragment getNewFragment() {
        return new HdReceiveOtherListHdFragment();
    }

    @Override
    public FileTypeEnum getHdFileTypeEnum() {
        return FileTypeEnum.other;
    }

}
