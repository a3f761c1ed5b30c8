/*
 * Resolves Android data binding objects for the 28 binding layouts listed here. A layout resource
 * id is first turned into a private index from 1 to 28 through INTERNAL_LAYOUT_ID_LOOKUP.
 * getDataBinder then checks the root view's tag against the one string expected for that layout
 * before building the matching binding class. getLayoutId goes the other way, from a tag string
 * back to a layout resource id, using InnerLayoutIdLookup, whose keys are the same strings
 * getDataBinder compares. convertBrIdToString names the two binding variable ids held in
 * InnerBrLookup, and collectDependencies returns the mappers of the libraries these layouts build
 * on.
 */
package com.eldaren.fileexchange;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldaren.fileexchange.databinding.ActivityCustomExchangeBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityExportBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityHdConnectionSuccessBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityHdExchangeBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityHdExchangeTabBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityHdFileImportBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityHdLocalImageListBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityHdNewDevicePermissionBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityHdPermissionCheckBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityHdReceiveTabBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityHdSendQrcodeCreateBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityHdSuccessBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityHelpBindingImpl;
import com.eldaren.fileexchange.databinding.ActivityPayBindingImpl;
import com.eldaren.fileexchange.databinding.DialogSmsBindingImpl;
import com.eldaren.fileexchange.databinding.HdFileReceiveItemBindingImpl;
import com.eldaren.fileexchange.databinding.HdreceiveFileGroupItemBindingImpl;
import com.eldaren.fileexchange.databinding.ImportSuccessDialogBindingImpl;
import com.eldaren.fileexchange.databinding.PermissionCheckItemBindingImpl;
import com.eldaren.fileexchange.databinding.ReceiveHdAppChildItemBindingImpl;
import com.eldaren.fileexchange.databinding.ReceiveHdImageChildItemBindingImpl;
import com.eldaren.fileexchange.databinding.ReceiveHdMusicChildItemBindingImpl;
import com.eldaren.fileexchange.databinding.SwActivityLocalListBindingImpl;
import com.eldaren.fileexchange.databinding.SwHdActivityLocalImageBindingImpl;
import com.eldaren.fileexchange.databinding.SwHdLocalAppItemBindingImpl;
import com.eldaren.fileexchange.databinding.SwHdLocalChildImageItemBindingImpl;
import com.eldaren.fileexchange.databinding.SwHdLocalImageItemBindingImpl;
import com.eldaren.fileexchange.databinding.SwHdLocalVideoItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper, so the data binding runtime reaches these layouts through
 * the overrides below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private layout indices run from 1 to 28 with no gaps, and none is 0, because getDataBinder
   * reads 0 from the lookup as "layout not registered here". A new layout needs the next free
   * number, a put in the static block below, a switch case and a key in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMEXCHANGE = 1;

  private static final int LAYOUT_ACTIVITYEXPORT = 2;

  private static final int LAYOUT_ACTIVITYHDCONNECTIONSUCCESS = 3;

  private static final int LAYOUT_ACTIVITYHDEXCHANGE = 4;

  private static final int LAYOUT_ACTIVITYHDEXCHANGETAB = 5;

  private static final int LAYOUT_ACTIVITYHDFILEIMPORT = 6;

  private static final int LAYOUT_ACTIVITYHDLOCALIMAGELIST = 7;

  private static final int LAYOUT_ACTIVITYHDNEWDEVICEPERMISSION = 8;

  private static final int LAYOUT_ACTIVITYHDPERMISSIONCHECK = 9;

  private static final int LAYOUT_ACTIVITYHDRECEIVETAB = 10;

  private static final int LAYOUT_ACTIVITYHDSENDQRCODECREATE = 11;

  private static final int LAYOUT_ACTIVITYHDSUCCESS = 12;

  private static final int LAYOUT_ACTIVITYHELP = 13;

  private static final int LAYOUT_ACTIVITYPAY = 14;

  private static final int LAYOUT_DIALOGSMS = 15;

  private static final int LAYOUT_HDFILERECEIVEITEM = 16;

  private static final int LAYOUT_HDRECEIVEFILEGROUPITEM = 17;

  private static final int LAYOUT_IMPORTSUCCESSDIALOG = 18;

  private static final int LAYOUT_PERMISSIONCHECKITEM = 19;

  private static final int LAYOUT_RECEIVEHDAPPCHILDITEM = 20;

  private static final int LAYOUT_RECEIVEHDIMAGECHILDITEM = 21;

  private static final int LAYOUT_RECEIVEHDMUSICCHILDITEM = 22;

  private static final int LAYOUT_SWACTIVITYLOCALLIST = 23;

  private static final int LAYOUT_SWHDACTIVITYLOCALIMAGE = 24;

  private static final int LAYOUT_SWHDLOCALAPPITEM = 25;

  private static final int LAYOUT_SWHDLOCALCHILDIMAGEITEM = 26;

  private static final int LAYOUT_SWHDLOCALIMAGEITEM = 27;

  private static final int LAYOUT_SWHDLOCALVIDEOITEM = 28;

  /**
   * Maps R.layout resource ids to the private indices above, sized for its 28 entries. A resource
   * id absent here reads back as 0 from SparseIntArray.get.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(28);

  static {
    // Each of the 28 layout resources is registered once with its own index; two resources sharing
    // an index would make one of them build the wrong binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_exchange, LAYOUT_ACTIVITYCUSTOMEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_export, LAYOUT_ACTIVITYEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_connection_success, LAYOUT_ACTIVITYHDCONNECTIONSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_exchange, LAYOUT_ACTIVITYHDEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_exchange_tab, LAYOUT_ACTIVITYHDEXCHANGETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_file_import, LAYOUT_ACTIVITYHDFILEIMPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_local_image_list, LAYOUT_ACTIVITYHDLOCALIMAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_new_device_permission, LAYOUT_ACTIVITYHDNEWDEVICEPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_permission_check, LAYOUT_ACTIVITYHDPERMISSIONCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_receive_tab, LAYOUT_ACTIVITYHDRECEIVETAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_send_qrcode_create, LAYOUT_ACTIVITYHDSENDQRCODECREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_success, LAYOUT_ACTIVITYHDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_help, LAYOUT_ACTIVITYHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_sms, LAYOUT_DIALOGSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hd_file_receive_item, LAYOUT_HDFILERECEIVEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hdreceive_file_group_item, LAYOUT_HDRECEIVEFILEGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.import_success_dialog, LAYOUT_IMPORTSUCCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.permission_check_item, LAYOUT_PERMISSIONCHECKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receive_hd_app_child_item, LAYOUT_RECEIVEHDAPPCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receive_hd_image_child_item, LAYOUT_RECEIVEHDIMAGECHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receive_hd_music_child_item, LAYOUT_RECEIVEHDMUSICCHILDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sw_activity_local_list, LAYOUT_SWACTIVITYLOCALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sw_hd_activity_local_image, LAYOUT_SWHDACTIVITYLOCALIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sw_hd_local_app_item, LAYOUT_SWHDLOCALAPPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sw_hd_local_child_image_item, LAYOUT_SWHDLOCALCHILDIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sw_hd_local_image_item, LAYOUT_SWHDLOCALIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sw_hd_local_video_item, LAYOUT_SWHDLOCALVIDEOITEM);
  }

  /**
   * Builds the binding for a single inflated root view using two checks: layoutId must be one of
   * the 28 registered resources, and the view's tag must equal that layout's expected string. For
   * example, activity_help resolves to index 13, and a tag of "layout/activity_help_0" then yields
   * an ActivityHelpBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so a layout id not registered here lands at
    // index 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be registered here, so views of other
      // layouts are never required to carry one.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be matched to any binding class, so this
      // throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each index from 1 to 28 has its own case, and each case either returns on a matching tag
      // or throws, so a registered layout never leaves the switch normally.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCUSTOMEXCHANGE: {
          // The literal calls equals with the tag as its argument, so a tag object that is not a
          // String never matches and goes to the throw.
          if ("layout/activity_custom_exchange_0".equals(tag)) {
            return new ActivityCustomExchangeBindingImpl(component, view);
          }
          // A tag belonging to another layout, for instance "layout/activity_export_0" on this
          // resource, ends here; the message includes the received tag so the mismatch can be
          // traced.
          throw new IllegalArgumentException("The tag for activity_custom_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXPORT: {
          if ("layout/activity_export_0".equals(tag)) {
            return new ActivityExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_export is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDCONNECTIONSUCCESS: {
          if ("layout/activity_hd_connection_success_0".equals(tag)) {
            return new ActivityHdConnectionSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_connection_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDEXCHANGE: {
          if ("layout/activity_hd_exchange_0".equals(tag)) {
            return new ActivityHdExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDEXCHANGETAB: {
          if ("layout/activity_hd_exchange_tab_0".equals(tag)) {
            return new ActivityHdExchangeTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_exchange_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDFILEIMPORT: {
          if ("layout/activity_hd_file_import_0".equals(tag)) {
            return new ActivityHdFileImportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_file_import is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDLOCALIMAGELIST: {
          if ("layout/activity_hd_local_image_list_0".equals(tag)) {
            return new ActivityHdLocalImageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_local_image_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDNEWDEVICEPERMISSION: {
          if ("layout/activity_hd_new_device_permission_0".equals(tag)) {
            return new ActivityHdNewDevicePermissionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_new_device_permission is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDPERMISSIONCHECK: {
          if ("layout/activity_hd_permission_check_0".equals(tag)) {
            return new ActivityHdPermissionCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_permission_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDRECEIVETAB: {
          if ("layout/activity_hd_receive_tab_0".equals(tag)) {
            return new ActivityHdReceiveTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_receive_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDSENDQRCODECREATE: {
          if ("layout/activity_hd_send_qrcode_create_0".equals(tag)) {
            return new ActivityHdSendQrcodeCreateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_send_qrcode_create is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHDSUCCESS: {
          if ("layout/activity_hd_success_0".equals(tag)) {
            return new ActivityHdSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hd_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHELP: {
          if ("layout/activity_help_0".equals(tag)) {
            return new ActivityHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        // Dialog and list-item layouts follow the same single-tag rule as the activity layouts
        // above.
        case  LAYOUT_DIALOGSMS: {
          if ("layout/dialog_sms_0".equals(tag)) {
            return new DialogSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_HDFILERECEIVEITEM: {
          if ("layout/hd_file_receive_item_0".equals(tag)) {
            return new HdFileReceiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hd_file_receive_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HDRECEIVEFILEGROUPITEM: {
          if ("layout/hdreceive_file_group_item_0".equals(tag)) {
            return new HdreceiveFileGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hdreceive_file_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_IMPORTSUCCESSDIALOG: {
          if ("layout/import_success_dialog_0".equals(tag)) {
            return new ImportSuccessDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for import_success_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PERMISSIONCHECKITEM: {
          if ("layout/permission_check_item_0".equals(tag)) {
            return new PermissionCheckItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for permission_check_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECEIVEHDAPPCHILDITEM: {
          if ("layout/receive_hd_app_child_item_0".equals(tag)) {
            return new ReceiveHdAppChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for receive_hd_app_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECEIVEHDIMAGECHILDITEM: {
          if ("layout/receive_hd_image_child_item_0".equals(tag)) {
            return new ReceiveHdImageChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for receive_hd_image_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RECEIVEHDMUSICCHILDITEM: {
          if ("layout/receive_hd_music_child_item_0".equals(tag)) {
            return new ReceiveHdMusicChildItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for receive_hd_music_child_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SWACTIVITYLOCALLIST: {
          if ("layout/sw_activity_local_list_0".equals(tag)) {
            return new SwActivityLocalListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sw_activity_local_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SWHDACTIVITYLOCALIMAGE: {
          if ("layout/sw_hd_activity_local_image_0".equals(tag)) {
            return new SwHdActivityLocalImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sw_hd_activity_local_image is invalid. Received: " + tag);
        }
        case  LAYOUT_SWHDLOCALAPPITEM: {
          if ("layout/sw_hd_local_app_item_0".equals(tag)) {
            return new SwHdLocalAppItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sw_hd_local_app_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SWHDLOCALCHILDIMAGEITEM: {
          if ("layout/sw_hd_local_child_image_item_0".equals(tag)) {
            return new SwHdLocalChildImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sw_hd_local_child_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SWHDLOCALIMAGEITEM: {
          if ("layout/sw_hd_local_image_item_0".equals(tag)) {
            return new SwHdLocalImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sw_hd_local_image_item is invalid. Received: " + tag);
        }
        // Highest registered index, equal to the lookup's initial capacity of 28.
        case  LAYOUT_SWHDLOCALVIDEOITEM: {
          if ("layout/sw_hd_local_video_item_0".equals(tag)) {
            return new SwHdLocalVideoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for sw_hd_local_video_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every registered index
    // returns or throws inside the switch.
    return null;
  }

  /**
   * Variant for bindings built from several root views. It returns null for every input, including
   * the registered layouts; its only other effect is the tag check on the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return before the lookup, so views[0] below is never read from an empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; later entries in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // None of the layouts here has a case that builds a binding from several roots, so the result
    // is null even after a passed tag check.
    return null;
  }

  /**
   * Converts a tag string back to its R.layout resource id, the inverse of the tag match in
   * getDataBinder; 0 means that no layout registered here uses the tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered before the map lookup and gives the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A miss yields a null Integer, and the conditional avoids unboxing it, which would throw a
    // NullPointerException. For example, "layout/activity_pay_0" gives R.layout.activity_pay,
    // while "layout/activity_pay_1" gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id from InnerBrLookup; only ids 0 and 1 are present, and
   * SparseArray.get returns null for any other id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries these layouts depend on: the androidx data binding base
   * adapters and a second library's mapper. Each call builds a new list with new instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // This mapper comes from a separate library; its layouts and ids do not appear in this class's
    // tables.
    result.add(new com.landerex.lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of binding variable ids. As a nested class it is initialized only when
   * convertBrIdToString first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "mViewModel");
    }
  }

  /**
   * Tag-to-resource table read by getLayoutId; like InnerBrLookup, it is filled only on first use.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds one key per layout: the same 28 tag strings getDataBinder compares against, each
     * ending in "_0".
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(28);

    static {
      // Keys must match the string literals in getDataBinder exactly; a key changed in only one
      // place would leave getLayoutId and getDataBinder disagreeing about that layout.
      sKeys.put("layout/activity_custom_exchange_0", com.eldaren.fileexchange.R.layout.activity_custom_exchange);
      sKeys.put("layout/activity_export_0", com.eldaren.fileexchange.R.layout.activity_export);
      sKeys.put("layout/activity_hd_connection_success_0", com.eldaren.fileexchange.R.layout.activity_hd_connection_success);
      sKeys.put("layout/activity_hd_exchange_0", com.eldaren.fileexchange.R.layout.activity_hd_exchange);
      sKeys.put("layout/activity_hd_exchange_tab_0", com.eldaren.fileexchange.R.layout.activity_hd_exchange_tab);
      sKeys.put("layout/activity_hd_file_import_0", com.eldaren.fileexchange.R.layout.activity_hd_file_import);
      sKeys.put("layout/activity_hd_local_image_list_0", com.eldaren.fileexchange.R.layout.activity_hd_local_image_list);
      sKeys.put("layout/activity_hd_new_device_permission_0", com.eldaren.fileexchange.R.layout.activity_hd_new_device_permission);
      sKeys.put("layout/activity_hd_permission_check_0", com.eldaren.fileexchange.R.layout.activity_hd_permission_check);
      sKeys.put("layout/activity_hd_receive_tab_0", com.eldaren.fileexchange.R.layout.activity_hd_receive_tab);
      sKeys.put("layout/activity_hd_send_qrcode_create_0", com.eldaren.fileexchange.R.layout.activity_hd_send_qrcode_create);
      sKeys.put("layout/activity_hd_success_0", com.eldaren.fileexchange.R.layout.activity_hd_success);
      sKeys.put("layout/activity_help_0", com.eldaren.fileexchange.R.layout.activity_help);
      sKeys.put("layout/activity_pay_0", com.eldaren.fileexchange.R.layout.activity_pay);
      sKeys.put("layout/dialog_sms_0", com.eldaren.fileexchange.R.layout.dialog_sms);
      sKeys.put("layout/hd_file_receive_item_0", com.eldaren.fileexchange.R.layout.hd_file_receive_item);
      sKeys.put("layout/hdreceive_file_group_item_0", com.eldaren.fileexchange.R.layout.hdreceive_file_group_item);
      sKeys.put("layout/import_success_dialog_0", com.eldaren.fileexchange.R.layout.import_success_dialog);
      sKeys.put("layout/permission_check_item_0", com.eldaren.fileexchange.R.layout.permission_check_item);
      sKeys.put("layout/receive_hd_app_child_item_0", com.eldaren.fileexchange.R.layout.receive_hd_app_child_item);
      sKeys.put("layout/receive_hd_image_child_item_0", com.eldaren.fileexchange.R.layout.receive_hd_image_child_item);
      sKeys.put("layout/receive_hd_music_child_item_0", com.eldaren.fileexchange.R.layout.receive_hd_music_child_item);
      sKeys.put("layout/sw_activity_local_list_0", com.eldaren.fileexchange.R.layout.sw_activity_local_list);
      sKeys.put("layout/sw_hd_activity_local_image_0", com.eldaren.fileexchange.R.layout.sw_hd_activity_local_image);
      sKeys.put("layout/sw_hd_local_app_item_0", com.eldaren.fileexchange.R.layout.sw_hd_local_app_item);
      sKeys.put("layout/sw_hd_local_child_image_item_0", com.eldaren.fileexchange.R.layout.sw_hd_local_child_image_item);
      sKeys.put("layout/sw_hd_local_image_item_0", com.eldaren.fileexchange.R.layout.sw_hd_local_image_item);
      // Last key, matching index 28 in INTERNAL_LAYOUT_ID_LOOKUP; both tables list the layouts in
      // the same order.
      sKeys.put("layout/sw_hd_local_video_item_0", com.eldaren.fileexchange.R.layout.sw_hd_local_video_item);
    }
  }
}
