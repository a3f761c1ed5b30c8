/*
 * Keeps one shared cache of word, pdf and zip document lists read through HWDBManage, plus the
 * items the user has selected of each type, and tells registered listeners which type changed.
 * init must run first so that the database manager is set. getHdAppList then fills the three
 * caches once on a background thread and reports back on the main thread. Single add and remove
 * calls end in change, which passes the type to every listener. Two Integer-to-Boolean maps hold
 * per-key flags that callers read and write directly.
 */
package com.eldaren.fileexchange.resourse;

import android.os.AsyncTask;

import androidx.collection.ArrayMap;

import com.landerex.lib.interfaces.AppResultCallback;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdLocalPdf;
import com.eldaren.fileexchange.entity.HdLocalWord;
import com.eldaren.fileexchange.entity.HdLocalZip;
import com.eldaren.fileexchange.enums.FileTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class HdResourseWordManage {
  /**
   * Created lazily by getInstance; the constructor is private, so no other instance can be made.
   */
  private static HdResourseWordManage mResourseManage;
  /**
   * Stays null until init runs, so the getHd*List loaders must not be reached before init.
   */
  private HWDBManage mHWDBManage=null;
  private Map<Integer, Boolean> selectMap = new ArrayMap<>();

  private List<HdLocalWord> mHdWordLists = new ArrayList<>();//word
  private List<HdLocalPdf> mHdPdfLists = new ArrayList<>();//pdf
  private List<HdLocalZip> mHdZipLists = new ArrayList<>();//zip


  private Map<Integer, Boolean> mGroupImageSelectMap = new ArrayMap<>();//分组图片选中

  private List<HdLocalWord> mHdSelectWordLists = new ArrayList<>();   //选中列表
  private List<HdLocalPdf> mHdSelectPdfLists = new ArrayList<>();   //选中列表
  private List<HdLocalZip> mHdSelectZipLists = new ArrayList<>();   //选中列表
  /**
   * Becomes true as soon as the first load starts, not when it finishes, and nothing here sets it
   * back to false.
   */
  private boolean isGetAllData=false;


  /**
   * Fetches the database manager, then clears all selections, which also notifies listeners of
   * word, zip and pdf.
   */
  public  void init(){
    mHWDBManage=HWDBManage.getInstance();
    initHdAllResourse();
  }

  public static HdResourseWordManage getInstance() {
    if (mResourseManage == null) {
      mResourseManage = new HdResourseWordManage();
    }
    return mResourseManage;
  }

  private HdResourseWordManage() {

  }
  public void clearHdGroupImageSelectMap() {
    mGroupImageSelectMap.clear();
  }
  public void setHdGroupImageSelectMap(int key, Boolean value) {
    mGroupImageSelectMap.put(key, value);
  }
  /**
   * A key never seen before is stored as true and reported as selected, so groups start selected
   * until setHdGroupImageSelectMap stores false for them.
   */
  public boolean isGroupImageSelect(int key) {
    if (!mGroupImageSelectMap.containsKey(key)) {
      mGroupImageSelectMap.put(key, true);
    }
    return mGroupImageSelectMap.get(key);
  }

  /**
   * Replaces the contents rather than the reference, so a map returned earlier by getHdSelectMap
   * sees the new entries.
   */
  public void  setSelectMap(Map<Integer, Boolean> map){
    selectMap.clear();
    selectMap.putAll(map);
  }
  public Map<Integer, Boolean> getHdSelectMap(){
    return selectMap;
  }
  public void initHdAllResourse() {

    clearHdSelectResourse();
  }
  public boolean isGetAllData() {
    return isGetAllData;
  }
  /**
   * Only the first call starts the load. Later calls return at once without running the task or
   * invoking the callback.
   */
  public void getHdAppList(final AppResultCallback<Boolean> callback ){
    if (!isGetAllData){
      isGetAllData=true;

      new AsyncTask<String, String, String>() {
        @Override
        protected void onPostExecute(String result) {
          // onPostExecute runs on the main thread after all three lists are loaded, and it always
          // reports true.
          callback.onSuccess(true);
          super.onPostExecute(result);
        }

        @Override
        protected String doInBackground(String... params) {
          // 获取所有word数据
          getHdWordList();
          // 获取所有pdf数据
          getHdPdfList();
          // 获取所有zip数据
          getHdZipList();
          return "";
        }
      }.execute("");

    }
  }
  /**
   * An empty cached list counts as not loaded, so a type with no records goes back to the database
   * on every call. The field is replaced by the database result, so references taken earlier still
   * point to the old list.
   */
  public List<HdLocalWord> getHdWordList() {
    if (mHdWordLists.size() == 0) {
      mHdWordLists = mHWDBManage.getHdDocumentWordData();
    }
    return mHdWordLists;
  }
  public List<HdLocalPdf> getHdPdfList() {
    if (mHdPdfLists.size() == 0) {
      mHdPdfLists = mHWDBManage.getHdDocumentPdfData();
    }
    return mHdPdfLists;
  }
  public List<HdLocalZip> getHdZipList() {
    if (mHdZipLists.size() == 0) {
      mHdZipLists = mHWDBManage.getHdDocumentZipData();
    }
    return mHdZipLists;
  }
  /**
   * Sums getSize over the selected pdfs, and an empty selection gives 0. The word and zip variants
   * work the same way.
   */
  public long getHdSelectPdfSize(){
    long size=0;
    for (int i=0;i<mHdSelectPdfLists.size();i++){
      size+=mHdSelectPdfLists.get(i).getSize();
    }
    return  size;
  }
  public long getHdSelectWordSize(){
    long size=0;
    for (int i=0;i<mHdSelectWordLists.size();i++){
      size+=mHdSelectWordLists.get(i).getSize();
    }
    return  size;
  }
  public List<HdLocalWord> getHdSelectWordLists() {
    return mHdSelectWordLists;
  }
  public long getHdSelectZipSize(){
    long size=0;
    for (int i=0;i<mHdSelectZipLists.size();i++){
      size+=mHdSelectZipLists.get(i).getSize();
    }
    return  size;
  }

  public List<HdLocalPdf> getHdSelectPdfLists() {
    return mHdSelectPdfLists;
  }

  public List<HdLocalZip> getHdSelectZipLists() {
    return mHdSelectZipLists;
  }
  /**
   * The copy-on-write list lets change iterate over a snapshot, so a listener may add or remove
   * listeners inside onChange.
   */
  private CopyOnWriteArrayList<OnSelectChangeListener> mSelectChangeListenerList = new CopyOnWriteArrayList<>();
  public void addHdSelectChangeListener(OnSelectChangeListener listener) {
    if (null != listener) {
      mSelectChangeListenerList.add(listener);
    }
  }
  public void removeHdSelectChangeListener(OnSelectChangeListener listener) {
    if (null != listener) {
      mSelectChangeListenerList.remove(listener);
    }
  }
  public void clearListener() {
    mSelectChangeListenerList.clear();
  }
  public interface OnSelectChangeListener {
    void onChange(FileTypeEnum type);
  }

  /**
   * Returns true as soon as any non-null item of list is in the zip selection, compared with
   * equals. An empty list gives false.
   */
  public boolean getContainsSelectZipState(List<HdLocalZip> list) {
    for (int i = 0; i < list.size(); i++) {
      HdLocalZip hdLocalImage = list.get(i);
      if (hdLocalImage != null) {
        if (mHdSelectZipLists.contains(hdLocalImage)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Removes each selected item of list. Unlike removeHdZip, this notifies no listener.
   */
  public void unselectHdZip(List<HdLocalZip> list) {
    for (int i = 0; i < list.size(); i++) {
      HdLocalZip hdLocalImage = list.get(i);
      if (hdLocalImage != null) {
        if (mHdSelectZipLists.contains(hdLocalImage)) {
          mHdSelectZipLists.remove(hdLocalImage);
        }
      }
    }
  }

  /**
   * Adds only items not already selected, so the selection keeps no duplicates. Null entries are
   * not skipped here, and no listener is notified.
   */
  public void selectHdZip(List<HdLocalZip> list) {
    for (int i = 0; i < list.size(); i++) {
      HdLocalZip hdLocalImage = list.get(i);
      if (!mHdSelectZipLists.contains(hdLocalImage)) {
        mHdSelectZipLists.add( hdLocalImage);
      }
    }
  }

  /**
   * Copies the current cache, so calling this before the load has filled it gives an empty
   * selection. No listener is notified.
   */
  public void selectHdAllZip() {
    mHdSelectZipLists.clear();
    mHdSelectZipLists.addAll(mHdZipLists);
  }

  public void selectHdAllWord() {
    mHdSelectWordLists.clear();
    mHdSelectWordLists.addAll(mHdWordLists);
  }

  public void selectHdAllPdf() {
    mHdSelectPdfLists.clear();
    mHdSelectPdfLists.addAll(mHdPdfLists);
  }

  /**
   * Listeners hear word, zip and pdf in that order, even when the lists were already empty.
   */
  public void clearHdSelectResourse() {
    mHdSelectZipLists.clear();
    mHdSelectWordLists.clear();
    mHdSelectPdfLists.clear();
    change(FileTypeEnum.word);
    change(FileTypeEnum.zip);
    change(FileTypeEnum.pdf);

  }

  public boolean isHdSelectZip(HdLocalZip zip) {
    return mHdSelectZipLists.contains(zip);
  }

  public boolean isHdSelectWord(HdLocalWord word) {
    return mHdSelectWordLists.contains(word);
  }

  public boolean isHdSelectPdf(HdLocalPdf pdf) {
    return mHdSelectPdfLists.contains(pdf);
  }

  /**
   * Only a zip not yet selected is added and reported, so a repeated call does nothing.
   */
  public void addHdZip(HdLocalZip zip) {
    if (!mHdSelectZipLists.contains(zip)) {
      mHdSelectZipLists.add( zip);
      change(FileTypeEnum.zip);
    }
  }

  /**
   * Appends with no containment check and always notifies, unlike addHdZip.
   */
  public void addHdWord(HdLocalWord video) {
    mHdSelectWordLists.add(video);
    change(FileTypeEnum.word);
  }

  public void addHdPdf(HdLocalPdf music) {
    mHdSelectPdfLists.add(music);
    change(FileTypeEnum.pdf);
  }

  public void removeHdZip(HdLocalZip zip) {
    mHdSelectZipLists.remove(zip);
    change(FileTypeEnum.zip);
  }

  public void removeHdWord(HdLocalWord video) {
    mHdSelectWordLists.remove(video);
    change(FileTypeEnum.word);
  }

  public void removeHdPdf(HdLocalPdf music) {
    mHdSelectPdfLists.remove(music);
    change(FileTypeEnum.pdf);
    }


  /**
   * Calls each listener in registration order on the caller's thread.
   */
  public void change(FileTypeEnum type) {


    for (OnSelectChangeListener l : mSelectChangeListenerList) {
      l.onChange(type);
    }
  }




}
