package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.eldaren.fileexchange.R;

/**
 * Holds a typed reference to each view of the activity_hd_receive_tab layout. The tab bar has the
 * id tab_layout, so its field is tabLayout.
 */
public abstract class ActivityHdReceiveTabBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout linearAd;

	@NonNull
	public final ViewPager mViewPager;

	@NonNull
	public final DachshundTabLayout tabLayout;

	@NonNull
	public final TextView textHint;

	/**
	 * The parameters are in field order and must match the casts of the Impl constructor; views of
	 * the same type would still compile if swapped.
	 */
	protected ActivityHdReceiveTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
			LinearLayout linearAd, ViewPager mViewPager, DachshundTabLayout tabLayout, TextView textHint) {
		super(_bindingComponent, _root, _localFieldCount);
		this.linearAd = linearAd;
		this.mViewPager = mViewPager;
		this.tabLayout = tabLayout;
		this.textHint = textHint;
	}

	@NonNull
	public static ActivityHdReceiveTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdReceiveTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		return ViewDataBinding.<ActivityHdReceiveTabBinding>inflateInternal(inflater, R.layout.activity_hd_receive_tab, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityHdReceiveTabBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdReceiveTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		return ViewDataBinding.<ActivityHdReceiveTabBinding>inflateInternal(inflater, R.layout.activity_hd_receive_tab, null, false, component);
	}

	public static ActivityHdReceiveTabBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityHdReceiveTabBinding bind(@NonNull View view, @Nullable Object component) {
		// The layout id lets the lookup check that the view was inflated from
		// activity_hd_receive_tab before the cast.
		return (ActivityHdReceiveTabBinding)bind(component, view, R.layout.activity_hd_receive_tab);
	}
}
