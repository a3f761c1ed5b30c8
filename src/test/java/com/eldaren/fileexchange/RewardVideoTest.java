package com.eldaren.fileexchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.wifi.QRHdMessage;
import com.landerex.hdads.AdHdManage;
import com.landerex.hdads.gdt.GdtRewardVideoActivity;
import com.renrifen.switcher.ScreenSteps;
import com.renrifen.switcher.activity.MainThreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The reward video opens from the settings logo and from the end of a transfer, and returns. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    /** The ad SDK's reward screen (platform 2, the default, is GDT): its close button answers RESULT_OK. */
    private static void watchAndClose() {
        GdtRewardVideoActivity reward = ScreenSteps.next(GdtRewardVideoActivity.class);
        ViewGroup layout = (ViewGroup) ((ViewGroup) reward.findViewById(android.R.id.content)).getChildAt(0);
        Button close = (Button) layout.getChildAt(1);
        assertEquals("关闭", close.getText().toString());
        close.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(reward).getResultCode());
        assertTrue(reward.isFinishing());
    }

    private static void confirmTransferDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.textComplete).performClick();
    }

    @Test
    public void rewardVideoOpensFromItsCallersAndReturns() throws Exception {
        MainThreeActivity main = ScreenSteps.startMain();
        AdHdManage.getAdManage().setShowAd(true);
        ((BottomNavigationBar) main.findViewById(com.renrifen.switcher.R.id.bnve)).selectTab(2);
        ScreenSteps.idle();
        main.findViewById(com.renrifen.switcher.R.id.imageLogo).performLongClick();
        watchAndClose();

        // The receiving screen, when the receive manager reports the end of the transfer.
        QRHdMessage qr = new QRHdMessage();
        qr.setType(1);
        HdFileReceiveImportActivityHdHd.start(main, qr);
        HdFileReceiveImportActivityHdHd receive = ScreenSteps.next(HdFileReceiveImportActivityHdHd.class);
        receive.onHdReceiveListener.onHdReceiveComplete(1);
        confirmTransferDialog();
        watchAndClose();
        assertTrue(receive.isFinishing());

        // The sending screen, when the other phone reports receive_complete over the socket.
        HdFileExportActivityHdHd.start(main, 1);
        HdFileExportActivityHdHd export = ScreenSteps.next(HdFileExportActivityHdHd.class);
        export.onHdSocketServiceConnectionListener.onClientRead(HdTransmissionMessage.newInstance(MessageType.receive_complete));
        confirmTransferDialog();
        watchAndClose();
        assertTrue(export.isFinishing());
    }
}
