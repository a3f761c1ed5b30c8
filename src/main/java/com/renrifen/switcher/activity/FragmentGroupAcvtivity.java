/*
 * Shows a screen titled "最近" that holds a single recent-files fragment. start launches it from any
 * activity. initViews sets a plain view model and the title, then adds the fragment. initFragment
 * checks the container first, so only one fragment ever occupies it.
 */
package com.renrifen.switcher.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renrifen.switcher.R;
import com.renrifen.switcher.databinding.ActivityFragmentGroupBinding;
import com.renrifen.switcher.fragment.RecentFileFragmente;
import com.cydadex.library.base.MTitleBaseActivity;
import com.cydadex.library.viewmodel.ViewModel;

public class FragmentGroupAcvtivity extends MTitleBaseActivity<ViewModel, ActivityFragmentGroupBinding> {

    public static void start(Activity activity){
        Intent intent=new Intent();
        intent.setClass(activity,FragmentGroupAcvtivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_group;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        // A bare ViewModel is enough here because initData and setListener do nothing, so all
        // content comes from the hosted fragment.
        setViewModel(new ViewModel());

        setToolBarTitle("最近");

        initFragment();
    }

    @Override
    protected void setListener() {

    }

    /**
     * Adds a new recent-files fragment into layoutGroupFragment, unless one is already there,
     * which activity_fragment_group
     * must provide.
     */
    private  void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager restores the earlier fragment into
        // this container on its own, and adding another would stack a duplicate on top.
        if (fragmentManager.findFragmentById(R.id.layoutGroupFragment) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.layoutGroupFragment, RecentFileFragmente.getNewFragment());
        transaction.commit();
    }

}
