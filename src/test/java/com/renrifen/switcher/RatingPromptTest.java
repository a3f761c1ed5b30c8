/*
 * Drives the main screen under Robolectric to check when the rating prompt appears. A pause and
 * resume, followed by four seconds of looper time, stands in for coming back to the main screen. A
 * transfer is played out by starting the success screen and tapping its home row. The single test
 * checks three things in order: no alert dialog appears before any transfer; the prompt appears
 * after one transfer and is reused on a later return; after the negative button no new dialog
 * appears, even after another transfer.
 */
package com.renrifen.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.eldaren.fileexchange.SuccessActivityHdHd;
import com.renrifen.switcher.activity.MainThreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The main screen's rating prompt: it shows once after a transfer and stays away once answered. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    /** Back on the main screen after another screen, and the prompt's delay gone by. */
    private static Dialog backOnMain(ActivityController<MainThreeActivity> main) {
        main.pause().resume();
        // Four seconds of virtual time lets any delayed post made on resume run before the latest
        // dialog is read. That dialog may be an older one or null, which is why the first check
        // only rules out an AlertDialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return ShadowDialog.getLatestDialog();
    }

    /** A transfer ends on the success screen, and the user goes home. */
    private static void transfer(MainThreeActivity main) {
        SuccessActivityHdHd.start(main, "接收完成");
        ScreenSteps.next(SuccessActivityHdHd.class).findViewById(com.eldaren.fileexchange.R.id.linearHome).performClick();
    }

    @Test
    public void ratingPromptShowsOnceAfterATransferAndStaysAwayOnceAnswered() throws Exception {
        ActivityController<MainThreeActivity> main = ScreenSteps.startMainController();
        Dialog before = backOnMain(main);
        assertFalse(before instanceof AlertDialog);

        transfer(main.get());
        Dialog prompt = backOnMain(main);
        assertTrue(prompt.isShowing());
        assertEquals("请给《Switcher》一个5星好评吧!犒劳我们几个月的熬夜 ≧◇≦",
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // assertSame proves that a second return shows the same dialog instance rather than
        // building another prompt.
        assertSame(prompt, backOnMain(main));

        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ScreenSteps.idle();
        assertFalse(prompt.isShowing());
        transfer(main.get());
        // The latest dialog is still the answered, dismissed prompt, so this second transfer
        // created no new dialog.
        assertSame(prompt, backOnMain(main));
    }
}
