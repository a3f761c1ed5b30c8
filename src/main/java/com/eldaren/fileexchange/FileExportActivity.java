/*
 * Shows the transfer-in-progress screen while files are sent over the socket connection. A Handler
 * runnable cycles reminder sentences through an animated text view every three seconds. When ads
 * are enabled on platform 2, a banner of five native-ad containers is built and filled. A
 * socket-service listener on the ConnectionManage singleton reacts to incoming messages: a stop
 * message closes the screen, and a receive-complete message leads to a success, reward-video or
 * pay screen, depending on ad and VIP state. onDestroy stops the timer, frees the ad and removes
 * the listener.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.cydadex.ad.AdManage;
import com.cydadex.ad.RewardVideoActivity;
import com.cydadex.ad.gdt.CustomNativeAd;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.application.AppManager;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.utils.ToastUtils;
import com.cydadex.library.viewmodel.ViewModel;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.eldaren.fileexchange.databinding.ActivityExportBinding;
import com.eldaren.fileexchange.dialogs.ImportSuccessDialog;
import com.eldaren.fileexchange.entity.TransmissionMessage;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.wifi.interfaces.OnSocketServiceListener;
import com.eldaren.fileexchange.wifi.socket.ConnectionManage;

import java.util.ArrayList;
import java.util.List;

public class FileExportActivity extends MTitleBaseActivity<ViewModel, ActivityExportBinding> {
    /**
     * Replaced in initViews by the "key1" extra, which defaults to 0. Only value 1 reacts to a
     * receive-complete message.
     */
    private int switcherType = 1;

    public static void start(Activity activity, int type) {
        Intent intent = new Intent();
        intent.putExtra("key1", type);
        intent.setClass(activity, FileExportActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_export;
    }

    @Override
    public void initData() {

    }

    private Handler handler = new Handler();
    /**
     * Cycled by timetimer in array order. position indexes the sentence now shown.
     */
    private String[] sentences = {
            "提醒",
            "文件传输中",
            "请不要离开当前页面或者切换网络",
            "保持屏幕亮屏"};

    private int position = 0;

    /**
     * Advances and wraps position, then shows that sentence and posts itself again after 3000 ms.
     * Index 0 shows at start, 1 at 3 s, 2 at 6 s, 3 at 9 s, and back to 0 at 12 s.
     */
    private Runnable timetimer = new Runnable() {
        @Override
        public void run() {
            position++;
            if(position > sentences.length -1) {
                position = 0;
            }
            getBinding().mEvaporateTextView.animateText(sentences[position]);
            handler.postDelayed(this, 3000);
        }
    };

    @Override
    protected void initViews() {
        switcherType = getIntent().getIntExtra("key1", 0);
        setToolBarTitle("传输中");
        setViewModel(new ViewModel<>());

        getBinding().imageGifPhoto.setImageResource(R.drawable.data_export_anim);
        showBanner(getBinding().linearAd);

        getBinding().mEvaporateTextView.animateText(sentences[position]);
        // The first tick is delayed, because initViews has already shown sentence 0 directly.
        handler.postDelayed(timetimer, 3000);

        // The native-ad banner and its hint appear only when ads are on and the configured
        // platform is 2.
        if(AdManage.getAdManage().isShowAd() && AdManage.getAdManage().getConfigAd().getAdPlatform() == 2) {
            getBinding().textAdHint.setVisibility(View.VISIBLE);
            getBinding().linearBannerAd.setVisibility(View.VISIBLE);
            showAdBanner();
        }
    }

    private CustomNativeAd customNativeAd = null;
    private List<NativeAdContainer> nativeAdContainerList = new ArrayList<>();
    /**
     * Each createAdItem call adds its container to nativeAdContainerList, so the five items must
     * exist before CustomNativeAd is built with that list.
     */
    private void showAdBanner() {
        List<View> viewList = new ArrayList<>();
        viewList.add(createAdItem());
        viewList.add(createAdItem());
        viewList.add(createAdItem());
        viewList.add(createAdItem());
        viewList.add(createAdItem());
        getBinding().mBanner.setData(viewList);

        customNativeAd = new CustomNativeAd(this, nativeAdContainerList);
       customNativeAd.load();
    }
    private View createAdItem() {
        // Inflated without a parent; the banner takes the views through setData.
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.banner_ad_item, null);
        NativeAdContainer layoutAdBody = view.findViewById(R.id.layoutAdBody);
        nativeAdContainerList.add(layoutAdBody);
        return view;
    }

    @Override
    protected void setListener() {
        // Paired with the removal in onDestroy on the shared ConnectionManage singleton.
        ConnectionManage.getInstance().addSocketServiceConnectionListener(onSocketServiceConnectionListener);
    }

    OnSocketServiceListener onSocketServiceConnectionListener = new OnSocketServiceListener() {
        @Override
        public void onServerListening(int i) {

        }

        @Override
        public void onServerShutdown(int i) {

        }

        @Override
        public void onClientRead(TransmissionMessage transmissionMessage) {
            int type = transmissionMessage.getType();
            // The message type is used as an ordinal index into MessageType.values().
            MessageType messageType = MessageType.values()[type];
            // Receive and in-progress messages cause no change on this screen.
            if(messageType == MessageType.receive) {

            } else if(messageType == MessageType.receiveing) {

            } else if(messageType == MessageType.receive_complete) {

                // With any other switcherType, completion leaves this screen open.
                if(switcherType == 1) {
                    // Closes AppPermissionCheckActivity by name before this screen moves on, so it
                    // is not left on the back stack.
                    AppManager.getInstance().finishActivity("AppPermissionCheckActivity");

                    ToastUtils.showToast("发送完成");
                    // When ads are shown to a non-VIP user, the dialog offers three paths. Each
                    // opens its next screen (reward video, success or pay) and then finishes this
                    // one.
                    if(AdManage.getAdManage().isShowAd() && !UserManage.getInstance().isVipUser()) {
                        ImportSuccessDialog exportSucccessDialog = new ImportSuccessDialog(getActivity());
                        exportSucccessDialog.show();
                        exportSucccessDialog.setDialogTitle("发送完成");
                        exportSucccessDialog.setOnImportSuccessListener(new ImportSuccessDialog.OnImportSuccessListener() {
                            @Override
                            public void onAgree() {
                                RewardVideoActivity.start(getActivity(), 0);
                                finish();
                            }

                            @Override
                            public void onNoAgree() {
                                SuccessActivity.start(getActivity(), "发送完成");
                                finish();
                            }

                            @Override
                            public void onDaXiePay() {
                                PayActivity.start(getActivity());
                                finish();
                            }
                        });
                    }else {
                        SuccessActivity.start(getActivity(), "发送完成");
                        finish();
                    }
                }
            } else if(messageType == MessageType.stop) {
                //接收端通知发送端停止
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the native ad before the reference is cleared.
        if(customNativeAd != null) {
            customNativeAd.destory();
        }
        customNativeAd = null;
        // Removes the pending runnable before the handler is set to null, so timetimer cannot run
        // afterwards and touch the cleared handler.
        handler.removeCallbacks(timetimer);
        handler.removeCallbacksAndMessages(null);
        handler = null;

        // Unregisters so that later socket messages cannot call finish or start screens from this
        // destroyed activity.
        ConnectionManage.getInstance().removeSocketServiceConnectionListener(onSocketServiceConnectionListener);
    }
}
