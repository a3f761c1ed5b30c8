/*
 * Lazily created singleton that turns the device's Wi-Fi radio on or off through the system
 * WifiManager and reports whether it is enabled. The Application is supplied through the static
 * init and read by the instance field initializer, so init must run before the first getInstance
 * call. The Wi-Fi service is then fetched once and reused by every method, and each toggle only
 * calls setWifiEnabled when the state actually differs.
 */
package com.eldaren.fileexchange.wifi;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;

public class AppHdWifiManager {

    private static final String WIFI_HOTSPOT_SSID = "fileExchangeWifi";
    private static final String WIFI_HOTSPOT_PASSWORD = "<hotspot-password>";
    private static AppHdWifiManager mAppHdWifiManager;
    private static Application context;
    private WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);


    public static void init(Application _context){
        context = _context;
    }

    private AppHdWifiManager(){

    }

    public static AppHdWifiManager getInstance(){
        if (mAppHdWifiManager==null){
            mAppHdWifiManager =  new AppHdWifiManager();
        }
        return mAppHdWifiManager;
    }

    public void closeWifi(){
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }

    }

    public boolean isWifiEnabled(){
        return  wifiManager.isWifiEnabled();
    }

    public void openWifi(){
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }
}
