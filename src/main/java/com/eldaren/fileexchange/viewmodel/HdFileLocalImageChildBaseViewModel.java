package com.eldaren.fileexchange.viewmodel;

import com.landerex.lib.viewmodel.BaseViewModel;

/**
 * 子类文件展示列表
 * Viewmodel
 */
public class HdFileLocalImageChildBaseViewModel extends BaseViewModel {
}
