/*
 * Runs end-to-end transfers under Robolectric with TwoPhones, which keeps both phones in one
 * process. A test writes files, opens an entry on the home screen, selects files and starts the
 * send. The receiving side then scans the QR code rendered by the send screen and accepts.
 * assertReceived checks each file's bytes in the receiving folder and exactly one row for its path
 * in switcher.db, using PhoneCloneTest.count. sendAndReceive and receive hold the order of steps:
 * next, idle, acknowledge the hint, then scan and receive. closeScreens runs after each test so
 * screens left open by one test do not carry into the next.
 */
package com.eldaren.fileexchange;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.fendetra.dfileselector.activity.DefaultSelectorActivity;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.renrifen.switcher.activity.HDHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

/**
 * 互传, WeChat files, documents and custom files, each picked on the sending phone and
 * received by the other phone through the QR code, the socket and FTP.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FileExchangeTest {

    /**
     * Created at the start of each test; it stays null when a test fails before creating it, which
     * is why closeScreens checks for null.
     */
    private TwoPhones phones;

    @After
    public void closeScreens() {
        if (phones != null) {
            phones.close();
        }
    }

    @Test
    public void huChuanSendsImagesVideosAndMusic() throws Exception {
        phones = new TwoPhones();
        File image = phones.file("DCIM/Camera/a.jpg", 3000);
        File video = phones.file("Movies/v.mp4", 40000);
        File music = phones.file("Music/m.mp3", 801000);
        HDHomeActivity home = phones.home();
        home.findViewById(com.renrifen.switcher.R.id.linearHuChuan).performClick();
        HdFileExchangeTabActivityHdHd tab = phones.next(HdFileExchangeTabActivityHdHd.class);
        // The page count must match the tab screen's pager; here 3, one for each of the three
        // files asserted below.
        selectAllPages(tab, 3);
        sendAndReceive(home, tab);

        // The second argument is the folder kind on the receiving phone and the third the
        // switcher.db table, so the video must land in video and be recorded in switch_video.
        assertReceived(image, "image", "switch_image");
        assertReceived(video, "video", "switch_video");
        assertReceived(music, "music", "switch_music");
    }

    @Test
    public void receiveOnTheExchangeScreenScansTheSendersCodeAndConnects() throws Exception {
        phones = new TwoPhones();
        phones.file("DCIM/Camera/a.jpg", 3000);
        HDHomeActivity home = phones.home();
        home.findViewById(com.renrifen.switcher.R.id.linearHuChuan).performClick();
        HdFileExchangeTabActivityHdHd tab = phones.next(HdFileExchangeTabActivityHdHd.class);
        // Only the first page is selected, which is enough to give the send screen something to
        // offer.
        selectAllPages(tab, 1);
        tab.findViewById(R.id.btnNext).performClick();
        TwoPhones.idle();
        TwoPhones.acknowledgeHint();
        HdSendQRCodeCreateActivityHdHd sender = phones.next(HdSendQRCodeCreateActivityHdHd.class);
        // The receiving side opens the exchange screen directly and scans from its textReceive
        // entry rather than from the home screen.
        HdFileExchangeActivityHdHd exchange = phones.open(HdFileExchangeActivityHdHd.class,
                new Intent(phones.app, HdFileExchangeActivityHdHd.class));
        phones.scan(exchange, R.id.textReceive, phones.qrPng(sender));
        // The connection completes on other threads, so the looper is pumped for up to 5000 ms
        // until the success screen starts; the assert after it gives a readable message when that
        // times out.
        TwoPhones.pumpUntil(() -> phones.hasStarted(HdFileConnectionSuccessActivityHd.class), 5000);
        assertTrue("no connection after the scan", phones.hasStarted(HdFileConnectionSuccessActivityHd.class));
    }

    @Test
    public void anImageFolderScreenRecreatedWithoutItsListGoesBack() {
        phones = new TwoPhones();
        // a new process: the singleton holds no folder list
        HdResourseManage.getInstance().setHdChildImages(null);
        // Opens the folder screen with index 0 under key1 while the list is null; the screen is
        // expected to finish at once.
        HdFileLocalImageChildActivityHdHd folder = phones.open(HdFileLocalImageChildActivityHdHd.class,
                new Intent(phones.app, HdFileLocalImageChildActivityHdHd.class).putExtra("key1", 0));
        assertTrue(folder.isFinishing());
    }

    @Test
    public void weiXinFilesAreSent() throws Exception {
        phones = new TwoPhones();
        File image = phones.file("Pictures/WeiXin/wx.jpg", 3000);
        File video = phones.file("Pictures/WeiXin/wx.mp4", 5000);
        File song = phones.file("Android/data/com.tencent.mm/MicroMsg/Download/song.mp3", 9000);
        File report = phones.file("Android/data/com.tencent.mm/MicroMsg/Download/report.docx", 7000);
        HDHomeActivity home = phones.home();
        home.findViewById(com.renrifen.switcher.R.id.layoutWeiXin).performClick();
        TwoPhones.idle();
        // The Android 11 notice, confirmed.
        TwoPhones.tapDialog(AlertDialog.BUTTON_POSITIVE);
        HdExchangeWeiXinTabActivityHdHd tab = phones.next(HdExchangeWeiXinTabActivityHdHd.class);
        // 4 pages on the WeChat tab screen, one for each of the four files asserted below.
        selectAllPages(tab, 4);
        sendAndReceive(home, tab);

        assertReceived(image, "image", "switch_image");
        assertReceived(video, "video", "switch_video");
        assertReceived(song, "music", "switch_music");
        // A docx is stored under others yet recorded in switch_word, so the folder name and the
        // table name do not have to match.
        assertReceived(report, "others", "switch_word");
    }

    @Test
    public void documentsAreSent() throws Exception {
        phones = new TwoPhones();
        File word = phones.file("Documents/plan.docx", 7000);
        File pdf = phones.file("Documents/map.pdf", 8000);
        File cad = phones.file("Documents/draw.dwg", 8500);
        File zip = phones.file("Documents/big.zip", 1100000);
        HDHomeActivity home = phones.home();
        home.findViewById(com.renrifen.switcher.R.id.linearWenDangQianYi).performClick();
        HdExchangeWordTabActivityHdHd tab = phones.next(HdExchangeWordTabActivityHdHd.class);
        // The document tab sets its pager adapter later, so pages cannot be selected until the
        // adapter exists; waiting up to 5000 ms covers that.
        TwoPhones.pumpUntil(() -> ((ViewPager) tab.findViewById(R.id.mViewPager)).getAdapter() != null, 5000);
        selectAllPages(tab, 3);
        sendAndReceive(home, tab);

        assertReceived(word, "words", "switch_word");
        assertReceived(pdf, "pdfs", "switch_word");
        // A dwg file is stored with the pdfs and a zip of 1100000 bytes with the zips, while all
        // four documents share switch_word.
        assertReceived(cad, "pdfs", "switch_word");
        assertReceived(zip, "zips", "switch_word");
    }

    @Test
    public void customPickedFilesAreSent() throws Exception {
        phones = new TwoPhones();
        File notes = phones.file("Work/notes.txt", 700);
        File clip = phones.file("Work/clip.mp4", 5000);
        File picture = phones.file("Work/pic.png", 3000);
        HDHomeActivity home = phones.home();
        home.findViewById(com.renrifen.switcher.R.id.linearZhiDingYiQianYi).performClick();
        CustomExchangeMenuActivityHdHd menu = phones.next(CustomExchangeMenuActivityHdHd.class);
        // 添加: the file picker opens at the storage root; the person opens Work and ticks its files.
        menu.findViewById(R.id.btnAdd).performClick();
        // nextIntent returns the intent the menu started; opening the picker with that same intent
        // lets its result be delivered back to this request below.
        Intent pick = phones.nextIntent(DefaultSelectorActivity.class);
        DefaultSelectorActivity picker = phones.open(DefaultSelectorActivity.class, pick);
        RecyclerView files = picker.findViewById(com.fendetra.dfileselector.R.id.file_recycler_view);
        // Tapping a folder row opens that folder; the loop then ticks the three files by name in
        // the refreshed list, idling after each tap.
        row(files, "Work").performClick();
        TwoPhones.idle();
        for (String name : new String[]{"clip.mp4", "notes.txt", "pic.png"}) {
            row(files, name).findViewById(com.fendetra.dfileselector.R.id.file_item_checkbox).performClick();
            TwoPhones.idle();
        }
        picker.findViewById(com.fendetra.dfileselector.R.id.file_submit_text_view).performClick();
        // Robolectric does not hand one screen's result to another by itself, so the picker's
        // result code and intent are delivered to the menu here.
        shadowOf(menu).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TwoPhones.idle();
        // 3 files picked; the count text confirms that the picker's result reached the menu.
        assertEquals("3", ((TextView) menu.findViewById(R.id.textTotalNum)).getText().toString());
        // On this screen the send starts from the first right view of the title bar, where the tab
        // screens use btnNext.
        menu.getHdRightView(0).performClick();
        TwoPhones.idle();
        TwoPhones.acknowledgeHint();
        receive(home);

        assertReceived(picture, "image", "switch_image");
        assertReceived(clip, "video", "switch_video");
        // A txt file goes to others and switch_word, like the docx in the WeChat test.
        assertReceived(notes, "others", "switch_word");
    }

    /** Taps 全选 on each page of the tab screen. */
    private static void selectAllPages(MHdTitleHdBaseActivity<?, ?> tab, int pages) {
        // Each page change is pumped for 50 ms before 全选 is tapped and idled afterwards, so the
        // taps act on the page just shown.
        ViewPager pager = tab.findViewById(R.id.mViewPager);
        for (int page = 0; page < pages; page++) {
            pager.setCurrentItem(page);
            TwoPhones.pump(50);
            tab.getHdRightView(0).performClick();
            TwoPhones.idle();
        }
    }

    /** 下一步 on the tab screen, then the other phone receives. */
    private void sendAndReceive(HDHomeActivity home, MHdTitleHdBaseActivity<?, ?> tab) throws Exception {
        tab.findViewById(R.id.btnNext).performClick();
        TwoPhones.idle();
        TwoPhones.acknowledgeHint();
        receive(home);
    }

    /** The other phone scans the sending screen's QR code and receives. */
    private void receive(HDHomeActivity home) throws Exception {
        HdSendQRCodeCreateActivityHdHd sender = phones.next(HdSendQRCodeCreateActivityHdHd.class);
        phones.scan(home, phones.qrPng(sender));
        phones.acceptAndReceive();
    }

    /**
     * Searches only the rows currently attached to the RecyclerView, so a name scrolled out of
     * view is not found and raises AssertionError.
     */
    private static View row(RecyclerView files, String name) {
        for (int i = 0; i < files.getChildCount(); i++) {
            View row = files.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(com.fendetra.dfileselector.R.id.file_item_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The same bytes in the new phone's folder, recorded once in switcher.db. */
    private static void assertReceived(File sent, String kind, String table) throws Exception {
        File copy = TwoPhones.received(kind, sent.getName());
        // The copy's path serves as the assert message, so a failure names the file that differs.
        assertArrayEquals(copy.getPath(), Files.readAllBytes(sent.toPath()), Files.readAllBytes(copy.toPath()));
        // Exactly 1 row: a duplicate record for the same path fails just as a missing one does.
        assertEquals(copy.getPath(), 1, PhoneCloneTest.count(table, copy.getPath()));
    }
}
