// Stand-in for the NiceImageView library (not served here): the ImageView subclass the item layouts
// name. The app only sets images and colour filters on it (plain ImageView calls); the library's corner
// and circle shapes come from XML attributes these layouts do not use, so it draws as an ImageView.
package com.shehuan.niv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView for the icons and thumbnails of the local file lists.
 */
public class NiceImageView extends ImageView {

    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiceImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
