/*
 * Checks which stored files the HDDBManage queries return and how the list view models group them.
 * Each test writes files with set sizes and modification times into the emulated storage through
 * LocalFilesHost, then compares file names. The first test calls the queries directly. The others
 * go through groups, which registers a callback, starts a model's first load and renders each
 * group as folder, date label and names, plus the child count when it differs. Times come from
 * day, so expected labels follow the clock of the run, and dayLabel gives the yyyy-MM-dd text that
 * the day-grouped lists show.
 */
package com.renrifen.switcher;

import static com.renrifen.switcher.LocalFilesHost.day;
import static com.renrifen.switcher.LocalFilesHost.dayLabel;
import static com.renrifen.switcher.LocalFilesHost.waitFor;
import static org.junit.Assert.assertEquals;

import com.landerex.lib.viewmodel.BaseViewModel;
import com.renrifen.switcher.db.HDDBManage;
import com.renrifen.switcher.entity.FileItemGroup;
import com.renrifen.switcher.entity.HDLocalFile;
import com.renrifen.switcher.viewmodel.HDGalleryFileListBaseViewModel;
import com.renrifen.switcher.viewmodel.HDRecentFileBaseViewModel;
import com.renrifen.switcher.viewmodel.WeiXinOrQQFileListBaseViewModel;
import com.renrifen.switcher.viewmodel.callbacks.RecentFileHdViewModelCallBacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The rules the local-file lists rest on: which files the media queries pick, and how the lists cut
 * them into groups.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalFileRulesTest {

    /**
     * JUnit builds a new instance for each test, so every test gets a freshly set up host with the
     * STORAGE permissions already granted before any query runs.
     */
    private final LocalFilesHost host = new LocalFilesHost().grant(LocalFilesHost.STORAGE);

    /**
     * Reduces each result to its bare file name and keeps the query's order, so assertions can
     * check ordering without the storage root in the paths.
     */
    private static List<String> names(List<HDLocalFile> files) {
        List<String> names = new ArrayList<>();
        for (HDLocalFile file : files) {
            names.add(new File(file.getPath()).getName());
        }
        return names;
    }

    private static List<String> sorted(List<String> names) {
        // Sorts a copy so the caller's list keeps its order; used where the code under test does
        // not fix the order.
        List<String> copy = new ArrayList<>(names);
        Collections.sort(copy);
        return copy;
    }

    /** Runs the first load of a list's view model and returns its groups as "label: files". */
    private static List<String> groups(BaseViewModel<RecentFileHdViewModelCallBacks> model) {
        // Collects every list the callback delivers, but only the first delivery is read below.
        final List<List<FileItemGroup>> result = new ArrayList<>();
        model.setOnViewModelCallback(new RecentFileHdViewModelCallBacks() {
            @Override
            public void onRecentList(List<FileItemGroup> list, boolean more) {
                result.add(list);
            }
        });
        model.getListData(false);
        // Polls the main looper for up to 5 s until the load has called back, since the load does
        // not complete within getListData.
        waitFor(() -> !result.isEmpty());
        List<String> shown = new ArrayList<>();
        for (FileItemGroup group : result.get(0)) {
            // Gallery and similar groups have no folder name, so their text starts directly with
            // the date.
            String folder = group.getFolderName() == null ? "" : group.getFolderName() + " ";
            // The count suffix appears only when getChildFileSize differs from the files held, so
            // every expected string without it also asserts that the two agree.
            shown.add(folder + group.getCreateDate() + ": " + names(group.getFileList())
                    + (group.getChildFileSize() == group.getFileList().size() ? "" : " count " + group.getChildFileSize()));
        }
        return shown;
    }

    @Test
    public void mediaQueriesPickByExtensionAndSizeNewestFirstAHundredAPage() {
        // Each file below is 60 s newer than the one before it, so the newest-first queries return
        // the array reversed.
        long t = day(1, 8, 0);
        String[] recent = {"a.JPG", "b.png", "c.jpeg", "v.mp4", "d.doc", "e.docx", "f.ppt", "g.pptx", "h.xls",
                "i.xlsx", "j.pdf", "k.zip", "l.7z", "m.rar", "x.apk", "s.mp3"};
        for (int i = 0; i < recent.length; i++) {
            host.put("Download/" + recent[i], 10, t + i * 60000L);
        }
        // n.txt and o.m4a are outside the recent types, empty.pdf has zero bytes and folder.jpg is
        // a directory, so none of them appear in the recent queries.
        host.put("Download/n.txt", 10, t);
        host.put("Download/o.m4a", 10, t);
        host.put("Download/empty.pdf", 0, t);
        new File(host.root, "Download/folder.jpg").mkdirs();
        HDDBManage db = HDDBManage.getDBManage(host.app);

        List<String> all = names(db.getAllRecentFile(0));
        List<String> newestFirst = new ArrayList<>(Arrays.asList(recent));
        Collections.reverse(newestFirst);
        assertEquals(newestFirst, all);
        // The picture query matches the extension regardless of case, as a.JPG shows, and returns
        // newest first: c, b, a.
        assertEquals(Arrays.asList("c.jpeg", "b.png", "a.JPG"), names(db.getAllRecentImageFile(0)));
        assertEquals(Collections.singletonList("v.mp4"), names(db.getAllRecentVideoFile(0)));
        // empty.pdf is left out here although .pdf is a document type, because its size is 0.
        assertEquals(Arrays.asList("j.pdf", "i.xlsx", "h.xls", "g.pptx", "f.ppt", "e.docx", "d.doc"),
                names(db.getAllRecentWordFile(0)));
        assertEquals(Collections.singletonList("x.apk"), names(db.getAllRecentAPKFile(0)));

        // music: mp3, m4a and aac over 800000 bytes
        host.put("Music/big.mp3", 800001, t);
        host.put("Music/edge.m4a", 800000, t);
        host.put("Music/long.aac", 900000, t + 1000);
        // The limit is strictly greater than 800000: edge.m4a at exactly 800000 drops out, and
        // s.mp3 at 10 bytes is too small. long.aac is 1 s newer, so it comes first.
        assertEquals(Arrays.asList("long.aac", "big.mp3"), names(db.getAllRecentMusicFile(0)));

        // a page holds 100 rows; the offset skips the rows before it
        for (int i = 0; i < 103; i++) {
            // These 103 pictures are today, 1 s apart, so p102 is the newest of all 106 pictures.
            host.put("DCIM/many/p" + i + ".jpg", 10, day(0, 8, 0) + i * 1000L);
        }
        // Page 0 holds p102 down to p3, which is 100 rows.
        assertEquals(100, db.getAllRecentImageFile(0).size());
        // Offset 100 skips those rows and leaves 6: p2, p1 and p0, then the three older pictures
        // from yesterday.
        assertEquals(Arrays.asList("p2.jpg", "p1.jpg", "p0.jpg", "c.jpeg", "b.png", "a.JPG"),
                names(db.getAllRecentImageFile(100)));

        // a folder's own list keeps every file under it, empty ones too, dated by day
        List<HDLocalFile> folder = db.getAllFolderFile(0, new File(host.root, "Music").getPath());
        // The folder query does not pin an order, so the names are compared sorted.
        assertEquals(Arrays.asList("big.mp3", "edge.m4a", "long.aac"), sorted(names(folder)));
        // All three music files were written on day 1, so the first one carries that day's
        // yyyy-MM-dd label.
        assertEquals(dayLabel(1), folder.get(0).getDateStr());
        // Unlike the recent queries, the folder list also holds .txt, .m4a and zero-byte files,
        // but not the folder.jpg directory.
        assertEquals(sorted(Arrays.asList("a.JPG", "b.png", "c.jpeg", "v.mp4", "d.doc", "e.docx", "f.ppt", "g.pptx",
                "h.xls", "i.xlsx", "j.pdf", "k.zip", "l.7z", "m.rar", "x.apk", "s.mp3", "n.txt", "o.m4a", "empty.pdf")),
                sorted(names(db.getAllFolderFile(0, new File(host.root, "Download").getPath()))));
    }

    @Test
    public void recentFilesAreGroupedByMinuteThenByFolder() {
        // a, b and c all fall in today's 09:30 minute, d is one minute earlier and e is yesterday.
        host.put("DCIM/Camera/a.jpg", 10, day(0, 9, 30) + 5000);
        host.put("DCIM/Camera/b.jpg", 10, day(0, 9, 30) + 40000);
        host.put("Documents/c.pdf", 10, day(0, 9, 30) + 20000);
        host.put("DCIM/Camera/d.jpg", 10, day(0, 9, 29));
        host.put("Download/e.apk", 10, day(1, 23, 5));

        List<String> shown = groups(new HDRecentFileBaseViewModel());
        // The two 09:30 groups share a minute, so their order is left open. Inside the Camera
        // group, b at :40 comes before a at :05. The DCIM/Camera and Download folders show as 相机
        // and 下载, and today and yesterday show as 今天 and 昨天.
        assertEquals(sorted(Arrays.asList("相机 今天 09:30: [b.jpg, a.jpg]", "Documents 今天 09:30: [c.pdf]")),
                sorted(shown.subList(0, 2)));
        // d gets its own group because its minute differs, even though it is in the same folder as
        // a and b.
        assertEquals(Arrays.asList("相机 今天 09:29: [d.jpg]", "下载 昨天 23:05: [e.apk]"), shown.subList(2, 4));
    }

    @Test
    public void galleryGroupsByDayNewestDayFirst() {
        host.put("DCIM/Camera/a.jpg", 10, day(0, 9, 0));
        // b at 23:59 and d at 00:00 fall on the same day, which checks that grouping goes by
        // calendar day and not by a 24-hour span.
        host.put("Pictures/b.png", 10, day(2, 23, 59));
        host.put("DCIM/Camera/c.jpg", 10, day(0, 0, 1));
        host.put("Pictures/d.jpeg", 10, day(2, 0, 0));
        host.put("Pictures/e.jpg", 10, day(5, 12, 0));
        host.put("Movies/m.mp4", 10, day(1, 12, 0));
        host.put("Documents/w.pdf", 10, day(3, 12, 0));

        // Model 0 lists only pictures: a group per day, newest day first, and newest file first
        // within a day.
        assertEquals(Arrays.asList(dayLabel(0) + ": [a.jpg, c.jpg]", dayLabel(2) + ": [b.png, d.jpeg]",
                dayLabel(5) + ": [e.jpg]"), groups(new HDGalleryFileListBaseViewModel(0)));
        // Model 1 lists only the video and model 2 only the document, each in a single day group.
        assertEquals(Collections.singletonList(dayLabel(1) + ": [m.mp4]"), groups(new HDGalleryFileListBaseViewModel(1)));
        assertEquals(Collections.singletonList(dayLabel(3) + ": [w.pdf]"), groups(new HDGalleryFileListBaseViewModel(2)));
    }

    @Test
    public void weiXinQQAndDownloadListsScanTheirFolders() {
        host.put("Pictures/WeiXin/w.jpg", 10, day(0, 9, 0));
        // In model 0, the file one folder down and the zero-byte file are left out.
        host.put("Pictures/WeiXin/sub/deeper.jpg", 10, day(0, 9, 0));
        host.put("Pictures/WeiXin/zero.jpg", 0, day(0, 9, 0));
        host.put("Android/data/com.tencent.mm/MicroMsg/Download/f.docx", 10, day(1, 9, 0));
        host.put("Tencent/QQ_Images/q.png", 10, day(2, 9, 0));
        host.put("Android/data/com.tencent.mobileqq/tencent/qqfile_recv/r.pdf", 10, day(2, 10, 0));
        host.put("Download/z.zip", 10, day(0, 9, 0));
        host.put("Download/sub/inner/y.txt", 10, day(3, 9, 0));
        host.put("Download/.hidden", 10, day(0, 9, 0));
        host.put("Download/.cache/x.txt", 10, day(0, 9, 0));

        // Model 0 takes w.jpg from Pictures/WeiXin and f.docx from the MicroMsg Download folder,
        // one group per day.
        assertEquals(Arrays.asList(dayLabel(0) + ": [w.jpg]", dayLabel(1) + ": [f.docx]"),
                groups(new WeiXinOrQQFileListBaseViewModel(0)));
        List<String> qq = groups(new WeiXinOrQQFileListBaseViewModel(1));
        assertEquals(1, qq.size());
        // q.png and r.pdf share day 2 but come from two folders, so their order within the group
        // is normalized before comparing.
        assertEquals(dayLabel(2) + ": [q.png, r.pdf]", qq.get(0).replace("[r.pdf, q.png]", "[q.png, r.pdf]"));
        // Model 2 scans Download including nested folders (y.txt two levels down) but skips names
        // starting with a dot and everything under such a folder.
        assertEquals(Arrays.asList(dayLabel(0) + ": [z.zip]", dayLabel(3) + ": [y.txt]"),
                groups(new WeiXinOrQQFileListBaseViewModel(2)));
    }
}
