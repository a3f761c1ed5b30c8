/*
 * Lets the user browse local media of one type, chosen by the "key1" extra (0 video, 1 images, 2
 * music), and pick a network device to cast to. initViews sets the title and the single tab
 * fragment from that type, links the tab layout to the pager and builds the device list adapter.
 * initData shows the current Wi-Fi name and starts a device search through the
 * ProjectionScreenManage singleton. Found devices arrive through OnAddDeviceListener, which
 * refreshes the list and may pick a device automatically. A bottom panel switches between a
 * collapsed bar and a full-height device list, and a new search starts each time the list opens.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renrifen.switcher.R;
import com.renrifen.switcher.adapter.ProjectionDeviceListAdapter;
import com.renrifen.switcher.databinding.ActivityProjectionScreenTabBinding;
import com.renrifen.switcher.fragment.AppLocalImageFragment;
import com.renrifen.switcher.fragment.AppLocalMusicFragment;
import com.renrifen.switcher.fragment.AppLocalVideoFragment;
import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;
import com.cydadex.library.adapter.TabPagerAdapter;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.prefs.PreferenceUtils;
import com.cydadex.library.utils.AndroidDevices;
import com.cydadex.library.view.RotateImageView;
import com.cydadex.library.viewmodel.ViewModel;
import com.eldaren.projection.ProjectionScreenManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.teleal.cling.model.meta.Device;

public class AppProjectionScreenActivity extends MTitleBaseActivity<ViewModel, ActivityProjectionScreenTabBinding> {
    private ListView mDeviceListView;
    /**
     * Preference key that stores the friendly name of the last connected device, used to pick the
     * same device again later.
     */
    private final String AGAIN_CONNECTION_DEVICE_NAME = "again_connection_device";
    private List<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * type must be 0, 1 or 2; any other value leaves the title unset and the pager without a
     * fragment.
     */
    public static void start(Activity activity, int type) {
        Intent intent = new Intent();
        intent.putExtra("key1", type);
        intent.setClass(activity, AppProjectionScreenActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        initProjectionScreen();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_projection_screen_tab;
    }

    @Override
    public void initViews() {
        // getExtras() is non-null only when the activity was started with an extra, as start()
        // does. The type must be read before initFragment, which depends on it.
        mProjectionType = getIntent().getExtras().getInt("key1");
        if (mProjectionType == 0) {
            setToolBarTitle("视频");
        } else if (mProjectionType == 1) {
            setToolBarTitle("图片");
        } else if (mProjectionType == 2) {
            setToolBarTitle("音乐");
        }
        setViewModel(new ViewModel());
        initFragment();
        mDeviceListView = (ListView) getBinding().getRoot().findViewById(R.id.mDeviceListView);

        // Tabs take their labels from the pager adapter's titles, so this runs after initFragment
        // has set that adapter.
        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
        getBinding().tabLayout.setAnimatedIndicator(new DachshundIndicator(getBinding().tabLayout));
        mRotateImageView = (RotateImageView) getBinding().getRoot().findViewById(R.id.mSearchDevice);
        mProjectionDeviceListAdapter = new ProjectionDeviceListAdapter();
        mDeviceListView.setAdapter(mProjectionDeviceListAdapter);
    }


    private void initProjectionScreen() {
        // Reads the connected Wi-Fi SSID and shows it in the accent colour through an HTML font
        // tag.
        String network = AndroidDevices.getConnectWifiSsid(getActivity().getApplication());
        String htmlStr = "当前WiFi: " + "<font color='#F4652D'>" + network + "</font>";
        getBinding().textWifiName.setText(Html.fromHtml(htmlStr));
        // The first search starts here, so the device list can fill before the user opens the
        // panel.
        ProjectionScreenManage.get().search();
    }

    private int mProjectionType = 0;

    private void initFragment() {
        // Titles come from a string array, but only one fragment is added, matching the type.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.projection_screen_tab_menu));
        if (mProjectionType == 0) {
            fragments.add(AppLocalVideoFragment.getNewFragment());
        } else if (mProjectionType == 1) {
            fragments.add(AppLocalImageFragment.getNewFragment());
        } else if (mProjectionType == 2) {
            fragments.add(AppLocalMusicFragment.getNewFragment());
        }
        TabPagerAdapter tabPagerAdapter = null;
        tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        getBinding().mViewPager.setAdapter(tabPagerAdapter);
    }

    @Override
    public void setListener() {
        // The device listener registered here is removed in onDestroy, so the singleton stops
        // calling back into this activity once it is destroyed.
        mDeviceListView.setOnItemClickListener(onItemClickListener);
        ProjectionScreenManage.get().addDeviceListener(onAddDeviceListener);
        getBinding().linearProjectionScreenBody.setOnClickListener(onClickListener);
        getBinding().getRoot().findViewById(R.id.textColse).setOnClickListener(onClickListener);
        getBinding().getRoot().findViewById(R.id.linearSearchDevice).setOnClickListener(onClickListener);
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The row index is mapped back to a Device through the adapter; a null item is
            // ignored.
            Device device = (Device) mProjectionDeviceListAdapter.getItem(i);
            if (device != null) {
                ProjectionScreenManage.get().setDevice(device);
                mProjectionDeviceListAdapter.notifyDataSetChanged();
                // Calling performClick runs the panel toggle, so picking a device closes the open
                // list.
                getBinding().linearProjectionScreenBody.performClick();
            }
        }
    };

    private RotateImageView mRotateImageView = null;
    private ProjectionDeviceListAdapter mProjectionDeviceListAdapter = null;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The panel body and the close text share one toggle: an open list closes and a closed
            // list opens.
            if (id == R.id.linearProjectionScreenBody || id == R.id.textColse) {
                if (getBinding().linearDeviceList.getVisibility() == View.VISIBLE) {
                    // Collapse: hide the list, restore the white background, shrink the bar to
                    // wrap its content and stop the spinning search icon.
                    getBinding().linearDeviceList.setVisibility(View.GONE);
                    getBinding().linearBottomDevice.setBackgroundColor(ContextCompat.getColor(getActivity().getApplication(), com.cydadex.library.R.color.white));
                    FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) getBinding().linearBottomDevice.getLayoutParams();
                    linearParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                    getBinding().linearBottomDevice.setLayoutParams(linearParams);
                    mRotateImageView.stopMusic();
                } else {
                    // Expand: show the list over a grey background at full height, spin the icon,
                    // clear the old results and start a new search.
                    getBinding().linearDeviceList.setVisibility(View.VISIBLE);
                    getBinding().linearBottomDevice.setBackgroundColor(ContextCompat.getColor(getActivity().getApplication(), com.cydadex.library.R.color.text_707070));
                    FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) getBinding().linearBottomDevice.getLayoutParams();
                    linearParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    getBinding().linearBottomDevice.setLayoutParams(linearParams);
                    mRotateImageView.playMusic();
                    mProjectionDeviceListAdapter.clear();
                    mProjectionDeviceListAdapter.notifyDataSetChanged();
                    ProjectionScreenManage.get().search();
                }
            } else if (id == R.id.linearSearchDevice) {
                mRotateImageView.playMusic();
                mProjectionDeviceListAdapter.clear();
                mProjectionDeviceListAdapter.notifyDataSetChanged();
                ProjectionScreenManage.get().search();
            }
        }
    };

    ProjectionScreenManage.OnAddDeviceListener onAddDeviceListener = new ProjectionScreenManage.OnAddDeviceListener() {

        @Override
        public void newDevice(List<Device> devices, Device pDevice) {
            // The adapter is given the whole device list each time, not just the new device.
            mProjectionDeviceListAdapter.setData(devices);
            mProjectionDeviceListAdapter.notifyDataSetChanged();
            // While isAddDevice() is false, a device is picked automatically. If a name was saved,
            // only a device with that exact name is picked; for example, with "Living Room" saved,
            // "Bedroom" is skipped and "Living Room" is chosen. With no saved name, the reported
            // device is chosen.
            if (!ProjectionScreenManage.get().isAddDevice()) {
                String currentName = pDevice.getDetails().getFriendlyName();
                String againConnectionDeviceName = PreferenceUtils.getPrefString(getApplication(), AGAIN_CONNECTION_DEVICE_NAME, "");
                if (!TextUtils.isEmpty(againConnectionDeviceName)) {
                    if (againConnectionDeviceName.equals(currentName)) {
                        ProjectionScreenManage.get().setDevice(pDevice);
                    }
                } else {
                    ProjectionScreenManage.get().setDevice(pDevice);
                }
            } else {
                // Otherwise the label and saved name are refreshed from the current device.
                Device deviceName = ProjectionScreenManage.get().getCurrentDevice();
                connectionDevice(deviceName);
            }
        }

        @Override
        public void connectionDevice(Device deviceName) {
            // Shows the connected device's name and saves it, so the next session prefers the same
            // device.
            if (deviceName != null) {
                String htmlStr = "已连接设备: " + "<font color='#F4652D'>" + deviceName.getDetails().getFriendlyName() + "</font>";
                getBinding().textDeviceName.setText(Html.fromHtml(htmlStr));
                PreferenceUtils.setPrefString(getApplication(), AGAIN_CONNECTION_DEVICE_NAME, deviceName.getDetails().getFriendlyName());
            }
        }
    };

    /**
     * Toggles the panel as a click would, so it opens and searches if the panel is closed, but
     * closes it if it is open.
     */
    public void searchDevice() {
        getBinding().linearProjectionScreenBody.performClick();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener so that later device callbacks do not touch this destroyed
        // activity's binding.
        ProjectionScreenManage.get().removeDeviceListener(onAddDeviceListener);
        fragments.clear();
        fragments = null;
    }

}
