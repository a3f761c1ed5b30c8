/*
 * Shows a dialog that lists the devices ProjectionScreenManage finds and lets the user pick one as
 * the projection target. Building the dialog registers a device listener with the manager. Each
 * update from that listener replaces the adapter's data, and dismissing the dialog unregisters the
 * listener. show() starts the search animation and a new search, then displays the dialog. Picking
 * a row stores the device in the manager, closes the dialog and then passes the device to the
 * optional selection listener.
 */
package com.renrifen.switcher.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.DataBindingUtil;

import com.renrifen.switcher.R;
import com.renrifen.switcher.adapter.ProjectionDeviceListAdapterHd;
import com.renrifen.switcher.databinding.DialogProjectionScreenDeviceListBinding;
import com.eldaren.projection.ProjectionScreenManage;

import java.util.List;

import org.teleal.cling.model.meta.Device;

public class HDProjectionScreenDeviceDialog {
    private Activity activity = null;
    private DialogProjectionScreenDeviceListBinding binding = null;

    /**
     * init() runs here, so the dialog, binding and listener registration all exist once the
     * constructor returns; activity must be assigned first because init() builds the dialog and
     * inflater from it.
     */
    public HDProjectionScreenDeviceDialog(Activity activity1) {
        this.activity = activity1;
        init();
    }

    private Dialog popupWindow;

    private void init() {
        // onAddDeviceListener is already non-null here because field initializers run before the
        // constructor body.
        ProjectionScreenManage.get().addDeviceListener(onAddDeviceListener);
        popupWindow = new Dialog(activity);

        // Inflated with no parent and without attaching; the dialog's setContentView gives the
        // root its parent.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_projection_screen_device_list, null, false);
        popupWindow.setContentView(binding.getRoot());

        mProjectionDeviceListAdapter = new ProjectionDeviceListAdapterHd();
        binding.mDeviceListView.setAdapter(mProjectionDeviceListAdapter);

        binding.mDeviceListView.setOnItemClickListener(onItemClickListener);
        // 设置Pop点击事件
        binding.textColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Runs on any dismissal (the close text, a row pick, or the system), and stops the device
        // updates to this list.
        popupWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ProjectionScreenManage.get().removeDeviceListener(onAddDeviceListener);
            }
        });
    }

    private ProjectionDeviceListAdapterHd mProjectionDeviceListAdapter = null;

    /**
     * A null item at the position is ignored. The device is stored in the manager before
     * dismiss(), and the callback runs last, after the dialog has closed and the device listener
     * has been removed.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Device device = mProjectionDeviceListAdapter.getItem(position);
            if (null != device) {
                ProjectionScreenManage.get().setDevice(device);
                dismiss();

                if (onSelectDeviceListener != null) {
                    onSelectDeviceListener.selectDevice(device);
                }
            }
        }
    };

    /**
     * Each update replaces the whole list rather than merging it; currentSelectDevice and
     * connection events are not used here.
     */
    ProjectionScreenManage.OnAddDeviceListener onAddDeviceListener = new ProjectionScreenManage.OnAddDeviceListener() {
        @Override
        public void newDevice(List<Device> devices, Device currentSelectDevice) {
            mProjectionDeviceListAdapter.setData(devices);
            mProjectionDeviceListAdapter.notifyDataSetChanged();
        }

        @Override
        public void connectionDevice(Device device) {

        }
    };

    /**
     * Each call issues a new search; results arrive later through onAddDeviceListener.
     */
    public void show() {
        binding.mSearchDevice.playMusic();
        ProjectionScreenManage.get().search();
        popupWindow.show();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface OnSelectDeviceListener {
        void selectDevice(Device device);
    }

    /**
     * Optional; while null, a selection only updates the manager.
     */
    private OnSelectDeviceListener onSelectDeviceListener = null;

    public void setOnSelectDeviceListener(OnSelectDeviceListener onSelectDeviceListener) {
        this.onSelectDeviceListener = onSelectDeviceListener;
    }
}
