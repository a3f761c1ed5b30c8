/*
 * Runs the same select-and-send flow as ExchangeWeiXinTabActivity, but for documents in three tabs
 * (WORD, PDF/CAD, ZIP) backed by the ResourseWordManage singleton. initViews clears
 * ResourseManage's selection and initialises the word store. It then builds the tabs either at
 * once or after an asynchronous load. Selecting a page swaps the toolbar's select-all label, and
 * tapping it selects every file of that tab's type. The selection listener sums the three lists
 * into the count and size labels. The next button opens SendQRCodeCreateActivity with arguments 0
 * and 3 once the same-network hint has been acknowledged.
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
import com.cydadex.library.dialogs.AppProgressDialog;
import com.cydadex.library.exceptions.AppException;
import com.cydadex.library.interfaces.AppResultCallback;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.utils.FileUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.fileexchange.databinding.ActivityExchangeTabBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.fragments.ExchangePdfFragment;
import com.eldaren.fileexchange.fragments.ExchangeWordFragment;
import com.eldaren.fileexchange.fragments.ExchangeZipFragment;
import com.eldaren.fileexchange.resourse.ResourseManage;
import com.eldaren.fileexchange.resourse.ResourseWordManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExchangeWordTabActivity extends MTitleBaseActivity<ViewModel, ActivityExchangeTabBinding> {

    /**
     * Same key string as ExchangeWeiXinTabActivity, so one acknowledgement covers both screens.
     */
    private final String SWITCH_HINT = "switch_hint";
    public static void start(Activity activity) {
        Intent intent = new Intent();
        // With FLAG_ACTIVITY_CLEAR_TOP, if an instance already sits in the task, the activities
        // above it are finished and it is relaunched instead of a second copy being stacked on
        // top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, ExchangeWordTabActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_tab;
    }

    @Override
    protected void initViews() {
        setViewModel(new ViewModel());
        // Selections held by ResourseManage are dropped each time this screen is created, before
        // the word store is initialised.
        ResourseManage.getInstance().clearSelectRrsourse();
        ResourseWordManage.getInstance().init();

        // Page 0 starts selected and the pager does not report it through onPageSelected, so its
        // label is added here.
        addRigthText("WORD全选");
        setToolBarTitle("文档迁移");

        // Cached data builds the tabs immediately. Otherwise a progress dialog is shown and the
        // tabs are built only in the load callback, so the pager has no adapter until the load
        // finishes.
        if (ResourseWordManage.getInstance().isGetAllData()) {
            initFragments();
        } else {
            AppProgressDialog.showDialog(getActivity(), "加载中...");
            ResourseWordManage.getInstance().getAppList(new AppResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // The dialog is dismissed before the tabs are built. On error the same
                    // happens.
                    AppProgressDialog.onDismiss();
                    initFragments();
                }

                @Override
                public void onError(AppException e) {
                    AppProgressDialog.onDismiss();
                    initFragments();
                }
            });
        }
    }

    @Override
    protected void setListener() {
        // These listeners are registered right after initViews, even while the tabs may still be
        // loading. getRightView(0) uses the label added there.
        getBinding().mViewPager.addOnPageChangeListener(onPageChangeListener);
        getRightView(0).setOnClickListener(mRightClickListener);
        ResourseWordManage.getInstance().addSelectChangeListener(onSelectChangeListener);

        getBinding().btnNext.setOnClickListener(onClickListener);
    }

    /**
     * Three titles in pager order. Positions 0 to 2 in both listeners and the fragment order in
     * initFragments follow this array.
     */
    private String[] tabMenus = {"WORD","PDF/CAD","ZIP"};
    private List<Fragment> fragments = new ArrayList<>();
    private void initFragments(){
        // onDestroy sets fragments to null, so a load callback arriving after destruction returns
        // here without touching the binding. Each path in initViews calls this once per instance.
        if (fragments == null) return;
        fragments.add(ExchangeWordFragment.getNewFragment());
        fragments.add(ExchangePdfFragment.getNewFragment());
        fragments.add(ExchangeZipFragment.getNewFragment());

        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
        getBinding().tabLayout.setAnimatedIndicator(new DachshundIndicator(getBinding().tabLayout));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabMenus));
        // No offscreen limit is set, so the ViewPager default of one page on each side applies.
        // The ZIP page can be destroyed and recreated while WORD is shown.
        getBinding().mViewPager.setAdapter(adapter);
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
            // The old label goes first so index 0 refers to the new one. The click listener is
            // then reattached to the view at index 0.
            removeRightView(0);
            if (position == 0) {
                addRigthText("WORD全选");
            } else if (position == 1) {
                addRigthText("PDF/CAD全选");
            } else if (position == 2) {
                addRigthText("ZIP全选");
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
            // The current pager item picks the category. A position outside 0 to 2 matches no
            // branch and does nothing.
            int pos = getBinding().mViewPager.getCurrentItem();
            if (pos == 0) {
                ResourseWordManage.getInstance().selectAllWord();
                ResourseWordManage.getInstance().change(FileTypeEnum.word);

            } else if (pos == 1) {
                ResourseWordManage.getInstance().selectAllPdf();
                ResourseWordManage.getInstance().change(FileTypeEnum.pdf);
            } else if (pos == 2) {
                ResourseWordManage.getInstance().selectAllZip();
                ResourseWordManage.getInstance().change(FileTypeEnum.zip);
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Nothing happens while the count label, written by onSelectChangeListener, reads "0".
            if(getBinding().textSelectNum.getText().toString().equals("0"))
                return;

            // Once the flag is stored, the send screen opens directly with arguments 0 and 3.
            // Otherwise a non-cancelable dialog appears, and only its button stores the flag and
            // continues.
            if(PreferenceUtils.getPrefBoolean(getApplication(), SWITCH_HINT, false)) {
                SendQRCodeCreateActivity.start(getActivity(), 0, 3);
            }else {
                new AlertDialog.Builder(getActivity()).setMessage("请确保发送设备和接收设备在同一网络中").setCancelable(false)
                        .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                PreferenceUtils.setPrefBoolean(getApplication(), SWITCH_HINT, true);
                                SendQRCodeCreateActivity.start(getActivity(), 0, 3);
                            }
                        }).show();
            }
        }
    };


    ResourseWordManage.OnSelectChangeListener onSelectChangeListener = new ResourseWordManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fte) {
            // Recomputed from all three selected lists regardless of fte. For example, 4 Word
            // files, 0 PDFs and 2 ZIPs give 6. Sizes are summed as long before formatting.
            int size = ResourseWordManage.getInstance().getSelectWordLists().size() +
                    ResourseWordManage.getInstance().getSelectPdfLists().size() +
                    ResourseWordManage.getInstance().getSelectZipLists().size();
            getBinding().textSelectNum.setText(size + "");
            long fileSize = ResourseWordManage.getInstance().getSelectWordSize() +
                    ResourseWordManage.getInstance().getSelectPdfSize() +
                    ResourseWordManage.getInstance().getSelectZipSize();
            getBinding().textFileSize.setText(FileUtils.renderFileSize(fileSize));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the singleton listener stops later selection changes from reaching this
        // destroyed activity's binding.
        getBinding().mViewPager.removeOnPageChangeListener(onPageChangeListener);
        ResourseWordManage.getInstance().removeSelectChangeListener(onSelectChangeListener);

        fragments.clear();
        // Nulling the list after clearing it is what makes initFragments return early if the
        // asynchronous load finishes late.
        fragments = null;
    }
}
