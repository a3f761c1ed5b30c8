/*
 * Lists the cling UPnP devices that are offered for screen projection. Each row shows the device's
 * friendly name, plus a check mark when that name matches the device currently held by
 * ProjectionScreenManage.
 */
package com.renrifen.switcher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.DeviceListItemBinding;
import com.landerex.lib.adapter.ListHdBaseAdapter;
import com.eldaren.projection.ProjectionScreenManage;

import org.teleal.cling.model.meta.Device;

public class ProjectionDeviceListAdapterHd extends ListHdBaseAdapter<Device> {

    /**
     * @return 设备列表item布局文件
     */
    @Override
    protected View newView(int position, View convertView, ViewGroup parent) {
        // Passing a null root means the layout's root layout parameters are not resolved against
        // the list. The view is returned without binding, and bindView attaches the binding later.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.device_list_item,null,false);
    }

    /**
     * 绑定设置数据
     * DataBinding
     * @param position 索引
     * @param t 当前设备
     */
    @Override
    protected void bindView(View convertView, int position, Device t) {
        DeviceListItemBinding binding = DataBindingUtil.bind(convertView);
        String name=t.getDetails().getFriendlyName();
        // The current device is matched by friendly name, not by device identity. Two devices that
        // share a name would both show the check mark.
        if(ProjectionScreenManage.get().getCurrentDevice()!=null){
            if(ProjectionScreenManage.get().getCurrentDevice().getDetails().getFriendlyName().equals(name)){
                binding.mCheckBox.setVisibility(View.VISIBLE);
            }else {
                binding.mCheckBox.setVisibility(View.GONE);
            }
        }else {
            binding.mCheckBox.setVisibility(View.GONE);
        }
        binding.textName.setText(name);
        binding.executePendingBindings();
    }
}
