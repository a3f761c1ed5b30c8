/*
 * Holds typed references to seven views of the exchange-tab layout and provides static factories
 * that either inflate that layout or attach to a view already inflated from it. Each factory
 * without a component argument fetches the library's default component and passes it to its
 * overload. That overload hands the layout resource to ViewDataBinding, which returns a concrete
 * subclass whose constructor fills the final fields. Callers then reach the tab strip, pager, ad
 * container, bottom menu and its labels and button through the returned object instead of looking
 * views up by ID.
 */
package com.eldaren.fileexchange.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.kekstudio.dachshundtablayout.DachshundTabLayout;
import com.eldaren.fileexchange.R;

public abstract class ActivityHdExchangeTabBinding extends ViewDataBinding {
	@NonNull
	public final TextView btnNext;

	@NonNull
	public final RelativeLayout layoutBottomMenu;

	@NonNull
	public final LinearLayout linearAd;

	@NonNull
	public final ViewPager mViewPager;

	@NonNull
	public final DachshundTabLayout tabLayout;

	@NonNull
	public final TextView textFileSize;

	@NonNull
	public final TextView textSelectNum;

	/**
	 * Subclasses pass views already located in the inflated hierarchy, in this parameter order.
	 * The fields are final and marked non-null, so every view is expected to be supplied here.
	 */
	protected ActivityHdExchangeTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
			TextView btnNext, RelativeLayout layoutBottomMenu, LinearLayout linearAd, ViewPager mViewPager,
			DachshundTabLayout tabLayout, TextView textFileSize, TextView textSelectNum) {
		// The parent stores the component and root and sets up tracking for the given number of
		// observed fields.
		super(_bindingComponent, _root, _localFieldCount);
		this.btnNext = btnNext;
		this.layoutBottomMenu = layoutBottomMenu;
		this.linearAd = linearAd;
		this.mViewPager = mViewPager;
		this.tabLayout = tabLayout;
		this.textFileSize = textFileSize;
		this.textSelectNum = textSelectNum;
	}

	@NonNull
	public static ActivityHdExchangeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
		// Uses the default component so callers need not supply one; the deprecated overload then
		// does the work.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdExchangeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable Object component) {
		// When attachToRoot is false, root only supplies layout params for the inflated tree and
		// the tree is not added to it.
		return ViewDataBinding.<ActivityHdExchangeTabBinding>inflateInternal(inflater, R.layout.activity_hd_exchange_tab, root, attachToRoot, component);
	}

	@NonNull
	public static ActivityHdExchangeTabBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@NonNull
	@Deprecated
	public static ActivityHdExchangeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
		// No parent is given, so the inflated tree gets no parent layout params and is not
		// attached anywhere.
		return ViewDataBinding.<ActivityHdExchangeTabBinding>inflateInternal(inflater, R.layout.activity_hd_exchange_tab, null, false, component);
	}

	public static ActivityHdExchangeTabBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ActivityHdExchangeTabBinding bind(@NonNull View view, @Nullable Object component) {
		// Expects a view inflated from this layout; the cast assumes the binding found for it is
		// of this type.
		return (ActivityHdExchangeTabBinding)bind(component, view, R.layout.activity_hd_exchange_tab);
	}
}
