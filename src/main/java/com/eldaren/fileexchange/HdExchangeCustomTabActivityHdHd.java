/*
 * Shows a tabbed custom picker for images, video, music and other files. The selection lives in
 * the ResourseCustomManage singleton that the tab fragments update. Each change reported by that
 * singleton recomputes the combined count and byte size shown at the bottom. The next button goes
 * on to the QR send screen only when that count is not zero. setUiListener registers the listener
 * and onDestroy removes it.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fendetra.dfileselector.activity.DefaultSelectorActivity;
import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;
import com.landerex.lib.adapter.TabPagerAdapter;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.databinding.ActivityHdExchangeTabBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.fragments.custom.CustomExchangeImageHdFragment;
import com.eldaren.fileexchange.fragments.custom.CustomExchangeMusicHdFragment;
import com.eldaren.fileexchange.fragments.custom.CustomExchangeVideoHdFragment;
import com.eldaren.fileexchange.fragments.custom.CustomExchangeWordHdFragment;
import com.eldaren.fileexchange.resourse.ResourseCustomManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HdExchangeCustomTabActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdExchangeTabBinding> {

    /**
     * Uses the same key as HdAppPermissionCheckActivityHdHd, so the one-time network hint is
     * shared by both screens.
     */
    private final String SWITCH_HINT = "switch_hint";

    /**
     * currentIndex picks the starting tab: 0 image, 1 video, 2 music, 3 other.
     */
    public static void start(Activity from, int currentIndex) {
        Intent intent = new Intent();
        intent.putExtra("key1", currentIndex);
        intent.setClass(from, HdExchangeCustomTabActivityHdHd.class);
        from.startActivity(intent);
    }

    @Override
    public void initUiData() {
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_exchange_tab;
    }

    @Override
    protected void initUiViews() {
        // The shared tab layout's bottom menu is hidden here, and the count and next button used
        // below come from the same binding.
        getBinding().layoutBottomMenu.setVisibility(View.GONE);
        setHdViewModel(new BaseViewModel());
        setHdHdToolBarTitle("自定义选择");
        initFragments();
    }

    ResourseCustomManage.OnSelectChangeListener onSelectChangeListener = new ResourseCustomManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // The FileTypeEnum argument is ignored: every call sums all four lists, so passing
            // null works.
            int selectNum = 0;
            //在这里统计下选中了多少个文件
            selectNum += ResourseCustomManage.getInstance().getSelectMusicLists().size();
            selectNum += ResourseCustomManage.getInstance().getSelectVideoLists().size();
            selectNum += ResourseCustomManage.getInstance().getSelectImageLists().size();
            selectNum += ResourseCustomManage.getInstance().getSelectOtherLists().size();
            // This text is also read back by the next button to decide whether anything is
            // selected.
            getBinding().textSelectNum.setText(selectNum + "");

            long totalSize = 0;
            //在这里统计下选中文件的总大小
            totalSize += ResourseCustomManage.getInstance().getSelectMusicSize();
            totalSize += ResourseCustomManage.getInstance().getSelectVideoSize();
            totalSize += ResourseCustomManage.getInstance().getSelectImageSize();
            totalSize += ResourseCustomManage.getInstance().getSelectOtherSize();
            getBinding().textFileSize.setText(FileUtils.renderFileSize(totalSize));
        }
    };

    @Override
    protected void setUiListener() {
        ResourseCustomManage.getInstance().addSelectChangeListener(onSelectChangeListener);
        getBinding().btnNext.setOnClickListener(onClickListener);
        // Called once by hand so that the totals show before the user changes any selection.
        onSelectChangeListener.onChange(null);
    }

    private View.OnClickListener mRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the external file selector in its default mode with request code 100.
            DefaultSelectorActivity.startActivityForResult(getActivity(), false, true, 100);
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //跳转到二维码页面
            String mSelectNum = getBinding().textSelectNum.getText().toString();
            // Compares the displayed text, not the manager's lists, so it relies on the listener
            // having set the count; exactly "0" blocks moving on.
            if (!mSelectNum.equals("0")) {
                if (PreferenceUtils.getPrefBoolean(getApplication(), SWITCH_HINT, false)) {
                    // Both paths open the QR screen with the same arguments; the dialog appears
                    // only until the user acknowledges it once.
                    HdSendQRCodeCreateActivityHdHd.start(getActivity(), 0, 4);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                            .setMessage("请确保发送设备和接收设备在同一网络中")
                            .setCancelable(false);
                    builder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferenceUtils.setPrefBoolean(getApplication(), SWITCH_HINT, true);
                            HdSendQRCodeCreateActivityHdHd.start(getActivity(), 0, 4);
                        }
                    }).show();
                }
            }
        }
    };

    /**
     * Tab titles must stay in the same order as the fragments added in initFragments.
     */
    private String[] tabMenus = {"图片", "视频", "音乐", "其它"};
    private List<Fragment> fragments = new ArrayList<Fragment>();

    private void initFragments() {
        // Assumes extras are present; start always puts "key1", so the default of 0 applies only
        // when the key is missing.
        int currentItem = getIntent().getExtras().getInt("key1", 0);
        fragments.add(CustomExchangeImageHdFragment.getNewFragment());
        fragments.add(CustomExchangeVideoHdFragment.getNewFragment());
        fragments.add(CustomExchangeMusicHdFragment.getNewFragment());
        fragments.add(CustomExchangeWordHdFragment.getNewFragment());
        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
        getBinding().tabLayout.setAnimatedIndicator(new DachshundIndicator(getBinding().tabLayout));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabMenus));
        getBinding().mViewPager.setAdapter(adapter);
        // With four pages, an offscreen limit of 3 keeps every fragment alive, so selections in
        // one tab aren't lost when switching to another.
        getBinding().mViewPager.setOffscreenPageLimit(3);
        getBinding().mViewPager.setCurrentItem(currentItem);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener drops the singleton's reference to this activity's binding.
        ResourseCustomManage.getInstance().removeSelectChangeListener(onSelectChangeListener);
        fragments.clear();
        fragments = null;
    }
}
