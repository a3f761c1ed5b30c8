/*
 * Holds lists of images, videos, music and other files, the user's selection from each, and a
 * separate list of grouped child images, and tells registered listeners which type of selection
 * changed. No method here fills the four source lists. The getXxxList methods hand out the stored
 * list instances, so whatever a caller puts in them is what selectAllXxx copies. Single add and
 * remove calls notify listeners through change, but the bulk select, unselect and selectAll
 * methods do not. Two Integer-to-Boolean maps hold per-key flags for callers.
 */
package com.eldaren.fileexchange.resourse;

import androidx.collection.ArrayMap;

import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.entity.LocalOther;
import com.eldaren.fileexchange.enums.FileTypeEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ResourseCustomManage {
    /**
     * Created lazily by getInstance; the private constructor means no other instance can be made.
     */
    private static ResourseCustomManage mResourseManage;
    private Map<Integer, Boolean> selectMap = new ArrayMap<>();
    /**
     * Starts null, so getChildImages returns null until setChildImages is called, which stores the
     * given reference as is.
     */
    private List<HdLocalImage> mChildImages = null;//分组图片集合
    private List<HdLocalVideo> mVideoLists = new ArrayList<>();//video
    private List<HdLocalMusic> mMusicLists = new ArrayList<>();//music
    private List<HdLocalImage> mImageLists = new ArrayList<>();//image
    private List<LocalOther> mOtherLists = new ArrayList<>();//other

    private Map<Integer, Boolean> mGroupImageSelectMap = new ArrayMap<>();//分组图片选中

    private List<HdLocalVideo> mSelectVideoLists = new ArrayList<>();   //选中列表
    private List<HdLocalMusic> mSelectMusicLists = new ArrayList<>();   //选中列表
    private List<HdLocalImage> mSelectImageLists = new ArrayList<>();//选中列表
    private List<LocalOther> mSelectOtherLists = new ArrayList<>();//选中列表

    private ResourseCustomManage() {
    }

    public static ResourseCustomManage getInstance() {
        if (mResourseManage == null) {
            mResourseManage = new ResourseCustomManage();
        }
        return mResourseManage;
    }

    public void clearGroupImageSelectMap() {
        mGroupImageSelectMap.clear();
    }

    public void setGroupImageSelectMap(int key, Boolean value) {
        mGroupImageSelectMap.put(key, value);
    }

    /**
     * A key never seen before is stored as true and reported as selected, so groups start selected
     * until setGroupImageSelectMap stores false for them.
     */
    public boolean isGroupImageSelect(int key) {
        if (!mGroupImageSelectMap.containsKey(key)) {
            mGroupImageSelectMap.put(key, true);
        }
        return mGroupImageSelectMap.get(key);
    }

    /**
     * Replaces the contents rather than the reference, so a map returned earlier by getSelectMap
     * sees the new entries.
     */
    public void setSelectMap(Map<Integer, Boolean> map) {
        selectMap.clear();
        selectMap.putAll(map);
    }

    public Map<Integer, Boolean> getSelectMap() {
        return selectMap;
    }

    /**
     * Only clears the four selections and notifies listeners. The source lists and child images
     * are left as they are.
     */
    public void initAllResourseList() {
        clearSelectRrsourse();
    }

    public void setChildImages(List<HdLocalImage> childImages) {
        mChildImages = childImages;
    }

    public List<HdLocalImage> getChildImages() {
        return mChildImages;
    }

    /**
     * Returns the stored list itself, so whatever a caller adds to it is what selectAllVideo later
     * copies. The music, image and other getters work the same way.
     */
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
        return mSelectVideoLists;
    }

    /**
     * Sums getSize over the selected music, and an empty selection gives 0. The video, image and
     * other variants do the same over their own lists.
     */
    public long getSelectMusicSize() {
        long size = 0;
        for (int i = 0; i < mSelectMusicLists.size(); i++) {
            size += mSelectMusicLists.get(i).getSize();
        }
        return size;
    }

    public long getSelectVideoSize() {
        long size = 0;
        for (int i = 0; i < mSelectVideoLists.size(); i++) {
            size += mSelectVideoLists.get(i).getSize();
        }
        return size;
    }

    public long getSelectImageSize() {
        long size = 0;
        for (int i = 0; i < mSelectImageLists.size(); i++) {
            size += mSelectImageLists.get(i).getSize();
        }
        return size;
    }

    public long getSelectOtherSize() {
        long size = 0;
        for (int i = 0; i < mSelectOtherLists.size(); i++) {
            size += mSelectOtherLists.get(i).getSize();
        }
        return size;
    }

    public List<LocalOther> getSelectOtherLists() {
        return mSelectOtherLists;
    }

    public List<HdLocalMusic> getSelectMusicLists() {
        return mSelectMusicLists;
    }

    public List<HdLocalImage> getSelectImageLists() {
        return mSelectImageLists;
    }

    /**
     * The copy-on-write list lets change iterate over a snapshot, so a listener may add or remove
     * listeners inside onChange.
     */
    private CopyOnWriteArrayList<OnSelectChangeListener> mSelectChangeListenerList = new CopyOnWriteArrayList<>();

    public void addSelectChangeListener(OnSelectChangeListener listener) {
        if (null != listener) {
            mSelectChangeListenerList.add(listener);
        }
    }

    public void removeSelectChangeListener(OnSelectChangeListener listener) {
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
     * Returns true as soon as any non-null image in the list is selected, compared with equals. An
     * empty list gives false.
     */
    public boolean getContainsSelectImageState(List<HdLocalImage> images) {
        for (int i = 0; i < images.size(); i++) {
            HdLocalImage hdLocalImage = images.get(i);
            if (hdLocalImage != null) {
                if (mSelectImageLists.contains(hdLocalImage)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes each selected image of the list. Unlike removeImage, this notifies no listener.
     */
    public void unselectImage(List<HdLocalImage> images) {
        for (int i = 0; i < images.size(); i++) {
            HdLocalImage hdLocalImage = images.get(i);
            if (hdLocalImage != null) {
                if (mSelectImageLists.contains(hdLocalImage)) {
                    mSelectImageLists.remove(hdLocalImage);
                }
            }
        }
    }

    /**
     * Adds only images not already selected, so no duplicates arise. Null entries are not skipped,
     * and no listener is notified.
     */
    public void selectImage(List<HdLocalImage> images) {
        for (int i = 0; i < images.size(); i++) {
            HdLocalImage hdLocalImage = images.get(i);
            if (!mSelectImageLists.contains(hdLocalImage)) {
                mSelectImageLists.add(hdLocalImage);
            }
        }
    }

    /**
     * Clears the selection, then copies the source list, so an empty source leaves nothing
     * selected. No listener is notified.
     */
    public void selectAllOther() {
        mSelectOtherLists.clear();
        mSelectOtherLists.addAll(mOtherLists);
    }

    public void selectAllImage() {
        mSelectImageLists.clear();
        mSelectImageLists.addAll(mImageLists);
    }

    public void selectAllVideo() {
        mSelectVideoLists.clear();
        mSelectVideoLists.addAll(mVideoLists);
    }

    public void selectAllMusic() {
        mSelectMusicLists.clear();
        mSelectMusicLists.addAll(mMusicLists);
    }

    /**
     * Listeners hear image, video, music and other in that order, even when the lists were already
     * empty.
     */
    public void clearSelectRrsourse() {
        mSelectImageLists.clear();
        mSelectVideoLists.clear();
        mSelectMusicLists.clear();
        mSelectOtherLists.clear();

        change(FileTypeEnum.image);
        change(FileTypeEnum.video);
        change(FileTypeEnum.music);
        change(FileTypeEnum.other);
    }

    public boolean isSelectImage(HdLocalImage image) {
        return mSelectImageLists.contains(image);
    }

    public boolean isSelectVideo(HdLocalVideo video) {
        return mSelectVideoLists.contains(video);
    }

    public boolean isSelectMusic(HdLocalMusic music) {
        return mSelectMusicLists.contains(music);
    }

    public boolean isSelectOther(LocalOther other) {
        return mSelectOtherLists.contains(other);
    }

    /**
     * Inserts at the front, so the newest pick comes first: selecting A and then B gives [B, A]. A
     * duplicate is ignored and then no event fires.
     */
    public void addImage(HdLocalImage image) {
        if (!mSelectImageLists.contains(image)) {
            mSelectImageLists.add(0, image);
            change(FileTypeEnum.image);
        }
    }

    /**
     * Inserts at the front with no containment check and always notifies, unlike addImage. The
     * other and music adds do the same.
     */
    public void addVideo(HdLocalVideo video) {
        mSelectVideoLists.add(0, video);
        change(FileTypeEnum.video);
    }

    public void addOther(LocalOther other) {
        mSelectOtherLists.add(0, other);
        change(FileTypeEnum.other);
    }

    public void addMusic(HdLocalMusic music) {
        mSelectMusicLists.add(0, music);
        change(FileTypeEnum.music);
    }

    /**
     * Notifies even when the image was not selected, because the result of remove is not checked.
     */
    public void removeImage(HdLocalImage image) {
        mSelectImageLists.remove(image);
        change(FileTypeEnum.image);
    }

    public void removeVideo(HdLocalVideo video) {
        mSelectVideoLists.remove(video);
        change(FileTypeEnum.video);
    }

    public void removeOther(LocalOther other) {
        mSelectOtherLists.remove(other);
        change(FileTypeEnum.other);
    }

    public void removeMusic(HdLocalMusic music) {
        mSelectMusicLists.remove(music);
        change(FileTypeEnum.music);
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
