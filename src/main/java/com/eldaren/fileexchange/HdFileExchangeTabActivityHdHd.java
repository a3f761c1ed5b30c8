/*
 * File picker for sending. exchangeType, read from "key1", decides which fragments (image, video,
 * music, app) the ViewPager holds and which title and select-all label appear. Selections live in
 * the shared HdResourseManage singleton, which is cleared on entry. Its change listener recomputes
 * the total count and byte size shown at the bottom. The right toolbar button selects everything
 * of the current page's type and then fires change so the totals refresh. The next button works
 * only when the count is not "0": it copies any selected apps to cache and opens the QR code
 * sender, showing a one-time same-network notice first.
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
import com.landerex.hdads.AdHdManage;
import com.landerex.lib.adapter.TabPagerAdapter;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.databinding.ActivityHdExchangeTabBinding;
import com.eldaren.fileexchange.dialogs.VipPayDialog;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.fragments.HdExchangeAppHdFragment;
import com.eldaren.fileexchange.fragments.HdExchangeImageHdFragment;
import com.eldaren.fileexchange.fragments.HdExchangeMusicHdFragment;
import com.eldaren.fileexchange.fragments.HdExchangeVideoHdFragment;
import com.eldaren.fileexchange.resourse.HdResourseManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件互传
 */
