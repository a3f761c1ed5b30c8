/*
 * Puts the PDF list from ResourseWordManage into mLocalPdfAdapter and reports success, or shows an
 * empty-state reminder when the list is null or empty. getPdfList reads the database when its
 * cache is empty, so ResourseWordManage.init must have run first.
 */
package com.eldaren.fileexchange.viewmodel;

import com.cydadex.library.configs.EmptyConfig;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.R;
import com.eldaren.fileexchange.adapter.LocalPdfAdapter;
import com.eldaren.fileexchange.entity.LocalPdf;
import com.eldaren.fileexchange.resourse.ResourseWordManage;

import java.util.List;

public class ExchangePdfViewModel extends ViewModel {
    public LocalPdfAdapter mLocalPdfAdapter = null;

    @Override
    public void init() {
        getAllApps();
    }

    private void getAllApps() {
        List<LocalPdf> lists = ResourseWordManage.getInstance().getPdfList();

        // The adapter is updated only when there is at least one PDF.
        if (lists != null && lists.size() > 0) {
            mLocalPdfAdapter.setData(lists);
            mLocalPdfAdapter.notifyDataSetChanged();

            getOnViewModelCallback().onSuccess();
        } else {
            getOnViewModelCallback().onReminder(EmptyConfig.createNewInstance("没有Pdf文档哟！", R.mipmap.data_empty));
        }
    }
}
