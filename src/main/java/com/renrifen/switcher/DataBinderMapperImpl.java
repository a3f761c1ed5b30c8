/*
 * Maps this module's data-binding layouts to their *BindingImpl classes, and answers the
 * framework's lookups between layout ids, root-view tags and binding-variable names. getDataBinder
 * first turns a layout resource id into a local number from 1 to 29 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before constructing the matching binding. getLayoutId runs the other
 * way, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString maps
 * the ids from BR to their names. The two layout tables and the tag checks must list the same
 * layouts and the same tag strings. collectDependencies returns four other modules' mappers
 * alongside this one.
 */
package com.renrifen.switcher;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renrifen.switcher.databinding.ActivityFtpManageBindingImpl;
import com.renrifen.switcher.databinding.ActivityHdAppDownloadBindingImpl;
import com.renrifen.switcher.databinding.ActivityHdFragmentGroupBindingImpl;
import com.renrifen.switcher.databinding.ActivityHdLocalImageBindingImpl;
import com.renrifen.switcher.databinding.ActivityHdLocalVideoBindingImpl;
import com.renrifen.switcher.databinding.ActivityHdPrivateSettingBindingImpl;
import com.renrifen.switcher.databinding.ActivityHdProjectionScreenTabBindingImpl;
import com.renrifen.switcher.databinding.ActivityHdQrcodeBindingImpl;
import com.renrifen.switcher.databinding.ActivityHdSettingBindingImpl;
import com.renrifen.switcher.databinding.ActivityLaunchBindingImpl;
import com.renrifen.switcher.databinding.ActivityMainBindingImpl;
import com.renrifen.switcher.databinding.ActivityTwoMainBindingImpl;
import com.renrifen.switcher.databinding.DeviceListItemBindingImpl;
import com.renrifen.switcher.databinding.DialogProjectionScreenDeviceListBindingImpl;
import com.renrifen.switcher.databinding.FragmentHdAppManageBindingImpl;
import com.renrifen.switcher.databinding.FragmentHdLocalImageBindingImpl;
import com.renrifen.switcher.databinding.FragmentHdRecentFileBindingImpl;
import com.renrifen.switcher.databinding.FragmentTwoAppManageBindingImpl;
import com.renrifen.switcher.databinding.LocalChildImageItemBindingImpl;
import com.renrifen.switcher.databinding.LocalChildVideoItemBindingImpl;
import com.renrifen.switcher.databinding.LocalImageItemBindingImpl;
import com.renrifen.switcher.databinding.LocalVideoItemBindingImpl;
import com.renrifen.switcher.databinding.MusicNativeFileChildItemBindingImpl;
import com.renrifen.switcher.databinding.NativeAppFileChildItemBindingImpl;
import com.renrifen.switcher.databinding.NativeAppFileGroupItemBindingImpl;
import com.renrifen.switcher.databinding.ProjectionLocalMusicItemBindingImpl;
import com.renrifen.switcher.databinding.RecentFileChildItemBindingImpl;
import com.renrifen.switcher.databinding.RecentFileChildrenItemBindingImpl;
import com.renrifen.switcher.databinding.RecentFileGroupItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static and filled once during class initialization, so
 * all instances share the same lookups.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 29 with none at 0. This keeps them apart from the 0 that
   * SparseIntArray.get returns for an unmapped key, which getDataBinder relies on.
   */
  private static final int LAYOUT_ACTIVITYFTPMANAGE = 1;

  private static final int LAYOUT_ACTIVITYHDAPPDOWNLOAD = 2;

  private static final int LAYOUT_ACTIVITYHDFRAGMENTGROUP = 3;

  private static final int LAYOUT_ACTIVITYHDLOCALIMAGE = 4;

  private static final int LAYOUT_ACTIVITYHDLOCALVIDEO = 5;

  private static final int LAYOUT_ACTIVITYHDPRIVATESETTING = 6;

  private static final int LAYOUT_ACTIVITYHDPROJECTIONSCREENTAB = 7;

  private static final int LAYOUT_ACTIVITYHDQRCODE = 8;

  private static final int LAYOUT_ACTIVITYHDSETTING = 9;

  private static final int LAYOUT_ACTIVITYLAUNCH = 10;

  private static final int LAYOUT_ACTIVITYMAIN = 11;

  private static final int LAYOUT_ACTIVITYTWOMAIN = 12;

  private static final int LAYOUT_DEVICELISTITEM = 13;

  private static final int LAYOUT_DIALOGPROJECTIONSCREENDEVICELIST = 14;

  private static final int LAYOUT_FRAGMENTHDAPPMANAGE = 15;

  private static final int LAYOUT_FRAGMENTHDLOCALIMAGE = 16;

  private static final int LAYOUT_FRAGMENTHDRECENTFILE = 17;

  private static final int LAYOUT_FRAGMENTTWOAPPMANAGE = 18;

  private static final int LAYOUT_LOCALCHILDIMAGEITEM = 19;

  private static final int LAYOUT_LOCALCHILDVIDEOITEM = 20;

  private static final int LAYOUT_LOCALIMAGEITEM = 21;

  private static final int LAYOUT_LOCALVIDEOITEM = 22;

  private static final int LAYOUT_MUSICNATIVEFILECHILDITEM = 23;

  private static final int LAYOUT_NATIVEAPPFILECHILDITEM = 24;

  private static final int LAYOUT_NATIVEAPPFILEGROUPITEM = 25;

  private static final int LAYOUT_PROJECTIONLOCALMUSICITEM = 26;

  private static final int LAYOUT_RECENTFILECHILDITEM = 27;

  private static final int LAYOUT_RECENTFILECHILDRENITEM = 28;

  private static final int LAYOUT_RECENTFILEGROUPITEM = 29;

  /**
   * Maps a layout resource id to its local number and is sized for the 29 entries. get returns 0
   * for any id not put here, for example a layout from another module, and getDataBinder treats
   * that as not belonging to this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each LAYOUT_ constant is put once, so each local number from 1 to 29 has a case in
    // getDataBinder's switch. Adding a layout needs a constant, an entry here, a case there and a
    // tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ftp_manage, LAYOUT_ACTIVITYFTPMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_app_download, LAYOUT_ACTIVITYHDAPPDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_fragment_group, LAYOUT_ACTIVITYHDFRAGMENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_local_image, LAYOUT_ACTIVITYHDLOCALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_local_video, LAYOUT_ACTIVITYHDLOCALVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_private_setting, LAYOUT_ACTIVITYHDPRIVATESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_projection_screen_tab, LAYOUT_ACTIVITYHDPROJECTIONSCREENTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_qrcode, LAYOUT_ACTIVITYHDQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_setting, LAYOUT_ACTIVITYHDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launch, LAYOUT_ACTIVITYLAUNCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_two_main, LAYOUT_ACTIVITYTWOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_list_item, LAYOUT_DEVICELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_projection_screen_device_list, LAYOUT_DIALOGPROJECTIONSCREENDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hd_app_manage, LAYOUT_FRAGMENTHDAPPMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hd_local_image, LAYOUT_FRAGMENTHDLOCALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hd_recent_file, LAYOUT_FRAGMENTHDRECENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_two_app_manage, LAYOUT_FRAGMENTTWOAPPMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_child_image_item, LAYOUT_LOCALCHILDIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_child_video_item, LAYOUT_LOCALCHILDVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_image_item, LAYOUT_LOCALIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_item, LAYOUT_LOCALVIDEOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_native_file_child_item, LAYOUT_MUSICNATIVEFILECHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_app_file_child_item, LAYOUT_NATIVEAPPFILECHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_app_file_group_item, LAYOUT_NATIVEAPPFILEGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.projection_local_music_item, LAYOUT_PROJECTIONLOCALMUSICITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_file_child_item, LAYOUT_RECENTFILECHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_file_children_item, LAYOUT_RECENTFILECHILDRENITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_file_group_item, LAYOUT_RECENTFILEGROUPITEM);
  }

  /**
   * Returns a new binding for a single root view, or null when layoutId is not one of this
   * module's layouts. Example: R.layout.activity_main looks up to 11. If the view's tag equals
   * "layout/activity_main_0", an ActivityMainBindingImpl is built; any other non-null tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view,
      int layoutId) {
    // An unmapped id yields 0 here, which skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for a known layout, so an untagged view from a foreign layout still
      // gets null rather than an exception.
      final Object tag = view.getTag();
      // For a known layout, an untagged root is treated as an error: it throws RuntimeException
      // rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. The table only yields 1 to 29, and each case below either
      // returns or throws, so control leaves the switch only by those paths.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFTPMANAGE: {
          // equals is called on the literal, so a tag that is not a String fails the check and
          // falls through to the exception. Every case below follows this same pattern.
          if ("layout/activity_ftp_manage_0".equals(tag)) {
            return new ActivityFtpManageBindingImpl(mBindingComponent, view);
          }
          // The message carries the received tag, so a mismatched view can be traced to the tag it
          // really had.
          throw new IllegalArgumentException("The tag for activity_ftp_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDAPPDOWNLOAD: {
          if ("layout/activity_hd_app_download_0".equals(tag)) {
            return new ActivityHdAppDownloadBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_app_download is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDFRAGMENTGROUP: {
          if ("layout/activity_hd_fragment_group_0".equals(tag)) {
            return new ActivityHdFragmentGroupBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_fragment_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDLOCALIMAGE: {
          if ("layout/activity_hd_local_image_0".equals(tag)) {
            return new ActivityHdLocalImageBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_local_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDLOCALVIDEO: {
          if ("layout/activity_hd_local_video_0".equals(tag)) {
            return new ActivityHdLocalVideoBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_local_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDPRIVATESETTING: {
          if ("layout/activity_hd_private_setting_0".equals(tag)) {
            return new ActivityHdPrivateSettingBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_private_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDPROJECTIONSCREENTAB: {
          if ("layout/activity_hd_projection_screen_tab_0".equals(tag)) {
            return new ActivityHdProjectionScreenTabBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_projection_screen_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDQRCODE: {
          if ("layout/activity_hd_qrcode_0".equals(tag)) {
            return new ActivityHdQrcodeBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDSETTING: {
          if ("layout/activity_hd_setting_0".equals(tag)) {
            return new ActivityHdSettingBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCH: {
          if ("layout/activity_launch_0".equals(tag)) {
            return new ActivityLaunchBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_launch is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTWOMAIN: {
          if ("layout/activity_two_main_0".equals(tag)) {
            return new ActivityTwoMainBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_two_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICELISTITEM: {
          if ("layout/device_list_item_0".equals(tag)) {
            return new DeviceListItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for device_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROJECTIONSCREENDEVICELIST: {
          if ("layout/dialog_projection_screen_device_list_0".equals(tag)) {
            return new DialogProjectionScreenDeviceListBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_projection_screen_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHDAPPMANAGE: {
          if ("layout/fragment_hd_app_manage_0".equals(tag)) {
            return new FragmentHdAppManageBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hd_app_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHDLOCALIMAGE: {
          if ("layout/fragment_hd_local_image_0".equals(tag)) {
            return new FragmentHdLocalImageBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hd_local_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHDRECENTFILE: {
          if ("layout/fragment_hd_recent_file_0".equals(tag)) {
            return new FragmentHdRecentFileBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hd_recent_file is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTWOAPPMANAGE: {
          if ("layout/fragment_two_app_manage_0".equals(tag)) {
            return new FragmentTwoAppManageBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_two_app_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALCHILDIMAGEITEM: {
          if ("layout/local_child_image_item_0".equals(tag)) {
            return new LocalChildImageItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for local_child_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALCHILDVIDEOITEM: {
          if ("layout/local_child_video_item_0".equals(tag)) {
            return new LocalChildVideoItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for local_child_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALIMAGEITEM: {
          if ("layout/local_image_item_0".equals(tag)) {
            return new LocalImageItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for local_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCALVIDEOITEM: {
          if ("layout/local_video_item_0".equals(tag)) {
            return new LocalVideoItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for local_video_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MUSICNATIVEFILECHILDITEM: {
          if ("layout/music_native_file_child_item_0".equals(tag)) {
            return new MusicNativeFileChildItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for music_native_file_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEAPPFILECHILDITEM: {
          if ("layout/native_app_file_child_item_0".equals(tag)) {
            return new NativeAppFileChildItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for native_app_file_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEAPPFILEGROUPITEM: {
          if ("layout/native_app_file_group_item_0".equals(tag)) {
            return new NativeAppFileGroupItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for native_app_file_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROJECTIONLOCALMUSICITEM: {
          if ("layout/projection_local_music_item_0".equals(tag)) {
            return new ProjectionLocalMusicItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for projection_local_music_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTFILECHILDITEM: {
          if ("layout/recent_file_child_item_0".equals(tag)) {
            return new RecentFileChildItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recent_file_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTFILECHILDRENITEM: {
          if ("layout/recent_file_children_item_0".equals(tag)) {
            return new RecentFileChildrenItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recent_file_children_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTFILEGROUPITEM: {
          if ("layout/recent_file_group_item_0".equals(tag)) {
            return new RecentFileGroupItemBindingImpl(mBindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for recent_file_group_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId was not in INTERNAL_LAYOUT_ID_LOOKUP; null means this mapper has
    // no binding for that layout.
    return null;
  }

  /**
   * Handles a layout given as several root views. Null or empty input returns null. For a known
   * layout, only views[0] is checked for a missing tag. After that, null is returned on every
   * path, since no case here builds a binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for both known and unknown layouts once the tag check passes.
    return null;
  }

  /**
   * Works as the reverse of the tag check: it turns a root-view tag string into its layout
   * resource id. Null or an unlisted tag gives 0. For example, "layout/activity_launch_0" gives
   * R.layout.activity_launch, while "layout/activity_launch_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here triggers InnerLayoutIdLookup's class initialization. The map is
    // therefore built on the first call, and only once, because the JVM runs class initialization
    // a single time.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Checking for null before unboxing avoids a NullPointerException when the tag is unknown.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name of a BR id. Ids 0 and 1 give "_all" and "mViewModel"; any other id gives
   * null, which is what SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup is initialized on its first use here, just as InnerLayoutIdLookup is in
    // getLayoutId.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding four new mapper instances on every call. The first is the androidx
   * base-adapters mapper and the rest come from the other packages named below, kept in the order
   * added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 4 matches the four adds, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.landerex.lib.DataBinderMapperImpl());
    result.add(new com.eldaren.fileexchange.DataBinderMapperImpl());
    result.add(new com.eldaren.privacyagreement.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id-to-name table in a nested class, so it is built only when convertBrIdToString
   * first touches it. Its keys and names must match the constants in BR.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "mViewModel");
    }
  }

  /**
   * Maps a tag string to its layout resource id and is built on first use by getLayoutId. Each key
   * must be the same string that getDataBinder compares the tag with, or a tag resolved here would
   * be rejected there.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Keys take the form "layout/<layout name>_0" and cover the same 29 layouts as
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_ftp_manage_0", R.layout.activity_ftp_manage);
      sKeys.put("layout/activity_hd_app_download_0", R.layout.activity_hd_app_download);
      sKeys.put("layout/activity_hd_fragment_group_0", R.layout.activity_hd_fragment_group);
      sKeys.put("layout/activity_hd_local_image_0", R.layout.activity_hd_local_image);
      sKeys.put("layout/activity_hd_local_video_0", R.layout.activity_hd_local_video);
      sKeys.put("layout/activity_hd_private_setting_0", R.layout.activity_hd_private_setting);
      sKeys.put("layout/activity_hd_projection_screen_tab_0", R.layout.activity_hd_projection_screen_tab);
      sKeys.put("layout/activity_hd_qrcode_0", R.layout.activity_hd_qrcode);
      sKeys.put("layout/activity_hd_setting_0", R.layout.activity_hd_setting);
      sKeys.put("layout/activity_launch_0", R.layout.activity_launch);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_two_main_0", R.layout.activity_two_main);
      sKeys.put("layout/device_list_item_0", R.layout.device_list_item);
      sKeys.put("layout/dialog_projection_screen_device_list_0", R.layout.dialog_projection_screen_device_list);
      sKeys.put("layout/fragment_hd_app_manage_0", R.layout.fragment_hd_app_manage);
      sKeys.put("layout/fragment_hd_local_image_0", R.layout.fragment_hd_local_image);
      sKeys.put("layout/fragment_hd_recent_file_0", R.layout.fragment_hd_recent_file);
      sKeys.put("layout/fragment_two_app_manage_0", R.layout.fragment_two_app_manage);
      sKeys.put("layout/local_child_image_item_0", R.layout.local_child_image_item);
      sKeys.put("layout/local_child_video_item_0", R.layout.local_child_video_item);
      sKeys.put("layout/local_image_item_0", R.layout.local_image_item);
      sKeys.put("layout/local_video_item_0", R.layout.local_video_item);
      sKeys.put("layout/music_native_file_child_item_0", R.layout.music_native_file_child_item);
      sKeys.put("layout/native_app_file_child_item_0", R.layout.native_app_file_child_item);
      sKeys.put("layout/native_app_file_group_item_0", R.layout.native_app_file_group_item);
      sKeys.put("layout/projection_local_music_item_0", R.layout.projection_local_music_item);
      sKeys.put("layout/recent_file_child_item_0", R.layout.recent_file_child_item);
      sKeys.put("layout/recent_file_children_item_0", R.layout.recent_file_children_item);
      sKeys.put("layout/recent_file_group_item_0", R.layout.recent_file_group_item);
    }
  }
}
