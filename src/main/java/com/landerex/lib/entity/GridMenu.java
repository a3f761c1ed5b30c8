package com.landerex.lib.entity;

import androidx.annotation.DrawableRes;

/**
 * One cell of GridMenuAdapterHd: a title with an icon above it, and an optional hint line that is
 * shown only when showHint is true.
 */
public class GridMenu {
    private final String title;
    private final int resId;
    private final String hint;
    private final boolean showHint;

    public GridMenu(String title, @DrawableRes int resId, String hint, boolean showHint) {
        this.title = title;
        this.resId = resId;
        this.hint = hint;
        this.showHint = showHint;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }

    public String getHint() {
        return hint;
    }

    public boolean isShowHint() {
        return showHint;
    }
}
