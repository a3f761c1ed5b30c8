/*
 * Shows a three-tab document picker (word, PDF/CAD, ZIP) backed by the shared HdResourseWordManage
 * instance, and passes the selection on to the QR-code sending screen. initUiViews clears the
 * selection held in HdResourseManage and initializes the word manager. It then builds the pager at
 * once when the manager reports all data loaded; otherwise it builds it after an asynchronous load
 * run behind a progress dialog. The toolbar's select-all text acts on the current tab's category,
 * and onSelectChangeListener recomputes the selected count and size after each change. onDestroy
 * removes the listeners and sets the fragment list to null, which initFragments checks for.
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
import com.landerex.lib.dialogs.AppProgressDialog;
import com.landerex.lib.exceptions.AppException;
import com.landerex.lib.interfaces.AppResultCallback;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.FileUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.fileexchange.databinding.ActivityHdExchangeTabBinding;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.fragments.HdExchangePdfHdFragment;
import com.eldaren.fileexchange.fragments.HdExchangeWordHdFragment;
import com.eldaren.fileexchange.fragments.HdExchangeZipHdFragment;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.resourse.HdResourseWordManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HdExchangeWordTabActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdExchangeTabBinding> {
    /**
     * Preference key that records whether the same-network notice has been acknowledged. While it
     * reads false, the next button shows the dialog first.
     */
    private final String SWITCH_HINT = "switch_hint";

    public static void start(Activity activity) {
        Intent intent = new Intent();
        // If this activity is already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes the activities
        // above it instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(activity, HdExchangeWordTabActivityHdHd.class);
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
        // Clears the selections held by HdResourseManage before this screen starts its own.
        HdResourseManage.getInstance().clearHdSelectResourse();
        HdResourseWordManage.getInstance().init();
        addHdRightText("WORD全选");
        setHdHdToolBarTitle("文档迁移");

        // When the word manager already has all its data, the pager is built synchronously;
        // otherwise the load below has to finish first.
        if (HdResourseWordManage.getInstance().isGetAllData()) {
            initFragments();
        } else {
            AppProgressDialog.showDialog(getActivity(), "加载中...");
            // Both callbacks dismiss the progress dialog and build the tabs. A failed load
            // therefore still ends with the pager shown rather than a dialog left open.
            HdResourseWordManage.getInstance().getHdAppList(new AppResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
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
    protected void setUiListener() {
        getBinding().mViewPager.addOnPageChangeListener(onPageChangeListener);
        // Looks up, by index 0, the WORD label added in initUiViews.
        getHdRightView(0).setOnClickListener(mRightClickListener);
        // The listener is registered here and removed in onDestroy, so selection changes only
        // update this screen while it exists.
        HdResourseWordManage.getInstance().addHdSelectChangeListener(onSelectChangeListener);
        getBinding().btnNext.setOnClickListener(onClickListener);
    }

    /**
     * Titles are index-aligned with the three fragments added in initFragments and with positions
     * 0 to 2 in both listeners.
     */
    private String[] tabMenus = {"WORD", "PDF/CAD", "ZIP"};
    private List<Fragment> fragments = new ArrayList<>();

    private void initFragments() {
        // onDestroy sets fragments to null. A load callback that arrives after the activity is
        // gone therefore returns here instead of adding pages.
        if (fragments == null) {
            return;
        }
        fragments.add(HdExchangeWordHdFragment.getNewFragment());
        fragments.add(HdExchangePdfHdFragment.getNewFragment());
        fragments.add(HdExchangeZipHdFragment.getNewFragment());
        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
        getBinding().tabLayout.setAnimatedIndicator(new DachshundIndicator(getBinding().tabLayout));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabMenus));
        // No offscreen limit is set, so ViewPager's default of one page on each side applies. From
        // the first tab, the third tab's fragment may be released and rebuilt later.
        getBinding().mViewPager.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getBinding().mViewPager.removeOnPageChangeListener(onPageChangeListener);
        HdResourseWordManage.getInstance().removeHdSelectChangeListener(onSelectChangeListener);
        fragments.clear();
        // Nulling the list is what makes the check at the top of initFragments stop a late load
        // callback.
        fragments = null;
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // The right view is swapped for each page. For example, position 1 removes the current
            // label and adds the PDF/CAD one.
            removeHdRightView(0);
            if (position == 0) {
                addHdRightText("WORD全选");
            } else if (position == 1) {
                addHdRightText("PDF/CAD全选");
            } else if (position == 2) {
                addHdRightText("ZIP全选");
            }
            // The freshly added view needs mRightClickListener attached again, or select-all would
            // stop responding after a page change.
            getHdRightView(0).setOnClickListener(mRightClickListener);

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private View.OnClickListener mRightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The page index picks both the select-all call and the FileTypeEnum passed to change.
            // Index 0 selects every word file, 1 every PDF/CAD file and 2 every ZIP file.
            int nPosition = getBinding().mViewPager.getCurrentItem();
            if (nPosition == 0) {
                HdResourseWordManage.getInstance().selectHdAllWord();
                HdResourseWordManage.getInstance().change(FileTypeEnum.word);
            } else if (nPosition == 1) {
                HdResourseWordManage.getInstance().selectHdAllPdf();
                HdResourseWordManage.getInstance().change(FileTypeEnum.pdf);
            } else if (nPosition == 2) {
                HdResourseWordManage.getInstance().selectHdAllZip();
                HdResourseWordManage.getInstance().change(FileTypeEnum.zip);
            }


        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Acts only when onSelectChangeListener has written a count other than "0".
            if (!getBinding().textSelectNum.getText().toString().equals("0")) {
                // The flag defaults to false, so the first tap shows the notice. Once its button
                // sets the flag to true, taps open the sending screen directly with arguments 0
                // and 3.
                if (PreferenceUtils.getPrefBoolean(getApplication(), SWITCH_HINT, false)) {
                    HdSendQRCodeCreateActivityHdHd.start(getActivity(), 0, 3);
                } else {
                    // The dialog is non-cancelable, so the notice can only be left through its
                    // single button.
                    new AlertDialog.Builder(getActivity()).setMessage("请确保发送设备和接收设备在同一网络中")
                            .setCancelable(false).setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PreferenceUtils.setPrefBoolean(getApplication(), SWITCH_HINT, true);
                            HdSendQRCodeCreateActivityHdHd.start(getActivity(), 0, 3);
                        }
                    }).show();
                }
            }
        }
    };
    HdResourseWordManage.OnSelectChangeListener onSelectChangeListener = new HdResourseWordManage.OnSelectChangeListener() {
        @Override
        public void onChange(FileTypeEnum fteCur) {

            // Totals are rebuilt from all three selected lists on each change, regardless of
            // fteCur. For example, 2 word files and 1 ZIP file show "3".
            int nSelectNum = HdResourseWordManage.getInstance().getHdSelectWordLists().size() + HdResourseWordManage.getInstance().getHdSelectPdfLists().size()
                    + HdResourseWordManage.getInstance().getHdSelectZipLists().size();
            getBinding().textSelectNum.setText(nSelectNum + "");
            // The selected sizes of the three categories are summed as a long before being
            // formatted for display.
            long filesize = HdResourseWordManage.getInstance().getHdSelectWordSize() + HdResourseWordManage.getInstance().getHdSelectPdfSize()
                    + HdResourseWordManage.getInstance().getHdSelectZipSize();
            getBinding().textFileSize.setText(FileUtils.renderFileSize(filesize));

        }
    };
}
