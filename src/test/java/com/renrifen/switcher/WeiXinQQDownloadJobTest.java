/*
 * Puts three files dated today and yesterday into the host's storage and opens the 微信文件 tile from
 * the main screen. The test then follows to WeiXinOrQQFileListActivity and checks the list grouped
 * by day, and what tapping and long-pressing a cell starts. Cells are found through the adapter's
 * allTagList by file, started intents are read with nextStarted, and waitFor retries the header
 * check until it matches.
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

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrifen.switcher.activity.WeiXinOrQQFileListActivity;
import com.renrifen.switcher.adapter.WeiXinOrQQFileListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

/**
 * The 微信文件 tile of the 管理 tab (QQ and downloads take the same screen; their folders are
 * in LocalFileRulesTest): files by day, open, install, share, delete and pull to refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LocalFilesHost.TALL_SCREEN)
public class WeiXinQQDownloadJobTest {

    @Test
    public void weiXinFilesAreListedByDayAndOpenInstallShareDeleteAndRefresh() {
        LocalFilesHost host = new LocalFilesHost().grant(STORAGE);
        // day(0, …) and day(1, …) put files on two different days; the picture lies under
        // Pictures/WeiXin and the others under the Android/data download folder, so both locations
        // feed the list.
        File picture = host.put("Pictures/WeiXin/w1.jpg", 2000, day(0, 10, 0));
        File contract = host.put("Android/data/com.tencent.mm/MicroMsg/Download/contract.docx", 3000, day(1, 10, 0));
        host.put("Android/data/com.tencent.mm/MicroMsg/Download/setup.apk", 4000, day(1, 11, 0));

        host.startMain().findViewById(R.id.textWeiXinFile).performClick();
        WeiXinOrQQFileListActivity weiXin = follow(WeiXinOrQQFileListActivity.class);
        View screen = weiXin.getWindow().getDecorView();
        RecyclerView list = weiXin.findViewById(com.landerex.lib.R.id.mRecyclerView);
        WeiXinOrQQFileListAdapter adapter = (WeiXinOrQQFileListAdapter) list.getAdapter();
        // Waits until the day headers read day 0 then day 1, reporting the current headers if they
        // never do.
        waitFor(() -> texts(screen, R.id.textName).equals(Arrays.asList(dayLabel(0), dayLabel(1))),
                () -> texts(screen, R.id.textName));
        // The counts follow the headers: one file on day 0 and two on day 1.
        assertEquals(Arrays.asList("1个文件", "2个文件"), texts(screen, R.id.textFileSize));

        cell(list, adapter.allTagList, contract).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The MIME type comes from the .docx extension, and the data URI goes through the file
        // provider with the path relative to the external root.
        assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", view.getType());
        assertEquals(FILE_PROVIDER + "external/Android/data/com.tencent.mm/MicroMsg/Download/contract.docx",
                view.getDataString());

        File apk = new File(host.root, "Android/data/com.tencent.mm/MicroMsg/Download/setup.apk");
        cell(list, adapter.allTagList, apk).performClick();
        // Before the app may request installs, tapping the .apk shows a dialog whose positive
        // button opens the unknown-sources settings page.
        press(latestDialog(), BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, nextStarted().getAction());
        // Once install requests are allowed, the second tap starts the installer intent directly.
        shadowOf(weiXin.getPackageManager()).setCanRequestPackageInstalls(true);
        cell(list, adapter.allTagList, apk).performClick();
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FILE_PROVIDER + "external/Android/data/com.tencent.mm/MicroMsg/Download/setup.apk",
                install.getDataString());

        cell(list, adapter.allTagList, picture).performLongClick();
        pick("分享");
        // The started intent carries the SEND intent in its EXTRA_INTENT extra.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse(FILE_PROVIDER + "external/Pictures/WeiXin/w1.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        cell(list, adapter.allTagList, picture).performLongClick();
        pick("删除");
        Dialog confirm = latestDialog();
        assertEquals("是否删除当前文件?", message(confirm));
        // Confirming deletes the file, and the now-empty day 0 group disappears from the list.
        press(confirm, BUTTON_POSITIVE);
        assertFalse(picture.exists());
        assertEquals(Arrays.asList(dayLabel(1)), texts(screen, R.id.textName));

        // a file that arrives later shows after a pull
        host.put("Pictures/WeiXin/w2.jpg", 2000, day(0, 12, 0));
        // Pulls the refresh layout; the reload brings the day 0 header back for the new file.
        LocalFilesHost.pullDown(weiXin.findViewById(R.id.mRefreshLayout));
        waitFor(() -> texts(screen, R.id.textName).equals(Arrays.asList(dayLabel(0), dayLabel(1))),
                () -> texts(screen, R.id.textName));
    }
}
