/*
 * Receive-list fragment for FileTypeEnum.zip; the base class passes that type to its view model
 * and adapter.
 */
package com.eldaren.fileexchange.fragments;

import com.eldaren.fileexchange.enums.FileTypeEnum;

public class HdReceiveZipListHdFragment extends HdReceiveWordHdFragment {

    public static HdReceiveZipListHdFragment getNewFragment() {
        return new HdReceiveZipListHdFragment();
    }

    @Override
    public FileTypeEnum getHdFileTypeEnum() {
        return FileTypeEnum.zip;
    }

}
