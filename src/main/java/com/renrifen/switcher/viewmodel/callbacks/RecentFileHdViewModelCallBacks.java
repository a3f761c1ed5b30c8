/*
 * Adds an empty onRecentList hook to the view-model callback; a subclass overrides it to receive
 * lists of grouped recent files.
 */
package com.renrifen.switcher.viewmodel.callbacks;

import com.renrifen.switcher.entity.FileItemGroup;
import com.landerex.lib.viewmodel.OnHdViewModelCallback;

import java.util.List;

public class RecentFileHdViewModelCallBacks extends OnHdViewModelCallback {
    public void onRecentList(List<FileItemGroup> list, boolean isRefresh) {

    }
}
