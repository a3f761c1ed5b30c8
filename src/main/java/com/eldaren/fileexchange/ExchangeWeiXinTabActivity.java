/*
 * Lets the user pick files in four categories (images, video, music, other) held by the
 * ResourseWeiXinManage singleton, then move on to sending them. initViews loads the resource lists
 * and builds the tabs through initFragments. setListener wires the pager, the toolbar's right-hand
 * text and the shared selection-change listener. Switching pages swaps the right-hand text for
 * that page's select-all label; tapping it selects every item of that category and calls change.
 * The selection listener keeps the count and size labels up to date, the next button reads that
 * count before opening SendQRCodeCreateActivity, and onDestroy unregisters both listeners.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;
import com.cydadex.library.adapter.TabPagerAdapter;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.databinding.ActivityExchangeTabBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.fragments.weixin.WeiXinExchangeImageFragment;
import com.eldaren.fileexchange.fragments.weixin.WeiXinExchangeMusicFragment;
import com.eldaren.fileexchange.fragments.weixin.WeiXinExchangeVideoFragment;
import com.eldaren.fileexchange.fragments.weixin.WeiXinExchangeWordFragment;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExchangeWeiXinTabActivity extends MTitleBaseActivity<ViewModel, ActivityExchangeTabBinding> {

    /**
     * Preference key that records the same-network hint as acknowledged. ExchangeWordTabActivity
     * uses the same key string, so acknowledging the hint in either screen skips the dialog in
     * both.
     */
    private final String SWITCH_HINT = "switch_hint";
    /**
     * Launches this screen from the given activity with no extras or flags.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, ExchangeWeiXinTabActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_tab;
    }

    @Override
    protected void initViews() {
        // The shared lists are initialised before any fragment is created. The first right-hand
        // label is added here because page 0 starts selected, and a ViewPager does not report its
        // initial page through onPageSelected.
        setViewModel(new ViewModel());
        ResourseWeiXinManage.getInstance().initAllResourseList();
        addRigthText("图片全选");
        setToolBarTitle("微信文件选择");

        initFragments();
    }

    @Override
    protected void setListener() {
        // getRightView(0) here relies on the label added in initViews. Both listeners registered
        // on the pager and the singleton are removed again in onDestroy.
        getBinding().mViewPager.addOnPageChangeListener(onPageChangeListener);
        getRightView(0).setOnClickListener(mRightClickListener);
        ResourseWeiXinManage.getInstance().addSelectChangeListener(onSelectChangeListener);

        getBinding().btnNext.setOnClickListener(onClickListener);
    }

    /**
     * Tab titles in pager order. Index 0 to 3 must line up with the fragment order in
     * initFragments and with the position branches in both listeners.
     */
    private String[] tabMenus = {"图片","视频","音乐", "其它"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Four fragments are built once per activity and handed with the titles to TabPagerAdapter;
     * setupWithViewPager links the tab strip to the pager.
     */
    private void initFragments(){
        fragments.add(WeiXinExchangeImageFragment.getNewFragment());
        fragments.add(WeiXinExchangeVideoFragment.getNewFragment());
        fragments.add(WeiXinExchangeMusicFragment.getNewFragment());
        fragments.add(WeiXinExchangeWordFragment.getNewFragment());

        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
        getBinding().tabLayout.setAnimatedIndicator(new DachshundIndicator(getBinding().tabLayout));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabMenus));
        getBinding().mViewPager.setAdapter(adapter);
        // With four pages, a limit of 3 keeps every page alive once created, so swiping from the
        // first to the last tab never destroys one.
        getBinding().mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initData() {

    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The old label is removed before a new one is added, so index 0 always refers to the
            // current label. The click listener is then attached again to whatever view now sits
            // at index 0.
            removeRightView(0);
            if (position == 0) {
                addRigthText("图片全选");
            } else if (position == 1) {
                addRigthText("视频全选");
            } else if (position == 2) {
                addRigthText("音乐全选");
            } else{
                addRigthText("其它全选");
            }
            getRightView(0).setOnClickListener(mRightClickListener);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    private View.OnClickListener mRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The target category comes from the pager's current item at click time. Each branch
            // pairs a select-all call with change for the matching FileTypeEnum; keep them matched
            // when tabs change.
            int pos = getBinding().mViewPager.getCurrentItem();
            if (pos == 0) {
                ResourseWeiXinManage.getInstance().selectAllImage();
                ResourseWeiXinManage.getInstance().change(FileTypeEnum.image);
            } else if (pos == 1) {
                ResourseWeiXinManage.getInstance().selectAllVideo();
                ResourseWeiXinManage.getInstance().change(FileTypeEnum.video);
            } else if (pos == 2) {
                ResourseWeiXinManage.getInstance().selectAllMusic();
                ResourseWeiXinManage.getInstance().change(FileTypeEnum.music);
            } else{
                ResourseWeiXinManage.getInstance().selectAllOther();
                ResourseWeiXinManage.getInstance().change(FileTypeEnum.other);
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The count is read back from the label that onSelectChangeListener writes, so while
            // it shows "0" the tap does nothing.
            if(getBinding().textSelectNum.getText().toString().equals("0"))
                return;

            // Once the flag is stored, the send screen opens directly with arguments 0 and 1.
            // Otherwise a non-cancelable dialog appears, and only its button stores the flag and
            // continues, so the hint shows once.
            if(PreferenceUtils.getPrefBoolean(getApplication(), SWITCH_HINT, false)) {
                SendQRCodeCreateActivity.start(getActivity(), 0, 1);
            }else {
                new AlertDialog.Builder(getActivity()).setMessage("请确保发送设备和接收设备在同一网络中").setCancelable(false)
                        .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferenceUtils.setPrefBoolean(getApplication(), SWITCH_HINT, true);
                                SendQRCodeCreateActivity.start(getActivity(), 0, 1);
                            }
                        }).show();
            }
        }
    };


    ResourseWeiXinManage.OnSelectChangeListener onSelectChangeListener = new ResourseWeiXinManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Totals are recomputed from all four selected lists whatever type fte names. For
            // example, 2 images and 1 video gives a count of 3. The byte sizes are summed as long
            // and formatted by FileUtils.renderFileSize.
            int size = ResourseWeiXinManage.getInstance().getSelectMusicLists().size() +
                    ResourseWeiXinManage.getInstance().getSelectVideoLists().size() +
                    ResourseWeiXinManage.getInstance().getSelectImageLists().size() +
                    ResourseWeiXinManage.getInstance().getSelectOtherLists().size();
            getBinding().textSelectNum.setText(size + "");
            long fileSize = ResourseWeiXinManage.getInstance().getSelectMusicSize() +
                    ResourseWeiXinManage.getInstance().getSelectVideoSize() +
                    ResourseWeiXinManage.getInstance().getSelectImageSize() +
                    ResourseWeiXinManage.getInstance().getSelectOtherSize();
            getBinding().textFileSize.setText(FileUtils.renderFileSize(fileSize));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering from the singleton stops it from calling back into this destroyed activity
        // and its binding.
        getBinding().mViewPager.removeOnPageChangeListener(onPageChangeListener);
        ResourseWeiXinManage.getInstance().removeSelectChangeListener(onSelectChangeListener);

        fragments.clear();
        fragments = null;
    }
}
