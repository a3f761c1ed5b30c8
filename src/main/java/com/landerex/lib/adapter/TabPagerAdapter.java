/*
 * Hands a ViewPager a fixed list of fragments and their tab titles, both looked up by position.
 * Both lists are held by reference. titles needs at least as many entries as the fragment list,
 * because getPageTitle reads the same index. Both destroyItem overrides are empty and skip the
 * base class, so pages that leave the window are not removed or state-saved by this adapter.
 */
package com.landerex.lib.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> mList;
    private List<String> mTitles;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        mList = list;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
