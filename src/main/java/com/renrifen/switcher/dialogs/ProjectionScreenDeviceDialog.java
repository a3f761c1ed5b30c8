/*
 * Shows a dialog listing the projection devices that ProjectionScreenManage finds and reports the
 * one the user picks. Construction builds the dialog and registers onAddDeviceListener, so each
 * newDevice callback replaces the adapter's rows with the manager's full list. show starts the
 * search animation and a device search. Tapping a row sets that device on the manager, dismisses
 * the dialog and then calls the OnSelectDeviceListener. Dismissing by any path unregisters the
 * device listener.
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
import com.renrifen.switcher.adapter.ProjectionDeviceListAdapter;
import com.renrifen.switcher.databinding.DialogProjectionScreenDeviceListBinding;
import com.eldaren.projection.ProjectionScreenManage;

import java.util.List;

import org.teleal.cling.model.meta.Device;

public class ProjectionScreenDeviceDialog {
    private Activity activity;
    private Dialog popupWindow;
    private DialogProjectionScreenDeviceListBinding binding = null;
    private ProjectionDeviceListAdapter mProjectionDeviceListAdapter = null;
    private OnSelectDeviceListener onSelectDeviceListener = null;

    public void setOnSelectDeviceListener(OnSelectDeviceListener onSelectDeviceListener) {
        this.onSelectDeviceListener = onSelectDeviceListener;
    }

    /**
     * Field initializers run before this body, so onAddDeviceListener and onItemClickListener are
     * already non-null when init registers them.
     */
    public ProjectionScreenDeviceDialog(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        ProjectionScreenManage.get().addDeviceListener(onAddDeviceListener);

        popupWindow = new Dialog(activity);
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_projection_screen_device_list, null, false);
        popupWindow.setContentView(binding.getRoot());

        mProjectionDeviceListAdapter = new ProjectionDeviceListAdapter();
        binding.mDeviceListView.setAdapter(mProjectionDeviceListAdapter);
        binding.mDeviceListView.setOnItemClickListener(onItemClickListener);

        binding.textColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Every dismissal, whether from the close text, an item tap or dismiss(), passes through
        // here, so the manager stops calling into this dialog's adapter.
        popupWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ProjectionScreenManage.get().removeDeviceListener(onAddDeviceListener);
            }
        });
    }

    public void show(){
        binding.mSearchDevice.playMusic();
        ProjectionScreenManage.get().search();
        popupWindow.show();
    }

    public void dismiss(){
        popupWindow.dismiss();
    }
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The adapter's items are cast to Device; a null item is ignored and the dialog stays
            // open.
            Device item = (Device) mProjectionDeviceListAdapter.getItem(position);
            if (item != null) {
                ProjectionScreenManage.get().setDevice(item);
                // The device is set on the manager before dismissing, so the selection callback
                // runs after the device listener has already been removed.
                dismiss();
                if (onSelectDeviceListener!=null) {
                    onSelectDeviceListener.selectDevice(item);
                }
            }
        }
    };

    ProjectionScreenManage.OnAddDeviceListener onAddDeviceListener = new ProjectionScreenManage.OnAddDeviceListener() {
        @Override
        public void newDevice(List<Device> list, Device device) {
            // The whole list from the manager replaces the adapter's data; the single new device
            // argument is not used.
            mProjectionDeviceListAdapter.setData(list);
            mProjectionDeviceListAdapter.notifyDataSetChanged();
        }

        @Override
        public void connectionDevice(Device device) {
        }
    };
    public interface OnSelectDeviceListener {
        void selectDevice(Device device);
    }
}
