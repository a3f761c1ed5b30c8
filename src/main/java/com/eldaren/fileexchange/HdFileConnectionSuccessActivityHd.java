/*
 * Asks the user whether to accept data once a connection is made, using the QRHdMessage passed in
 * the launching intent. initUiViews reads the message, adjusts the hint text for type 0, and
 * closes the screen with a toast when no message arrived. The confirm button sends a receive
 * message through HdConnectionManage, hands the same message to the receive-import screen and
 * finishes this one.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.landerex.lib.base.HdBaseActivity;
import com.landerex.lib.utils.ToastUtils;
import com.eldaren.fileexchange.databinding.ActivityHdConnectionSuccessBinding;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.wifi.QRHdMessage;
import com.eldaren.fileexchange.wifi.socket.HdConnectionManage;

public class HdFileConnectionSuccessActivityHd extends HdBaseActivity<ActivityHdConnectionSuccessBinding> {

    private QRHdMessage mQRHdMessage = null;
    public static void start(Activity activity, QRHdMessage qrHdMessage) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The message is stored under "key1", and initUiViews reads it back with
            // getParcelableExtra under the same key, so the two must change together.
            intent.putExtra("key1", qrHdMessage);
            intent.setClass(activity, HdFileConnectionSuccessActivityHd.class);
            activity.startActivity(intent);
    }


    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_hd_connection_success;
    }

    @Override
    public void initUiData() {

    }

    @Override
    protected void initUiViews() {

        mQRHdMessage = getIntent().getParcelableExtra("key1");
        setTitle(("" ));

        // Without a message there is nothing to answer, so the screen shows a failure toast and
        // finishes.
        if (mQRHdMessage != null) {
            if (mQRHdMessage.getType() == 0) {
                getBinding().textHint.setText("连接成功，是否接收数据?");
            }
        } else {
            ToastUtils.showToast("连接失败!");
            finish();
        }
    }

    @Override
    protected void setUiListener() {
        getBinding().btnNoUpdate.setOnClickListener(mHdClickListener);
        getBinding().btnUpdate.setOnClickListener(mHdClickListener);
    }

    private View.OnClickListener mHdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int nId=v.getId();
            if(nId==R.id.btnNoUpdate){
                finish();
            }else if(nId==R.id.btnUpdate){
                // Type 0 sends ex_receive and any other type sends receive. This happens before
                // the import screen opens and this screen finishes.
                if(mQRHdMessage.getType()==0){
                    HdConnectionManage.getInstance().sendToMessageService(MessageType.ex_receive);
                }else{
                    HdConnectionManage.getInstance().sendToMessageService(MessageType.receive);
                }
                HdFileReceiveImportActivityHdHd.start(getActivity(),mQRHdMessage);
                finish();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed here, so it cannot dismiss this screen; the user has to press
        // one of its two buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
