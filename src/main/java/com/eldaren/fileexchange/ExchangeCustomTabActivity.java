/*
 * Shows the custom selection as four fragment pages in a ViewPager (images, videos, music, other)
 * and opens on the page index passed to start. A listener registered with the shared
 * ResourseCustomManage singleton rewrites the selected count and the combined size. It is called
 * once during setup so the figures are filled before any change. The next button continues to
 * SendQRCodeCreateActivity only while the shown count is not "0", with a one-time same-network
 * notice first. onDestroy removes the listener and drops the fragment list.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fendetra.dfileselector.activity.DefaultSelectorActivity;
import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;
import com.cydadex.library.adapter.TabPagerAdapter;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.databinding.ActivityExchangeTabBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.fragments.custom.CustomExchangeImageFragment;
import com.eldaren.fileexchange.fragments.custom.CustomExchangeMusicFragment;
import com.eldaren.fileexchange.fragments.custom.CustomExchangeVideoFragment;
import com.eldaren.fileexchange.fragments.custom.CustomExchangeWordFragment;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExchangeCustomTabActivity extends MTitleBaseActivity<ViewModel, ActivityExchangeTabBinding>{

    /**
     * Same key as in CustomExchangeMenuActivity, so the notice appears only once across both
     * screens.
     */
    private final String SWITCH_HINT="switch_hint";

    /**
     * Tab titles. Their order must match the fragments added in initFragments and the indexes
     * callers pass to start.
     */
    private String[] tabMenus = {"图片", "视频", "音乐", "其它"};

    private List<Fragment> fragments=new ArrayList<>();

    private View.OnClickListener mRightClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            DefaultSelectorActivity.startActivityForResult(getActivity(),false,true,100);
        }
    };

    private View.OnClickListener onClickListener =new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When the shown count is "0" the button does nothing and shows no message.
            if (!getBinding().textSelectNum.getText().toString().equals("0")){
                if(!PreferenceUtils.getPrefBoolean(ExchangeCustomTabActivity.this.getApplication(), SWITCH_HINT, false)){
                    new android.app.AlertDialog.Builder(getActivity()).setMessage("请确保发送设备和接收设备在同一网络中").setCancelable(false)
                            .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PreferenceUtils.setPrefBoolean(ExchangeCustomTabActivity.this.getApplication(), SWITCH_HINT, true);
                                    SendQRCodeCreateActivity.start(getActivity(),0,4);
                                }
                            }).show();
                }else{
                    SendQRCodeCreateActivity.start(getActivity(),0,4);
                }
            }
        }
    };


    /**
     * The index is stored under "key1" and read back in initFragments. That method reads the
     * intent's extras directly, so this is the launch path it expects.
     */
    public static void start(Activity activity,int index) {
        Intent intent = new Intent();
        intent.putExtra("key1",index);
        intent.setClass(activity, ExchangeCustomTabActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_tab;
    }

    @Override
    protected void initViews() {
        // The bottom menu from the shared layout is not used on this screen.
        getBinding().layoutBottomMenu.setVisibility(View.GONE);
        ViewModel viewModel=new ViewModel();
        setViewModel(viewModel);
        setToolBarTitle("自定义选择");
        initFragments();
    }

    @Override
    protected void setListener() {
        ResourseCustomManage.getInstance().addSelectChangeListener(onSelectChangeListener);
        getBinding().btnNext.setOnClickListener(onClickListener);
        // Fires the listener once by hand so the count and size reflect the current selection as
        // soon as the screen opens. Passing null works because the listener ignores its argument.
        onSelectChangeListener.onChange(null);
    }

    @Override
    public void initData() {
    }

    private void initFragments() {
        // Defaults to page 0, images, if "key1" is absent from the extras.
        int index=getIntent().getExtras().getInt("key1",0);
        fragments.add(CustomExchangeImageFragment.getNewFragment());
        fragments.add(CustomExchangeVideoFragment.getNewFragment());
        fragments.add(CustomExchangeMusicFragment.getNewFragment());
        fragments.add(CustomExchangeWordFragment.getNewFragment());
        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
        getBinding().tabLayout.setAnimatedIndicator(new DachshundIndicator(getBinding().tabLayout));
        // Titles are paired with fragments by position, so both lists must stay the same length
        // and order.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments,Arrays.asList(tabMenus));
        getBinding().mViewPager.setAdapter(adapter);
        // A limit of 3 keeps all four pages alive from any current page, so their state survives
        // swiping between tabs.
        getBinding().mViewPager.setOffscreenPageLimit(3);
        // Set after the adapter is attached so that the requested page exists.
        getBinding().mViewPager.setCurrentItem(index);
    }

    ResourseCustomManage.OnSelectChangeListener  onSelectChangeListener =new ResourseCustomManage.OnSelectChangeListener(){
        @Override
        public void onChange(FileTypeEnum fte) {
            // Same totals as the menu screen: the sizes of the four selected lists, then the
            // summed byte sizes formatted as text.
            int totalSize = ResourseCustomManage.getInstance().getSelectMusicLists().size()+
                    ResourseCustomManage.getInstance().getSelectVideoLists().size()+
                    ResourseCustomManage.getInstance().getSelectImageLists().size()+
                    ResourseCustomManage.getInstance().getSelectOtherLists().size();
            getBinding().textSelectNum.setText(""+totalSize);
            long fileSize=ResourseCustomManage.getInstance().getSelectMusicSize()+
                    ResourseCustomManage.getInstance().getSelectVideoSize()+
                    ResourseCustomManage.getInstance().getSelectImageSize()+
                    ResourseCustomManage.getInstance().getSelectOtherSize();
            getBinding().textFileSize.setText(FileUtils.renderFileSize(fileSize));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in setListener, so the shared manager stops updating this
        // screen's binding.
        ResourseCustomManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
        // Drops this activity's references to the page fragments.
        fragments.clear();
        fragments=null;
    }
}
