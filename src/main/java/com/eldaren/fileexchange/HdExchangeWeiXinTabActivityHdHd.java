/*
 * Shows a four-tab file picker (image, video, music, other) backed by the shared
 * ResourseWeiXinManage instance, and passes the chosen files on to the QR-code sending screen.
 * initUiViews initializes the manager's resource lists and builds the pager. setUiListener then
 * wires up the pager, the toolbar's right-hand select-all text, the manager's selection callback
 * and the next button. Selection state lives in the manager, and onSelectChangeListener recomputes
 * the count and total size shown on screen. onDestroy detaches the pager and manager listeners and
 * drops the fragment list.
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
import com.landerex.lib.adapter.TabPagerAdapter;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.databinding.ActivityHdExchangeTabBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.fragments.weixin.WeiXinExchangeImageHdFragment;
import com.eldaren.fileexchange.fragments.weixin.WeiXinExchangeMusicHdFragment;
import com.eldaren.fileexchange.fragments.weixin.WeiXinExchangeVideoHdFragment;
import com.eldaren.fileexchange.fragments.weixin.WeiXinExchangeWordHdFragment;
import com.eldaren.fileexchange.resourse.ResourseWeiXinManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HdExchangeWeiXinTabActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdExchangeTabBinding> {
    /**
     * Preference key that records whether the same-network notice has been acknowledged. Once it
     * is true, the next button skips the dialog.
     */
    private final String SWITCH_HINT = "switch_hint";
    /**
     * Opens this screen from the given activity with an explicit intent that carries no extras or
     * flags.
     */
    public static void start(Activity activity) {
        Intent intent=new Intent();
        intent.setClass(activity, HdExchangeWeiXinTabActivityHdHd.class);
        activity.startActivity(intent);
    }
    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_exchange_tab;
    }

    @Override
    public void initUiData() {

    }

    @Override
    protected void initUiViews() {
        setHdViewModel(new BaseViewModel());
        // Runs before initFragments, so the resource lists are initialized before the tabs are
        // built.
        ResourseWeiXinManage.getInstance().initAllResourseList();

        // Adds the image tab's select-all label as right view 0. setUiListener looks this view up
        // by index 0 to attach mRightClickListener.
        addHdRightText("图片全选");
        setHdHdToolBarTitle("微信文件选择");
        initFragments();

    }

    @Override
    protected void setUiListener() {
        getBinding().mViewPager.addOnPageChangeListener(onPageChangeListener);
        getHdRightView(0).setOnClickListener(mRightClickListener);
        // Registered on the shared manager and removed again in onDestroy, so the manager stops
        // calling into this activity's binding.
        ResourseWeiXinManage.getInstance().addSelectChangeListener(onSelectChangeListener);
        getBinding().btnNext.setOnClickListener(onClickListener);
    }

    /**
     * Tab titles are index-aligned with the fragments added in initFragments and with the position
     * checks in both listeners.
     */
    private String[] tabMenus = {"图片", "视频", "音乐", "其它"};
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * The order of the four add calls fixes page indexes 0 to 3, which onPageSelected and
     * mRightClickListener map to image, video, music and other.
     */
    private void initFragments() {
        fragments.add(WeiXinExchangeImageHdFragment.getNewFragment());
        fragments.add(WeiXinExchangeVideoHdFragment.getNewFragment());
        fragments.add(WeiXinExchangeMusicHdFragment.getNewFragment());
        fragments.add(WeiXinExchangeWordHdFragment.getNewFragment());

        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
        getBinding().tabLayout.setAnimatedIndicator(new DachshundIndicator(getBinding().tabLayout));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabMenus));
        getBinding().mViewPager.setAdapter(adapter);
        // With four pages and a limit of 3, every page stays within range of the current one, so
        // no tab's fragment is released while the user swipes between tabs.
        getBinding().mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getBinding().mViewPager.removeOnPageChangeListener(onPageChangeListener);
        ResourseWeiXinManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
        fragments.clear();
        fragments = null;
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // The toolbar's right view is rebuilt for each page: the old one is removed and a
            // label for the new category is added. For example, position 2 gives the music label,
            // and position 3 falls to the other label.
            removeHdRightView(0);
            if (position == 0) {
                addHdRightText("图片全选");
            } else if (position == 1) {
                addHdRightText("视频全选");
            } else if (position == 2) {
                addHdRightText("音乐全选");
            } else {
                addHdRightText("其它全选");
            }
            // The view at index 0 was just added, so the select-all listener has to be attached to
            // it again.
            getHdRightView(0).setOnClickListener(mRightClickListener);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private View.OnClickListener mRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The current page decides which category is selected, not the label text. Each branch
            // selects every item of that category and then calls change with the matching
            // FileTypeEnum.
            int nPosition = getBinding().mViewPager.getCurrentItem();
            if (nPosition == 0) {
                ResourseWeiXinManage.getInstance().selectAllImage();
                ResourseWeiXinManage.getInstance().change(FileTypeEnum.image);
            } else if (nPosition == 1) {
                ResourseWeiXinManage.getInstance().selectAllVideo();
                ResourseWeiXinManage.getInstance().change(FileTypeEnum.video);
            } else if (nPosition == 2) {
                ResourseWeiXinManage.getInstance().selectAllMusic();
                ResourseWeiXinManage.getInstance().change(FileTypeEnum.music);
            } else {
                ResourseWeiXinManage.getInstance().selectAllOther();
                ResourseWeiXinManage.getInstance().change(FileTypeEnum.other);
            }


        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Proceeds only when the count written by onSelectChangeListener is not "0"; otherwise
            // the tap does nothing.
            if (!getBinding().textSelectNum.getText().toString().equals("0")) {
                // A missing preference reads as false, so the first tap shows the notice. After it
                // is acknowledged, later taps go straight to the sending screen with arguments 0
                // and 1.
                if (PreferenceUtils.getPrefBoolean(getApplication(), SWITCH_HINT, false)) {
                    HdSendQRCodeCreateActivityHdHd.start(getActivity(), 0, 1);
                } else {
                    // The dialog is not cancelable, so the only way out is its single button. That
                    // button stores the flag, then opens the sending screen with the same
                    // arguments as the direct path.
                    new AlertDialog.Builder(getActivity()).setMessage("请确保发送设备和接收设备在同一网络中")
                            .setCancelable(false).setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferenceUtils.setPrefBoolean(getApplication(), SWITCH_HINT, true);
                            HdSendQRCodeCreateActivityHdHd.start(getActivity(), 0, 1);
                        }
                    }).show();

                }
            }
        }
    };
    ResourseWeiXinManage.OnSelectChangeListener onSelectChangeListener = new ResourseWeiXinManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fteCur) {
            // Totals are recomputed from all four selected lists on every change, whatever fteCur
            // is. For example, 3 images and 2 videos give "5".
            int nSelectNum = ResourseWeiXinManage.getInstance().getSelectMusicLists().size() + ResourseWeiXinManage.getInstance().getSelectVideoLists().size() +
                    ResourseWeiXinManage.getInstance().getSelectImageLists().size() + ResourseWeiXinManage.getInstance().getSelectOtherLists().size();
            getBinding().textSelectNum.setText(nSelectNum + "");
            // The selected sizes of the four categories are summed as a long and then formatted by
            // FileUtils.renderFileSize.
            long filesize = ResourseWeiXinManage.getInstance().getSelectMusicSize() + ResourseWeiXinManage.getInstance().getSelectVideoSize() +
                    ResourseWeiXinManage.getInstance().getSelectImageSize() + ResourseWeiXinManage.getInstance().getSelectOtherSize();
            getBinding().textFileSize.setText(FileUtils.renderFileSize(filesize));

        }
    };
}
