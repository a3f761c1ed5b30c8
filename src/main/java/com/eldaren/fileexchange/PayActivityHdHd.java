/*
 * Shows the VIP purchase screen. The price comes from the ad manager's config, the pay button asks
 * PayBaseViewModel to place an order, and the view model reports back through
 * PayHdViewModelCallbacks. On success the pay button is hidden and a thank-you dialog closes the
 * screen when confirmed. On a reminder the config's hint is shown as a toast.
 */
package com.eldaren.fileexchange;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.landerex.hdads.AdHdManage;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.configs.EmptyConfig;
import com.landerex.lib.interfaces.NoDoubleClickListener;
import com.landerex.lib.utils.ToastUtils;
import com.eldaren.fileexchange.databinding.ActivityPayBinding;
import com.eldaren.fileexchange.viewmodel.PayBaseViewModel;
import com.eldaren.fileexchange.viewmodel.callbacks.PayHdViewModelCallbacks;

public class PayActivityHdHd extends MHdTitleHdBaseActivity<PayBaseViewModel, ActivityPayBinding> {

    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PayActivityHdHd.class);
        activity.startActivity(intent);
    }

    @Override
    public void initUiData() {
        getViewModel().init();

    }

    @Override
    protected int getUiLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initUiViews() {
        setHdHdToolBarTitle("支付");
        setHdViewModel(new PayBaseViewModel());
        // The price is divided by 100f and joined to a string. For example, 1200 becomes "12.0",
        // with one decimal place kept.
        getBinding().textPrice.setText("" + AdHdManage.getAdManage().getConfigAd().getVipPrice() / 100f);
    }

    @Override
    protected void setUiListener() {
        // The callbacks are attached here, apart from the click wiring, so order results from
        // orders() reach this screen.
        getViewModel().setOnViewModelCallback(mPayViewModelCallbacks);
        getBinding().btnPay.setOnClickListener(onClickListener);
    }

    private NoDoubleClickListener onClickListener = new NoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            getViewModel().orders();

        }
    };

    private PayHdViewModelCallbacks mPayViewModelCallbacks = new PayHdViewModelCallbacks() {


        @Override
        public void onSuccess() {

            // Swapping the button for the success text leaves no button to start a second order.
            getBinding().textPaySuccess.setVisibility(View.VISIBLE);
            getBinding().btnPay.setVisibility(View.GONE);

            final AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
            dialog.setMessage("感谢您的支持");//设置提示内容
            dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dialog.show();
        }

        @Override
        public void onReminder(EmptyConfig config) {
            // Any non-success result only shows the config's hint. The pay button stays visible,
            // so the user can try again.
            ToastUtils.showToast(config.getHint());
        }
    };
}
