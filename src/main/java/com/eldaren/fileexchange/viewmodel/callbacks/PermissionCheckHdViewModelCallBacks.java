/*
 * Callback type extending OnHdViewModelCallback with an onAllFocus hook whose default does
 * nothing.
 */
package com.eldaren.fileexchange.viewmodel.callbacks;

import com.landerex.lib.viewmodel.OnHdViewModelCallback;

public class PermissionCheckHdViewModelCallBacks extends OnHdViewModelCallback {

    public void onAllFocus(boolean allFocus){}
}
