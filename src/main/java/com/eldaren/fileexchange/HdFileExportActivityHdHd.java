/*
 * Shows the in-progress screen while files go out over the socket connection, and moves on when
 * the connection reports that sending is complete. The listener is registered with
 * HdConnectionManage in setUiListener and removed in onDestroy, so messages are handled only while
 * this screen exists. A Handler rotates the status sentences every three seconds until onDestroy
 * cancels it. When ads are on and the configured platform is GDT, it also fills a banner with five
 * native ad pages and hands their containers to CustomHdNativeAd.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.landerex.hdads.AdHdManage;
import com.landerex.hdads.HdRewardVideoActivity;
import com.landerex.hdads.gdt.CustomHdNativeAd;
import com.landerex.hdads.model.ConfigHdAd;
import com.landerex.lib.application.HdAppManager;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.utils.ToastUtils;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.eldaren.fileexchange.databinding.ActivityExportBinding;
import com.eldaren.fileexchange.dialogs.HdImportSuccessDialog;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.wifi.interfaces.OnSocketServiceListener;
import com.eldaren.fileexchange.wifi.socket.HdConnectionManage;

import java.util.ArrayList;
import java.util.List;

public class HdFileExportActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel, ActivityExportBinding> {
    /**
     * Mode passed by start under "key1". initUiViews replaces this initial 1 with the extra, or
     * with 0 when the extra is missing, and only mode 1 acts on receive_complete.
     */
    private int switcherType=1;
    private Handler handler=new Handler();
    private String[] sentences = { "提醒", "文件传输中", "请不要离开当前页面或者切换网络","保持屏幕亮屏"};
    /**
     * Index into sentences of the text now shown; timetimer advances it and wraps it back to 0.
     */
    private int textAdimPosition=0;
    private CustomHdNativeAd customHdNativeAd=null;
    /**
     * Filled by createAdItem with one container per banner page, then given to CustomHdNativeAd.
     */
    private List<NativeAdContainer> nativeHdAdContainerList = new ArrayList<>();
    /**
     * socket相关回调接口
     * 包含各种消息处理回调
     */
    OnSocketServiceListener onHdSocketServiceConnectionListener = new OnSocketServiceListener() {
        @Override
        public void onClientRead(HdTransmissionMessage message) {
            int type = message.getType();
            // The type is used as a MessageType ordinal, so a value outside 0 to values().length-1
            // throws ArrayIndexOutOfBoundsException here.
            MessageType messageType = MessageType.values()[type];
            switch (messageType) {
                case receive:
                    break;
                case receive_complete:
                    if(switcherType ==1){
                        // Asks HdAppManager to finish the screen registered under this name. Every
                        // branch below starts the next screen and then finishes this one, so back
                        // navigation does not land on the transfer screen.
                        HdAppManager.getInstance().finishActivity( "HdAppPermissionCheckActivityHdHd");
                        ToastUtils.showToast("发送完成");
                        // With ads on, the dialog offers three choices (reward video, result
                        // screen or pay screen), and each one closes this screen. Without ads, the
                        // result screen opens at once.
                        if(AdHdManage.getAdManage().isShowAd()) {
                            HdImportSuccessDialog importSuccessDialog = new HdImportSuccessDialog(getActivity());
                            importSuccessDialog.show();
                            importSuccessDialog.setDialogTitle("发送完成");
                            importSuccessDialog.setOnImportSuccessListener(new HdImportSuccessDialog.OnImportSuccessListener() {
                                @Override
                                public void onAgree() {
                                    HdRewardVideoActivity.start(getActivity(), 0);
                                    finish();
                                }

                                @Override
                                public void onNoAgree() {
                                    SuccessActivityHdHd.start(getActivity(), "发送完成");
                                    finish();
                                }

                                @Override
                                public void onDaXiePay() {
                                    PayActivityHdHd.start(getActivity());
                                    finish();
                                }
                            });
                        }else{
                            SuccessActivityHdHd.start(getActivity(), "发送完成");
                            finish();
                        }

                    }
                    break;
                //服务器要求停止接收
                case stop:
                    // A stop message closes the screen in any mode.
                    finish();
                    break;
                //服务器要求继续接收消息
                case receiveing:
                    break;
            }


        }

        @Override
        public void onServerListening(int code) {

        }


        @Override
        public void onServerShutdown(int code) {
        }
    };

    public static void start(Activity activity,int switcherType){
        Intent intent=new Intent();
        // Read back under the same key in initUiViews.
        intent.putExtra("key1",switcherType);
        intent.setClass(activity, HdFileExportActivityHdHd.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_export;
    }
    @Override
    public void initUiData() {

    }
    private Runnable timetimer = new Runnable() {

        public void run() {
            // Advance then wrap: with four sentences, index 3 becomes 4, which is greater than 3,
            // so it resets to 0.
            textAdimPosition++;
            if( textAdimPosition> sentences.length-1){
                textAdimPosition=0;
            }
             getBinding().mEvaporateTextView.animateText(sentences[textAdimPosition]);
            // Re-posts itself, so the text changes every 3000 ms until onDestroy removes the
            // callback.
            handler.postDelayed(this, 3000);

        }

    };

    @Override
    protected void initUiViews() {
        // Default 0 when the extra is missing, so receive_complete is then ignored.
        switcherType=getIntent().getIntExtra("key1",0);
        setHdHdToolBarTitle("传输中");
        setHdViewModel(new BaseViewModel(  ));
        getBinding().imageGifPhoto.setImageResource(R.drawable.data_export_anim);

        showHdBanner(getBinding().linearAd);
        // Shows index 0 at once. The first run of timetimer, 3000 ms later, shows index 1.
        getBinding().mEvaporateTextView.animateText(sentences[textAdimPosition]);
        handler.postDelayed(timetimer, 3000);

        // Both checks must pass for the native banner. Otherwise textAdHint and linearBannerAd
        // keep the visibility set in the layout.
        if(AdHdManage.getAdManage().isShowAd()) {
            if (AdHdManage.getAdManage().getConfigAd().getAdPlatform() == ConfigHdAd.HD_PLATFORM_GDT) {
                getBinding().textAdHint.setVisibility(View.VISIBLE);
                getBinding().linearBannerAd.setVisibility(View.VISIBLE);
                showAdBanner();
            }

        }

    }

    private void showAdBanner() {
        // Five pages, and each createAdItem call adds one container, so the list holds five
        // containers before load runs.
        List<View> mHdItems=new ArrayList<>();
        mHdItems.add(createAdItem());
        mHdItems.add(createAdItem());
        mHdItems.add(createAdItem());
        mHdItems.add(createAdItem()); mHdItems.add(createAdItem());
        getBinding().mBanner.setData(mHdItems);

        // Created only after every container is in the list that it receives.
        customHdNativeAd = new CustomHdNativeAd(this, nativeHdAdContainerList);
        customHdNativeAd.load();
    }

    private View createAdItem() {
        // Inflated with the application context and no parent; the banner attaches the view
        // itself.
        View item = LayoutInflater.from(getApplication()).inflate(R.layout.banner_ad_item, null);
        NativeAdContainer nativeAdContainer = item.findViewById(R.id.layoutAdBody);
        nativeHdAdContainerList.add(nativeAdContainer);
        return item;
    }

    @Override
    protected void setUiListener() {
        HdConnectionManage.getInstance().addSocketServiceConnectionListener( onHdSocketServiceConnectionListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(customHdNativeAd!=null) {
            customHdNativeAd.destroy();
        }
        customHdNativeAd=null;
        handler.removeCallbacks(timetimer);
        // Passing null also drops any other pending messages and callbacks on this handler. It is
        // cleared only after that.
        handler.removeCallbacksAndMessages(null);
        handler=null;
        // Unregisters so socket messages no longer reach a destroyed screen.
        HdConnectionManage.getInstance().removeSocketServiceConnectionListener( onHdSocketServiceConnectionListener);
    }
}
