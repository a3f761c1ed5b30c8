/*
 * Checks the received-files tab screen, reached from the home screen's projection row. Rows are
 * written straight into the database through HWDBManage, with 2 KB placeholder files on disk. The
 * tests then page through the screen's ViewPager and inspect each page's list. A filled list holds
 * a day header at position 0 and the file row at position 1. Tapping the row starts one of three
 * things: a content-URI view whose type depends on the file, the unknown-sources flow for an APK,
 * or a toast when the file is missing.
 */
package com.renrifen.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.eldaren.fileexchange.HdFileReceiveTabActivityHdHd;
import com.eldaren.fileexchange.db.HWDBManage;
import com.eldaren.fileexchange.entity.HdAppInfo;
import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.entity.HdLocalMusic;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.landerex.lib.application.HdBaseApplication;
import com.landerex.lib.utils.FileUtils;
import com.renrifen.switcher.activity.HDHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Rows the receiving code put in switcher.db show, grouped by day, in the eight tabs and open. */
@RunWith(RobolectricTestRunner.class)
public class ReceivedFilesTest {

    /**
     * Creates the parent folders, then writes 2048 zero bytes, which is the same size each row
     * records.
     */
    private static File file(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[2048]);
        out.close();
        return file;
    }

    /**
     * Selecting the tab and idling lets the pager create that page. The view is then taken from
     * the fragment the adapter gives for the position.
     */
    private static View page(ViewPager pager, int tab) {
        pager.setCurrentItem(tab);
        ScreenSteps.idle();
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    @Test
    public void emptyTabShowsTheHintAndAGoneDocumentDoesNotOpen() throws Exception {
        // The textBanJia row leads to HDHomeActivity, whose projection row opens the
        // received-files tabs.
        ScreenSteps.startMain().findViewById(R.id.textBanJia).performClick();
        HDHomeActivity home = ScreenSteps.next(HDHomeActivity.class);
        File gone = new File(Environment.getExternalStorageDirectory(), "Download/HdBanJia/old.docx");
        // Only the database row is written. No file is created at this path, so the row points at
        // a missing document.
        HWDBManage.getInstance().addHdSwitchWord(gone.getPath(), "old.docx", 2048, FileTypeEnum.word.name(), "");
        home.findViewById(R.id.linearProjection).performClick();
        ViewPager pager = ScreenSteps.next(HdFileReceiveTabActivityHdHd.class).findViewById(com.eldaren.fileexchange.R.id.mViewPager);

        // Tab 0 has no rows in this test, so its empty layout is shown instead of a list.
        assertEquals(View.VISIBLE, page(pager, 0).findViewById(com.landerex.lib.R.id.mEmptyLayout).getVisibility());
        RecyclerView words = page(pager, 4).findViewById(com.landerex.lib.R.id.mListView);
        // Two items: the day header at 0 and the single document row at 1, so the document lands
        // on tab 4.
        assertEquals(2, words.getAdapter().getItemCount());
        words.findViewHolderForAdapterPosition(1).itemView.findViewById(com.eldaren.fileexchange.R.id.layoutItem).performClick();
        // A row whose file does not exist shows the toast and starts nothing, so nextIntent
        // returns null.
        assertEquals("文件不存在！", ShadowToast.getTextOfLatestToast());
        assertNull(ScreenSteps.nextIntent());
    }

    @Test
    public void eachTabListsTheReceivedRowsAndOpensThem() throws Exception {
        ScreenSteps.startMain().findViewById(R.id.textBanJia).performClick();
        HDHomeActivity home = ScreenSteps.next(HDHomeActivity.class);

        // Rows as the receiving code's downloaders write them.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/HdBanJia");
        // One row of each kind, each added through its type-specific method. These cover tabs 0 to
        // 3; the four documents below fill tabs 4 to 7.
        HWDBManage db = HWDBManage.getInstance();
        HdLocalImage image = new HdLocalImage();
        image.setDisplayName("photo.jpg");
        image.setPath(file(saved, "photo.jpg").getPath());
        image.setSize(2048);
        image.setId("11");
        db.addHdSwitchImage(image);
        HdLocalVideo video = new HdLocalVideo();
        video.setDisplayName("clip.mp4");
        video.setPath(file(saved, "clip.mp4").getPath());
        video.setSize(2048);
        video.setDuration(5000);
        db.addHdSwitchVideo(video);
        HdLocalMusic music = new HdLocalMusic();
        music.setSong("song.mp3");
        music.setPath(file(saved, "song.mp3").getPath());
        music.setSize(2048);
        db.addHdSwitchMusic(music);
        HdAppInfo app = new HdAppInfo();
        app.setName("Notes");
        app.setPackageName("com.example.notes");
        app.setIcon("");
        app.setAppSize(2048);
        // The app row stores a package name but no path. The APK is written into the cache "apps"
        // folder as packageName.apk, and the install intent checked on tab 3 must end with that
        // file name.
        file(new File(FileUtils.getCacheFilesDir(HdBaseApplication.getApp(), "apps")), "com.example.notes.apk");
        db.addHdSwitchApp(app);
        String[][] documents = {{"report.docx", "word"}, {"plan.pdf", "pdf"}, {"pack.zip", "zip"}, {"notes.txt", "other"}};
        for (String[] doc : documents) {
            // valueOf followed by name() gives back the same string, but it throws at once if the
            // enum lacks that constant.
            db.addHdSwitchWord(file(saved, doc[0]).getPath(), doc[0], 2048, FileTypeEnum.valueOf(doc[1]).name(), "");
        }

        home.findViewById(R.id.linearProjection).performClick();
        HdFileReceiveTabActivityHdHd tabs = ScreenSteps.next(HdFileReceiveTabActivityHdHd.class);
        ViewPager pager = tabs.findViewById(com.eldaren.fileexchange.R.id.mViewPager);
        // Uses the default locale and time zone, so rows written during the test must carry
        // today's date in their header.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Index matches the tab. The image row's title is not checked, hence null. The video row
        // shows "clip" without its extension, while the other rows show the full file name.
        String[] names = {null, "clip", "song.mp3", "Notes", "report.docx", "plan.pdf", "pack.zip", "notes.txt"};
        // Null at index 3 because the APK tab takes the installer branch and never reads its type.
        String[] types = {"image/jpeg", "video/mp4", "audio/mp3", null, "application/vnd.openxmlformats-officedocument"
                + ".wordprocessingml.document", "application/pdf", "application/zip", "text/plain"};
        assertEquals(8, pager.getAdapter().getCount());
        for (int tab = 0; tab < 8; tab++) {
            RecyclerView list = page(pager, tab).findViewById(com.landerex.lib.R.id.mListView);
            // The "tab N" message tells which page failed when a count is wrong.
            assertEquals("tab " + tab, 2, list.getAdapter().getItemCount());
            View header = list.findViewHolderForAdapterPosition(0).itemView;
            View row = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals(today, ((TextView) header.findViewById(com.eldaren.fileexchange.R.id.textName)).getText().toString());
            if (names[tab] != null) {
                assertEquals(names[tab], ((TextView) row.findViewById(com.eldaren.fileexchange.R.id.textName)).getText().toString());
            }
            View item = row.findViewById(com.eldaren.fileexchange.R.id.layoutItem);
            item.performClick();
            // Tab 3 holds the app row, which goes through the install flow instead of a plain view
            // intent.
            if (tab == 3) {
                // The APK first goes to the unknown-sources step; once allowed, a tap hands it to the installer.
                AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
                ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
                Intent settings = ScreenSteps.nextIntent();
                assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
                assertEquals("package:com.renrifen.switcher", settings.getDataString());
                // With install requests allowed, the second tap skips the permission dialog and
                // starts the installer directly.
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
                item.performClick();
                Intent install = ScreenSteps.nextIntent();
                assertEquals("application/vnd.android.package-archive", install.getType());
                assertTrue(install.getDataString(), install.getDataString().endsWith("com.example.notes.apk"));
                // Skips the ACTION_VIEW and provider checks below, which apply only to the other
                // seven tabs.
                continue;
            }
            Intent open = ScreenSteps.nextIntent();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(types[tab], open.getType());
            // The data is a content URI under the app's file provider authority, not a file path.
            assertTrue(open.getDataString(), open.getDataString().startsWith("content://com.renrifen.switcher.fileprovider/"));
        }
    }
}
