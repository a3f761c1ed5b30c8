/*
 * Callback type that extends OnHdViewModelCallback without adding or overriding anything.
 */
package com.eldaren.fileexchange.viewmodel.callbacks;

import com.landerex.lib.viewmodel.OnHdViewModelCallback;

public class PayHdViewModelCallbacks extends OnHdViewModelCallback {

}
