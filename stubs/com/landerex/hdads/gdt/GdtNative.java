// Stand-in for the GDT (Tencent) ad SDK's native ad. It has no ad to show, so showAd leaves the
// container as it is.
package com.landerex.hdads.gdt;

import android.app.Activity;
import android.view.ViewGroup;

import com.landerex.hdads.HdNative;

public class GdtNative implements HdNative {

    @Override
    public void initAd(ViewGroup container, Activity activity) {
    }

    @Override
    public void showAd() {
    }

    @Override
    public void destroy() {
    }
}
