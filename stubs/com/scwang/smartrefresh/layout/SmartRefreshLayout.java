// Stand-in for SmartRefreshLayout 1.x (not served here): a container around the list of a layout that
// runs pull-to-refresh through androidx SwipeRefreshLayout and load-more when the inner RecyclerView is
// scrolled to its end, reporting both to the listeners and ending them when told.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the content of the layout (its first child, usually the RecyclerView) and optionally a
 * ClassicsFooter. Pulling the content down at its top starts a refresh; scrolling the list to its
 * end starts a load-more, with the footer shown below the list until finishLoadMore. Both are on
 * by default; a refresh and a load-more never run at the same time.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    /**
     * Views SwipeRefreshLayout adds itself (its spinner), as opposed to the layout's children.
     */
    private final List<View> mOwnViews = new ArrayList<>();
    private final int mTouchSlop;
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;
    private OnRefreshLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mLoading = false;
    private View mContent;
    private View mFooter;
    private RecyclerView mList;
    private float mDownY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < getChildCount(); i++) {
            mOwnViews.add(getChildAt(i));
        }
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mRefreshListener == null || mLoading) {
                    setRefreshing(false);
                    return;
                }
                mRefreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    /**
     * SwipeRefreshLayout moves a single child, so with a footer the content and the footer are put
     * into one vertical column: the content takes the height left over by the footer.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> children = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!mOwnViews.contains(child)) {
                children.add(child);
            }
        }
        for (View child : children) {
            if (child instanceof ClassicsFooter) {
                if (mFooter == null) {
                    mFooter = child;
                }
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mFooter != null) {
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(LinearLayout.VERTICAL);
            for (View child : children) {
                removeView(child);
            }
            if (mContent != null) {
                column.addView(mContent, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            for (View child : children) {
                if (child != mContent) {
                    column.addView(child, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            mFooter.setVisibility(GONE);
            addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mList = findList(mContent);
        if (mList != null) {
            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        startLoadMoreAtEnd();
                    }
                }
            });
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView list = findList(group.getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /**
     * The pull only starts when the list (or the content) is at its top.
     */
    @Override
    public boolean canChildScrollUp() {
        if (mList != null) {
            return mList.canScrollVertically(-1);
        }
        if (mContent != null) {
            return mContent.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }

    /**
     * An upward drag that ends with the list at its end also asks for more, so a list too short
     * to scroll can still load its next page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (mDownY - ev.getY() > mTouchSlop) {
                    startLoadMoreAtEnd();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startLoadMoreAtEnd() {
        if (!mEnableLoadMore || mLoadMoreListener == null || mLoading || isRefreshing()
                || mList == null || mList.canScrollVertically(1)) {
            return;
        }
        mLoading = true;
        // Posted, since the scroll callback may come while the list is in layout, where the
        // listener must not change the adapter.
        post(new Runnable() {
            @Override
            public void run() {
                if (mFooter != null) {
                    mFooter.setVisibility(VISIBLE);
                }
                mLoadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
    }

    public void setEnableRefresh(boolean enabled) {
        setEnabled(enabled);
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore() {
        mLoading = false;
        if (mFooter != null) {
            mFooter.setVisibility(GONE);
        }
    }
}
