/*
 * Lets the user pick images, videos, music or apps to send, with one tab per type backed by
 * fragments. The tabs share selection state through the ResourseManage singleton. Launch type 0
 * shows all four tabs, type 1 shows only the app tab with the tab strip hidden, and type 2 shows
 * the three media tabs. A right-hand toolbar action selects everything on the current tab, and a
 * select-change listener keeps the total count and size labels current. The next button copies
 * selected apps to the cache and opens the QR sender screen, after a one-time same-network dialog.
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
import com.cydadex.ad.AdManage;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.adapter.TabPagerAdapter;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.databinding.ActivityExchangeTabBinding;
import com.eldaren.fileexchange.dialogs.VipPayDialog;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.fragments.ExchangeAppFragment;
import com.eldaren.fileexchange.fragments.ExchangeImageFragment;
import com.eldaren.fileexchange.fragments.ExchangeMusicFragment;
import com.eldaren.fileexchange.fragments.ExchangeVideoFragment;
import com.eldaren.fileexchange.resourse.ResourseManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileExchangeTabActivity extends MTitleBaseActivity<ViewModel, ActivityExchangeTabBinding> {
    /**
     * Preference key shared with FileExchangeActivity, which passes its value to the QR scanner as
     * the hint flag.
     */
    private final String SWITCH_HINT = "switch_hint";

    /**
     * Launches with type 0, which shows all four tabs.
     */
    public static void start(Activity activity) {
        start(activity, 0);
    }

    public static void start(Activity activity, int type) {
        Intent intent = new Intent();
        intent.putExtra("key1", type);
        intent.setClass(activity, FileExchangeTabActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_tab;
    }

    @Override
    public void initData() {
        showBanner(getBinding().linearAd);
    }

    /**
     * All four titles always go to the adapter, whatever fragments were built, so tab titles
     * follow position: the single app page of type 1 would take the first title, but its tab strip
     * is hidden.
     */
    private String[] tabMenus = {"图片", "视频", "音乐", "APP"};


    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Launch type from the "key1" extra, defaulting to 0. It decides the fragment set and what the
     * right-hand action selects.
     */
    private int exchangeType = 0;
    @Override
    protected void initViews() {
        setViewModel(new ViewModel<>());
        exchangeType = getIntent().getIntExtra("key1", 0);
        // The selection lives in a singleton and outlives earlier screens, so it is cleared here
        // before the counts and fragments are built.
        ResourseManage.getInstance().clearSelectRrsourse();
        if(exchangeType == 0) {
            addRigthText("图片全选");
            setToolBarTitle("文件选择");

        } else if(exchangeType == 1) {
            // Type 1 has just one page, so the tab strip is hidden.
            getBinding().tabLayout.setVisibility(View.GONE);
            addRigthText("APP全选");
            setToolBarTitle("APP选择");
        }else if(exchangeType == 2) {
            addRigthText("图片全选");
            setToolBarTitle("文件选择");
        }
        // Called after exchangeType is read, because the fragment set depends on it.
        initFragments();
    }

    @Override
    protected void setListener() {
        getBinding().mViewPager.addOnPageChangeListener(onPageChangeListener);
        getRightView(0).setOnClickListener(mRightClickListener);
        ResourseManage.getInstance().addSelectChangeListener(onSelectChangeListener);
        getBinding().btnNext.setOnClickListener(onClickListener);
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int index) {
            // The right-hand label is replaced on each page change. The new view has no listener
            // of its own, so the click listener is attached again afterwards.
            removeRightView(0);
            if(index == 0) {
                addRigthText("图片全选");
            }else if(index == 1) {
                addRigthText("视频全选");
            }else if(index == 2) {
                addRigthText("音乐全选");
            }else {
                addRigthText("APP全选");
            }
            getRightView(0).setOnClickListener(mRightClickListener);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    private View.OnClickListener mRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Checked before the page index, because in type 1 page 0 is the app page, and the
            // index mapping below would treat it as images.
            if(exchangeType == 1) {
                ResourseManage.getInstance().selectAllApp();
                ResourseManage.getInstance().change(FileTypeEnum.app);
            }else {
                // Page indices follow the fragment order in initFragments: 0 image, 1 video, 2
                // music, 3 app. Type 2 has no page 3, so the app branch is reached only in type 0.
                int index = getBinding().mViewPager.getCurrentItem();
                if(index == 0) {
                    // Only "select all images" is gated. When the ad config requires pay-VIP and
                    // the user is not VIP, the pay dialog opens and nothing is selected.
                    if(AdManage.getAdManage().getConfigAd().isPayVip() && !UserManage.getInstance().isVipUser()) {
                        VipPayDialog.showVipDialog(getActivity(), "图片");
                    }else {
                        ResourseManage.getInstance().selectAllImage();
                        ResourseManage.getInstance().change(FileTypeEnum.image);
                    }
                }else if(index == 1) {
                    ResourseManage.getInstance().selectAllVideo();
                    ResourseManage.getInstance().change(FileTypeEnum.video);
                }else if(index == 2) {
                    ResourseManage.getInstance().selectAllMusic();
                    ResourseManage.getInstance().change(FileTypeEnum.music);
                }else {
                    ResourseManage.getInstance().selectAllApp();
                    ResourseManage.getInstance().change(FileTypeEnum.app);
                }
            }

        }
    };
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Compares the displayed count text rather than the lists, so it depends on
            // onSelectChangeListener keeping textSelectNum current.
            if (!getBinding().textSelectNum.getText().toString().equals("0")) {
                boolean switchValue = PreferenceUtils.getPrefBoolean(getApplication(), SWITCH_HINT, false);
                // Apps are copied to the cache only when at least one is selected. The copy runs
                // before the sender screen opens on either branch below.
                if(ResourseManage.getInstance().getSelectAppLists().size() > 0) {
                    ResourseManage.getInstance().copyAppToCache();
                }
                // On the first send the dialog cannot be cancelled, so its button is the only way
                // on. That button saves the preference as true, so later sends skip the dialog.
                if(switchValue) {
                    SendQRCodeCreateActivity.start(getActivity(), 0, 0);
                }else {
                    new AlertDialog.Builder(getActivity())
                            .setMessage("请确保发送设备和接收设备在同一网络中")
                            .setCancelable(false)
                            .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    PreferenceUtils.setPrefBoolean(getApplication(), SWITCH_HINT, true);
                                    SendQRCodeCreateActivity.start(getActivity(), 0, 0);
                                }
                            }).show();
                }
            }
        }
    };

    /**
     * The order in which fragments are added sets the page indices that onPageSelected and
     * mRightClickListener rely on.
     */
    private void initFragments() {
        if(exchangeType == 0) {
            fragments.add(ExchangeImageFragment.getNewFragment());
            fragments.add(ExchangeVideoFragment.getNewFragment());
            fragments.add(ExchangeMusicFragment.getNewFragment());
            fragments.add(ExchangeAppFragment.getNewFragment());
        }else if(exchangeType == 1) {
            fragments.add(ExchangeAppFragment.getNewFragment());
        }else if(exchangeType == 2) {
            fragments.add(ExchangeImageFragment.getNewFragment());
            fragments.add(ExchangeVideoFragment.getNewFragment());
            fragments.add(ExchangeMusicFragment.getNewFragment());
        }
        // Links the tab strip to the pager before the adapter is set, and adds the animated
        // indicator.
        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
        getBinding().tabLayout.setAnimatedIndicator(new DachshundIndicator(getBinding().tabLayout));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabMenus));
        getBinding().mViewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getBinding().mViewPager.removeOnPageChangeListener(onPageChangeListener);
        // Unregisters from the selection singleton so its change events stop reaching this
        // destroyed activity's views.
        ResourseManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
        fragments.clear();
        fragments = null;
    }

    /**
     * Recomputes totals over all four types, whatever type changed. For example, 3 selected images
     * and 2 selected apps set the count to "5", and the label shows their summed byte sizes as
     * formatted by renderFileSize.
     */
    ResourseManage.OnSelectChangeListener onSelectChangeListener = new ResourseManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum type) {
            int selectNum = ResourseManage.getInstance().getSelectMusicLists().size() +
                    ResourseManage.getInstance().getSelectVideoLists().size() +
                    ResourseManage.getInstance().getSelectImageLists().size() +
                    ResourseManage.getInstance().getSelectAppLists().size();
            getBinding().textSelectNum.setText(selectNum +"");

            long selectSize = ResourseManage.getInstance().getSelectMusicSize() +
                    ResourseManage.getInstance().getSelectVideoSize() +
                    ResourseManage.getInstance().getSelectImageSize() +
                    ResourseManage.getInstance().getSelectAppSize();
            getBinding().textFileSize.setText(FileUtils.renderFileSize(selectSize));
        }
    };
}
