/*
 * Covers the list that the 图片, 视频 and 文档 tiles open, on a LocalFilesHost with storage granted and
 * WallpaperServiceShadow installed. openTile starts the main screen, clicks a tile and follows to
 * HDGalleryFileListActivity, and cellOf finds a file's row through the adapter's allTagList. The
 * picture test checks day grouping, tap to open, a held press that shares without opening, setting
 * a wallpaper and single delete. The document test checks the all-files prompt before bulk delete,
 * selecting several rows, and that the 最近 tab count follows the deletion.
 */
package com.renrifen.switcher;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.renrifen.switcher.LocalFilesHost.FILE_PROVIDER;
import static com.renrifen.switcher.LocalFilesHost.STORAGE;
import static com.renrifen.switcher.LocalFilesHost.cell;
import static com.renrifen.switcher.LocalFilesHost.day;
import static com.renrifen.switcher.LocalFilesHost.dayLabel;
import static com.renrifen.switcher.LocalFilesHost.follow;
import static com.renrifen.switcher.LocalFilesHost.holdAndRelease;
import static com.renrifen.switcher.LocalFilesHost.idle;
import static com.renrifen.switcher.LocalFilesHost.latestDialog;
import static com.renrifen.switcher.LocalFilesHost.message;
import static com.renrifen.switcher.LocalFilesHost.nextStarted;
import static com.renrifen.switcher.LocalFilesHost.pick;
import static com.renrifen.switcher.LocalFilesHost.press;
import static com.renrifen.switcher.LocalFilesHost.texts;
import static com.renrifen.switcher.LocalFilesHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrifen.switcher.activity.HDGalleryFileListActivity;
import com.renrifen.switcher.activity.MainThreeActivity;
import com.renrifen.switcher.adapter.HDGalleryFileListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * The 图片 / 视频 / 文档 tiles of the 管理 tab and the day-grouped list they open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LocalFilesHost.TALL_SCREEN, shadows = WallpaperServiceShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryJobTest {

    private LocalFilesHost host;
    /**
     * Kept as a field so a test can return to the main screen's tabs after following into the
     * gallery.
     */
    private MainThreeActivity main;

    @Before
    public void setUp() {
        host = new LocalFilesHost().grant(STORAGE);
    }

    private HDGalleryFileListActivity openTile(int tile) {
        main = host.startMain();
        main.findViewById(tile).performClick();
        return follow(HDGalleryFileListActivity.class);
    }

    private static View screen(HDGalleryFileListActivity gallery) {
        return gallery.getWindow().getDecorView();
    }

    private static View cellOf(HDGalleryFileListActivity gallery, File file) {
        RecyclerView list = gallery.findViewById(R.id.mListView);
        return cell(list, ((HDGalleryFileListAdapter) list.getAdapter()).allTagList, file);
    }

    @Test
    public void picturesAreGroupedByDayAndOpenShareWallpaperAndDelete() {
        File camera = host.putPicture("DCIM/Camera/a.jpg", day(0, 10, 0));
        File shot = host.putPicture("Pictures/b.png", day(0, 11, 0));
        File older = host.putPicture("DCIM/Camera/c.jpg", day(1, 9, 0));
        // A video among the pictures must not appear in the image list, so the counts below cover
        // pictures only.
        host.put("Movies/m.mp4", 5000, day(0, 10, 0));

        HDGalleryFileListActivity gallery = openTile(R.id.layoutMenuImage);
        View screen = screen(gallery);
        // Two day headers are expected: today holding a.jpg and b.png, yesterday holding c.jpg.
        waitFor(() -> texts(screen, R.id.textName).equals(Arrays.asList(dayLabel(0), dayLabel(1))),
                () -> texts(screen, R.id.textName));
        assertEquals(Arrays.asList("2个文件", "1个文件"), texts(screen, R.id.textFileSize));

        cellOf(gallery, camera).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        // A tap opens the picture through the FileProvider external root with the JPEG type.
        assertEquals(FILE_PROVIDER + "external/DCIM/Camera/a.jpg", view.getDataString());

        // holdAndRelease presses and lifts on the row, and the release must not also fire the tap
        // action, so no activity may start before the menu choice.
        holdAndRelease(cellOf(gallery, shot));
        assertNull("lifting the finger also opened the picture", nextStarted());
        pick("分享");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.parse(FILE_PROVIDER + "external/Pictures/b.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        cellOf(gallery, shot).performLongClick();
        pick("设为壁纸");
        // The success toast is waited for before the wallpaper is read from the shadow.
        waitFor(() -> "设置成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(40, WallpaperServiceShadow.wallpaper().getWidth());

        cellOf(gallery, older).performLongClick();
        pick("删除");
        Dialog confirm = latestDialog();
        assertEquals("是否删除当前文件?", message(confirm));
        press(confirm, BUTTON_POSITIVE);
        assertFalse(older.exists());
        // Deleting yesterday's only picture removes that whole day group.
        assertEquals(Arrays.asList(dayLabel(0)), texts(screen, R.id.textName));
    }

    @Test
    public void documentsBulkDeleteRemovesTheFilesAndRefreshesTheRecentTab() {
        File pdf = host.put("Documents/plan.pdf", 3000, day(0, 10, 0));
        File doc = host.put("Documents/letter.docx", 3000, day(0, 10, 0));
        File sheet = host.put("Download/sums.xlsx", 3000, day(2, 10, 0));
        host.put("Documents/readme.txt", 3000, day(0, 10, 0));
        main = host.startMain();
        // The 最近 tab is shown and loaded first, so its count before the deletion is known; tab 1
        // holds the tiles.
        LocalFilesHost.selectTab(main, 0);
        View recent = main.findViewById(R.id.textAllFile).getRootView();
        waitFor(() -> texts(recent, R.id.textNum).size() == 2, () -> texts(recent, R.id.textNum));
        LocalFilesHost.selectTab(main, 1);

        main.findViewById(R.id.layoutMenuWord).performClick();
        HDGalleryFileListActivity gallery = follow(HDGalleryFileListActivity.class);
        View screen = screen(gallery);
        // plan.pdf and letter.docx form today's group and sums.xlsx the group two days back;
        // readme.txt adds to neither.
        waitFor(() -> texts(screen, R.id.textFileSize).equals(Arrays.asList("2个文件", "1个文件")),
                () -> texts(screen, R.id.textFileSize));

        // The first press of the right view meets the all-files prompt; after the grant a second
        // press starts selection, and idle lets that take effect before rows are tapped.
        gallery.getHdRightView(0).performClick();
        assertEquals("因Android11系统限制，要操作本软件以外的文件需要授予文件管理权限？", message(latestDialog()));
        host.grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        gallery.getHdRightView(0).performClick();
        idle();
        cellOf(gallery, pdf).performClick();
        cellOf(gallery, sheet).performClick();
        // With two rows selected, the same right view now asks to delete the selection.
        gallery.getHdRightView(0).performClick();
        Dialog confirm = latestDialog();
        assertEquals("是否删除选中的文件？", message(confirm));
        press(confirm, BUTTON_POSITIVE);

        // Only today's group with letter.docx is left; the group from two days back goes with
        // sums.xlsx.
        waitFor(() -> texts(screen, R.id.textFileSize).equals(Arrays.asList("1个文件")),
                () -> texts(screen, R.id.textFileSize));
        assertFalse(pdf.exists());
        assertFalse(sheet.exists());
        assertTrue(doc.exists());
        // the broadcast has reloaded the 最近 tab: only the letter is left
        LocalFilesHost.selectTab(main, 0);
        waitFor(() -> texts(recent, R.id.textNum).equals(Arrays.asList("1 项")), () -> texts(recent, R.id.textNum));
    }
}
