/*
 * Walks the music tile end to end on one phone: files are written, then the main screen's tile
 * opens HDMusicFileListActivity. A single song is opened, shared and deleted through the
 * long-press list, and finally the remaining song goes through the select-and-delete flow. The
 * steps share the list and the files, so they must run in this order: each later check counts on
 * what the earlier ones left.
 */
package com.renrifen.switcher;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.renrifen.switcher.LocalFilesHost.FILE_PROVIDER;
import static com.renrifen.switcher.LocalFilesHost.STORAGE;
import static com.renrifen.switcher.LocalFilesHost.cell;
import static com.renrifen.switcher.LocalFilesHost.day;
import static com.renrifen.switcher.LocalFilesHost.dayLabel;
import static com.renrifen.switcher.LocalFilesHost.follow;
import static com.renrifen.switcher.LocalFilesHost.idle;
import static com.renrifen.switcher.LocalFilesHost.latestDialog;
import static com.renrifen.switcher.LocalFilesHost.nextStarted;
import static com.renrifen.switcher.LocalFilesHost.pick;
import static com.renrifen.switcher.LocalFilesHost.press;
import static com.renrifen.switcher.LocalFilesHost.texts;
import static com.renrifen.switcher.LocalFilesHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrifen.switcher.activity.HDMusicFileListActivity;
import com.renrifen.switcher.adapter.HDMusicFileListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

/**
 * The 音乐 tile of the 管理 tab: songs over 800000 bytes by day, open, share, delete and bulk
 * delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = LocalFilesHost.TALL_SCREEN)
public class MusicJobTest {

    @Test
    public void songsAreListedByDayAndOpenShareDeleteAndBulkDelete() {
        LocalFilesHost host = new LocalFilesHost().grant(STORAGE);
        // song (900000 bytes, today) and voice (850000 bytes, yesterday) pass the size rule. tiny
        // and edge, at exactly 800000, do not.
        File song = host.put("Music/song.mp3", 900000, day(0, 10, 0));
        File voice = host.put("Download/voice.m4a", 850000, day(1, 10, 0));
        host.put("Music/tiny.mp3", 1000, day(0, 10, 0));
        host.put("Music/edge.aac", 800000, day(0, 10, 0));

        host.startMain().findViewById(R.id.layoutMenuMusic).performClick();
        HDMusicFileListActivity music = follow(HDMusicFileListActivity.class);
        View screen = music.getWindow().getDecorView();
        RecyclerView list = music.findViewById(R.id.mListView);
        HDMusicFileListAdapter adapter = (HDMusicFileListAdapter) list.getAdapter();
        // Day headers and song cells both use textName, so the expected list interleaves each day
        // label with its song names, shown without extension.
        waitFor(() -> texts(screen, R.id.textName).equals(Arrays.asList(dayLabel(0), "song", dayLabel(1), "voice")),
                () -> texts(screen, R.id.textName));

        // cell scrolls to the song's position in the header-plus-files layout and returns the
        // tappable view.
        cell(list, adapter.allTagList, song).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/mpeg", view.getType());
        // The file under the storage root is shared through the file provider under its
        // "external/" path.
        assertEquals(FILE_PROVIDER + "external/Music/song.mp3", view.getDataString());

        cell(list, adapter.allTagList, song).performLongClick();
        pick("分享");
        // The share goes out as a chooser, so the actual send intent is the one carried in
        // EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(FILE_PROVIDER + "external/Music/song.mp3"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        cell(list, adapter.allTagList, voice).performLongClick();
        pick("删除");
        press(latestDialog(), BUTTON_POSITIVE);
        assertFalse(voice.exists());
        // With voice gone, yesterday's header disappears as well, since its group is now empty.
        assertEquals(Arrays.asList(dayLabel(0), "song"), texts(screen, R.id.textName));

        // All-files access is granted before the bulk delete below.
        host.grant(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // The first tap on the right title view switches the list into selection, so the cell tap
        // that follows selects song instead of opening it.
        music.getHdRightView(0).performClick();
        idle();
        cell(list, adapter.allTagList, song).performClick();
        // The second tap asks to delete the selection, and the dialog confirms it.
        music.getHdRightView(0).performClick();
        press(latestDialog(), BUTTON_POSITIVE);
        // The delete is waited for rather than checked at once, because it is not finished when
        // press returns.
        waitFor(() -> !song.exists() && texts(screen, R.id.textName).isEmpty(), () -> texts(screen, R.id.textName));
        // Once the list is empty, the right title view shows 编辑 again.
        assertEquals(Collections.singletonList("编辑"), texts(screen, com.landerex.lib.R.id.textContent));
    }
}
