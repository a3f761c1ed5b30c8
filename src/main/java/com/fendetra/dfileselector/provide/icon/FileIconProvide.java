package com.fendetra.dfileselector.provide.icon;

import android.content.Context;

import java.io.File;

/**
 * Picks the icon drawable shown for a file.
 */
public interface FileIconProvide {

    /**
     * @return a drawable resource id for the file's type
     */
    int getFileDrawableResId(Context context, File file);
}
