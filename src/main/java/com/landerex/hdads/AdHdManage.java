/*
 * Loads a remote JSON ad config and decides from it whether ads show and which ad SDK starts. init
 * stores the context, seeds isShowAd from a date check, then fetches the config text on an
 * AsyncTask background thread through pareUrlTxtInfo and handles it in onPostExecute on the main
 * thread. Parsed text replaces mConfigAd, may set the platform to 0 after enough days since the
 * stored "againTime", starts CsjAdManage or GDTAdManage with mOnAdSdkInitCallback, and may narrow
 * isShowAd by time windows. The instance from getAdManage holds this state for the getters, and a
 * finished SDK init sets isInitAdSuccess and is forwarded to the callback from setAdInitCallback.
 */
package com.landerex.hdads;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.landerex.hdads.click.AdClickManage;
import com.landerex.hdads.csj.CsjAdConfig;
import com.landerex.hdads.csj.CsjAdManage;
import com.landerex.hdads.gdt.GDTAdManage;
import com.landerex.hdads.model.ConfigHdAd;
import com.landerex.hdads.prefs.PreferenceUtils;
import com.landerex.hdads.utils.DateUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Until onPostExecute runs, every getter returns its field's starting value, so reads made right
 * after init see the defaults.
 */
public class AdHdManage {

    /**
     * Null until init runs; stopAllAd hands it to AdClickManage as it is.
     */
    private Context context;

    // 默认早间时间
    private static final String LING_CHENG_TIME = "08:00";

    // 默认晚间时间
    private static final String WAN_JIAN_TIME = "19:30";

    /**
     * Passed to DateUtils.compareDate with "yyyy-MM-dd" in init; that result becomes the starting
     * value of isShowAd.
     */
    private static final String TIME_STR = "2024-12-03";

    private static AdHdManage adManage;

    /**
     * Config location used by init(Context); init(Context, String) lets the caller pass another.
     */
    private final String URL = "https://ad-config.example/config.txt";

    private boolean isClickAd = false;

    private ConfigHdAd mConfigAd = null;

    /**
     * Starts true, is replaced by the date check in init, then by the config's isShowAd and the
     * time-window checks in onPostExecute.
     */
    private boolean isShowAd = true;

    //关闭广告点击限制 true = 关闭
    private boolean isCloseClickAdLimit = false;

    /**
     * Becomes true only in the branch where the fetch returned no text.
     */
    private boolean isShowSplashAd = false;

    // 广告sdk是否初始化完毕
    private boolean isInitAdSuccess = false;

    // 关闭广告点击限制
    public boolean isCloseClickAdLimit() {
        return isCloseClickAdLimit;
    }

    // 是否展示广告
    public boolean isShowAd() {
        return isShowAd;
    }

    // 广告sdk是否初始化完毕
    public boolean isInitAdSuccess() {
        return isInitAdSuccess;
    }
    // 是否展示开屏广告
    public boolean isShowSplashAd() {
        return isShowSplashAd;
    }

    public void setShowAd(boolean showAd) {
        isShowAd = showAd;
    }

    public boolean isClickAd() {
        return isClickAd;
    }

    public void setClickAd(boolean clickAd) {
        isClickAd = clickAd;
    }

    /**
     * Besides turning ads off, later getConfigAd calls also switch the verify dialog off while
     * isShowAd stays false.
     */
    public void stopAllAd() {
        setShowAd(false);
        AdClickManage.getAdClickManage().overflowClickCount(context);
    }

    /**
     * Creates the single instance on the first call and returns that same one afterwards.
     */
    public static AdHdManage getAdManage() {
        if (adManage == null) {
            adManage = new AdHdManage();
        }
        return adManage;
    }

    /**
     * Never returns null. Before the config loads, a fresh ConfigHdAd with its own defaults is
     * returned. While isShowAd is false, every call switches the verify dialog off.
     */
    public ConfigHdAd getConfigAd() {
        if (mConfigAd == null) {
            mConfigAd = new ConfigHdAd();
        }
        //不展示广告时关闭验证弹窗
        if (!isShowAd) {
            mConfigAd.setVerifyDialog(false);
        }
        return mConfigAd;
    }

    /**
     * Called only from mOnAdSdkInitCallback after isInitAdSuccess is set; a callback set after the
     * SDK has already reported success is not called for it.
     */
    OnAdSdkInitCallback mAdInitCallback;
    public void setAdInitCallback(OnAdSdkInitCallback callback) {
        mAdInitCallback = callback;
    }

