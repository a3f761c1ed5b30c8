/*
 * A base RecyclerView adapter that keeps its items in the public list mData. Each add, insert and
 * remove helper changes that list and then makes the matching notify call, so the RecyclerView
 * redraws only what changed where it can. onCreateViewHolder returns null and onBindViewHolder
 * does nothing, so a subclass must override both. inflate and loadImage are helpers for those
 * overrides, and the click listener is stored for subclasses to use.
 */
package com.landerex.lib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.landerex.lib.R;
import com.landerex.lib.image.ImageLoader;
import com.landerex.lib.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HdBaseAdapter<M> extends RecyclerView.Adapter<ViewHolder> {

    public List<M> mData = null;
    private int imageLoadingDefRes = R.mipmap.ic_launcher;
    protected OnItemClickListener onItemClickListener = null;

    public HdBaseAdapter() {
        mData = new ArrayList<>();
    }

    /**
     * A resource id of zero or less keeps the launcher icon as the default loading image.
     */
    public HdBaseAdapter(int loadingdefres) {
        if (loadingdefres > 0) {
            imageLoadingDefRes = loadingdefres;
        }
        mData = new ArrayList<>();
    }

    public M getItem(int position) {
        return mData.get(position);
    }

    public void setMoreData(List<M> list) {
        if (list != null) {
            // 插入到最后一项之前
            int positionStart = mData.size() - 1;
            // positionStart is size minus one, so new items go before the current last item. For
            // example, with 5 items the new ones start at index 4 and the old last item moves to
            // the end. An empty list gives -1, which is clamped to 0 so the items go at the front.
            if (positionStart <= -1) {
                positionStart = 0;
            }
            mData.addAll(positionStart, list);
            notifyItemRangeInserted(positionStart, list.size());
        }
    }

    /**
     * This makes no notify call, so the RecyclerView keeps showing the old rows until the caller
     * refreshes it.
     */
    public void clear() {
        if (this.mData != null && !this.mData.isEmpty()) {
            this.mData.clear();
        }
    }

    /**
     * list must not be null, because addAll would throw. The range starts at the old size. For
     * example, 3 items plus 2 new ones notifies 2 items from index 3.
     */
    public void addData(List<M> list) {
        if (mData != null) {
            mData.addAll(list);
            // 仅刷新插入数据项
            notifyItemRangeInserted(mData.size() - list.size(), list.size());
        }
    }

    public List<M> getListData() {
        return this.mData;
    }

    public void addData(M data) {
        if (mData != null) {
            mData.add(data);
            // 仅刷新插入数据项
            notifyItemInserted(mData.size() - 1);
        }
    }

    public void addData(int position, M data) {
        if (mData != null) {
            mData.add(position, data);
            // 仅刷新插入数据项
            notifyItemInserted(position);
        }
    }

    public void addData(int position, List<M> data) {
        if (mData != null) {
            mData.addAll(position, data);
            // 刷新数据范围
            notifyItemRangeInserted(position, data.size());
        }
    }

    /**
     * 删除后整个列表刷新
     */
    public void removeData(int position) {
        // A single removal refreshes the whole list, so every visible row is bound again.
        if (mData != null) {
            mData.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * A non-null list becomes the adapter's list by reference, not as a copy. A null list empties
     * the current list instead.
     */
    public void setData(List<M> mData) {
        if (mData != null) {
            this.mData = mData;
        } else {
            this.mData.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * This only notifies. The caller must change the item at this position first.
     */
    public void changeData(int position) {
        notifyItemChanged(position);
    }

    /**
     * 加载图片
     */
    public final void loadImage(ImageView imageView, String urlImg) {
        ImageLoader.displayImage(imageView, urlImg);
    }

    /**
     * 加载图片
     */
    public final void loadImage(ImageView imageView, String urlImg, int defimgrsid) {
        ImageLoader.displayImage(imageView, urlImg, defimgrsid);
    }

    /**
     * 注意 需要子类override
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Returning null here would fail at runtime, so every subclass must return its own
        // ViewHolder.
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * 绑定视图（在容器中inflate出项目的View）
     */
    public final <T extends ViewDataBinding> T inflate(Context context, int res) {
        // The view is inflated with no parent and is not attached; the RecyclerView attaches it
        // itself later.
        return DataBindingUtil.inflate(LayoutInflater.from(context), res, null, false);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        onItemClickListener = l;
    }

    /**
     * This clears the items without a notify call.
     */
    public void onDestroy() {
        mData.clear();
    }
}
