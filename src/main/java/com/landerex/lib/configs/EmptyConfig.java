package com.landerex.lib.configs;

import androidx.annotation.DrawableRes;

/**
 * What an empty list shows: a hint text and an image. View models pass it through
 * OnHdViewModelCallback.onReminder, and screens hand it to their empty layout's showHint.
 */
public class EmptyConfig {
    //提示文字
    private final String hint;
    //提示图片
    private final int resId;

    private EmptyConfig(String hint, int resId) {
        this.hint = hint;
        this.resId = resId;
    }

    /**
     * @param hint  提示文字
     * @param resId 提示图片资源
     */
    public static EmptyConfig createNewInstance(String hint, @DrawableRes int resId) {
        return new EmptyConfig(hint, resId);
    }

    public String getHint() {
        return hint;
    }

    public int getResId() {
        return resId;
    }
}
