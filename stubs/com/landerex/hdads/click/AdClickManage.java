// Stand-in for the ad SDK side of the ad click counter (the per-day click limit). The stand-in ad
// platforms show no ad, so no click is ever counted; this only records that the limit was reached.
package com.landerex.hdads.click;

import android.content.Context;

public class AdClickManage {

    private static AdClickManage adClickManage;

    private boolean isClickCountOverflow = false;

    public static AdClickManage getAdClickManage() {
        if (adClickManage == null) {
            adClickManage = new AdClickManage();
        }
        return adClickManage;
    }

    /**
     * Puts the click count over the limit, so no further ad click is taken.
     */
    public void overflowClickCount(Context context) {
        isClickCountOverflow = true;
    }
}
