/*
 * A base adapter for AdapterView widgets that keeps its items in mListData. It splits item views
 * into newView, which builds the view, and bindView, which fills it. getView builds a view only
 * when it gets no recycled view, then always binds the item at that position. None of the mutators
 * call notifyDataSetChanged, so callers must do that after changing the data.
 */
package com.landerex.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.landerex.lib.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class ListHdBaseAdapter<M> extends BaseAdapter {

    protected List<M> mListData = new ArrayList<M>();

    /**
     * The search runs from the end, so it returns the last index whose item equals data, or -1 if
     * there is none. data must not be null.
     */
    public int findPosition(M data) {
        int size = getCount();

        for (int i = size - 1; i >= 0; i--) {
            if (data.equals(getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    public List<M> getListData() {
        return this.mListData;
    }

    public void add(M subject) {
        mListData.add(subject);
    }

    public void addData(List<M> subjects) {
        mListData.addAll(subjects);
    }

    public void addData(int position, List<M> subjects) {
        mListData.addAll(position, subjects);
    }

    public void set(int position, M subject) {
        mListData.set(position, subject);
    }

    /**
     * A non-null list replaces the held one by reference, and null empties the current list
     * instead.
     */
    public void setData(List<M> subjects) {
        if (subjects != null) {
            this.mListData = subjects;
        } else {
            this.mListData.clear();
        }
    }

    public void add(int pos, M subject) {
        mListData.add(pos, subject);
    }

    public void remove(int pos) {
        mListData.remove(pos);
    }

    public void removeAll() {
        mListData.clear();
    }

    public void clear() {
        mListData.clear();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public M getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 每次getView时都调用bindView方法，即使重用view也执行bindView来刷新view显示的数据
        View newView = convertView;
        // A new view is built only when nothing is recycled. Binding happens in both cases,
        // because a reused view still holds an older item's data.
        if (null == convertView) {
            newView = newView(position, newView, parent);
        }

        bindView(newView, position, mListData.get(position));
        return newView;
    }

    /**
     * 填充Adapter中的view并返回
     * 只用返回view，bindView方法对view进行设置数据
     */
    // 取消idea提示
    @SuppressWarnings("UnusedParameters")
    protected abstract View newView(int position, View convertView, ViewGroup parent);

    /**
     * 在方法中对view设数据
     */
    // 取消idea提示
    @SuppressWarnings("UnusedParameters")
    protected abstract void bindView(View item, int position, M subject);

    /**
     * 加载图片
     */
    public final void imageLoad(ImageView mImageView, final String url) {
        ImageLoader.displayImage(mImageView, url);
    }

    public void onDestroy() {
        mListData.clear();
    }

    /***
     * 绑定视图（inflate视图）
     */
    public final <T extends ViewDataBinding> T inflate(Context context, int resource) {
        // With no root and attach set to false, the returned view stays detached and the
        // AdapterView adds it itself.
        return DataBindingUtil.inflate(LayoutInflater.from(context), resource, null, false);
    }
}
