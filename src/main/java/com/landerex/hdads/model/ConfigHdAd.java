/*
 * Holds one set of ad and app settings as a plain mutable bean. Each private field starts from the
 * default given in its declaration and is read and written only through its own getter and setter,
 * none of which checks its argument. Nothing here loads, saves or shares the values, so whoever
 * creates an instance decides where the settings come from and who sees later changes.
 */
package com.landerex.hdads.model;

public class ConfigHdAd {

    /**
     * Platform ids 0 to 3; adPlatform starts at one of them.
     */
    public static final int HD_PLATFORM_CSJ = 0;//穿山甲
    public static final int HD_PLATFORM_KS = 1;//快手
    public static final int  HD_PLATFORM_GDT= 2;//广点通
    public static final int  HD_PLATFORM_BAIDU= 3;//百度
    /**
     * These two strings have no initializer, so their getters return null until the setters are
     * called.
     */
    private String wanJuanShowTime;
    private String zhaoJianShowTime;
    private boolean isPayVip=false;//是否VIP
    private boolean isShowAd = false;//是否开启广告
    private boolean isOpenAutoSwitcherAd = false;//是否打开自动切换广告
    private boolean isTimeControlAd = false;//是否使用时间控制广告
    private boolean isCloseClickAdLimit = false;//true表示取消点击限制
    private boolean isShowAppDownload =false;//是否显示下载
    private boolean isVerifyDialog =true;//是否显示验证框
    /**
     * Starts true, unlike every other switch above except isVerifyDialog.
     */
    private boolean isSdkAutoBanner = true;
    /**
     * Kept as text in the HH:mm-HH:mm form that DateUtils.checkTime splits on '-' and ':'; the
     * setter does not check the shape.
     */
    private String noonbreakTime="12:02-13:27";//休息时间控制
    private String harmonyAppName="手机克隆";//应用名称
    private String otherAppName="手机克隆迁移";//与上面名称对应
    private String weiXinPayApiKey= "YOUR_WEIXIN_PAY_API_KEY";
    private int adPlatform = HD_PLATFORM_GDT;//默认广点通
    /**
     * Integer division makes this 960, and truncation would hold for other values too, e.g.
     * 9605/10 also gives 960.
     */
    private int vipPrice =9600/10;

    public String getHarmonyAppName() {
        return harmonyAppName;
    }

    public void setHarmonyAppName(String harmonyAppName) {
        this.harmonyAppName = harmonyAppName;
    }

    public String getOtherAppName() {
        return otherAppName;
    }

    public void setOtherAppName(String otherAppName) {
        this.otherAppName = otherAppName;
    }

    public String getNoonbreakTime() {
        return noonbreakTime;
    }

    public void setNoonbreakTime(String noonbreakTime) {
        this.noonbreakTime = noonbreakTime;
    }

    public boolean isShowAppDownload() {
        return isShowAppDownload;
    }

    public void setShowAppDownload(boolean showAppDownload) {
        isShowAppDownload = showAppDownload;
    }

    public boolean isTimeControlAd() {
        return isTimeControlAd;
    }

    public void setTimeControlAd(boolean timeControlAd) {
        isTimeControlAd = timeControlAd;
    }

    public String getWanJuanShowTime() {
        return wanJuanShowTime;
    }

    public void setWanJuanShowTime(String wanJuanShowTime) {
        this.wanJuanShowTime = wanJuanShowTime;
    }

    public String getZhaoJianShowTime() {
        return zhaoJianShowTime;
    }

    public void setZhaoJianShowTime(String zhaoJianShowTime) {
        this.zhaoJianShowTime = zhaoJianShowTime;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public void setShowAd(boolean showAd) {
        isShowAd = showAd;
    }

    public boolean isCloseClickAdLimit() {
        return isCloseClickAdLimit;
    }

    public void setCloseClickAdLimit(boolean closeClickAdLimit) {
        isCloseClickAdLimit = closeClickAdLimit;
    }

    public boolean isVerifyDialog() {
        return isVerifyDialog;
    }

    public void setVerifyDialog(boolean verifyDialog) {
        isVerifyDialog = verifyDialog;
    }

    public String getWeiXinPayApiKey() {
        return weiXinPayApiKey;
    }

    public void setWeiXinPayApiKey(String weiXinPayApiKey) {
        this.weiXinPayApiKey = weiXinPayApiKey;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    /**
     * Stored as given with no range check, so zero or negative prices pass through.
     */
    public void setVipPrice(int vipPrice) {
        this.vipPrice = vipPrice;
    }

    public boolean isSdkAutoBanner() {
        return isSdkAutoBanner;
    }

    public void setSdkAutoBanner(boolean sdkAutoBanner) {
        isSdkAutoBanner = sdkAutoBanner;
    }

    public boolean isPayVip() {
        return isPayVip;
    }

    public void setPayVip(boolean payVip) {
        isPayVip = payVip;
    }

    public int getAdPlatform() {
        return adPlatform;
    }

    /**
     * Accepts any int, including values outside the HD_PLATFORM_ constants.
     */
    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public boolean isOpenAutoSwitcherAd() {
        return isOpenAutoSwitcherAd;
    }

    public void setOpenAutoSwitcherAd(boolean openAutoSwitcherAd) {
        isOpenAutoSwitcherAd = openAutoSwitcherAd;
    }

}
