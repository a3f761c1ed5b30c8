// Stand-in for the CSJ (Pangle) ad platform's unit ids. AdHdManage sets them from the remote config
// before the CSJ SDK init; the stand-in SDK loads no ad, so nothing reads them back.
package com.landerex.hdads.csj;

public class CsjAdConfig {

    public static String AD_BANNERID = "";

    public static String AD_OPEN_SCREEN_ID = "";

    public static String AD_VIDEO = "";
}
