/*
 * Asks the user, after a connection, whether to accept incoming data, based on the QRMessage
 * passed in the intent under key1. A missing message shows a toast and finishes at once; type 0
 * sets the accept prompt text. Accepting sends ex_receive (type 0) or receive through the
 * ConnectionManage singleton and hands the message to FileReceiveImportActivity. Declining just
 * finishes, and the back key is swallowed, so the screen is left only through its two buttons.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.cydadex.library.base.BaseActivity;
import com.cydadex.library.utils.ToastUtils;
import com.eldaren.fileexchange.databinding.ActivityConnectionSuccessBinding;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.wifi.QRMessage;
import com.eldaren.fileexchange.wifi.socket.ConnectionManage;

/**
 * 文件接收数据是否导入。
 *
 */
public class FileConnectionSuccessActivity extends BaseActivity<ActivityConnectionSuccessBinding> {

    private QRMessage mQRMessage = null;

    public static void start(Activity context, QRMessage message) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The message travels as a Parcelable under key1, which initViews reads back with the same
        // key.
        intent.putExtra("key1", message);
        intent.setClass(context, FileConnectionSuccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connection_success;
    }

    @Override
    protected void initViews() {
        mQRMessage = getIntent().getParcelableExtra("key1");
        setTitle("");

        if (mQRMessage != null) {
            // Any type other than 0 keeps the hint text from the layout.
            if (mQRMessage.getType() == 0) {
                getBinding().textHint.setText("连接成功，是否接收数据?");
            }
        } else {
            ToastUtils.showToast("连接失败!");
            finish();
        }
    }

    @Override
    protected void setListener() {
        getBinding().btnNoUpdate.setOnClickListener(mClickListener);
        getBinding().btnUpdate.setOnClickListener(mClickListener);
    }

    @Override
    public void initData() {

    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.btnNoUpdate) {
                finish();
            } else if (id == R.id.btnUpdate) {
                // The receive message is sent before the import screen starts, and this screen
                // then finishes.
                if (mQRMessage.getType() == 0) {
                    ConnectionManage.getInstance().sendToMessageService(MessageType.ex_receive);
                } else {
                    ConnectionManage.getInstance().sendToMessageService(MessageType.receive);
                }
                FileReceiveImportActivity.start(getActivity(), mQRMessage);
                finish();
            }

        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, so only the two buttons leave this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
