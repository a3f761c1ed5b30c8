/*
 * Lists UPnP devices found through Cling by their friendly name and marks with a visible checkbox
 * the device the projection manager reports as current.
 */
package com.renrifen.switcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.DeviceListItemBinding;
import com.cydadex.library.adapter.ListBaseAdapter;
import com.eldaren.projection.ProjectionScreenManage;

import org.teleal.cling.model.meta.Device;

public class ProjectionDeviceListAdapter extends ListBaseAdapter<Device> {


    @Override
    protected View newView(int i, View view, ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.device_list_item,null,false);
    }

    @Override
    protected void bindView(View view, int i, Device item) {
        DeviceListItemBinding binding = DataBindingUtil.bind(view);
        String deviceName = item.getDetails().getFriendlyName();
        // Devices are matched by friendly name, not by identity, so every listed device sharing
        // the current device's name shows the check; with no current device every check stays
        // hidden. Each branch sets visibility, so a reused row never keeps an earlier state.
        if(ProjectionScreenManage.get().getCurrentDevice()!=null) {
            if(ProjectionScreenManage.get().getCurrentDevice().getDetails().getFriendlyName().equals(deviceName)){
                binding.mCheckBox.setVisibility(View.VISIBLE);
            }else {
                binding.mCheckBox.setVisibility(View.GONE);
            }
        }else {
            binding.mCheckBox.setVisibility(View.GONE);
        }
        binding.textName.setText(deviceName);

        binding.executePendingBindings();
    }

}
