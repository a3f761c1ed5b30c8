/*
 * Shows the files this device has received, split into eight tabs (images, video, music, APK
 * installers, Word documents, PDF/CAD, Zip archives and other) over a view pager. On entry it
 * clears the shared resource selection, builds one fragment per tab and attaches them through a
 * tab pager adapter. A page-change listener swaps the hint text under the pager depending on
 * whether the APK tab is showing, and is removed again in onDestroy.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;
import com.cydadex.ad.NativeManage;
import com.cydadex.library.adapter.TabPagerAdapter;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.databinding.ActivityReceiveTabBinding;
import com.eldaren.fileexchange.fragments.ReceiveAppFragment;
import com.eldaren.fileexchange.fragments.ReceiveImageFragment;
import com.eldaren.fileexchange.fragments.ReceiveMusicFragment;
import com.eldaren.fileexchange.fragments.ReceiveOtherListFragment;
import com.eldaren.fileexchange.fragments.ReceivePdfListFragment;
import com.eldaren.fileexchange.fragments.ReceiveVideoFragment;
import com.eldaren.fileexchange.fragments.ReceiveWordListFragment;
import com.eldaren.fileexchange.fragments.ReceiveZipListFragment;
import com.eldaren.fileexchange.resourse.ResourseManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileReceiveTabActivity extends MTitleBaseActivity<ViewModel, ActivityReceiveTabBinding> {
    /**
     * Tab titles, paired by index with the fragments that initFragments adds, so both lists must
     * keep the same order and length (eight).
     */
    private String[] tabMenus = new String[]{"图片","视频","音乐","APK安装包","WORD文档","PDF/CAD","Zip压缩包","其它"};
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Opens the received-files screen from any activity with a plain explicit intent and no
     * extras.
     */
    public static void start(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity,FileReceiveTabActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_tab;
    }

    @Override
    protected void initViews() {
        setViewModel(new ViewModel());
        // Clears any resources still selected in the shared singleton, so a selection left from
        // another screen does not carry into these tabs.
        ResourseManage.getInstance().clearSelectRrsourse();
        setToolBarTitle("接收的文件");
        initFragments();
        showNativAd();
    }

    private NativeManage mNativeManage = null;
    private void showNativAd(){
        showBanner(getBinding().linearAd);
    }

    @Override
    protected void setListener() {
        getBinding().mViewPager.addOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * Adds the fragments in the same order as tabMenus, so tab i shows fragment i with title
     * tabMenus[i].
     */
    private void initFragments(){
        fragments.add(ReceiveImageFragment.getNewFragment());
        fragments.add(ReceiveVideoFragment.getNewFragment());
        fragments.add(ReceiveMusicFragment.getNewFragment());
        fragments.add(ReceiveAppFragment.getNewFragment());
        fragments.add(ReceiveWordListFragment.getNewFragment());
        fragments.add(ReceivePdfListFragment.getNewFragment());
        fragments.add(ReceiveZipListFragment.getNewFragment());
        fragments.add(ReceiveOtherListFragment.getNewFragment());
        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);

        getBinding().tabLayout.setAnimatedIndicator(new DachshundIndicator(getBinding().tabLayout));

        // The adapter gets the fragment list and the titles as parallel lists; the tab layout
        // takes its tab labels from these titles.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(),fragments, Arrays.asList(tabMenus));
        getBinding().mViewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        getBinding().mViewPager.setOffscreenPageLimit(3);
    }

    /**
     * Only onPageSelected does anything; the hint changes only when the user moves to another
     * page.
     */
    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {
            // Index 3 is the APK tab (fourth entry of tabMenus), which gets a note that app data
            // is not transferred and the app is not installed automatically; every other tab gets
            // the note about the gallery showing received files later.
            if (position == 3){
                getBinding().textHint.setText("注：APP因系统限制不会把软件数据也传过去也不会自动安装，都是为了数据安全考虑");
            }else {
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
        // Detaches the listener so the pager holds no reference to it once the activity is gone.
        getBinding().mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
        mNativeManage = null;
    }


    @Override
    public void initData() {

    }
}
