/*
 * Drives the 安装包 tile end to end on a LocalFilesHost with storage granted. The first click meets
 * the all-files prompt, which starts the settings screen; after MANAGE_EXTERNAL_STORAGE is
 * granted, a second click opens HDAppFileListActivity. Files get set times: two APKs today, one in
 * Download and one in the app's cache apps folder, one APK two days old, and a text file that must
 * not be listed. The test then installs through the unknown-sources step, shares and deletes the
 * old APK, finding rows through the adapter's allTagList.
 */
package com.renrifen.switcher;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.renrifen.switcher.LocalFilesHost.FILE_PROVIDER;
import static com.renrifen.switcher.LocalFilesHost.STORAGE;
import static com.renrifen.switcher.LocalFilesHost.cell;
import static com.renrifen.switcher.LocalFilesHost.day;
import static com.renrifen.switcher.LocalFilesHost.dayLabel;
import static com.renrifen.switcher.LocalFilesHost.follow;
import static com.renrifen.switcher.LocalFilesHost.latestDialog;
import static com.renrifen.switcher.LocalFilesHost.message;
import static com.renrifen.switcher.LocalFilesHost.nextStarted;
import static com.renrifen.switcher.LocalFilesHost.pick;
import static com.renrifen.switcher.LocalFilesHost.press;
import static com.renrifen.switcher.LocalFilesHost.texts;
import static com.renrifen.switcher.LocalFilesHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.landerex.lib.utils.FileUtils;
import com.renrifen.switcher.activity.HDAppFileListActivity;
import com.renrifen.switcher.activity.MainThreeActivity;
import com.renrifen.switcher.adapter.HDNativeAppListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

/**
 * The 安装包 tile of the 管理 tab: all-files access first, then the APKs by day, install after
 * the unknown-sources step, share and delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LocalFilesHost.TALL_SCREEN)
public class ApkFilesJobTest {

    @Test
    public void apksAreListedByDayAndInstallShareAndDelete() {
        LocalFilesHost host = new LocalFilesHost().grant(STORAGE);
        File tool = host.put("Download/tool.apk", 4000, day(0, 10, 0));
        File old = host.put("Download/old.apk", 4000, day(2, 10, 0));
        File cached = new File(FileUtils.getCacheFilesDir(host.app, "apps"), "cached.apk");
        // The cached APK lies in the app's cache folder, so its path is made relative to the host
        // root before put, and its install URI below uses the external_cache root.
        host.put(host.root.toPath().relativize(cached.toPath()).toString(), 4000, day(0, 9, 0));
        host.put("Download/notes.txt", 4000, day(0, 10, 0));

        MainThreeActivity main = host.startMain();
        main.findViewById(R.id.textAPKFile).performClick();
        Dialog prompt = latestDialog();
        assertEquals("因Android11系统限制，要查看本机安装包文件需要授予文件管理权限？", message(prompt));
        // Accepting the prompt only starts the settings screen, so the grant is made on the host
        // and the tile clicked again.
        press(prompt, BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, nextStarted().getAction());
        host.grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        main.findViewById(R.id.textAPKFile).performClick();

        HDAppFileListActivity apps = follow(HDAppFileListActivity.class);
        View screen = apps.getWindow().getDecorView();
        RecyclerView list = apps.findViewById(com.landerex.lib.R.id.mRecyclerView);
        HDNativeAppListAdapter adapter = (HDNativeAppListAdapter) list.getAdapter();
        // Expected labels are a header of 2个文件 for today's two APKs and their sizes, then a header
        // of 1个文件 and the old APK's size; 4000 / 1024 = 3.906, shown as 3.91KB, and notes.txt adds
        // no row.
        waitFor(() -> texts(screen, R.id.textFileSize).equals(Arrays.asList("2个文件", "3.91KB", "3.91KB", "1个文件", "3.91KB")),
                () -> texts(screen, R.id.textFileSize));
        // allTagList has one entry per day in display order, so entry 1 is the group from two days
        // back.
        assertEquals(dayLabel(2), adapter.allTagList.get(1).getCreateDate());

        cell(list, adapter.allTagList, tool).performClick();
        // Without install permission the click shows a dialog whose positive button opens this
        // app's unknown-sources page; once setCanRequestPackageInstalls is true, the next click
        // starts the install with no dialog.
        press(latestDialog(), BUTTON_POSITIVE);
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.renrifen.switcher", settings.getDataString());
        shadowOf(apps.getPackageManager()).setCanRequestPackageInstalls(true);
        cell(list, adapter.allTagList, cached).performClick();
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FILE_PROVIDER + "external_cache/apps/cached.apk", install.getDataString());

        cell(list, adapter.allTagList, old).performLongClick();
        pick("分享");
        // Sharing starts a chooser that wraps the ACTION_SEND intent, so the send intent is read
        // from EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(FILE_PROVIDER + "external/Download/old.apk"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        cell(list, adapter.allTagList, old).performLongClick();
        pick("删除");
        Dialog confirm = latestDialog();
        assertEquals("是否删除当前安装包?", message(confirm));
        press(confirm, BUTTON_POSITIVE);
        assertFalse(old.exists());
        // The older day's header and row are gone after the delete, leaving today's three labels.
        assertEquals(Arrays.asList("2个文件", "3.91KB", "3.91KB"), texts(screen, R.id.textFileSize));
    }
}
