/*
 * Drives the VIP purchase screens under Robolectric, from the main screen through the home screen
 * to PayActivityHdHd, then taps the pay button, whose answer depends on the static paid flag of
 * BillingStandIn. setPaid writes that private static field by reflection, and the @After method
 * sets it back to false so each test starts from an unpaid answer. The second test reaches the
 * same pay screen from two other entry points: the VIP gate dialog and the pay text in the dialog
 * shown after a receive.
 */
package com.eldaren.fileexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.eldaren.fileexchange.dialogs.VipPayDialog;
import com.eldaren.fileexchange.wifi.QRHdMessage;
import com.landerex.hdads.AdHdManage;
import com.renrifen.standin.billing.BillingStandIn;
import com.renrifen.switcher.ScreenSteps;
import com.renrifen.switcher.activity.HDHomeActivity;
import com.renrifen.switcher.activity.MainThreeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Buying VIP hands the order to the billing service; its unpaid answer closes the progress dialog and says so. */
@RunWith(RobolectricTestRunner.class)
public class BuyVipTest {

    private static void setPaid(boolean paid) throws Exception {
        // getDeclaredField finds the field even though it is private; passing null as the target
        // works because the field is static.
        Field field = BillingStandIn.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.setBoolean(null, paid);
    }

    @After
    public void unpaid() throws Exception {
        setPaid(false);
    }

    @Test
    public void orderEndsUnpaidAndOnlyAPaidAnswerThanks() throws Exception {
        ScreenSteps.startMain().findViewById(com.renrifen.switcher.R.id.textBanJia).performClick();
        ScreenSteps.next(HDHomeActivity.class).findViewById(com.renrifen.switcher.R.id.linearVip).performClick();
        PayActivityHdHd pay = ScreenSteps.next(PayActivityHdHd.class);
        // The price is checked before paying, so a changed price fails here and not at a later
        // step.
        assertEquals("9.6", ((TextView) pay.findViewById(R.id.textPrice)).getText().toString());
        View btnPay = pay.findViewById(R.id.btnPay);

        btnPay.performClick();
        // Right after the click the latest dialog is the progress dialog, and it is still showing
        // because the answer arrives only once the looper runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        ScreenSteps.idle();
        assertFalse(progress.isShowing());
        // assertSame shows that no new dialog was opened for the unpaid answer; only the toast
        // reports it.
        assertSame(progress, ShadowDialog.getLatestDialog());
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, btnPay.getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.textPaySuccess).getVisibility());

        // Only a test can make the billing stand-in answer paid.
        setPaid(true);
        // Moves the main looper clock forward one second before the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        btnPay.performClick();
        ScreenSteps.idle();
        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("感谢您的支持", shadowOf(thanks).getMessage().toString());
        // After a paid answer the pay button is hidden and the success text shown, the reverse of
        // the unpaid state checked above.
        assertEquals(View.GONE, btnPay.getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.textPaySuccess).getVisibility());
        thanks.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenSteps.idle();
        // Confirming the thanks dialog closes the pay screen.
        assertTrue(pay.isFinishing());
    }

    @Test
    public void vipGateAndTransferDialogLeadToPayment() throws Exception {
        MainThreeActivity main = ScreenSteps.startMain();
        // The label passed in is the one the VIP gate dialog shows; its positive button has to
        // lead to the pay screen.
        VipPayDialog.showHdVipDialog(main, "图片");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenSteps.next(PayActivityHdHd.class);

        // The pay text of the dialog shown at the end of a receive.
        AdHdManage.getAdManage().setShowAd(true);
        QRHdMessage qr = new QRHdMessage();
        qr.setType(1);
        HdFileReceiveImportActivityHdHd.start(main, qr);
        HdFileReceiveImportActivityHdHd receive = ScreenSteps.next(HdFileReceiveImportActivityHdHd.class);
        // Calls the receive listener directly with 1, so the end of a receive is reached without
        // any transfer.
        receive.onHdReceiveListener.onHdReceiveComplete(1);
        View daXiePay = ShadowDialog.getLatestDialog().findViewById(R.id.textDaXiePay);
        assertEquals(View.VISIBLE, daXiePay.getVisibility());
        daXiePay.performClick();
        ScreenSteps.next(PayActivityHdHd.class);
        // The one tap on the pay text both opens the pay screen and finishes the receive screen.
        assertTrue(receive.isFinishing());
    }
}
