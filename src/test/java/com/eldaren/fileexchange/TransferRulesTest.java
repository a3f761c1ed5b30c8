/*
 * Checks the rules the transfer jobs depend on by running both phones inside one Robolectric
 * application through TwoPhones: the length-prefixed socket frames and the ordinal message codes,
 * the transfer list the old phone writes for a clone or an exchange, how the new phone names or
 * skips files it already has, and how the receiving screen scales progress past 2 GB. Each test
 * builds its own TwoPhones, and may connect a client to the application's own socket server
 * through connectToOwnServer, which stores the server-side listener in a field. tearDown detaches
 * that listener, closes the socket and both FTP ends, then destroys the screens, so the shared
 * singletons start clean for the next test.
 */
package com.eldaren.fileexchange;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;

import androidx.collection.ArrayMap;

import com.eldaren.fileexchange.entity.HdLocalImage;
import com.eldaren.fileexchange.entity.HdLocalVideo;
import com.eldaren.fileexchange.entity.HdTransmissionMessage;
import com.eldaren.fileexchange.enums.FileTypeEnum;
import com.eldaren.fileexchange.enums.MessageType;
import com.eldaren.fileexchange.handler.HdFileReceiveManage;
import com.eldaren.fileexchange.handler.HdFileSendManage;
import com.eldaren.fileexchange.resourse.HdResourseManage;
import com.eldaren.fileexchange.wifi.interfaces.OnSocketServiceListener;
import com.eldaren.fileexchange.wifi.msg.MsgData;
import com.eldaren.fileexchange.wifi.socket.HdConnectionManage;
import com.google.gson.Gson;
import com.landerex.lib.hdftp.AppHdFtpClientManage;
import com.landerex.lib.hdftp.ServerFtplet;
import com.landerex.lib.utils.StringUtils;
import com.vilyever.socketclient.SocketClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The rules the transfer jobs rest on: the socket framing and message codes, the transfer list the
 * old phone sends, and the new phone's handling of files it already has.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferRulesTest {

    /**
     * Created by each test; tearDown calls close() on it.
     */
    private TwoPhones phones;
    /**
     * Set only by connectToOwnServer; stays null in tests that never connect, which is why
     * tearDown checks it.
     */
    private OnSocketServiceListener serverListener;

    @After
    public void tearDown() {
        // The connection manager is a singleton, so a listener left registered would keep
        // collecting messages in later tests.
        if (serverListener != null) {
            HdConnectionManage.getInstance().removeSocketServiceConnectionListener(serverListener);
        }
        HdConnectionManage.getInstance().closeHdClientSocket();
        AppHdFtpClientManage.getInstance().disconnectFtp();
        HdFileSendManage.getInstance().closeFtp();
        phones.close();
    }

    @Test
    public void framingCarriesEachCodeAndLongMessagesToTheOldPhone() {
        phones = new TwoPhones();
        // A frame is a 4-byte big-endian length followed by the body: 70000 is 0x00011170, so the
        // header reads 0, 1, 0x11, 0x70 and the frame is 70004 bytes long.
        byte[] frame = new MsgData(new byte[70000]).parse();
        assertArrayEquals(new byte[]{0, 1, 0x11, 0x70}, Arrays.copyOf(frame, 4));
        assertEquals(70004, frame.length);

        // onClientRead is called from the socket thread while the main thread polls size(), so the
        // list is synchronized.
        final List<HdTransmissionMessage> read = Collections.synchronizedList(new ArrayList<HdTransmissionMessage>());
        connectToOwnServer(read);
        // Three bare codes go first, then the large list, so the test also checks that the order
        // is kept.
        HdConnectionManage.getInstance().sendToMessageService(MessageType.receiveing);
        HdConnectionManage.getInstance().sendToMessageService(MessageType.receive_complete);
        HdConnectionManage.getInstance().sendToMessageService(MessageType.stop);
        // A list of several hundred kB, whose length needs the high bytes of the header.
        HdTransmissionMessage list = HdTransmissionMessage.newInstance(MessageType.start_send);
        List<HdLocalImage> images = new ArrayList<>();
        // 3000 entries with non-ASCII names make the JSON hundreds of kB long, so the length needs
        // more than the low two header bytes.
        for (int i = 0; i < 3000; i++) {
            images.add(image("/sdcard/DCIM/照片" + i + ".jpg", i));
        }
        list.setmSelectImageLists(images);
        HdConnectionManage.getInstance().sendToMessageService(new Gson().toJson(list));
        // Waits up to 5 s for all four messages while the main looper keeps running.
        TwoPhones.pumpUntil(() -> read.size() == 4, 5000);

        // Both phones read a code back as MessageType.values()[code].
        List<MessageType> types = new ArrayList<>();
        for (HdTransmissionMessage message : read) {
            // The wire code is the enum's ordinal, so reordering MessageType would change every
            // code either phone reads.
            types.add(MessageType.values()[message.getType()]);
        }
        assertEquals(Arrays.asList(MessageType.receiveing, MessageType.receive_complete, MessageType.stop,
                MessageType.start_send), types);
        // The last entry's path checks that the whole body, with its UTF-8 names, survived the
        // framing.
        assertEquals(3000, read.get(3).getmSelectImageLists().size());
        assertEquals("/sdcard/DCIM/照片2999.jpg", read.get(3).getmSelectImageLists().get(2999).getPath());
    }

    @Test
    public void cloneListCarriesTheTickedKindsAndExchangeReusesTheOpenServer() throws Exception {
        phones = new TwoPhones();
        File image = phones.file("DCIM/a.jpg", 3000);
        phones.file("Movies/v.mp4", 4000);
        // Music is much larger than the other files, so the list does not depend on every file
        // being small.
        File music = phones.file("Music/m.mp3", 801000);
        HdResourseManage resources = HdResourseManage.getInstance();
        resources.initHdAllResourseList();
        // The lists are read on a worker thread, images last.
        TwoPhones.pumpUntil(() -> resources.getHdImageList().size() == 1
                && resources.getHdImageList().get(0).getPath().equals(image.getPath()), 5000);
        resources.selectHdAllImage();
        resources.selectHdAllVideo();
        resources.selectHdAllMusic();
        // The clone screen's rows: images, videos, music, contacts, SMS, call log.
        Map<Integer, Boolean> ticks = new ArrayMap<>();
        // Rows ticked: images, music and SMS; left unticked: videos, contacts and call log. The
        // assertions below expect exactly the ticked kinds to be non-null.
        Boolean[] ticked = {true, false, true, false, true, false};
        for (int i = 0; i < ticked.length; i++) {
            ticks.put(i, ticked[i]);
        }
        resources.setSelectMap(ticks);
        // Set before asking, so the list carries it back as getFileSwitchType() == 5.
        HdFileSendManage.getInstance().setFileSwitchType(5);
        // Asking for a receive must open the FTP server and put its port into the list.
        HdTransmissionMessage clone = sent(true);

        assertEquals(MessageType.start_send.getValue(), clone.getType());
        assertTrue(clone.isSwitcher());
        assertEquals(5, clone.getFileSwitchType());
        assertTrue(ServerFtplet.getInstance().isOpen());
        assertEquals(ServerFtplet.getInstance().getCurrentPort(), clone.getFtpPort());
        // Asking again, as a reconnected new phone does, gives the port of the server still open.
        assertEquals(clone.getFtpPort(), sent(true).getFtpPort());
        assertEquals("127.0.0.1", clone.getFtpServiceHost());
        assertEquals(Environment.getExternalStorageDirectory().getPath(), clone.getSdRootFolder());
        assertEquals(image.getPath(), clone.getmSelectImageLists().get(0).getPath());
        assertEquals(music.getPath(), clone.getmSelectMusicLists().get(0).getPath());
        assertNotNull(clone.getmSmsHistories());
        assertNull(clone.getmSelectVideoLists());
        assertNull(clone.getmContactRecords());
        assertNull(clone.getmCallHistory());

        // 互传 asks on the FTP server already open: every media list, switcher off.
        HdFileSendManage.getInstance().setFileSwitchType(0);
        // The exchange request ignores the clone ticks: the unticked video list comes back with
        // its one file, and SMS is left out.
        HdTransmissionMessage exchange = sent(false);
        assertFalse(exchange.isSwitcher());
        assertEquals(clone.getFtpPort(), exchange.getFtpPort());
        assertEquals(1, exchange.getmSelectVideoLists().size());
        assertNull(exchange.getmSmsHistories());
    }

    @Test
    public void filesAlreadyReceivedAreKeptAndRecordedOnlyInExchange() throws Exception {
        phones = new TwoPhones();
        File photo = phones.file("DCIM/a.jpg", 3000);
        File sameNamePhoto = phones.file("Pictures/Trip/a.jpg", 2000);
        File shortVideo = phones.file("Movies/v.mp4", 5000);
        File sameSizeVideo = phones.file("Movies/w.mp4", 6000);
        // Its 25 bytes of text differ in size from the 3000-byte photo of the same name.
        File localPhoto = local("image", "a.jpg", "the new phone's own photo".getBytes(StandardCharsets.UTF_8));
        // 100 bytes against 5000 on the old phone: same name, different size.
        File localShort = local("video", "v.mp4", new byte[100]);
        // 6000 bytes, the same size as the old phone's w.mp4, so it counts as already received.
        File localSameSize = local("video", "w.mp4", new byte[6000]);
        // Nothing is read back here; the connection only has to exist for receiveData.
        connectToOwnServer(new ArrayList<HdTransmissionMessage>());
        // Opens the old phone's FTP server on a random port, and the new phone's client connects
        // to it on the next line.
        HdFileSendManage.getInstance().openHdFtp(StringUtils.getRandomPortNum());
        assertTrue(AppHdFtpClientManage.getInstance().connectionFtp("127.0.0.1",
                ServerFtplet.getInstance().getCurrentPort()));

        // Phone clone: a file of the same name and size counts as received and is not recorded;
        // one of another size stays, and each sent file of that name arrives beside it.
        HdTransmissionMessage clone = message(true);
        // Two photos named a.jpg from different folders: both must arrive, as a(1).jpg and then
        // a(2).jpg, beside the local one.
        clone.setmSelectImageLists(Arrays.asList(image(photo.getPath(), 3000), image(sameNamePhoto.getPath(), 2000)));
        clone.setmSelectVideoLists(Arrays.asList(video(shortVideo), video(sameSizeVideo)));
        receive(clone);
        File receivedPhoto = TwoPhones.received("image", "a(1).jpg");
        File receivedShort = TwoPhones.received("video", "v(1).mp4");
        assertEquals("the new phone's own photo", new String(Files.readAllBytes(localPhoto.toPath()), StandardCharsets.UTF_8));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(receivedPhoto.toPath()));
        assertArrayEquals(Files.readAllBytes(sameNamePhoto.toPath()), Files.readAllBytes(TwoPhones.received("image", "a(2).jpg").toPath()));
        // The local photo is neither overwritten nor recorded.
        assertEquals(0, PhoneCloneTest.count("switch_image", localPhoto.getPath()));
        assertArrayEquals(new byte[100], Files.readAllBytes(localShort.toPath()));
        assertArrayEquals(Files.readAllBytes(shortVideo.toPath()), Files.readAllBytes(receivedShort.toPath()));
        // The fetched video is recorded exactly once, under its new (1) name.
        assertEquals(1, PhoneCloneTest.count("switch_video", receivedShort.getPath()));
        assertArrayEquals(new byte[6000], Files.readAllBytes(localSameSize.toPath()));
        // The same-size w.mp4 is neither fetched again nor recorded.
        assertEquals(0, PhoneCloneTest.count("switch_video", localSameSize.getPath()));

        // Exchange: the photo received before is recorded with its local path.
        int recorded = PhoneCloneTest.count("switch_image", receivedPhoto.getPath());
        HdTransmissionMessage exchange = message(false);
        exchange.setmSelectImageLists(Collections.singletonList(image(photo.getPath(), 3000)));
        receive(exchange);
        // In an exchange, the same-name, same-size copy received earlier (a(1).jpg) gets one new
        // record, while the differently sized a.jpg gets none.
        assertEquals(recorded + 1, PhoneCloneTest.count("switch_image", receivedPhoto.getPath()));
        assertEquals(0, PhoneCloneTest.count("switch_image", localPhoto.getPath()));
        assertEquals("the new phone's own photo", new String(Files.readAllBytes(localPhoto.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aVideoThatCannotBeFetchedIsPassedOverAndTheQueueEnds() {
        phones = new TwoPhones();
        connectToOwnServer(new ArrayList<HdTransmissionMessage>());
        HdTransmissionMessage clone = message(true);
        // A video entry with no path or size, which cannot be fetched.
        clone.setmSelectVideoLists(Collections.singletonList(new HdLocalVideo()));
        final boolean[] videosDone = {false};
        HdFileReceiveManage.OnHdReceiveListener listener = (HdFileReceiveManage.OnHdReceiveListener) Proxy.newProxyInstance(
                TransferRulesTest.class.getClassLoader(), new Class<?>[]{HdFileReceiveManage.OnHdReceiveListener.class},
                (proxy, method, args) -> {
                    // The test only needs the video queue to report its end; other callbacks are
                    // ignored.
                    if (method.getName().equals("onHdDownloadComplete") && args[0] == FileTypeEnum.video) {
                        videosDone[0] = true;
                    }
                    // equals answers by identity so that removeHdReceiveListener matches this
                    // proxy; every other call answers null.
                    return method.getName().equals("equals") ? (Object) (proxy == args[0]) : null;
                });
        HdFileReceiveManage.getInstance().addHdReceiveListener(listener);
        // receiveData runs on its own thread, as it does for the client handler, while the main
        // thread pumps.
        new Thread(() -> HdFileReceiveManage.getInstance().receiveData(clone)).start();
        TwoPhones.pumpUntil(() -> videosDone[0], 5000);
        HdFileReceiveManage.getInstance().removeHdReceiveListener(listener);
        // The receive manager is a singleton that outlives this test, so its receiving flag is set
        // back to false here.
        HdFileReceiveManage.getInstance().setHdReceiving(false);
        assertTrue(videosDone[0]);
    }

    @Test
    public void theReceivingScreenShowsTheProgressOfAFileOver2Gb() {
        phones = new TwoPhones();
        // The receiving screen reads its QR message as JSON from the key1 extra; type 1 is the
        // same value RewardVideoTest sets.
        Intent start = new Intent().putExtra("key1", "{\"type\":1}");
        HdFileReceiveImportActivityHdHd screen = Robolectric.buildActivity(HdFileReceiveImportActivityHdHd.class, start).setup().get();
        // Both values exceed Integer.MAX_VALUE (2,147,483,647); at 1.5e9 of 3e9, the bar must
        // stand at half its max.
        HdFileReceiveManage.getInstance().onHdDownloadProgress(FileTypeEnum.video, "v.mp4", 3000000000L, 1500000000L);
        TwoPhones.idle();
        ProgressBar bar = screen.findViewById(R.id.mFileReceiveProgress);
        // A tolerance of 1 allows for rounding; the next check rules out a bar stuck at zero.
        assertEquals(bar.getMax() / 2, bar.getProgress(), 1);
        assertTrue(bar.getProgress() > 0);
    }

    /** The new phone's client connected to the socket server this application opened. */
    private void connectToOwnServer(final List<HdTransmissionMessage> read) {
        // The server-side listener only collects what the client writes; the server state
        // callbacks need no action here.
        serverListener = new OnSocketServiceListener() {
            @Override
            public void onServerListening(int serverPost) {
            }

            @Override
            public void onServerShutdown(int serverPost) {
            }

            @Override
            public void onClientRead(HdTransmissionMessage msg) {
                read.add(msg);
            }
        };
        // The listener is registered before the client connects, so no early message is missed.
        HdConnectionManage.getInstance().addSocketServiceConnectionListener(serverListener);
        HdConnectionManage.getInstance().connectionHdClientSocket("127.0.0.1",
                HdConnectionManage.getInstance().getSocketServicePort());
        // Gives the socket threads 300 ms to complete the connection before the test sends
        // anything.
        TwoPhones.pump(300);
    }

    /** The transfer list the old phone writes to a client that asked: receive (true) or ex_receive. */
    private static HdTransmissionMessage sent(boolean receive) {
        final List<byte[]> frames = new ArrayList<>();
        // Captures each frame instead of writing it to a socket, so the list can be decoded
        // directly.
        SocketClient asking = new SocketClient() {
            @Override
            public void sendData(byte[] data) {
                frames.add(data);
            }
        };
        if (receive) {
            HdFileSendManage.getInstance().sendHdData(asking);
        } else {
            HdFileSendManage.getInstance().sendHdExData(asking);
        }
        // A request must be answered with exactly one frame.
        assertEquals(1, frames.size());
        ByteBuffer frame = ByteBuffer.wrap(frames.get(0));
        // The first int of the header must equal the body length, with the 4 header bytes
        // excluded.
        assertEquals(frame.capacity() - 4, frame.getInt());
        return new Gson().fromJson(new String(frames.get(0), 4, frame.capacity() - 4, StandardCharsets.UTF_8),
                HdTransmissionMessage.class);
    }

    private static HdTransmissionMessage message(boolean switcher) {
        // A start_send list as the old phone builds it, with the storage root that received paths
        // are given against.
        HdTransmissionMessage message = HdTransmissionMessage.newInstance(MessageType.start_send);
        message.setSwitcher(switcher);
        message.setSdRootFolder(Environment.getExternalStorageDirectory().getPath());
        return message;
    }

    /** Receives on a worker thread, as the client handler does, until the receive manager ends. */
    private static void receive(final HdTransmissionMessage message) {
        // An array, so the proxy's lambda can set it.
        final boolean[] complete = {false};
        HdFileReceiveManage.OnHdReceiveListener listener = (HdFileReceiveManage.OnHdReceiveListener) Proxy.newProxyInstance(
                TransferRulesTest.class.getClassLoader(), new Class<?>[]{HdFileReceiveManage.OnHdReceiveListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onHdReceiveComplete")) {
                        complete[0] = true;
                    }
                    return method.getName().equals("equals") ? (Object) (proxy == args[0]) : null;
                });
        HdFileReceiveManage.getInstance().addHdReceiveListener(listener);
        new Thread(() -> HdFileReceiveManage.getInstance().receiveData(message)).start();
        // Waits up to 10 s for onHdReceiveComplete; the assertion below fails if it never came.
        TwoPhones.pumpUntil(() -> complete[0], 10000);
        HdFileReceiveManage.getInstance().removeHdReceiveListener(listener);
        assertTrue(complete[0]);
    }

    private static File local(String kind, String name, byte[] content) throws Exception {
        // Writes straight into the receive folder, so the file looks like one the new phone
        // already has.
        File file = TwoPhones.received(kind, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content);
        return file;
    }

    private static HdLocalImage image(String path, long size) {
        HdLocalImage image = new HdLocalImage();
        image.setPath(path);
        image.setDisplayName(new File(path).getName());
        // Sets the size from the argument rather than the disk, so a test can state it for a path
        // it describes.
        image.setSize(size);
        return image;
    }

    private static HdLocalVideo video(File file) {
        HdLocalVideo video = new HdLocalVideo();
        video.setPath(file.getPath());
        video.setDisplayName(file.getName());
        // Takes the size from the file on disk, so the list always matches the real bytes.
        video.setSize(file.length());
        return video;
    }
}
