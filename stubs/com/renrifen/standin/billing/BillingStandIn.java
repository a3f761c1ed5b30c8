// Stand-in for the payment (billing) service that buying VIP hands its order to: the tree has no
// payment SDK (ConfigHdAd keeps only a placeholder WeChat Pay key). It takes an order and answers on
// the main thread, as a payment SDK does, whether the order was paid. No service stands behind it,
// so the answer is always unpaid.
package com.renrifen.standin.billing;

import android.os.Handler;
import android.os.Looper;

public class BillingStandIn {

    /**
     * The answer given to every order. Nothing in the program sets it; only a test may set it to
     * paid, to see the paid path.
     */
    private static boolean paid = false;

    public interface OnPayResultListener {
        void onPayResult(boolean paid);
    }

    /**
     * Places an order and posts the answer to the main thread.
     *
     * @param outTradeNo order number
     * @param amount     price of the order, in hundredths of a yuan
     */
    public static void pay(String outTradeNo, int amount, final OnPayResultListener listener) {
        final boolean result = paid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(result);
            }
        });
    }
}
