/*
 * Keeps one shared cache of Word, PDF and Zip entries read from DBManage, along with the user's
 * current selection of each kind and a small map of group image flags. init must run first: it
 * fetches the DBManage instance that the lazy list getters read, then empties every selection.
 * View models read the cached lists through getWordList, getPdfList and getZipList, while UI code
 * adds and removes selected entries. Each single add or remove calls change, which tells every
 * registered OnSelectChangeListener which file type was touched.
 */
package com.eldaren.fileexchange.resourse;

import android.os.AsyncTask;

import androidx.collection.ArrayMap;

import com.cydadex.library.interfaces.AppResultCallback;
import com.eldaren.fileexchange.db.DBManage;
import com.eldaren.fileexchange.entity.LocalPdf;
import com.eldaren.fileexchange.entity.LocalWord;
import com.eldaren.fileexchange.entity.LocalZip;
import com.eldaren.fileexchange.enums.FileTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourseWordManage {

    /**
     * Created on the first getInstance call and then reused, so every caller shares the same lists
     * and selections.
     */
    private static ResourseWordManage mResourseManage;
    /**
     * Null until init runs. The three list getters dereference it whenever their cache is empty,
     * so calling them before init fails.
     */
    private DBManage dbManage = null;

    /**
     * Position-to-flag map that setSelectMap replaces wholesale; no other method in this class
     * reads it.
     */
    private Map<Integer, Boolean> selectMap = new ArrayMap<>();
    private List<LocalWord> mWordLists = new ArrayList<>();
    private List<LocalPdf> mPdfLists = new ArrayList<>();
    private List<LocalZip> mZipLists = new ArrayList<>();

    /**
     * Per-position flags read by isGroupImageSelect, where a position that is missing counts as
     * selected.
     */
    private Map<Integer, Boolean> mGroupImageSelectMap = new ArrayMap<>();

    private List<LocalWord> mSelectWordLists = new ArrayList<>();
    private List<LocalPdf> mSelectPdfLists = new ArrayList<>();
    private List<LocalZip> mSelectZipLists = new ArrayList<>();

    /**
     * Set to true at the start of the first getAppList call, before loading finishes, so it marks
     * that loading has begun rather than that it has completed.
     */
    private boolean isGetAllData = false;

    /**
     * Copy-on-write, so change loops over a snapshot and a listener may add or remove listeners
     * inside onChange without breaking the loop.
     */
    private CopyOnWriteArrayList<OnSelectChangeListener> mSelectChangeListenerList;

    public interface OnSelectChangeListener {
        void onChange(FileTypeEnum fileType);
    }

    private ResourseWordManage() {
        mSelectChangeListenerList = new CopyOnWriteArrayList<>();
    }

    public void init() {
        dbManage = DBManage.getInstance();
        initAllResourse();
    }

    public static ResourseWordManage getInstance() {
        if (mResourseManage == null) {
            mResourseManage = new ResourseWordManage();
        }
        return mResourseManage;
    }

    public void clearGroupImageSelectMap() {
        mGroupImageSelectMap.clear();
    }

    public void setGroupImageSelectMap(int position, Boolean selected) {
        mGroupImageSelectMap.put(position, selected);
    }

    /**
     * Reading a position not seen before stores true for it, so the map gains an entry for each
     * new position queried, and later reads return whatever was stored.
     */
    public boolean isGroupImageSelect(int position) {
        if (!mGroupImageSelectMap.containsKey(position)) {
            mGroupImageSelectMap.put(position, true);
        }

        return mGroupImageSelectMap.get(position);
    }

    /**
     * Copies the entries instead of keeping the caller's map, so later edits to the argument do
     * not show here; an empty map clears all flags.
     */
    public void setSelectMap(Map<Integer, Boolean> selectMap) {
        this.selectMap.clear();
        this.selectMap.putAll(selectMap);
    }

    /**
     * Returns the live internal map, so edits made by a caller change this state directly.
     */
    public Map<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    public void initAllResourse() {
        //清空传输队列全部资源
        clearSelectRrsourse();
    }

    public boolean isGetAllData() {
        return isGetAllData;
    }

    /**
     * Acts only once per instance. The first call loads the Word, PDF and Zip lists on a
     * background thread and then calls callback.onSuccess(true) from onPostExecute. Every later
     * call returns at once and never invokes its callback.
     */
    public void getAppList(final AppResultCallback<Boolean> callback) {
        if (!isGetAllData) {
            // Set before the task starts, so a second call made while the first load is still
            // running is ignored as well.
            isGetAllData = true;
            AsyncTask asyncTask = new AsyncTask<String, String, String>() {
                @Override
                protected void onPostExecute(String s) {
                    callback.onSuccess(true);
                    super.onPostExecute(s);
                }

                @Override
                protected String doInBackground(String... strings) {
                    getWordList();
                    getPdfList();
                    getZipList();
                    return "";
                }
            };
            asyncTask.execute("");
        }
    }

    /**
     * 获取所有Word文档
     */
    public List<LocalWord> getWordList() {
        // An empty cache triggers a database read, so if there are no Word entries every call
        // queries again. A non-empty list is returned as it is and is never refreshed.
        if (mWordLists.size() == 0) {
            mWordLists = dbManage.getDocumentWordData();
        }
        return mWordLists;
    }

    public List<LocalPdf> getPdfList() {
        // Same caching rule as getWordList, applied to PDF entries.
        if (mPdfLists.size() == 0) {
            mPdfLists = dbManage.getDocumentPdfData();
        }
        return mPdfLists;
    }

    public List<LocalZip> getZipList() {
        // Same caching rule as getWordList, applied to Zip entries.
        if (mZipLists.size() == 0) {
            mZipLists = dbManage.getDocumentZipData();
        }
        return mZipLists;
    }

    public long getSelectPdfSize() {
        // Sums the entry sizes in a long; for example, selected PDFs of sizes 100 and 250 give
        // 350, and an empty selection gives 0.
        long size = 0l;
        for (int i = 0; i < mSelectPdfLists.size(); i++) {
            LocalPdf pdf = mSelectPdfLists.get(i);
            size += pdf.getSize();
        }
        return size;
    }

    public long getSelectWordSize() {
        long size = 0l;
        for (int i = 0; i < mSelectWordLists.size(); i++) {
            LocalWord word = mSelectWordLists.get(i);
            size += word.getSize();
        }
        return size;
    }

    /**
     * Returns the live selection list. Edits made through it reach no listener.
     */
    public List<LocalWord> getSelectWordLists() {
        return mSelectWordLists;
    }

    public long getSelectZipSize() {
        long size = 0l;
        for (int i = 0; i < mSelectZipLists.size(); i++) {
            LocalZip zip = mSelectZipLists.get(i);
            size += zip.getSize();
        }
        return size;
    }

    public List<LocalPdf> getSelectPdfLists() {
        return mSelectPdfLists;
    }

    public List<LocalZip> getSelectZipLists() {
        return mSelectZipLists;
    }

    public void addSelectChangeListener(OnSelectChangeListener mSelectChangeListener) {
        if (mSelectChangeListener != null) {
            mSelectChangeListenerList.add(mSelectChangeListener);
        }
    }

    public void removeSelectChangeListener(OnSelectChangeListener mSelectChangeListener) {
        if (mSelectChangeListener != null) {
            mSelectChangeListenerList.remove(mSelectChangeListener);
        }
    }

    public void clearListener() {
        mSelectChangeListenerList.clear();
    }

    /**
     * 判断列表中是否有压缩包被选中
     */
    public boolean getContainsSelectZipState(List<LocalZip> localImages) {
        // Stops at the first entry that is already selected. Null entries are skipped, an empty
        // argument yields false, and membership uses the entities' equals.
        boolean exsit = false;
        for (int i = 0; i < localImages.size(); i++) {
            LocalZip localImage = localImages.get(i);
            if (localImage != null) {
                if (mSelectZipLists.contains(localImage)) {
                    exsit = true;
                    break;
                }
            }
        }

        return exsit;
    }

    /**
     * 取消选择列表中的压缩包
     */
    public void unselectZip(List<LocalZip> localImages) {
        // Removes each listed entry that is selected and leaves the rest untouched; no listener is
        // notified.
        for (int i = 0; i < localImages.size(); i++) {
            LocalZip localImage = localImages.get(i);
            if (localImage != null) {
                if (mSelectZipLists.contains(localImage)) {
                    mSelectZipLists.remove(localImage);
                }
            }
        }
    }

    /**
     * 选择列表中尚未选中的压缩包
     */
    public void selectZip(List<LocalZip> localImages) {
        // Appends only the listed entries not yet selected, so the selection gains no duplicates.
        // Unlike addZip, it notifies no listener.
        for (int i = 0; i < localImages.size(); i++) {
            LocalZip localImage = localImages.get(i);
            if (!mSelectZipLists.contains(localImage)) {
                mSelectZipLists.add(localImage);
            }
        }
    }

    //选择全部
    public void selectAllZip() {
        // Replaces the selection with the current cached Zip list. If that list has not been
        // loaded yet, the selection ends up empty, and no listener is notified.
        mSelectZipLists.clear();
        mSelectZipLists.addAll(mZipLists);
    }

    //选择全部
    public void selectAllWord() {
        mSelectWordLists.clear();
        mSelectWordLists.addAll(mWordLists);
    }

    //选择全部
    public void selectAllPdf() {
        mSelectPdfLists.clear();
        mSelectPdfLists.addAll(mPdfLists);
    }

    /**
     * 清空文件传输页面的选择资源
     */
    public void clearSelectRrsourse() {
        // All three selections are emptied before any notice goes out, so every listener sees
        // empty lists. Notices follow in the order word, zip, pdf.
        mSelectZipLists.clear();
        mSelectWordLists.clear();
        mSelectPdfLists.clear();

        change(FileTypeEnum.word);
        change(FileTypeEnum.zip);
        change(FileTypeEnum.pdf);
    }

    /**
     * 是否已选中
     */
    public boolean isSelectZip(LocalZip localImage) {
        return mSelectZipLists.contains(localImage);
    }

    public boolean isSelectWord(LocalWord localMusic) {
        return mSelectWordLists.contains(localMusic);
    }

    public boolean isSelectPdf(LocalPdf localVideo) {
        return mSelectPdfLists.contains(localVideo);
    }

    public void addZip(LocalZip localImage) {
        // Because of this check, adding a Zip that is already selected changes nothing and sends
        // no notice.
        if (!mSelectZipLists.contains(localImage)) {
            mSelectZipLists.add(localImage);
            change(FileTypeEnum.zip);
        }
    }

    public void addWord(LocalWord localMusic) {
        // There is no duplicate check here, so a Word entry added twice appears twice and is
        // counted twice by getSelectWordSize.
        mSelectWordLists.add(localMusic);
        change(FileTypeEnum.word);
    }

    public void addPdf(LocalPdf localVideo) {
        mSelectPdfLists.add(localVideo);
        change(FileTypeEnum.pdf);
    }

    public void removeZip(LocalZip localImage) {
        // Notifies even when the entry was not selected and nothing was removed.
        mSelectZipLists.remove(localImage);
        change(FileTypeEnum.zip);
    }

    public void removeWord(LocalWord localMusic) {
        mSelectWordLists.remove(localMusic);
        change(FileTypeEnum.word);
    }

    public void removePdf(LocalPdf localVideo) {
        mSelectPdfLists.remove(localVideo);
        change(FileTypeEnum.pdf);
    }

    /**
     * 通知资源改变监听
     */
    public void change(FileTypeEnum fileType) {
        // Calls the listeners in registration order on the caller's thread.
        for (OnSelectChangeListener listener : mSelectChangeListenerList) {
            listener.onChange(fileType);
        }
    }
}
