/*
 * Exercises the storage gate on the two main-screen activities through LocalFilesHost helpers. The
 * first test builds MainThreeActivity without storage and follows the refusal from the 最近 tab and
 * a 管理 tile to the settings page, then grants through the host and resumes to open the tab. The
 * second test grants first and selects tab 0 on HDHdMainThreeActi1Vity directly.
 */
package com.renrifen.switcher;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.renrifen.switcher.LocalFilesHost.STORAGE;
import static com.renrifen.switcher.LocalFilesHost.idle;
import static com.renrifen.switcher.LocalFilesHost.latestDialog;
import static com.renrifen.switcher.LocalFilesHost.message;
import static com.renrifen.switcher.LocalFilesHost.nextStarted;
import static com.renrifen.switcher.LocalFilesHost.press;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.renrifen.switcher.activity.HDHdMainThreeActi1Vity;
import com.renrifen.switcher.activity.MainThreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The storage permission gate in front of the 最近 tab and the 管理 tiles: the prompt, the system
 * request, the settings page after a refusal, and the tab opening once the permission is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class StoragePermissionGatesTest {

    @Test
    public void withoutStorageTheTabAndTilesAskForItAndOpenOnceGranted() {
        LocalFilesHost host = new LocalFilesHost();
        ActivityController<MainThreeActivity> controller = Robolectric.buildActivity(MainThreeActivity.class).setup();
        MainThreeActivity main = controller.get();
        idle();
        BottomNavigationBar bar = main.findViewById(R.id.bnve);

        // Tab 0 is 最近; without storage the bar stays on 1.
        LocalFilesHost.selectTab(main, 0);
        assertEquals(1, bar.getCurrentSelectedPosition());
        Dialog ask = latestDialog();
        assertEquals("最近需要获取手机存储权限，查找并显示文件信息，请开启后重试", message(ask));
        press(ask, BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The request asks for exactly the STORAGE array, in that order.
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Four DENIED results, one for each requested permission.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("开启失败!", ShadowToast.getTextOfLatestToast());
        // Clears earlier recorded starts, so the settings intent checked below is the only one.
        shadowOf(host.app).clearNextStartedActivities();

        // after the refusal a tile leads to the app's settings page instead, and opens nothing
        main.findViewById(R.id.layoutMenuImage).performClick();
        Dialog refused = latestDialog();
        assertTrue(message(refused).startsWith("禁止Switcher的【存储权限】后将会出现无法浏览手机上文件"));
        press(refused, BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());
        // Only the settings intent was started; the tile opened nothing else.
        assertNull(nextStarted());

        // granted in the settings page: back on the main screen the 最近 tab opens
        host.grant(STORAGE);
        // Pausing and resuming repeats the return from the settings page.
        controller.pause().resume();
        LocalFilesHost.selectTab(main, 0);
        assertEquals(0, bar.getCurrentSelectedPosition());
        // textAllFile being shown confirms that the recent-files content is on screen.
        assertTrue(main.findViewById(R.id.textAllFile).isShown());
    }

    @Test
    public void theSecondMainScreenOpensTheRecentTabWhenStorageIsGranted() {
        new LocalFilesHost().grant(STORAGE);
        HDHdMainThreeActi1Vity main = Robolectric.buildActivity(HDHdMainThreeActi1Vity.class).setup().get();
        idle();
        BottomNavigationBar bar = main.findViewById(R.id.bnve);
        // Selects tab 0 on the bar itself rather than by tapping a label.
        bar.selectTab(0);
        idle();
        assertEquals(0, bar.getCurrentSelectedPosition());
        assertTrue(main.findViewById(R.id.textAllFile).isShown());
    }
}