    /**
     * Passed to both CsjAdManage and GDTAdManage, so either SDK's success ends up in
     * isInitAdSuccess.
     */
    private OnAdSdkInitCallback mOnAdSdkInitCallback = new OnAdSdkInitCallback() {

        @Override
        public void initSuccess() {
            Log.d("admanage", "广告初始化完成");
            isInitAdSuccess = true;
            if (mAdInitCallback != null) {
                mAdInitCallback.initSuccess();
            }
        }
    };

    public void init(Context context) {
        init(context, URL);
    }

    /**
     * Same as init(Context), with the config read from url.
     */
    void init(Context context, String url) {
        this.context = context;
        // This value also decides the no-text branch below, where no config from the network can
        // change it.
        isShowAd = DateUtils.compareDate(TIME_STR, "yyyy-MM-dd");
        new AsyncTask<String, String, String>() {

            @Override
            protected String doInBackground(String... strings) {
                // Runs off the main thread; strings[0] is the url given to execute.
                return pareUrlTxtInfo(strings[0]);
            }

            @Override
            protected void onPostExecute(String jsonStr) {
                // pareUrlTxtInfo returns an empty string both for a failed request and for an
                // empty body.
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        JSONObject object = new JSONObject(jsonStr);
                        // The default times and isShowAd set here are then overwritten key by key;
                        // they survive only when a getter below throws first, for example a
                        // missing "isShowAd" key leaves the date-check value and the default times
                        // in place.
                        mConfigAd = new ConfigHdAd();
                        mConfigAd.setShowAd(isShowAd);
                        mConfigAd.setWanJuanShowTime(WAN_JIAN_TIME);
                        mConfigAd.setZhaoJianShowTime(LING_CHENG_TIME);
                        mConfigAd.setShowAd(object.getBoolean("isShowAd"));
                        mConfigAd.setAdPlatform(object.getInt("adPlatform"));
                        if (mConfigAd.isShowAd()) {

                            if (!object.isNull("isOpenAutoSwitcherAd")) {
                                mConfigAd.setOpenAutoSwitcherAd(object.getBoolean("isOpenAutoSwitcherAd"));
                            }

                            // Example: with "appInstallDayNum" absent the threshold is 1, so a
                            // dateDiffDay result of 1 or more sets the platform to 0 before the
                            // platform branch below.
                            if (mConfigAd.isOpenAutoSwitcherAd()) {
                                String againTime = PreferenceUtils.getPrefString(context, "againTime", "");
                                if (!TextUtils.isEmpty(againTime)) {
                                    String sysTime = DateUtils.getDate("yyyy-MM-dd");
                                    int appInstallDayNum = 1;
                                    if (!object.isNull("appInstallDayNum")) {
                                        appInstallDayNum = object.getInt("appInstallDayNum");
                                    }
                                    long dayNum = DateUtils.dateDiffDay(againTime, sysTime, "yyyy-MM-dd");
                                    if (dayNum >= appInstallDayNum) {
                                        mConfigAd.setAdPlatform(0);
                                    }
                                }
                            }

                            // Only the CSJ branch reads slot ids from the JSON, into CsjAdConfig
                            // statics before its init; KS and GDT both start GDTAdManage, and any
                            // other platform starts no SDK, leaving isInitAdSuccess false.
                            if (mConfigAd.getAdPlatform() == ConfigHdAd.HD_PLATFORM_CSJ) {
                                CsjAdConfig.AD_BANNERID = object.getString("csjBannerId");
                                CsjAdConfig.AD_OPEN_SCREEN_ID = object.getString("csjScreenId");
                                CsjAdConfig.AD_VIDEO = object.getString("csjVideoId");
                                CsjAdManage.getAdManage().init(context, mOnAdSdkInitCallback);
                            } else if (mConfigAd.getAdPlatform() == ConfigHdAd.HD_PLATFORM_KS){
                                GDTAdManage.getAdManage().init(context,mOnAdSdkInitCallback );
                            } else if (mConfigAd.getAdPlatform() == ConfigHdAd.HD_PLATFORM_GDT) {
                                GDTAdManage.getAdManage().init(context,mOnAdSdkInitCallback );
                            } else {
                                int adPlatform = getConfigAd().getAdPlatform();
                            }
                        }
                        //获取是否关闭点击限制，如果为true关闭点击限制
                        mConfigAd.setCloseClickAdLimit(object.getBoolean("isCloseClickAdLimit"));

                        //是否开启验证剪切板弹窗提示
                        mConfigAd.setVerifyDialog(object.getBoolean("isVerifyDialog"));

                        //是否开启时控广告
                        mConfigAd.setTimeControlAd(object.getBoolean("isTimeControlAd"));

                        //获取是否开启显示APP的下载信息
                        mConfigAd.setShowAppDownload(object.getBoolean("isShowAppDownload"));
                        //获取开启显示SDK内部小banner广告
                        mConfigAd.setSdkAutoBanner(object.getBoolean("isSdkAutoBanner"));

                        // These keys are read even when the config turns ads off; a missing one
                        // throws and skips the rest of the assignments.
                        mConfigAd.setWanJuanShowTime(object.getString("wanJuanShowTime"));
                        mConfigAd.setZhaoJianShowTime(object.getString("zhaoJianShowTime"));
                        mConfigAd.setHarmonyAppName(object.getString("harmonyAppName"));
                        mConfigAd.setOtherAppName(object.getString("otherAppName"));
                        mConfigAd.setNoonbreakTime(object.getString("noonbreakTime"));
                    } catch (Exception e) {
                        // mConfigAd is usually already assigned at this point, so a failure after
                        // that keeps the partly filled config; a fresh one is made only when none
                        // exists, such as when the text is not valid JSON on a first init.
                        if (mConfigAd == null) {
                            mConfigAd = new ConfigHdAd();
                            mConfigAd.setShowAd(isShowAd);
                        }
                    }
                    // From here the manager's isShowAd follows the config rather than the date
                    // check.
                    isShowAd = mConfigAd.isShowAd();

                    if (isShowAd) {
                        //开启了时控广告
                        if (mConfigAd.isTimeControlAd()) {
                            if (!TextUtils.isEmpty(mConfigAd.getWanJuanShowTime()) && !TextUtils.isEmpty(mConfigAd.getZhaoJianShowTime())) {
                                boolean isZhaoJianTime = DateUtils.compareDate(mConfigAd.getWanJuanShowTime(),"HH:mm");
                                if (isZhaoJianTime) {
                                    isShowAd = true;
                                } else {
                                    isShowAd = false;
                                }
                                if (!isShowAd) {
                                    boolean isWanJianTime = DateUtils.compareDate(mConfigAd.getZhaoJianShowTime(),"HH:mm");
                                    if (!isWanJianTime) {
                                        isShowAd = true;
                                    } else {
                                        isShowAd = false;
                                    }
                                }
                            }
                            if (!isShowAd) {
                                //中午休息时间也展示广告
                                boolean isCheckTime = DateUtils.checkTime(mConfigAd.getNoonbreakTime());
                                if (isCheckTime) {
                                    isShowAd = true;
                                }
                            }
                        }
                        // The first date ads were shown is stored once and never overwritten;
                        // later inits compare it with today in the auto-switch check.
                        String sysTime = DateUtils.getDate("yyyy-MM-dd");
                        String againTime = PreferenceUtils.getPrefString(context, "againTime", "");
                        if (TextUtils.isEmpty(againTime)) {
                            PreferenceUtils.setPrefString(context, "againTime", sysTime);
                        }
                    }
                } else {
                    // No config text came back. Splash ads are enabled and the click limit is
                    // lifted. An SDK starts only if the date gate allowed ads, using the default
                    // ConfigHdAd platform.
                    isShowSplashAd = true;
                    isCloseClickAdLimit = true;
                    if (isShowAd) {
                        // getConfigAd keeps any config loaded by an earlier init, so its platform
                        // is used here instead of the ConfigHdAd default.
                        if (getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_CSJ) {
                            CsjAdManage.getAdManage().init(context, mOnAdSdkInitCallback);
                        } else if (getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_KS){
                            GDTAdManage.getAdManage().init(context,mOnAdSdkInitCallback );
                        } else if (getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_GDT) {
                            GDTAdManage.getAdManage().init(context,mOnAdSdkInitCallback );
                        } else {
                            int adPlatform = getConfigAd().getAdPlatform();
                        }
                    }
                }
                super.onPostExecute(jsonStr);
            }
        }.execute(url);
    }

    /**
     * Blocking GET that joins the body lines with no separator, for example lines "{" and "}"
     * become "{}"; it must run off the main thread, as Android refuses network calls there.
     */
    public String pareUrlTxtInfo(String url) {
        String jsonStr = "";
        BufferedReader reader = null;
        try {
            URL ul = new URL(url);
            HttpURLConnection httpConn = (HttpURLConnection) ul.openConnection();
            httpConn.setRequestMethod("GET");
            httpConn.connect();
            reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
            String strLine = null;
            // If reading fails partway, the exception is swallowed and the text read so far is
            // returned, which can then fail JSON parsing in onPostExecute.
            while ((strLine = reader.readLine()) != null) {
                jsonStr += strLine;
            }
        } catch (Exception e) {
            System.out.println("");
        } finally {
            // Closing the reader also closes the connection's input stream; a close error is
            // ignored and the text is still returned.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                System.out.println("");
            }
        }
        return jsonStr;
    }
}
