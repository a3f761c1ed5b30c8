// Stand-in for the DachshundTabLayout library (not served here): a row of tabs bound to a ViewPager,
// titled by its adapter's getPageTitle. Tapping a tab switches the page, swiping the pages moves the
// selection and the indicator.
package com.kekstudio.dachshundtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;

/**
 * Tabs fill the width when they fit and scroll sideways when they do not; the current tab is
 * kept in view. The tabs follow the adapter: set before or after setupWithViewPager, replaced,
 * or changed with notifyDataSetChanged.
 */
public class DachshundTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabStrip;
    private final ColorStateList mTabTextColors;
    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    private DachshundIndicator mIndicator;
    private int mScrollPosition;
    private float mScrollOffset;

    private final DataSetObserver mAdapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }

        @Override
        public void onInvalidated() {
            populateTabs();
        }
    };

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mScrollPosition = position;
            mScrollOffset = positionOffset;
            scrollToTab(position, positionOffset);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterChangeListener = new ViewPager.OnAdapterChangeListener() {
        @Override
        public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            setPagerAdapter(newAdapter);
        }
    };

    public DachshundTabLayout(Context context) {
        this(context, null);
    }

    /**
     * Extends HorizontalScrollView rather than the Material TabLayout that the library's view
     * builds on. So TabLayout members such as getTabAt or addOnTabSelectedListener are absent
     * here, and each tab is a plain TextView in the strip.
     */
    public DachshundTabLayout(Context context, AttributeSet attrs) {
        // The attributes go only to HorizontalScrollView, and none of the library's own XML
        // attributes for the indicator or the tabs are read. Tab text takes the theme accent when
        // selected and grey otherwise, not TabLayout's tab text style.
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        mTabStrip = new LinearLayout(context);
        mTabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int selectedColor = a.getColor(0, 0xFF3F51B5);
        a.recycle();
        mTabTextColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectedColor, 0xFF666666});
    }

    /**
     * Binds the tabs to the pager; replaces an earlier binding.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
            mViewPager.removeOnAdapterChangeListener(mAdapterChangeListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageChangeListener);
            viewPager.addOnAdapterChangeListener(mAdapterChangeListener);
            setPagerAdapter(viewPager.getAdapter());
        } else {
            setPagerAdapter(null);
        }
    }

    public void setAnimatedIndicator(DachshundIndicator indicator) {
        mIndicator = indicator;
        invalidate();
    }

    private void setPagerAdapter(PagerAdapter adapter) {
        if (mPagerAdapter != null) {
            mPagerAdapter.unregisterDataSetObserver(mAdapterObserver);
        }
        mPagerAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mAdapterObserver);
        }
        populateTabs();
    }

    private void populateTabs() {
        mTabStrip.removeAllViews();
        int count = mPagerAdapter == null ? 0 : mPagerAdapter.getCount();
        int horizontal = dp(16);
        int vertical = dp(12);
        for (int i = 0; i < count; i++) {
            CharSequence title = mPagerAdapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(mTabTextColors);
            tab.setPadding(horizontal, vertical, horizontal, vertical);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index);
                    }
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        int current = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        mScrollPosition = Math.min(current, Math.max(count - 1, 0));
        mScrollOffset = 0f;
        selectTab(mScrollPosition);
        invalidate();
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Scrolls so the point between the current and the next tab, by the swipe offset, is centred.
     */
    private void scrollToTab(int position, float offset) {
        View tab = mTabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = mTabStrip.getChildAt(position + 1);
        if (next != null) {
            center += offset * (next.getLeft() + next.getWidth() / 2f - center);
        }
        scrollTo((int) (mTabStrip.getLeft() + center - getWidth() / 2f), 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabStrip.getChildAt(mScrollPosition);
        if (mIndicator == null || tab == null) {
            return;
        }
        float[] from = textSpan((TextView) tab);
        float[] to = from;
        View next = mTabStrip.getChildAt(mScrollPosition + 1);
        if (mScrollOffset > 0f && next != null) {
            to = textSpan((TextView) next);
        }
        mIndicator.draw(canvas, from[0], from[1], to[0], to[1], mScrollOffset, getHeight());
    }

    /**
     * Left and right of the title text of a tab, in this view's content coordinates.
     */
    private float[] textSpan(TextView tab) {
        float content = tab.getWidth() - tab.getPaddingLeft() - tab.getPaddingRight();
        float text = Math.min(tab.getPaint().measureText(tab.getText().toString()), content);
        float left = mTabStrip.getLeft() + tab.getLeft() + tab.getPaddingLeft() + (content - text) / 2f;
        return new float[]{left, left + text};
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
