/*
 * Runs the phone-clone flow with both phones in one process through TwoPhones. The first test
 * seeds seven media files, two contacts, two SMS and two call log rows, then picks data on the old
 * phone and renders its QR code. The new phone then scans it, is granted permissions and the SMS
 * role, receives and imports, and the test checks files, switcher.db rows and provider records.
 * The second test scans a code that is not the program's message, then one pointing at a closed
 * loopback port, and checks the toast and the help dialog that follow. count is also used by
 * FileExchangeTest.
 */
package com.eldaren.fileexchange;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.role.RoleManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;

import com.eldaren.fileexchange.db.HWSwitcherDBHelper;
import com.eldaren.fileexchange.wifi.QRHdMessage;
import com.google.gson.Gson;
import com.landerex.lib.utils.QRCodeUtil;
import com.renrifen.switcher.activity.HDHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Phone clone: the old phone picks its data and shows the QR code, the new phone scans
 * it, grants what it needs, receives and imports; and the two ways a scan ends without a transfer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PhoneCloneTest {

    /**
     * Created at the start of each test; closeScreens skips it when a test failed before creating
     * it.
     */
    private TwoPhones phones;

    @After
    public void closeScreens() {
        if (phones != null) {
            phones.close();
        }
    }

    @Test
    public void newPhoneReceivesMediaContactsSmsAndCallLogOfOldPhone() throws Exception {
        phones = new TwoPhones();
        List<File> media = new ArrayList<>();
        media.add(phones.file("DCIM/Camera/a.jpg", 3000));
        media.add(phones.file("DCIM/Camera/b.png", 4000));
        media.add(phones.file("DCIM/Camera/c.jpeg", 5000));
        media.add(phones.file("Movies/v1.mp4", 50000));
        media.add(phones.file("Movies/v2.mp4", 60000));
        media.add(phones.file("Music/m1.mp3", 810000));
        media.add(phones.file("Music/m2.mp3", 820000));
        ContentResolver resolver = phones.app.getContentResolver();
        // Two of each record with the index i in every value, so the sorted lists checked below
        // are known in advance.
        for (int i = 0; i < 2; i++) {
            addContact(resolver, "Name" + i, "1380000000" + i);
            ContentValues sms = new ContentValues();
            sms.put("address", "1390000000" + i);
            sms.put("body", "hello " + i);
            // The two dates differ by 1 ms, which keeps the two SMS rows distinct.
            sms.put("date", 1700000000000L + i);
            sms.put("type", 1);
            sms.put("read", 1);
            resolver.insert(Uri.parse("content://sms"), sms);
            ContentValues call = new ContentValues();
            call.put(CallLog.Calls.NUMBER, "1370000000" + i);
            call.put(CallLog.Calls.TYPE, 2);
            call.put(CallLog.Calls.DATE, 1700000000000L + i);
            call.put(CallLog.Calls.DURATION, 30 + i);
            resolver.insert(CallLog.Calls.CONTENT_URI, call);
        }
        HDHomeActivity home = phones.home();

        // Old phone: 老设备 → data choice; videos picked in their list, videos and call log ticked.
        home.findViewById(com.renrifen.switcher.R.id.layoutMenuOldPhone).performClick();
        HdAppPermissionCheckActivityHdHd choice = phones.next(HdAppPermissionCheckActivityHdHd.class);
        // Pumps 700 ms of looper time so the menu rows exist before getChildAt reads them.
        TwoPhones.pump(700);
        ListView rows = choice.findViewById(R.id.mMenuList);
        // Item 1 opens the video list, where the first right view selects all videos before the
        // list is closed.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        HdFileLocalVideoListActivityHdHd videos = phones.next(HdFileLocalVideoListActivityHdHd.class);
        videos.getHdRightView(0).performClick();
        videos.finish();
        TwoPhones.idle();
        // Ticks rows 1 and 5; these indexes depend on the order of the menu, so a reordered menu
        // ticks different data.
        rows.getChildAt(1).findViewById(R.id.layoutIcon).performClick();
        rows.getChildAt(5).findViewById(R.id.layoutIcon).performClick();
        TwoPhones.idle();
        choice.findViewById(R.id.btnOpenPermission).performClick();
        TwoPhones.idle();
        TwoPhones.acknowledgeHint();
        HdSendQRCodeCreateActivityHdHd sender = phones.next(HdSendQRCodeCreateActivityHdHd.class);
        File qr = phones.qrPng(sender);

        // New phone: 扫一扫, then the permission screen asks for contacts and call log and for the
        // default SMS app, which the person grants.
        phones.scan(home, qr);
        Intent permissionIntent = phones.nextIntent(HdNewDevicePermissionActivityHdHd.class);
        HdNewDevicePermissionActivityHdHd permission = phones.open(HdNewDevicePermissionActivityHdHd.class, permissionIntent);
        assertEquals(View.VISIBLE, permission.findViewById(R.id.layoutItemSMS).getVisibility());
        permission.findViewById(R.id.btnOpenPermission).performClick();
        // Robolectric shows no system prompt, so the test grants the requested permissions on the
        // app and calls onRequestPermissionsResult itself, marking every one granted.
        ShadowActivity.PermissionsRequest request = shadowOf(permission).getLastRequestedPermission();
        shadowOf(phones.app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        permission.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        TwoPhones.idle();
        // The dialog that follows opens the request for the default SMS role, which is answered
        // RESULT_OK by hand.
        ShadowDialog.getLatestDialog().findViewById(R.id.textOpen).performClick();
        Intent smsRole = phones.nextIntent(null, RoleManager.ACTION_REQUEST_ROLE);
        shadowOf(permission).receiveResult(smsRole, Activity.RESULT_OK, null);
        // home started the permission screen for a result, so that result is delivered back to
        // home before the receive starts.
        shadowOf(home).receiveResult(permissionIntent, shadowOf(permission).getResultCode(), null);
        phones.acceptAndReceive();

        // New phone: files in its folders and switcher.db, records in its providers.
        String[] kinds = {"image", "image", "image", "video", "video", "music", "music"};
        for (int i = 0; i < media.size(); i++) {
            File copy = TwoPhones.received(kinds[i], media.get(i).getName());
            assertArrayEquals(copy.getPath(), Files.readAllBytes(media.get(i).toPath()), Files.readAllBytes(copy.toPath()));
            // Each copy must have exactly one row in the switch_ table of its kind, e.g.
            // switch_video for v1.mp4.
            assertEquals(copy.getPath(), 1, count("switch_" + kinds[i], copy.getPath()));
        }
        // One process holds both phones' providers: the 2 rows of each kind are there twice.
        assertEquals(list("Name0", "Name0", "Name1", "Name1"), column(resolver, ContactsContract.Data.CONTENT_URI,
                ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, ContactsContract.Data.MIMETYPE + "='"
                        + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "'"));
        // With no selection every SMS row counts, the old phone's two originals as well as the two
        // imported ones.
        assertEquals(list("hello 0", "hello 0", "hello 1", "hello 1"), column(resolver, Uri.parse("content://sms"), "body", null));
        assertEquals(list("13700000000", "13700000000", "13700000001", "13700000001"),
                column(resolver, CallLog.Calls.CONTENT_URI, CallLog.Calls.NUMBER, null));
        // Old phone: its progress screen heard receive_complete.
        assertNotNull(TwoPhones.completionDialog("发送完成"));
    }

    @Test
    public void foreignQrCodeAndFailedConnectionEndInTheProgramsMessages() throws Exception {
        phones = new TwoPhones();
        HDHomeActivity home = phones.home();

        // A plain URL is not the program's message, so the scan ends with the connection failure
        // toast and no dialog at all.
        phones.scan(home, phones.png(QRCodeUtil.createQRCode("https://example.com/hello")));
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // A code of the program's form whose phone is gone: nothing listens on its port.
        int port;
        // Binding port 0 takes a free port, and closing the socket right away leaves nothing
        // listening, so a later connect to it is refused.
        try (ServerSocket gone = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = gone.getLocalPort();
        }
        String message = new Gson().toJson(QRHdMessage.getQRMessage(port, "127.0.0.1", 0, false, false, false));
        phones.scan(home, phones.png(QRCodeUtil.createQRCode(message)));
        // The connection attempt fails off the main thread; waiting up to 5000 ms for an
        // AlertDialog keeps the test from reading the dialog before it exists.
        TwoPhones.pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 5000);
        AlertDialog help = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("连接失败，是否查看连接帮助？", shadowOf(help).getMessage().toString());
        // Confirming the help prompt has to open HelpActivityHdHd.
        TwoPhones.tapDialog(AlertDialog.BUTTON_POSITIVE);
        assertNotNull(phones.next(HelpActivityHdHd.class));
    }

    private static void addContact(ContentResolver resolver, String name, String number) {
        // The raw contact's id is the last segment of the returned uri; both data rows below point
        // at it.
        Uri raw = resolver.insert(ContactsContract.RawContacts.CONTENT_URI, new ContentValues());
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.RAW_CONTACT_ID, Long.parseLong(raw.getLastPathSegment()));
        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        row.put(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME, name);
        resolver.insert(ContactsContract.Data.CONTENT_URI, row);
        // Reuses the same ContentValues: the mimetype changes to phone and the given name is
        // removed, so the second row carries only the number.
        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        row.remove(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME);
        row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        resolver.insert(ContactsContract.Data.CONTENT_URI, row);
    }

    /** The sorted values of a column. */
    private static List<String> column(ContentResolver resolver, Uri uri, String name, String selection) {
        List<String> values = new ArrayList<>();
        // A null selection returns every row; try-with-resources closes the cursor even when an
        // assert fails.
        try (Cursor cursor = resolver.query(uri, new String[]{name}, selection, null, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        // Sorted because the order a provider returns rows in can vary, which makes the comparison
        // with fixed lists stable.
        Collections.sort(values);
        return values;
    }

    private static List<String> list(String... values) {
        return Arrays.asList(values);
    }

    /** Rows of switcher.db's table for this path. */
    static int count(String table, String path) {
        // The path is a bound argument, while the table name is joined into the SQL because SQL
        // cannot take a table name as a parameter.
        try (Cursor cursor = HWSwitcherDBHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("select * from " + table + " where path=?", new String[]{path})) {
            return cursor.getCount();
        }
    }
}
