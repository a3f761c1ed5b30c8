/*
 * Payment screen for becoming a VIP user: it shows the price from the ad configuration and sends
 * orders through PayViewModel when the pay button is tapped. PayViewModel reports success through
 * a callback that hides the button, shows the success text and opens a thank-you dialog that
 * closes the screen. Users who are already VIP see the success text instead of the pay button.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.cydadex.ad.AdManage;
import com.cydadex.library.account.UserManage;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.interfaces.NoDoubleClickListener;
import com.eldaren.fileexchange.databinding.ActivityPayBinding;
import com.eldaren.fileexchange.viewmodel.PayViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.PayViewModelCallbacks;

public class PayActivity extends MTitleBaseActivity<PayViewModel, ActivityPayBinding> {


    public static void start(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity,PayActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        getViewModel().init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initViews() {
        setToolBarTitle("支付");
        setViewModel(new PayViewModel());
        // The price is stored in hundredths and divided by 100 as a float, so 1990 shows as "19.9"
        // and 600 as "6.0".
        getBinding().textPrice.setText(""+(AdManage.getAdManage().getConfigAd().getVipPrice()/100f));
        // A VIP user sees the success state at once, with no pay button.
        if (UserManage.getInstance().isVipUser()){
            getBinding().textPaySuccess.setVisibility(View.VISIBLE);
            getBinding().btnPay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        // The callback is registered before the click listener so a successful order always has a
        // handler.
        getViewModel().setOnViewModelCallback(mPayViewModelCallbacks);
        getBinding().btnPay.setOnClickListener(onClickListener);
    }

    /**
     * Each accepted tap places a new order through the view model.
     */
    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            getViewModel().orders();
        }
    };

    private PayViewModelCallbacks mPayViewModelCallbacks = new PayViewModelCallbacks() {
        @Override
        public void onSuccess() {
            getBinding().textPaySuccess.setVisibility(View.VISIBLE);
            getBinding().btnPay.setVisibility(View.GONE);
            // The dialog's only button finishes the activity, returning to the previous screen
            // after payment.
            AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setMessage("感谢您的支持");
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.show();
        }
    };
}
