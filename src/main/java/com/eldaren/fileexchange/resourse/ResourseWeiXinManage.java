/*
 * Keeps one shared, lazily created manager that scans two fixed external-storage folders into
 * image, video, music and other lists, and tracks which of those entries are selected.
 * initAllResourseList drives the flow: it clears every selection and notifies listeners, and on
 * the first call, or after setGetWeiXinRecord(false), it rescans both folders into the four lists.
 * Callers then read the lists and change selections through the add and remove methods, which
 * notify each registered OnSelectChangeListener with the affected FileTypeEnum. The size getters
 * sum the selections. The bulk select methods change selections without notifying, so callers
 * refresh through change themselves.
 */
package com.eldaren.fileexchange.resourse;

import android.os.Environment;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.landerex.lib.media.MediaUtils;
import com.landerex.lib.utils.FileUtils;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.enums.FileTypeEnum;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourseWeiXinManage {
    /**
     * Guards the folder scan: once true, initAllResourseList only clears selections and keeps the
     * earlier scan results until setGetWeiXinRecord(false) is called.
     */
    private boolean isGetWeiXinRecord = false;

    /**
     * Holds the position flags copied in by setSelectMap; getSelectMap hands out this same map, so
     * callers' edits change it directly.
     */
    private Map<Integer, Boolean> selectMap = new ArrayMap<>();
    /**
     * Null until setChildImages is called; it stores the caller's list reference, not a copy.
     */
    private List<HdLocalImage> mChildImages = null;//传递imagechildren的list

    /**
     * Scan results, filled only by the two scan methods; the getters return these live lists.
     */
    private List<HdLocalVideo> mVideoLists = new ArrayList<>();
    private List<HdLocalMusic> mMusicLists = new ArrayList<>();
    private List<HdLocalImage> mImageLists = new ArrayList<>();
    private List<LocalOther> mOtherLists = new ArrayList<>();

    /**
     * Per-position group flags; a position never set reads as true.
     */
    private Map<Integer, Boolean> mGroupImageSelectMap = new ArrayMap<>();

    /**
     * Current selections per type; the size getters sum these, and the selectAll methods replace
     * them with the scanned lists' contents.
     */
    private List<HdLocalVideo> mHdSelectVideoLists = new ArrayList<>();
    private List<HdLocalMusic> mHdSelectMusicLists = new ArrayList<>();
    private List<HdLocalImage> mHdSelectImageLists = new ArrayList<>();
    private List<LocalOther> mSelectOtherLists = new ArrayList<>();

    private static ResourseWeiXinManage mResourseManage;
    /**
     * Copy-on-write, so a listener can add or remove listeners while change is iterating without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<OnSelectChangeListener> mSelectChangeListenerList = new
            CopyOnWriteArrayList<>();


    private ResourseWeiXinManage() {

    }

    /**
     * Creates the instance on the first call and returns that same one afterwards, so all callers
     * share the lists and selections.
     */
    public static ResourseWeiXinManage getInstance() {
        if (mResourseManage == null) {
            mResourseManage = new ResourseWeiXinManage();
        }
        return mResourseManage;
    }


    public void clearGroupImageSelectMap() {
        mGroupImageSelectMap.clear();
    }

    public void setGroupImageSelectMap(int pos, Boolean boo) {
        mGroupImageSelectMap.put(pos, boo);
    }

    /**
     * Unseen positions default to selected: the first query for position 3 stores true and returns
     * true; later queries return whatever setGroupImageSelectMap stored.
     */
    public boolean isGroupImageSelect(int pos) {
        if (!mGroupImageSelectMap.containsKey(pos)) {
            mGroupImageSelectMap.put(pos, true);
        }


        return mGroupImageSelectMap.get(pos);
    }

    //下面几个方法是用来记录位置标志位的
    public void setSelectMap(Map<Integer, Boolean> m) {
        selectMap.clear();
        selectMap.putAll(m);
    }

    public Map<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    //先在这里做一个初始化动作，然后初始化获取数据也在这里处理
    public void initAllResourseList() {
        clearSelectRrsourse();
        if (!isGetWeiXinRecord) {
            mImageLists.clear();
            mVideoLists.clear();
            mMusicLists.clear();
            mOtherLists.clear();
            isGetWeiXinRecord = true;
            getWeiXinOtherFile();
            getWeiXinImageOrVideoFile();
        }
    }

    public void setGetWeiXinRecord(boolean isGet) {
        isGetWeiXinRecord = isGet;
    }


    /**
     * Reads only the folder's direct files and skips subfolders. Files whose parsed format is
     * empty are dropped. Names ending in mp3 become music entries, with the file name used as both
     * song and singer; every other file becomes an other entry typed by its parsed format.
     */
    private void getWeiXinOtherFile() {
        File file = new File(android.os.Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/MicroMsg/Download/");
        if (file.exists()) {
            File[] pf = file.listFiles();
            if (pf != null) {
                for (int i = 0; i < pf.length; i++) {
                    File f = pf[i];
                    if (f.isFile()) {
                        String filename = f.getName();
                        String format = FileUtils.parseFormat(filename);
                        if (!TextUtils.isEmpty(format)) {
                            // The suffix check is case-sensitive, so a name ending in MP3 does not
                            // take this branch.
                            if (filename.endsWith("mp3")) {
                                HdLocalMusic musicInfor = new HdLocalMusic();
                                musicInfor.setSize(f.length());
                                musicInfor.setPath(f.getPath());
                                musicInfor.setDuration(MediaUtils.getMediaDuration(f.getPath()));
                                musicInfor.setSong(filename);
                                musicInfor.setSinger(filename);
                                mMusicLists.add(musicInfor);
                            } else {
                                LocalOther o = new LocalOther();
                                //设置格式
                                o.setMimeType(format);
                                //设置名称，可能需要设置为真实的文件名
                                o.setName(filename);
                                o.setPath(f.getPath());
                                o.setSize(f.length());
                                mOtherLists.add(o);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Scans the folder's direct files. Names ending in png, jpg or jpeg become images with
     * duration 0. Names ending in mp4 become videos whose duration is read through MediaUtils.
     * Anything else, including subfolders, is ignored.
     */
    private void getWeiXinImageOrVideoFile() {
        File file = new File(android.os.Environment.getExternalStorageDirectory() + "/Pictures/WeiXin/");
        if (file.exists()) {
            File[] pf = file.listFiles();
            if (pf != null) {
                for (int i = 0; i < pf.length; i++) {
                    File f = pf[i];
                    if (f.isFile()) {
                        //进行匹配后续使用正则表达式
                        String filename = f.getName();
                        // The suffix match is case-sensitive, so a file ending in JPG is skipped
                        // entirely.
                        if (filename.endsWith("png") || filename.endsWith("jpg") || filename.endsWith("jpeg")) {
                            HdLocalImage imageInfor = new HdLocalImage();
                            imageInfor.setSize(f.length());
                            imageInfor.setPath(f.getPath());
                            imageInfor.setDuration(0);
                            imageInfor.setDisplayName(filename);
                            mImageLists.add(imageInfor);
                        } else if (filename.endsWith("mp4")) {
                            HdLocalVideo videoInfor = new HdLocalVideo();
                            videoInfor.setSize(f.length());
                            videoInfor.setPath(f.getPath());
                            videoInfor.setDuration(MediaUtils.getMediaDuration(f.getPath()));
                            videoInfor.setDisplayName(filename);
                            mVideoLists.add(videoInfor);
                        }
                    }
                }
            }
        }
    }


    public void setChildImages(List<HdLocalImage> datas) {
        mChildImages = datas;
    }

    public List<HdLocalImage> getChildImages() {
        return mChildImages;
    }


    public List<HdLocalVideo> getVideoList() {
        return mVideoLists;
    }

    public List<HdLocalMusic> getMusicList() {
        return mMusicLists;
    }

    public List<HdLocalImage> getImageList() {
        return mImageLists;
    }

    public List<LocalOther> getOtherList() {
        return mOtherLists;
    }

    public List<HdLocalVideo> getSelectVideoLists() {
        return mHdSelectVideoLists;
    }

    /**
     * Each size getter sums getSize over its selection as a long, and an empty selection gives 0;
     * two songs of 3,000,000 and 1,500,000 bytes give 4,500,000.
     */
    public long getSelectMusicSize() {
        long allsize = 0;
        for (int i = 0; i < mHdSelectMusicLists.size(); i++) {
            allsize += mHdSelectMusicLists.get(i).getSize();
        }
        return allsize;
    }

    public long getSelectVideoSize() {
        long allsize = 0;
        for (int i = 0; i < mHdSelectVideoLists.size(); i++) {
            allsize += mHdSelectVideoLists.get(i).getSize();
        }
        return allsize;
    }

    public long getSelectImageSize() {
        long allsize = 0;
        for (int i = 0; i < mHdSelectImageLists.size(); i++) {
            allsize += mHdSelectImageLists.get(i).getSize();
        }
        return allsize;
    }

    public long getSelectOtherSize() {
        long allsize = 0;
        for (int i = 0; i < mSelectOtherLists.size(); i++) {
            allsize += mSelectOtherLists.get(i).getSize();
        }
        return allsize;
    }

    public List<LocalOther> getSelectOtherLists() {
        return mSelectOtherLists;
    }

    public List<HdLocalMusic> getSelectMusicLists() {
        return mHdSelectMusicLists;
    }

    public List<HdLocalImage> getSelectImageLists() {
        return mHdSelectImageLists;
    }


    /**
     * Null listeners are ignored; a listener added twice is called twice per change.
     */
    public void addSelectChangeListener(OnSelectChangeListener listener) {
        if (listener != null) {
            mSelectChangeListenerList.add(listener);
        }
    }

    public void removeSelectChangeListener(OnSelectChangeListener listener) {
        if (listener != null) {
            mSelectChangeListenerList.remove(listener);
        }
    }

    public void clearListener() {
        mSelectChangeListenerList.clear();
    }

    /**
     * Returns true as soon as one non-null image in the list is found in the selection; an empty
     * list, or one holding only unselected or null items, gives false.
     */
    public boolean getContainsSelectImageState(List<HdLocalImage> images) {
        for (int i = 0; i < images.size(); i++) {
            HdLocalImage hdLocalImage = images.get(i);
            if (hdLocalImage != null) {
                if (mHdSelectImageLists.contains(hdLocalImage)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes each given image from the selection without notifying listeners; null items and
     * unselected images are skipped.
     */
    public void unselectImage(List<HdLocalImage> images) {
        for (int i = 0; i < images.size(); i++) {
            HdLocalImage hdLocalImage = images.get(i);
            if (hdLocalImage != null) {
                if (mHdSelectImageLists.contains(hdLocalImage)) {
                    mHdSelectImageLists.remove(hdLocalImage);
                }
            }
        }
    }

    /**
     * Appends each image that is not already selected, so this path adds no duplicates; no
     * listener is notified.
     */
    public void selectImage(List<HdLocalImage> images) {
        for (int i = 0; i < images.size(); i++) {
            HdLocalImage hdLocalImage = images.get(i);
            if (!mHdSelectImageLists.contains(hdLocalImage)) {
                mHdSelectImageLists.add(hdLocalImage);
            }
        }
    }

    /**
     * Each selectAll method replaces its selection with everything scanned for that type and sends
     * no change notification.
     */
    public void selectAllOther() {
        mSelectOtherLists.clear();
        mSelectOtherLists.addAll(mOtherLists);
    }


    public void selectAllImage() {
        mHdSelectImageLists.clear();
        mHdSelectImageLists.addAll(mImageLists);
    }

    public void selectAllVideo() {
        mHdSelectVideoLists.clear();
        mHdSelectVideoLists.addAll(mVideoLists);
    }

    public void selectAllMusic() {
        mHdSelectMusicLists.clear();
        mHdSelectMusicLists.addAll(mMusicLists);
    }


    /**
     * Empties all four selections, then notifies listeners once per type in the order image,
     * video, music, other.
     */
    public void clearSelectRrsourse() {
        mHdSelectImageLists.clear();
        mHdSelectVideoLists.clear();
        mHdSelectMusicLists.clear();
        mSelectOtherLists.clear();
        change(FileTypeEnum.image);
        change(FileTypeEnum.video);
        change(FileTypeEnum.music);
        change(FileTypeEnum.other);
    }


    /**
     * These membership checks use contains, so they follow the entity classes' equals.
     */
    public boolean isSelectImage(HdLocalImage image) {
        return mHdSelectImageLists.contains(image);
    }

    public boolean isSelectVideo(HdLocalVideo video) {
        return mHdSelectVideoLists.contains(video);
    }

    public boolean isSelectMusic(HdLocalMusic music) {
        return mHdSelectMusicLists.contains(music);
    }

    public boolean isSelectOther(LocalOther other) {
        return mSelectOtherLists.contains(other);
    }

    /**
     * Only addImage checks for an existing entry, and it skips the notification when nothing
     * changes. The other add methods always append and notify, so adding the same video twice
     * lists it twice.
     */
    public void addImage(HdLocalImage image) {
        if (!mHdSelectImageLists.contains(image)) {
            mHdSelectImageLists.add(image);
            change(FileTypeEnum.image);
        }
    }

    public void addVideo(HdLocalVideo video) {
        mHdSelectVideoLists.add(video);
        change(FileTypeEnum.video);
    }

    public void addOther(LocalOther other) {
        mSelectOtherLists.add(other);
        change(FileTypeEnum.other);
    }

    public void addMusic(HdLocalMusic music) {
        mHdSelectMusicLists.add(music);
        change(FileTypeEnum.music);
    }


    /**
     * Each remove method deletes one matching entry and notifies listeners for that type even if
     * the item was not selected.
     */
    public void removeImage(HdLocalImage image) {
        mHdSelectImageLists.remove(image);
        change(FileTypeEnum.image);
    }

    public void removeVideo(HdLocalVideo video) {
        mHdSelectVideoLists.remove(video);
        change(FileTypeEnum.video);
    }

    public void removeOther(LocalOther other) {
        mSelectOtherLists.remove(other);
        change(FileTypeEnum.other);
    }

    public void removeMusic(HdLocalMusic music) {
        mHdSelectMusicLists.remove(music);
        change(FileTypeEnum.music);
    }


    /**
     * Calls onChange on each registered listener in registration order, on the calling thread.
     */
    public void change(FileTypeEnum type) {
        for (OnSelectChangeListener listener : mSelectChangeListenerList) {
            listener.onChange(type);
        }
    }

    /**
     * Receives, from change, the FileTypeEnum whose selection changed.
     */
    public interface OnSelectChangeListener {
        void onChange(FileTypeEnum type);
    }
}
