/*
 * Shows one local media tab (video, image or music, picked by the int extra) above a bottom panel
 * that lists projection devices found by the shared ProjectionScreenManage search. Discovery
 * results reach onAddDeviceListener, which refills the list adapter and picks a current device:
 * the one whose friendly name matches the name saved in preferences, or the reported device when
 * no name is saved. connectionDevice shows the connected name and saves it for the next session.
 * Clicking the panel body or close view toggles the list open or shut, and opening it clears the
 * list and starts a new search. The listener is registered in setUiListener and removed in
 * onDestroy.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.renrifen.switcher.R;
import com.renrifen.switcher.adapter.ProjectionDeviceListAdapterHd;
import com.renrifen.switcher.databinding.ActivityHdProjectionScreenTabBinding;
import com.renrifen.switcher.fragment.HDAppLocalImageHdFragment;
import com.renrifen.switcher.fragment.HDAppLocalMusicHdFragment;
import com.renrifen.switcher.fragment.HDAppLocalVideoHdFragment;
import com.kekstudio.dachshundtablayout.indicators.DachshundIndicator;
import com.landerex.lib.adapter.TabPagerAdapter;
import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.prefs.PreferenceUtils;
import com.landerex.lib.utils.AndroidDevices;
import com.landerex.lib.view.RotateImageView;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.projection.ProjectionScreenManage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.teleal.cling.model.meta.Device;

public class HDAppProjectionScreenActivity extends MHdTitleHdBaseActivity<BaseViewModel, ActivityHdProjectionScreenTabBinding>{

    /**
     * Preference key for the friendly name of the last connected device. newDevice reads it and
     * connectionDevice writes it.
     */
    private final String AGAIN_CONNECTION_DEVICE_NAME = "again_connection_device";

    private List<Fragment> fragments = new ArrayList<>();
    private int mProjectionType;

    /**
     * The type travels under "key1". 0 selects video, 1 image and 2 music; any other value leaves
     * the title unset and the pager with no fragment.
     */
    public static void start(Activity mActivity, int mProjectionType) {
        Intent intent = new Intent();
        intent.putExtra("key1", mProjectionType);
        intent.setClass(mActivity, HDAppProjectionScreenActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void initUiData() {
        initProjectionScreen();
    }

    @Override
    public int getUiLayoutId() {
        return R.layout.activity_hd_projection_screen_tab;
    }

    @Override
    public void initUiViews() {
        Bundle bundle = this.getIntent().getExtras();
        // Relies on the extras bundle that start sets. When "key1" is absent, getInt yields 0, so
        // the screen falls back to video.
        int type = bundle.getInt("key1");
        mProjectionType = type;
        if (mProjectionType == 0){
            setHdHdToolBarTitle("视频");
        }else if (mProjectionType == 1){
            setHdHdToolBarTitle("图片");
        }else if (mProjectionType == 2){
            setHdHdToolBarTitle("音乐");
        }
        setHdViewModel(new BaseViewModel());
        // initFragment branches on mProjectionType, so this call must come after the field is
        // assigned above.
        initFragment();

        // The list view and its adapter are fields because the click, item and discovery listeners
        // all use them.
        mDeviceListView = (ListView) getBinding().getRoot().findViewById(R.id.mDeviceListView);
        //设置滑块切换Tab
        getBinding().tabLayout.setupWithViewPager(getBinding().mViewPager);
        getBinding().tabLayout.setAnimatedIndicator(new DachshundIndicator(getBinding().tabLayout));
        mRotateImageView = (RotateImageView) getBinding().getRoot().findViewById(R.id.mSearchDevice);
        mProjectionDeviceListAdapter = new ProjectionDeviceListAdapterHd();
        mDeviceListView.setAdapter(mProjectionDeviceListAdapter);
    }


    private RotateImageView mRotateImageView = null;
    private ListView mDeviceListView;
    private ProjectionDeviceListAdapterHd mProjectionDeviceListAdapter = null;

    private void initProjectionScreen() {
        // Html.fromHtml renders the SSID in the highlight colour after a plain label.
        String html = "当前WiFi: <font color='#F4652D'>" + AndroidDevices.getConnectWifiSsid(getActivity().getApplication()) + "</font>";
        getBinding().textWifiName.setText(Html.fromHtml(html));

        // Starts device discovery; each device found is reported through onAddDeviceListener.
        ProjectionScreenManage.get().search();
    }

    private void initFragment(){
        // Tab titles come from a string array, but fragments only ever gets one entry for the
        // chosen type.
        List<String> tabIndicators = Arrays.asList(getResources().getStringArray(R.array.projection_screen_tab_menu));
        if (mProjectionType == 0){
            fragments.add(HDAppLocalVideoHdFragment.getNewFragment());
        }else if (mProjectionType == 1){
            fragments.add(HDAppLocalImageHdFragment.getNewFragment());
        }else if (mProjectionType == 2) {
            fragments.add(HDAppLocalMusicHdFragment.getNewFragment());
        }
        TabPagerAdapter mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabIndicators);
        getBinding().mViewPager.setAdapter(mPagerAdapter);
    }

    /**
     * Handles the panel toggle (body or close view) and the explicit re-search button.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.textColse:
                case R.id.linearProjectionScreenBody:
                    // Collapse branch: hides the list, restores the white background, shrinks the
                    // panel to wrap its content and stops the rotating search icon.
                    if (getBinding().linearDeviceList.getVisibility() == View.VISIBLE) {
                        getBinding().linearDeviceList.setVisibility(View.GONE);
                        getBinding().linearBottomDevice.setBackgroundColor(ContextCompat.getColor(getActivity().getApplication(), com.landerex.lib.R.color.white));
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getBinding().linearBottomDevice.getLayoutParams();
                        params.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                        getBinding().linearBottomDevice.setLayoutParams(params);
                        mRotateImageView.stopMusic();
                    } else {
                        // Expand branch: the panel fills its parent on a grey background. The old
                        // devices are cleared before searching, so the list shows only devices
                        // reported by this search.
                        getBinding().linearDeviceList.setVisibility(View.VISIBLE);
                        getBinding().linearBottomDevice.setBackgroundColor(ContextCompat.getColor(getActivity().getApplication(), com.landerex.lib.R.color.text_707070));
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getBinding().linearBottomDevice.getLayoutParams();
                        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                        getBinding().linearBottomDevice.setLayoutParams(params);
                        mRotateImageView.playMusic();
                        mProjectionDeviceListAdapter.clear();
                        mProjectionDeviceListAdapter.notifyDataSetChanged();
                        //进行搜索
                        ProjectionScreenManage.get().search();
                    }
                    break;
                // Re-searches without changing whether the panel is open.
                case R.id.linearSearchDevice:
                    mRotateImageView.playMusic();
                    mProjectionDeviceListAdapter.clear();
                    mProjectionDeviceListAdapter.notifyDataSetChanged();
                    ProjectionScreenManage.get().search();
                    break;
            }
        }
    };

    ProjectionScreenManage.OnAddDeviceListener onAddDeviceListener = new ProjectionScreenManage.OnAddDeviceListener() {
        @Override
        public void newDevice(java.util.List<org.teleal.cling.model.meta.Device> devices, Device device) {
            mProjectionDeviceListAdapter.setData(devices);
            mProjectionDeviceListAdapter.notifyDataSetChanged();
            // While the manager reports no device added, a device is auto-selected only by name.
            // Example: the saved name is "TV-A" and "TV-B" then "TV-A" arrive, so "TV-B" is
            // skipped and "TV-A" is set. With no saved name, the reported device is set at once.
            if (!ProjectionScreenManage.get().isAddDevice()) {
                String currentName = device.getDetails().getFriendlyName();
                String lastConnName = PreferenceUtils.getPrefString(getApplication(), AGAIN_CONNECTION_DEVICE_NAME, "");
                if (!TextUtils.isEmpty(lastConnName)) {
                    if (lastConnName.equals(currentName)) {
                        ProjectionScreenManage.get().setDevice(device);
                    }
                } else {
                    ProjectionScreenManage.get().setDevice(device);
                }
            } else {
                // Once a device is added, the connected label is refreshed from the manager's
                // current device instead.
                connectionDevice(ProjectionScreenManage.get().getCurrentDevice());
            }
        }

        @Override
        public void connectionDevice(Device device) {
            // A null device leaves the label and the saved name unchanged. Saving the name lets
            // the next session's newDevice reconnect to the same device.
            if (device != null) {
                String html = "已连接设备: <font color='#F4652D'>" + device.getDetails().getFriendlyName() + "</font>";
                getBinding().textDeviceName.setText(Html.fromHtml(html));
                PreferenceUtils.setPrefString(getApplication(), AGAIN_CONNECTION_DEVICE_NAME, device.getDetails().getFriendlyName());
            }
        }
    };

    @Override
    public void setUiListener() {
        mDeviceListView.setOnItemClickListener(onItemClickListener);
        ProjectionScreenManage.get().addDeviceListener(onAddDeviceListener);
        getBinding().linearProjectionScreenBody.setOnClickListener(onClickListener);
        getBinding().getRoot().findViewById(R.id.textColse).setOnClickListener(onClickListener);
        getBinding().getRoot().findViewById(R.id.linearSearchDevice).setOnClickListener(onClickListener);
    }


    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Selecting a row makes that device current and redraws the list. It then collapses
            // the panel by reusing the body click, which takes the collapse branch because the
            // list is visible.
            Device device = mProjectionDeviceListAdapter.getItem(position);
            if (device != null) {
                ProjectionScreenManage.get().setDevice(device);
                mProjectionDeviceListAdapter.notifyDataSetChanged();
                getBinding().linearProjectionScreenBody.performClick();
            }
        }
    };

    /**
     * Goes through the same toggle: it expands the panel and searches when the panel is closed,
     * but collapses it when it is open.
     */
    public void searchDevice() {
        getBinding().linearProjectionScreenBody.performClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The manager is a process-wide singleton, so the listener must be removed or discovery
        // would keep calling into this destroyed activity's binding.
        ProjectionScreenManage.get().removeDeviceListener(onAddDeviceListener);

        fragments.clear();
        fragments = null;

    }
}