public class HdFileExchangeTabActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdExchangeTabBinding> {
    /**
     * This is the same preference key the main exchange screen passes to the scanner. Once it is
     * set true here, the network notice is skipped on later sends.
     */
    private final String SWITCH_HINT = "switch_hint";
    /**
     * Tab titles by position, paired in this order with the fragments that initHdFragments adds.
     */
    private String[] tabMenus = new String[]{"图片", "视频", "音乐", "APP"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * 0 shows all four types, 1 shows apps only, 2 shows everything except apps. The value is read
     * from the "key1" extra.
     */
    private int exchangeType = 0;

    /**
     * The type travels as the "key1" extra; the one-argument overload passes 0, the all-types
     * mode.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent();
        intent.putExtra("key1", type);
        intent.setClass(activity, HdFileExchangeTabActivityHdHd.class);
        activity.startActivity(intent);
    }

    public static void start(Activity activity) {
        start(activity, 0);
    }

    @Override
    public void initUiData() {
        showHdBanner(getBinding().linearAd);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_exchange_tab;
    }

    @Override
    protected void initUiViews() {
        setHdViewModel(new BaseViewModel());
        exchangeType = getIntent().getIntExtra("key1", 0);

        // Earlier selections are cleared so the counts and sizes start empty for this screen.
        HdResourseManage.getInstance().clearHdSelectResourse();
        if (exchangeType == 0) {//全部开启
            addHdRightText("图片全选");
            setHdHdToolBarTitle("文件选择");
        } else if (exchangeType == 1) {//只获取APP
            // Type 1 has a single app page, so the tab strip is hidden.
            getBinding().tabLayout.setVisibility(View.GONE);
            addHdRightText("APP全选");
            setHdHdToolBarTitle("APP选择");
        } else if (exchangeType == 2) {//不获取APP
            addHdRightText("图片全选");
            setHdHdToolBarTitle("文件选择");
        }
        initHdFragments();
    }

    @Override
    protected void setUiListener() {
        getBinding().mViewPager.addOnPageChangeListener(onHdPageChangeListener);
        getHdRightView(0).setOnClickListener(mHdRightClickListener);
        HdResourseManage.getInstance().addHdSelectChangeListener(onHdSelectChangeListener);
        getBinding().btnNext.setOnClickListener(onHdClickListener);
    }

    /**
     * 完成文件选择，提交
     */
    private View.OnClickListener onHdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The count is read back from the label that onHdSelectChangeListener writes, so
            // nothing is sent while it shows "0".
            String numStr = getBinding().textSelectNum.getText().toString();
            if (!numStr.equals("0")) {
                // A true switchHint means the user has already acknowledged the same-network
                // notice, so the dialog is skipped.
                boolean switchHint = PreferenceUtils.getPrefBoolean(getApplication(), SWITCH_HINT, false);
                //如果有应用 , 提前把应用拷贝到缓存中
                if (HdResourseManage.getInstance().getHdSelectAppLists().size() > 0) {
                    //拷贝到缓存
                    HdResourseManage.getInstance().copyAppToCache();
                }

                if (switchHint) {
                    HdSendQRCodeCreateActivityHdHd.start(getActivity(), 0,0);
                } else {
                    //提示对话框
                    new AlertDialog.Builder(getActivity())
                            .setMessage("请确保发送设备和接收设备在同一网络中")
                            .setCancelable(false)
                            .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The dialog cannot be cancelled, so this button is its only
                                    // exit. Saving the flag first makes every later send skip the
                                    // notice.
                                    PreferenceUtils.setPrefBoolean(getApplication(), SWITCH_HINT, true);
                                    //发送二维码生成
                                    HdSendQRCodeCreateActivityHdHd.start(getActivity(), 0,0);
                                }
                            })
                            .show();
                }
            }
        }
    };

    HdResourseManage.OnSelectChangeListener onHdSelectChangeListener = new HdResourseManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fileType) {
            // Sums the selected items of all four types. For example, 3 images, 1 video and 2 apps
            // give 5... correction: 3 + 1 + 2 = 6, which is written as the text "6".
            int size = HdResourseManage.getInstance().getHdSelectMusicLists().size() + HdResourseManage.getInstance().getSelectVideoLists().size() + HdResourseManage.getInstance().getHdSelectImageLists().size() + HdResourseManage.getInstance().getHdSelectAppLists().size();
            getBinding().textSelectNum.setText("" + size);

            // The same four sources summed in bytes; renderFileSize turns the total into the
            // readable size text.
            long sizeLong = HdResourseManage.getInstance().getHdSelectMusicSize() + HdResourseManage.getInstance().getHdSelectVideoSize() + HdResourseManage.getInstance().getHdSelectImageSize() + HdResourseManage.getInstance().getHdSelectAppSize();
            getBinding().textFileSize.setText(FileUtils.renderFileSize(sizeLong));
        }
    };

    ViewPager.OnPageChangeListener onHdPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            // The old right-hand view is removed and a new one added for the new page. The click
            // listener therefore has to be attached again at the end.
            removeHdRightView(0);
            // The labels follow the type-0 page order: image, video, music, then app. Any index
            // above 2 falls to the app label.
            if (i == 0) {
                addHdRightText("图片全选");
            } else if (i == 1) {
                addHdRightText("视频全选");
            } else if (i == 2) {
                addHdRightText("音乐全选");
            } else {
                addHdRightText("APP全选");
            }
            getHdRightView(0).setOnClickListener(mHdRightClickListener);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private View.OnClickListener mHdRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Type 1 has only the app page, so the page index is not consulted.
            if (exchangeType == 1) {//只有APP类型
                HdResourseManage.getInstance().selectHdAllApp();
                HdResourseManage.getInstance().change(FileTypeEnum.app);
            } else {
                // The index is mapped with the same image, video, music, app order as
                // onPageSelected.
                int index = getBinding().mViewPager.getCurrentItem();
                if (index == 0) {
                    // Select-all for images runs only when the ad config reports isPayVip false.
                    // When it reports true, the VIP dialog opens instead and nothing is selected.
                    if (!AdHdManage.getAdManage().getConfigAd().isPayVip()) {
                        //全选图片
                        HdResourseManage.getInstance().selectHdAllImage();
                        HdResourseManage.getInstance().change(FileTypeEnum.image);

                    } else {
                        VipPayDialog.showHdVipDialog(getActivity(), "图片");
                    }
                } else if (index == 1) {
                    HdResourseManage.getInstance().selectHdAllVideo();
                    HdResourseManage.getInstance().change(FileTypeEnum.video);

                } else if (index == 2) {
                    HdResourseManage.getInstance().selectHdAllMusic();
                    HdResourseManage.getInstance().change(FileTypeEnum.music);

                } else {
                    HdResourseManage.getInstance().selectHdAllApp();
                    HdResourseManage.getInstance().change(FileTypeEnum.app);
                }
            }
        }
    };

    private void initHdFragments() {
        if (exchangeType == 0) {//全部开启
            fragments.add(HdExchangeImageHdFragment.getNewFragment());
            fragments.add(HdExchangeVideoHdFragment.getNewFragment());
            fragments.add(HdExchangeMusicHdFragment.getNewFragment());
            fragments.add(HdExchangeAppHdFragment.getNewFragment());
        } else if (exchangeType == 1) {//只获取APP
            fragments.add(HdExchangeAppHdFragment.getNewFragment());
        } else if (exchangeType == 2) {//不获取APP
            fragments.add(HdExchangeImageHdFragment.getNewFragment());
            fragments.add(HdExchangeVideoHdFragment.getNewFragment());
            fragments.add(HdExchangeMusicHdFragment.getNewFragment());
        }

        // The tab layout is linked to the pager before the adapter is set; the animated indicator
        // replaces the default one.
        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
        DachshundIndicator indicator = new DachshundIndicator(getBinding().tabLayout);
        getBinding().tabLayout.setAnimatedIndicator(indicator);

        // The adapter holds this same fragments list together with all four titles.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabMenus));
        getBinding().mViewPager.setAdapter(tabPagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both listeners added in setUiListener are removed here. The selection listener matters
        // most, since the singleton outlives the activity.
        getBinding().mViewPager.removeOnPageChangeListener(onHdPageChangeListener);
        HdResourseManage.getInstance().removeHdSelectChangeListener(onHdSelectChangeListener);
        fragments.clear();
        fragments = null;
    }
}
