/*
 * Callback type whose onRecentList hook is empty by default and receives grouped recent files with
 * a refresh flag.
 */
package com.renrifen.switcher.viewmodel.callbacks;

import com.renrifen.switcher.entity.FileItemGroup;
import com.cydadex.library.viewmodel.OnViewModelCallback;

import java.util.List;

public class RecentFileViewModelCallBacks extends OnViewModelCallback {
    public void onRecentList(List<FileItemGroup> list, boolean isRefresh) {

    }
}
