/*
 * Exercises the recent-files tab against a fake device built by LocalFilesHost. setUp grants
 * storage and places seven files with chosen sizes and modification times on the current day. Each
 * test opens the main screen on tab 0. It then polls the view tree with waitFor until headers or
 * counts match, rather than asserting once. Group headers read as "folder | time", and cells are
 * found by matching adapter items' paths. Dialogs, started intents and permission grants go
 * through the host's helpers. The four tests cover grouping and type filters, opening and
 * installing, bulk delete on the folder screen, and paging.
 */
package com.renrifen.switcher;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.renrifen.switcher.LocalFilesHost.FILE_PROVIDER;
import static com.renrifen.switcher.LocalFilesHost.STORAGE;
import static com.renrifen.switcher.LocalFilesHost.follow;
import static com.renrifen.switcher.LocalFilesHost.idle;
import static com.renrifen.switcher.LocalFilesHost.latestDialog;
import static com.renrifen.switcher.LocalFilesHost.message;
import static com.renrifen.switcher.LocalFilesHost.nextStarted;
import static com.renrifen.switcher.LocalFilesHost.press;
import static com.renrifen.switcher.LocalFilesHost.texts;
import static com.renrifen.switcher.LocalFilesHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrifen.switcher.activity.HDRecentChildFileActivity;
import com.renrifen.switcher.activity.MainThreeActivity;
import com.renrifen.switcher.adapter.HDRecentFileAdapter;
import com.renrifen.switcher.adapter.HDRecentGridAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The 最近 tab of the main screen, its filters, opening and installing from it, and the
 * folder screen behind "更多" with its bulk delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LocalFilesHost.TALL_SCREEN)
public class RecentFilesJobTest {

    /**
     * Rebuilt in setUp, so each test starts from the same seven files and the storage grant.
     */
    private LocalFilesHost host;
    private File photo;
    private File video;
    private File report;
    private File apk;
    private File oldPhoto;

    /**
     * Offset 0 is the current day, which the headers show with the today label before the time.
     */
    private static long today(int hour, int minute) {
        return LocalFilesHost.day(0, hour, minute);
    }

    @Before
    public void setUp() {
        host = new LocalFilesHost().grant(STORAGE);
        // Files in one folder with the same minute share a group. p1.jpg and v1.mp4 together make
        // the camera group at 09:30, which counts 2 items.
        photo = host.put("DCIM/Camera/p1.jpg", 2000, today(9, 30));
        video = host.put("DCIM/Camera/v1.mp4", 5000, today(9, 30));
        report = host.put("Documents/report.pdf", 3000, today(9, 30));
        // The only file at 09:00 and the only APK, so it alone forms the download group and is the
        // only match for the APK filter.
        apk = host.put("Download/tool.apk", 4000, today(9, 0));
        oldPhoto = host.put("DCIM/Camera/p0.jpg", 2000, today(8, 0));
        host.put("Documents/notes.txt", 100, today(9, 30));
        // A zero-byte file is left out of the tab, so the camera 09:30 group counts just p1 and
        // v1. The folder screen still counts it among its 4.
        host.put("DCIM/Camera/empty.jpg", 0, today(9, 30));
    }

    private MainThreeActivity openRecentTab() {
        MainThreeActivity main = host.startMain();
        LocalFilesHost.selectTab(main, 0);
        return main;
    }

    private static List<String> headers(View screen) {
        return texts(screen, R.id.textName);
    }

    private static void waitForHeaders(View screen, String... expected) {
        // Equal sizes plus equal sets means order is free and no header is missing. The second
        // supplier gives the current headers for the failure message.
        waitFor(() -> headers(screen).size() == expected.length
                && new HashSet<>(headers(screen)).equals(new HashSet<>(Arrays.asList(expected))),
                () -> headers(screen));
    }

    /** The cell of a file in the grid of its group on the 最近 tab. */
    private static View recentCell(View screen, File file) {
        // Searches only the outer list's attached children and their grids, so the group must be
        // laid out. The tall-screen qualifier gives room for every group.
        RecyclerView groups = screen.findViewById(R.id.mListView);
        for (int i = 0; i < groups.getChildCount(); i++) {
            RecyclerView grid = groups.getChildAt(i).findViewById(R.id.mGridList);
            HDRecentGridAdapter adapter = (HDRecentGridAdapter) grid.getAdapter();
            for (int j = 0; j < adapter.getItemCount(); j++) {
                if (adapter.getItem(j).getPath().equals(file.getPath())) {
                    return grid.findViewHolderForAdapterPosition(j).itemView.findViewById(R.id.layoutItem);
                }
            }
        }
        // Fails the test, rather than returning null, when no grid item has the file's path.
        throw new AssertionError("not on the tab: " + file);
    }

