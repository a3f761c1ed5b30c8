/*
 * Shows received files split by type across eight swipeable tabs, each backed by its own fragment,
 * with a banner ad and a hint line that changes with the selected tab. initUiViews resets the
 * shared selection in HdResourseManage, builds the fragments and binds them with the title array
 * to a TabPagerAdapter on the ViewPager. The page-change listener registered in setUiListener
 * swaps the hint text, and onDestroy removes it again.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;
import com.landerex.hdads.NativeManage;
import com.landerex.lib.adapter.TabPagerAdapter;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.databinding.ActivityHdReceiveTabBinding;
import com.eldaren.fileexchange.fragments.HdReceiveAppHdFragment;
import com.eldaren.fileexchange.fragments.HdReceiveImageHdFragment;
import com.eldaren.fileexchange.fragments.HdReceiveMusicHdFragment;
import com.eldaren.fileexchange.fragments.HdReceiveOtherListHdFragment;
import com.eldaren.fileexchange.fragments.HdReceivePdfListHdFragment;
import com.eldaren.fileexchange.fragments.HdReceiveVideoHdFragment;
import com.eldaren.fileexchange.fragments.HdReceiveWordListHdFragment;
import com.eldaren.fileexchange.fragments.HdReceiveZipListHdFragment;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HdFileReceiveTabActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdReceiveTabBinding> {

    /**
     * Titles are matched to fragments by index, so entry i labels fragments.get(i); this order
     * must stay in step with the add order in initFragments, and index 3 is the APK tab that
     * onPageSelected tests for.
     */
    private String[] tabMenus = {"图片", "视频", "音乐", "APK安装包", "WORD文档", "PDF/CAD", "Zip压缩包", "其它"};
    private List<Fragment> fragments = new ArrayList<>();
    private NativeManage mNativeManage = null;
    /**
     * Plain launcher with no extras, because the screen reads nothing from its Intent.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity,HdFileReceiveTabActivityHdHd.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_receive_tab;
    }

    @Override
    protected void initUiViews() {
        setHdViewModel(new BaseViewModel<>());
        // Runs before initFragments, so the fragments are created only after the shared selection
        // has been cleared.
        HdResourseManage.getInstance().clearHdSelectResourse();
        setHdHdToolBarTitle("接收的文件");
        initFragments();
        showNativAd();
    }

    private void showNativAd(){

        showHdBanner(getBinding().linearAd);
    }

    @Override
    protected void setUiListener() {
        getBinding().mViewPager.addOnPageChangeListener(mOnHdPageChangeListener);
    }

    @Override
    public void initUiData() {

    }

    private void initFragments() {
        fragments.add(HdReceiveImageHdFragment.getNewFragment());
        fragments.add(HdReceiveVideoHdFragment.getNewFragment());
        fragments.add(HdReceiveMusicHdFragment.getNewFragment());
        fragments.add(HdReceiveAppHdFragment.getNewFragment());
        fragments.add(HdReceiveWordListHdFragment.getNewFragment());
        fragments.add(HdReceivePdfListHdFragment.getNewFragment());
        fragments.add(HdReceiveZipListHdFragment.getNewFragment());
        fragments.add(HdReceiveOtherListHdFragment.getNewFragment());
        // The tab layout is linked to the pager before the adapter is set; the standard TabLayout
        // link watches for adapter changes and builds its tabs from the adapter's page titles once
        // the adapter is attached.
        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
        getBinding().tabLayout.setAnimatedIndicator(new DachshundIndicator(getBinding().tabLayout));

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabMenus));
        getBinding().mViewPager.setAdapter(adapter);
        // Keeps three pages on each side of the current one alive, so at most seven of the eight
        // fragments hold views at once; pages farther away lose their views and rebuild them when
        // revisited.
        getBinding().mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Only page selection is handled; scroll progress and scroll state are ignored.
     */
    ViewPager.OnPageChangeListener mOnHdPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Position 3 is the fourth title, the APK tab, which gets a note that app data is not
            // carried over and apps are not installed automatically; every other tab shows the
            // gallery hint, so reordering the tabs means changing this index.
            if(position == 3)
            {
                getBinding().textHint.setText("注：APP因系统限制不会把软件数据也传过去也不会自动安装，都是为了数据安全考虑");
            }else{
                getBinding().textHint.setText("注：相册中没有展示接收的文件把手机重启等一会就有了");
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getBinding().mViewPager.removeOnPageChangeListener(mOnHdPageChangeListener);
        mNativeManage =null;
    }
}
