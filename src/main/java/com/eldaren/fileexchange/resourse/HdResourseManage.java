/*
 * Holds one shared in-memory record of the phone's shareable resources and of what the user has
 * picked from them. A single lazily created instance keeps media lists loaded through HWDBManage
 * on worker threads, the installed non-system apps read from PackageManager, contact, call and SMS
 * lists with their counts, and one selection list per media type. init must run first, because
 * every loader reads the context and HWDBManage it stores. Single-item add and remove calls and
 * clearHdSelectResourse announce selection changes through change to the registered
 * OnSelectChangeListener objects. Bulk calls such as selectHdImage or selectHdAllImage edit the
 * lists without telling anyone.
 */
package com.eldaren.fileexchange.resourse;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.interfaces.AppResultCallback;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.utils.StringUtils;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdAppInfo;
import com.eldaren.fileexchange.entity.HdCallHistory;
import com.eldaren.fileexchange.entity.HdContactRecord;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.entity.HdSmsHistory;
import com.eldaren.fileexchange.enums.FileTypeEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HdResourseManage {

    /**
     * Bound to the main looper, so the count callbacks run on the UI thread even though the counts
     * are read on worker threads.
     */
    private Handler handler;
    /**
     * Stays null until init, so any loader that queries the database throws a NullPointerException
     * if it runs before init.
     */
    private HWDBManage mHWDBManage;
    private Context context;
    /**
     * Guard for getHdAllPhoneInfo. Its worker thread sets it at the start and clears it once
     * contacts are loaded, and any call made in that window returns at once.
     */
    private boolean isGetPhoneInfo;
    /**
     * setSelectMap replaces its entries. The map passed in is copied into this instance rather
     * than kept.
     */
    private Map<Integer, Boolean> selectMap;


    /**
     * Filled only through setHdChildImages, so it reads null until that is called.
     */
    private List<HdLocalImage> mChildImages;//某个相册下的所有照片


    /**
     * Full lists for each type. initHdAllResourseList swaps in new list objects rather than
     * filling these in place, so a reference taken earlier still points at the old list.
     */
    private List<HdLocalVideo> mHdVideoLists;
    private List<HdLocalMusic> mHdMusicLists;
    private List<HdLocalImage> mHdImageLists;
    /**
     * Cached app scan. getHdAppList rescans whenever this list is null or empty.
     */
    private List<HdAppInfo> mAppLists;

    /**
     * Keyed by album position. A position that was never set reads as selected, because
     * isGroupImageSelect stores true for it.
     */
    private Map<Integer, Boolean> mGroupImageSelectMap;//相册选中状态

    /**
     * Selections kept apart from the full lists. The size getters below sum over these lists.
     */
    private List<HdLocalVideo> mHdSelectVideoLists;
    private List<HdLocalMusic> mHdSelectMusicLists;
    private List<HdLocalImage> mHdSelectImageLists;
    private List<HdAppInfo> mSelectAppLists;

    /**
     * Cached counts where zero means not read yet, so a source that really holds zero entries is
     * queried again on every request.
     */
    private int mCallHistorySize;
    private int mSmsHistorySize;
    private int mContactRecordSize;

    /**
     * Cached record lists. As with the counts, an empty list counts as not loaded.
     */
    private List<HdCallHistory> mHdCallHistory;
    private List<HdSmsHistory> mHdSmsHistories;
    private List<HdContactRecord> mHdContactRecords;

    /**
     * Copy-on-write, so a listener can remove itself from inside onChange without breaking the
     * loop in change.
     */
    private CopyOnWriteArrayList<OnSelectChangeListener> mSelectChangeListenerList;

    /**
     * Private, so the only instance comes from getInstance. Every list starts empty rather than
     * null, except mChildImages, so the size checks in the loaders work before anything has
     * loaded.
     */
    private HdResourseManage() {
        handler = new Handler(Looper.getMainLooper());
        mHWDBManage = null;
        isGetPhoneInfo = false;

        selectMap = new ArrayMap<>();
        mChildImages = null;

        mHdVideoLists = new ArrayList<>();
        mHdMusicLists = new ArrayList<>();
        mHdImageLists = new ArrayList<>();
        mAppLists = new ArrayList<>();

        mGroupImageSelectMap = new ArrayMap<>();

        mHdSelectVideoLists = new ArrayList<>();
        mHdSelectMusicLists = new ArrayList<>();
        mHdSelectImageLists = new ArrayList<>();
        mSelectAppLists = new ArrayList<>();

        mCallHistorySize = 0;
        mSmsHistorySize = 0;
        mContactRecordSize = 0;

        mHdCallHistory = new ArrayList<>();
        mHdSmsHistories = new ArrayList<>();
        mHdContactRecords = new ArrayList<>();

        mSelectChangeListenerList = new CopyOnWriteArrayList<>();
    }

    /**
     * Stores the context and database manager, then starts the background read of contacts, call
     * log and SMS.
     */
    public void init(Context context) {
        this.context = context;
        mHWDBManage = HWDBManage.getInstance();
        getHdAllPhoneInfo(context);
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static HdResourseManage getInstance() {
        if (mHdResourseManage == null) {
            mHdResourseManage = new HdResourseManage();
        }
        return mHdResourseManage;
    }

    private static HdResourseManage mHdResourseManage;

    /**
     * Forgets every album's state, so each album reads as selected again the next time
     * isGroupImageSelect asks.
     */
    public void clearGroupImageSelectMap() {
        this.mGroupImageSelectMap.clear();
    }

    public void clearGroupMusicSelectMap() {
        this.mHdSelectImageLists.clear();
    }

    public void setGroupImageSelectMap(int position, Boolean isselect) {
        mGroupImageSelectMap.put(position, isselect);
    }

    /**
     * A position seen for the first time is stored as true and reported as selected. For example,
     * on an empty map isGroupImageSelect(3) stores 3→true and returns true.
     */
    public boolean isGroupImageSelect(int postion) {
        if (!mGroupImageSelectMap.containsKey(postion)) {
            mGroupImageSelectMap.put(postion, true);
        }
        return mGroupImageSelectMap.get(postion);
    }

    /**
     * Clears and then copies, so later edits to the caller's map do not reach this one.
     */
    public void setSelectMap(Map<Integer, Boolean> selectMap) {
        this.selectMap.clear();
        this.selectMap.putAll(selectMap);
    }

    /**
     * Returns the live internal map, so edits made by callers change the stored selection
     * directly.
     */
    public Map<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    /**
     * Loads videos, music and images on a new thread and returns at once. The getters return the
     * previous lists until each assignment lands, and nothing signals that loading has finished.
     */
    public void initHdAllResourseList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHdVideoLists = mHWDBManage.getHdVideoList(context);
                mHdMusicLists = mHWDBManage.getHdMusicList(context);
                mHdImageLists = mHWDBManage.getHdImageList(context);
            }
        }).start();
    }

    /**
     * Hands back the cached list if it has entries. Otherwise it scans installed packages in an
     * AsyncTask and delivers the result on the main thread. Two calls made before the first scan
     * ends each start their own scan.
     */
    public void getHdAppList(final AppResultCallback<List<HdAppInfo>> appResultCallback) {
        if (mAppLists == null || mAppLists.size() == 0) {
            new AsyncTask<String, String, List<HdAppInfo>>() {
                @Override
                protected List<HdAppInfo> doInBackground(String... params) {
                    return getHdSystemAppInfo();
                }

                @Override
                protected void onPostExecute(List<HdAppInfo> hdAppInfos) {
                    // Cached before the callback runs, so the callback can already read the list
                    // through getHdAppList.
                    mAppLists = hdAppInfos;
                    appResultCallback.onSuccess(mAppLists);
                }
            }.execute("");
        } else {
            appResultCallback.onSuccess(mAppLists);
        }
    }

    /**
     * A set FLAG_SYSTEM bit makes the masked value nonzero, which marks a package installed as
     * part of the system image.
     */
    public boolean isHdSystemApp(PackageInfo packageInfo) {
        //过滤系统软件
        boolean isSysApp = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
        return isSysApp;
    }

    /**
     * Builds one HdAppInfo per non-system package, loading its label and icon through
     * PackageManager. Doing this for every package takes time, so getHdAppList runs it in the
     * background.
     */
    private List<HdAppInfo> getHdSystemAppInfo() {
        List<HdAppInfo> appInfos = new ArrayList<>();
        PackageManager pm = HdBaseApplication.getApp().getPackageManager();
        // Flags of 0 are enough, because only the basic package fields are read.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : packages) {
            if (isHdSystemApp(packageInfo))
                continue;
            String packageName = packageInfo.packageName;
            Drawable icon = packageInfo.applicationInfo.loadIcon(pm);
            String appName = packageInfo.applicationInfo.loadLabel(pm).toString();
            long firstInstallTime = packageInfo.firstInstallTime;//安装时间
            int versionCode = packageInfo.versionCode;
            String versionName = packageInfo.versionName;
            appInfos.add(new HdAppInfo(appName, packageName, icon, firstInstallTime, versionName, packageInfo.applicationInfo));
        }
        return appInfos;
    }

    /**
     * Copies each selected app's APK into the cache folder "apps" as <package>.apk, on a new
     * thread with no completion signal. It walks the live selection list, so the selection must
     * not change while it runs.
     */
    public void copyAppToCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<HdAppInfo> appList = getInstance().getHdSelectAppLists();
                for (int i = 0; i < appList.size(); i++) {
                    HdAppInfo appInfo = appList.get(i);
                    // publicSourceDir is the path of the installed APK that other apps can read.
                    File shareFile = new File(appInfo.getmApplicationInfo().publicSourceDir);
                    if (shareFile.exists()) {
                        File targetFile = new File(FileUtils.getCacheFilesDir(HdBaseApplication.getApp(), "apps"),
                                appInfo.getPackageName() + ".apk");
                        // Skips an existing copy of equal length. For example, a 5,000,000-byte
                        // APK with a 5,000,000-byte cached file is not copied again, while any
                        // other length or a missing file triggers a copy.
                        if (!targetFile.exists() || targetFile.length() != shareFile.length()) {
                            FileUtils.copyFile(shareFile.getPath(), targetFile.getPath());
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * On one worker thread, loads each of contacts, call log and SMS only when its permission is
     * granted and its cache is still zero or empty. It reads all three counts before any full
     * list, so the size getters fill early. Permissions are checked again on each run, so granting
     * one later and calling again loads the missing part.
     */
    public void getHdAllPhoneInfo(final Context context) {
        if (isGetPhoneInfo)
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                isGetPhoneInfo = true;
                boolean isAuthListener = StringUtils.isPermission(Manifest.permission.READ_CONTACTS, context);
                boolean isAuthCallLog = StringUtils.isPermission(Manifest.permission.READ_CALL_LOG, context);
                boolean isAuthSms = StringUtils.isPermission(Manifest.permission.READ_SMS, context);
                if (mContactRecordSize == 0 && isAuthListener) {
                    mContactRecordSize = mHWDBManage.getHdContactRecordSize(context);
                }
                if (mCallHistorySize == 0 && isAuthCallLog) {
                    mCallHistorySize = mHWDBManage.getHdContentCallLogSize(context);
                }
                if (mSmsHistorySize == 0 && isAuthSms) {
                    mSmsHistorySize = mHWDBManage.getHdSmsFromPhoneSize(context);
                }
                if (isAuthListener && mHdContactRecords.size() == 0) {
                    mHdContactRecords = mHWDBManage.getHdContactRecord(context);
                    Log.i("getresourse", "联系人获取完成");
                }
                // Cleared once contacts are loaded, so a later call can start a new run while the
                // call log and SMS lists are still loading.
                isGetPhoneInfo = false;
                if (isAuthCallLog && mHdCallHistory.size() == 0) {
                    mHdCallHistory = mHWDBManage.getHdContentCallLog(context);
                    Log.i("getresourse", "通话记录获取完成");
                }
                if (isAuthSms && mHdSmsHistories.size() == 0) {
                    mHdSmsHistories = mHWDBManage.getHdSmsFromPhone(context);
                    Log.i("getresourse", "短信获取完成");
                }


            }
        }).start();
    }


    /**
     * When the cache is empty, this queries synchronously on the calling thread and blocks it.
     * Otherwise it returns the cached list.
     */
    public List<HdContactRecord> getHdContactRecord() {
        if (mHdContactRecords.size() == 0) {
            mHdContactRecords = mHWDBManage.getHdContactRecord(context);
        }
        return mHdContactRecords;
    }

    /**
     * Same lazy pattern as getHdContactRecord, for the call log.
     */
    public List<HdCallHistory> getHdCallList() {
        if (mHdCallHistory.size() == 0) {
            mHdCallHistory = mHWDBManage.getHdContentCallLog(context);
        }
        return mHdCallHistory;
    }

    /**
     * Same lazy pattern, for SMS.
     */
    public List<HdSmsHistory> getHdSmsList() {
        if (mHdSmsHistories.size() == 0) {
            mHdSmsHistories = mHWDBManage.getHdSmsFromPhone(context);
        }

        return mHdSmsHistories;
    }

    /**
     * Returns 0 until a background read has filled the count, and stays 0 when permission was
     * denied.
     */
    public int getHdCallHistorySize() {
        return mCallHistorySize;
    }

    public int getHdSmsHistorySize() {
        return mSmsHistorySize;
    }

    public int getHdContactRecordSize() {
        return mContactRecordSize;
    }

    /**
     * Reads the contact count on a worker thread if it is not cached, then posts to the main
     * thread to deliver it and start getHdAllPhoneInfo. This path checks no permission before it
     * queries.
     */
    public void getHdContactRecordCallBack(final AppResultCallback<Integer> appResultCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mContactRecordSize == 0) {
                    mContactRecordSize = mHWDBManage.getHdContactRecordSize(context);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        appResultCallback.onSuccess(mContactRecordSize);
                        getHdAllPhoneInfo(context);
                    }
                });
            }
        }).start();
    }

    /**
     * Same flow as getHdContactRecordCallBack, applied to the call-log count.
     */
    public void getHdCallListCallBack(final AppResultCallback<Integer> appResultCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mCallHistorySize == 0) {
                    mCallHistorySize = mHWDBManage.getHdContentCallLogSize(context);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        appResultCallback.onSuccess(mCallHistorySize);
                        getHdAllPhoneInfo(context);
                    }
                });
            }
        }).start();
    }

    /**
     * Same flow, applied to the SMS count.
     */
    public void getHdSmsListCallBack(final AppResultCallback<Integer> appResultCallback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mSmsHistorySize == 0) {
                    mSmsHistorySize = mHWDBManage.getHdSmsFromPhoneSize(context);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        appResultCallback.onSuccess(mSmsHistorySize);
                        getHdAllPhoneInfo(context);
                    }
                });
            }
        }).start();
    }

    //相册的图片
    public void setHdChildImages(List<HdLocalImage> images) {
        this.mChildImages = images;
    }

    public List<HdLocalImage> getHdChildImages() {
        return this.mChildImages;
    }


    public List<HdLocalVideo> getHdVideoList() {
        return this.mHdVideoLists;
    }

    public List<HdLocalMusic> getHdMusicList() {
        return this.mHdMusicLists;
    }

    public List<HdLocalImage> getHdImageList() {
        return this.mHdImageLists;
    }

    public List<HdAppInfo> getHdAppList() {
        return this.mAppLists;
    }

    public List<HdLocalVideo> getSelectVideoLists() {
        return this.mHdSelectVideoLists;
    }

    /**
     * Sums getSize over the selected music. An empty selection gives 0, and selected sizes of 1200
     * and 800 give 2000.
     */
    public long getHdSelectMusicSize() {
        long musicSize = 0;
        for (int i = 0; i < mHdSelectMusicLists.size(); i++) {
            musicSize += mHdSelectMusicLists.get(i).getSize();
        }
        return musicSize;
    }

    /**
     * Sums getSize over the selected videos.
     */
    public long getHdSelectVideoSize() {
        long videoSize = 0;
        for (int i = 0; i < mHdSelectVideoLists.size(); i++) {
            videoSize += mHdSelectVideoLists.get(i).getSize();
        }
        return videoSize;
    }

    /**
     * Sums getSize over the selected images.
     */
    public long getHdSelectImageSize() {
        long imageSize = 0;
        for (int i = 0; i < mHdSelectImageLists.size(); i++) {
            imageSize += mHdSelectImageLists.get(i).getSize();
        }
        return imageSize;
    }

    /**
     * Sums getAppSize rather than getSize for the selected apps.
     */
    public long getHdSelectAppSize() {
        long appSize = 0;
        for (int i = 0; i < mSelectAppLists.size(); i++) {
            appSize += mSelectAppLists.get(i).getAppSize();
        }
        return appSize;
    }

    /**
     * Returns true at the first non-null image that is already selected. For example, an album [a,
     * b] with only b selected gives true, and an empty list gives false.
     */
    public boolean getHdContainsSelectImageState(List<HdLocalImage> images) {
        for (int i = 0; i < images.size(); i++) {
            HdLocalImage image = images.get(i);
            if (image != null) {
                if (mHdSelectImageLists.contains(image)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes each of the given images from the selection without notifying listeners. Null
     * entries are skipped.
     */
    public void unHdselectImage(List<HdLocalImage> images) {
        for (int i = 0; i < images.size(); i++) {
            HdLocalImage image = images.get(i);
            if (image != null) {
                if (mHdSelectImageLists.contains(image)) {
                    mHdSelectImageLists.remove(image);
                }
            }
        }
    }

    /**
     * Appends only images that are not yet selected, so no duplicates arise. Null entries are not
     * skipped here, and no listener is notified.
     */
    public void selectHdImage(List<HdLocalImage> images) {
        for (int i = 0; i < images.size(); i++) {
            HdLocalImage image = images.get(i);
            if (!mHdSelectImageLists.contains(image)) {
                mHdSelectImageLists.add(image);
            }
        }
    }

    public List<HdAppInfo> getHdSelectAppLists() {
        return mSelectAppLists;
    }

    public List<HdLocalMusic> getHdSelectMusicLists() {
        return mHdSelectMusicLists;
    }

    public List<HdLocalImage> getHdSelectImageLists() {
        return mHdSelectImageLists;
    }

    /**
     * Ignores null. Adding the same listener twice stores it twice, so it is called twice for each
     * change.
     */
    public void addHdSelectChangeListener(OnSelectChangeListener listener) {
        if (listener != null) {
            mSelectChangeListenerList.add(listener);
        }
    }

    public void removeHdSelectChangeListener(OnSelectChangeListener listener) {
        if (listener != null) {
            mSelectChangeListenerList.remove(listener);
        }
    }

    public void clearListener() {
        mSelectChangeListenerList.clear();
    }

    public boolean isHdSelectImage(HdLocalImage image) {
        return mHdSelectImageLists.contains(image);
    }

    public boolean isHdSelectVideo(HdLocalVideo video) {
        return mHdSelectVideoLists.contains(video);
    }

    public boolean isHdSelectMusic(HdLocalMusic music) {
        return mHdSelectMusicLists.contains(music);
    }

    public boolean isHdSelectApp(HdAppInfo appInfo) {
        return mSelectAppLists.contains(appInfo);
    }

    /**
     * Replaces the selection with every loaded app without notifying any listener. The same
     * applies to the other selectHdAll methods below.
     */
    public void selectHdAllApp() {
        mSelectAppLists.clear();
        mSelectAppLists.addAll(mAppLists);
    }

    public void selectHdAllImage() {
        mHdSelectImageLists.clear();
        mHdSelectImageLists.addAll(mHdImageLists);
    }

    public void selectHdAllVideo() {
        mHdSelectVideoLists.clear();
        mHdSelectVideoLists.addAll(mHdVideoLists);
    }

    public void selectHdAllMusic() {
        mHdSelectMusicLists.clear();
        mHdSelectMusicLists.addAll(mHdMusicLists);
    }

    /**
     * Empties all four selections, then notifies each type once, image first.
     */
    public void clearHdSelectResourse() {
        mHdSelectImageLists.clear();
        mHdSelectVideoLists.clear();
        mHdSelectMusicLists.clear();
        mSelectAppLists.clear();
        change(FileTypeEnum.image);
        change(FileTypeEnum.video);
        change(FileTypeEnum.music);
        change(FileTypeEnum.app);
    }

    /**
     * Only image adds check for duplicates, and they notify only when something was added. Video,
     * app and music adds always append and notify, so adding one item twice stores it twice.
     */
    public void addHdImage(HdLocalImage image) {
        if (!mHdSelectImageLists.contains(image)) {
            mHdSelectImageLists.add(image);
            change(FileTypeEnum.image);
        }
    }

    public void addHdVideo(HdLocalVideo video) {
        mHdSelectVideoLists.add(video);
        change(FileTypeEnum.video);
    }

    public void addHdApp(HdAppInfo appInfo) {
        mSelectAppLists.add(appInfo);
        change(FileTypeEnum.app);
    }

    public void addHdMusic(HdLocalMusic music) {
        mHdSelectMusicLists.add(music);
        change(FileTypeEnum.music);
    }

    /**
     * Removes one occurrence and notifies even if the image was not selected. The other remove
     * methods behave the same way.
     */
    public void removeHdImage(HdLocalImage image) {
        mHdSelectImageLists.remove(image);
        change(FileTypeEnum.image);
    }

    public void removeHdVideo(HdLocalVideo video) {
        mHdSelectVideoLists.remove(video);
        change(FileTypeEnum.video);
    }

    public void removeHdApp(HdAppInfo appInfo) {
        mSelectAppLists.remove(appInfo);
        change(FileTypeEnum.app);
    }

    public void removeHdMusic(HdLocalMusic music) {
        mHdSelectMusicLists.remove(music);
        change(FileTypeEnum.music);
    }

    /**
     * Calls each listener on the calling thread, in the order it was registered.
     */
    public void change(FileTypeEnum fte) {
        for (OnSelectChangeListener listener : mSelectChangeListenerList) {
            listener.onChange(fte);
        }
    }


    /**
     * Receives only which type's selection changed, not which items changed.
     */
    public interface OnSelectChangeListener {
        void onChange(FileTypeEnum fileType);
    }

}