    @Test
    public void recentTabGroupsByTimeAndFolderAndFiltersByType() {
        MainThreeActivity main = openRecentTab();
        View screen = main.getWindow().getDecorView();
        // Four groups: camera at 09:30 (p1, v1), Documents at 09:30 (report, notes), download at
        // 09:00 (apk), and camera at 08:00 (p0).
        waitForHeaders(screen, "相机 | 今天 09:30", "Documents | 今天 09:30", "下载 | 今天 09:00", "相机 | 今天 08:00");
        List<String> shown = headers(screen);
        // newest minute first; folders of one minute in any order
        assertEquals(Arrays.asList("下载 | 今天 09:00", "相机 | 今天 08:00"), shown.subList(2, 4));
        assertEquals("2 项", texts(screen, R.id.textNum).get(shown.indexOf("相机 | 今天 09:30")));

        screen.findViewById(R.id.textImageFile).performClick();
        // The image filter keeps p1 at 09:30 and p0 at 08:00. Each is alone in its group, so each
        // counts 1.
        waitForHeaders(screen, "相机 | 今天 09:30", "相机 | 今天 08:00");
        assertEquals(Arrays.asList("1 项", "1 项"), texts(screen, R.id.textNum));

        screen.findViewById(R.id.textVideoFile).performClick();
        // The video filter leaves only v1.mp4, in the camera 09:30 group.
        waitForHeaders(screen, "相机 | 今天 09:30");

        // The APK filter needs all-files access: the prompt leads to its settings page.
        screen.findViewById(R.id.textApkFile).performClick();
        Dialog prompt = latestDialog();
        assertEquals("因Android11系统限制，要查看本机安装包文件需要授予文件管理权限？", message(prompt));
        press(prompt, BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, nextStarted().getAction());
        // With all-files access granted, the next tap on the APK filter filters straight away and
        // shows no prompt.
        host.grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.textApkFile).performClick();
        waitForHeaders(screen, "下载 | 今天 09:00");
    }

    @Test
    public void tappingOpensTheFileAndAnApkGoesToTheInstallerAfterUnknownSources() {
        MainThreeActivity main = openRecentTab();
        View screen = main.getWindow().getDecorView();
        // Waits for all four groups to load; their names were checked in the previous test.
        waitFor(() -> headers(screen).size() == 4, () -> headers(screen));

        recentCell(screen, photo).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/jpeg", view.getType());
        // Paths under external storage map to "external/" after the provider prefix.
        assertEquals(FILE_PROVIDER + "external/DCIM/Camera/p1.jpg", view.getDataString());

        recentCell(screen, apk).performClick();
        Dialog ask = latestDialog();
        assertEquals("请同意Switcher安装应用权限!", message(ask));
        press(ask, BUTTON_POSITIVE);
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.renrifen.switcher", settings.getDataString());

        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        recentCell(screen, apk).performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FILE_PROVIDER + "external/Download/tool.apk", install.getDataString());
        // The read-grant flag lets the installer open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void moreOpensTheFolderWhereBulkDeleteRemovesFilesAndRefreshesTheTab() {
        MainThreeActivity main = openRecentTab();
        View screen = main.getWindow().getDecorView();
        waitFor(() -> headers(screen).size() == 4, () -> headers(screen));
        List<String> shown = headers(screen);
        RecyclerView groups = screen.findViewById(R.id.mListView);
        // Assumes the outer list's child order matches the header order from texts, so the
        // header's index finds the group that holds p0.
        groups.getChildAt(shown.indexOf("相机 | 今天 08:00")).findViewById(R.id.layoutMore).performClick();

        HDRecentChildFileActivity folder = follow(HDRecentChildFileActivity.class);
        View list = folder.getWindow().getDecorView();
        // the whole folder, empty files too, grouped by day
        waitFor(() -> texts(list, R.id.textNum).equals(Arrays.asList("4 项")), () -> texts(list, R.id.textNum));

        // Without all-files access the right action only shows the prompt. Once access is granted,
        // the same tap enters selection mode.
        folder.getHdRightView(0).performClick();
        assertEquals("因Android11系统限制，要操作本软件以外的文件需要授予文件管理权限？", message(latestDialog()));
        host.grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        folder.getHdRightView(0).performClick();
        idle();
        // In selection mode, tapping cells marks p1 and p0. A further tap on the right action then
        // asks to confirm the delete.
        recentCell(list, photo).performClick();
        recentCell(list, oldPhoto).performClick();
        folder.getHdRightView(0).performClick();
        Dialog confirm = latestDialog();
        press(confirm, BUTTON_POSITIVE);

        // 4 minus the 2 deleted leaves 2 items: v1.mp4 and the empty file.
        waitFor(() -> texts(list, R.id.textNum).equals(Arrays.asList("2 项")), () -> texts(list, R.id.textNum));
        assertFalse(photo.exists());
        assertFalse(oldPhoto.exists());
        assertTrue(video.exists());
        // the broadcast reloads the 最近 tab
        waitForHeaders(screen, "相机 | 今天 09:30", "Documents | 今天 09:30", "下载 | 今天 09:00");
        assertTrue(report.exists());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingDownStartsOver() {
        // 105 photos in one folder, all inside the 10:00 minute and offset 0 to 59 seconds. They
        // form the newest group, ahead of setUp's files.
        for (int i = 0; i < 105; i++) {
            host.put("Pictures/many/p" + i + ".jpg", 200, today(10, 0) + (i % 60) * 1000);
        }
        MainThreeActivity main = openRecentTab();
        RecyclerView groups = main.findViewById(R.id.mListView);
        HDRecentFileAdapter adapter = (HDRecentFileAdapter) groups.getAdapter();
        waitFor(() -> adapter.getItemCount() == 1, adapter::getItemCount);
        // The first page holds 100 files, all from this folder, so a single group with 100
        // children is shown.
        assertEquals(100, adapter.getItem(0).getChildFileSize());

        groups.scrollBy(0, 1000000);
        // Reaching the end loads the next page. The other 5 photos make a second "many" group,
        // followed by setUp's four groups, for 6 in all.
        waitFor(() -> adapter.getItemCount() == 6, adapter::getItemCount);
        assertEquals(5, adapter.getItem(1).getChildFileSize());
        assertEquals("many", adapter.getItem(1).getFolderName());

        groups.scrollToPosition(0);
        idle();
        LocalFilesHost.pullDown(main.findViewById(R.id.mRefreshLayout));
        // Pulling down reloads from the first page, so the list is back to the single group of
        // 100.
        waitFor(() -> adapter.getItemCount() == 1, adapter::getItemCount);
    }
}
