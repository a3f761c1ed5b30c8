/*
 * Builds on HdBaseActivity to fill its title bar and to manage a view model and ads for each page.
 * isCreateTitle is forced to true, so the base onCreate attaches the title layout, and the
 * onCreate hook then adds a back icon as the first left child. Further icons and texts are
 * appended to linearLeftLayout or linearRightLayout, and the get, set and remove methods address
 * them by child index, so the order of add and remove calls decides which view an index means.
 * setHdViewModel also binds the view model to the title layout, and onResume, onStop and onDestroy
 * forward to the banner and release the view model.
 */
package com.landerex.lib.base;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.databinding.ViewDataBinding;

import com.landerex.hdads.AdHdManage;
import com.landerex.hdads.BannerHdManage;
import com.landerex.hdads.NativeManage;
import com.landerex.lib.R;
import com.landerex.lib.utils.StringUtils;
import com.landerex.lib.viewmodel.BaseViewModel;

import java.lang.ref.WeakReference;

public abstract class MHdTitleHdBaseActivity<V extends BaseViewModel, B extends ViewDataBinding>
        extends HdBaseActivity<B> {
    //赋值ViewMdoel
    private V viewModel = null;
    //banner广告
    private BannerHdManage mBannerHdManage = null;
    //原生广告
    private NativeManage mNativeManage = null;




    @Override
    public void onCreate() {
        super.onCreate();
        // super.onCreate is the base's empty hook; by now the base onCreate has attached the title
        // layout, so findViewById can find linearActionBar.
        initHdActionbar();
    }

    /**
     * 重新设置标题栏
     */
    private void initHdActionbar() {
        //判断mActionBarView是否存在
        RelativeLayout mActionBarView = findViewById(R.id.linearActionBar);
        // If a subclass turns the title off or the layout lacks linearActionBar, no back icon is
        // added and left index 0 no longer means the back icon.
        if (mActionBarView == null || mActionbarLayoutBinding == null) {
            return;
        }
        //添加左侧返回按钮
        setupHdLeftBackIcon();
    }

    /**
     * 添加左侧图片icon
     */
    private void setupHdLeftBackIcon() {
        //创建view
        View iconView = createHdActionBarIcon(R.mipmap.icon_gray_left_arrows, true);

        //添加
        mActionbarLayoutBinding.linearLeftLayout.addView(iconView);

    }

    /**
     * 修改返回icon
     *
     * @param resId
     */
    public void setBackIcon(@DrawableRes int resId) {
        // Reads index 0, the back icon from onCreate, then the imageIcon inside the returned
        // frame; modifyBackIcon does the same but returns when no left view exists.
        View view = getHdLeftView(0);
        ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(resId);
    }

    /**
     * 创建标题栏icon
     *
     * @param resId
     */
    private View createHdActionBarIcon(@DrawableRes int resId, boolean isFinish) {
        //创建view
        View view = getLayoutInflater().
                inflate(R.layout.actionbar_image, null, false);
        //创建imageview
        ImageView oImageView = (ImageView) view.findViewById(R.id.imageIcon);
        FrameLayout oFrameLayout = (FrameLayout) view.findViewById(R.id.fragmeLayout);
        oImageView.setImageResource(resId);
        // Only the back icon closes the page. Icons added with addHdRightImage or addLeftImage get
        // no listener, and callers reach their click target through getHdRightView or
        // getHdLeftView.
        if (isFinish) {
            oFrameLayout.setOnClickListener(new HdBackClick(this));
        }
        return view;
    }


    /**
     * 创建标题栏文字
     *
     * @param content
     * @param color
     * @param size    文字大小(dp)
     */
    private View createHdActionBarText(String content, @ColorInt int color, int size) {
        //创建view
        View view = getLayoutInflater().inflate(R.layout.actionbar_text, null, false);
        //创建textview
        TextView oTextView = (TextView) view.findViewById(R.id.textContent);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fragmeLayout);
        oTextView.setText(content);
        // A colour or size of 0 keeps what the actionbar_text layout sets; size is applied in dp,
        // so 14 gives 14 dp text.
        if (color != 0) {
            oTextView.setTextColor(color);
        }
        if (size != 0) {
            oTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }

        return view;
    }


    /**
     * 设置右侧图片icon
     *
     * @param index
     * @param resId
     */
    public void setRightIcon(int index, @DrawableRes int resId) {
        // getHdRightView returns null for an index past the last right child, and then nothing
        // changes.
        View view = getHdRightView(index);
        if (view != null) {
            ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(resId);
        }

    }

    public void setHdRightViewText(int index, String content) {
        // Expects the child at index to be a text view added by addHdRightText, because an image
        // child has no textContent view.
        if (mActionbarLayoutBinding.linearRightLayout.getChildCount() - 1 >= index) {
            // The guard allows indices up to getChildCount() - 1: with two right children, index 1
            // passes and index 2 is skipped.
            View view = mActionbarLayoutBinding.linearRightLayout.getChildAt(index);
            //获取textview
            TextView oTextView = (TextView) view.findViewById(R.id.textContent);
            oTextView.setText(content);
        }
    }

    /**
     * 获取右侧View
     *
     * @param index
     */
    public View getHdRightView(int index) {
        if (mActionbarLayoutBinding.linearRightLayout.getChildCount() - 1 >= index) {
            View view = mActionbarLayoutBinding.linearRightLayout.getChildAt(index);

            // The child's inner fragmeLayout is returned, not the child itself, and null is
            // returned past the last index.
            return (FrameLayout) view.findViewById(R.id.fragmeLayout);
        }

        return null;
    }


    /**-----标题设置------*/


    public void setTitleVisibility(int isGone) {
        // Public counterpart of the base's private setTitleVisibility; it takes a View visibility
        // constant such as View.GONE.
        mActionbarLayoutBinding.layoutTitleView.setVisibility(isGone);
    }


    /**
     * 获取左侧View
     *
     * @param index
     */
    public View getHdLeftView(int index) {
        if (mActionbarLayoutBinding.linearLeftLayout.getChildCount() - 1 >= index) {
            View view = mActionbarLayoutBinding.linearLeftLayout.getChildAt(index);
            View currentView = (FrameLayout) view.findViewById(R.id.fragmeLayout);

            return currentView;
        }

        return null;
    }

    /**
     * HdBackClick calls this on a back-icon tap; it is public and not final, so a subclass can
     * replace finishing with other behaviour.
     */
    public void onHdBackClick() {
        this.finish();
    }


    /**
     * 移除指定位置的view，
     *
     * @param index
     */
    public void removeLeftView(int index) {
        // The guard only checks the bar is non-empty, so index must still be below the child
        // count; removing index 0 drops the back icon and shifts later indices down by one.
        if (mActionbarLayoutBinding.linearLeftLayout.getChildCount() > 0) {
            mActionbarLayoutBinding.linearLeftLayout.removeViewAt(index);
        }

    }

    /**
     * 移除右侧view
     *
     * @param index
     */
    public void removeHdRightView(int index) {
        // Removing shifts later right-side indices down by one, so indices saved before the call
        // point at different views afterwards.
        if (mActionbarLayoutBinding.linearRightLayout.getChildCount() > 0) {
            mActionbarLayoutBinding.linearRightLayout.removeViewAt(index);
        }
    }


    /**
     * 修改左侧图标
     *
     * @param leftIcon
     */
    public void modifyBackIcon(@DrawableRes int leftIcon) {
        View view = getHdLeftView(0);
        if (view != null) {
            ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(leftIcon);
        }

    }


    /**
     * 设置标题
     *
     * @param title
     */
    public void setHdHdToolBarTitle(String title, boolean isGone) {
        // true hides the title view with GONE and false shows it, before the text is set.
        setTitleVisibility(isGone ? View.GONE : View.VISIBLE);
        mActionbarLayoutBinding.textTitle.setText(title);
    }

    public void setHdHdToolBarTitle(String title) {
        // Only the text changes; the title view's visibility stays as it was.
        mActionbarLayoutBinding.textTitle.setText(title);
    }


    public void setHdHdToolBarTitle(String title, int color) {
        setHdHdToolBarTitle(title);
        // color goes through StringUtils.getColorValue instead of being used as a color int.
        // setToolbarBackgroundColor and the two-argument color overloads of addHdRightText and
        // addLeftText do the same, while addLeftText(content, color, size) takes a ready color
        // int.
        mActionbarLayoutBinding.textTitle.setTextColor(StringUtils.getColorValue(color));
    }


    /**
     * 设置ToolBar背景颜色
     *
     * @param color
     */
    public void setToolbarBackgroundColor(int color) {
        mActionbarLayoutBinding.layoutTitleView
                .setBackgroundColor(StringUtils.getColorValue(color));
    }

    public void addHdRightText(String content) {
        // Passing 0 for colour and size keeps the layout's own colour and size.
        View view = createHdActionBarText(content, 0, 0);
        mActionbarLayoutBinding.linearRightLayout.addView(view);
    }

    /**
     * 添加文字
     *
     * @param content
     * @param color
     */
    public void addHdRightText(String content, int color) {
        View view = createHdActionBarText(content, StringUtils.getColorValue(color), 0);
        mActionbarLayoutBinding.linearRightLayout.addView(view);
    }

    public void addLeftText(String content, @ColorInt int color, int size) {
        View view = createHdActionBarText(content, color, size);
        mActionbarLayoutBinding.linearLeftLayout.addView(view);
    }

    public void addLeftText(String content) {
        View view = createHdActionBarText(content, 0, 0);
        mActionbarLayoutBinding.linearLeftLayout.addView(view);
    }

    /**
     * 添加文字左侧
     *
     * @param content
     */
    public void addLeftText(String content, int color) {
        View view = createHdActionBarText(content, StringUtils.getColorValue(color), 0);
        mActionbarLayoutBinding.linearLeftLayout.addView(view);
    }

    public void addHdRightImage(@DrawableRes int res) {
        View view = createHdActionBarIcon(res, false);
        mActionbarLayoutBinding.linearRightLayout.addView(view);
    }

    public void addLeftImage(int res) {
        View view = createHdActionBarIcon(res, false);
        mActionbarLayoutBinding.linearLeftLayout.addView(view);
    }


    /**
     * 获取viewModel
     */
    public V getViewModel() {
        return viewModel;
    }

    /**
     * 设置viewModel
     *
     * @param viewModel
     */
    public void setHdViewModel(V viewModel) {
        this.viewModel = viewModel;
        if (mActionbarLayoutBinding != null) {
            // This lets the title layout's expressions read mViewModel; without a title binding
            // only the field is stored.
            mActionbarLayoutBinding.setMViewModel(viewModel);
        }
    }


    /**
     * 显示状态页
     */
    public void showContentLayout() {
        if (viewModel != null) {
            // Until setHdViewModel supplies a view model, both showContentLayout and
            // hideContentLayout do nothing.
            viewModel.mBoolShowLayout.set(true);
        }
    }

    /**
     * 隐藏状态
     */
    public void hideContentLayout() {
        if (viewModel != null) {
            viewModel.mBoolShowLayout.set(false);
        }
    }

    /**
     * 显示banner
     *
     * @param viewGroup
     */
    public void showHdBanner(ViewGroup viewGroup) {
        if (!AdHdManage.getAdManage().isShowAd()) {
            return;
        }
        // A GONE container is made visible first so the loaded banner can show; INVISIBLE is left
        // unchanged.
        if (viewGroup.getVisibility() == View.GONE) {
            viewGroup.setVisibility(View.VISIBLE);
        }
        mBannerHdManage = new BannerHdManage(getActivity()
                , viewGroup);
        mBannerHdManage.load();


    }

    /**
     * 显示banner广告
     *
     * @param viewGroup
     */
    public void showNoCustomBanner(ViewGroup viewGroup) {
        // Only reveals the container when ads are enabled; no banner is loaded here.
        if (!AdHdManage.getAdManage().isShowAd()) {
            return;
        }
        if (viewGroup.getVisibility() == View.GONE) {
            viewGroup.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 显示NativeView
     */
    public void showNative(ViewGroup viewGroup, int normalLayoutId, int contentLayout) {
        if (!AdHdManage.getAdManage().isShowAd()) {
            return;
        }
        // Only the container's visibility changes here, and only when ads are enabled.
        viewGroup.setVisibility(View.VISIBLE);
    }


    /**
     * 显示大图广告
     *
     * @param viewGroup
     * @param normalLayoutId
     * @param contentLayout
     */
    public void showHdBigNative(ViewGroup viewGroup, int normalLayoutId, int contentLayout) {
        if (!AdHdManage.getAdManage().isShowAd()) {
            return;
        }
        viewGroup.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, unregistering the receiver and removing the activity from
        // HdAppManager, before the banner is destroyed and the view model released.
        super.onDestroy();
        if (mBannerHdManage != null) {
            mBannerHdManage.destroy();
        }
        //置空所有广告
        mNativeManage = null;
        mBannerHdManage = null;
        if (viewModel != null) {
            viewModel.onDestroy();
            viewModel = null;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBannerHdManage != null) {
            mBannerHdManage.onResume();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (mBannerHdManage != null) {
            mBannerHdManage.onStop();
        }
    }

    /**
     * 关闭当前页面
     */
    //弱引用持有页面，避免泄漏
    private static class HdBackClick implements View.OnClickListener {
        private WeakReference<MHdTitleHdBaseActivity> mWeakReference = null;

        public HdBackClick(MHdTitleHdBaseActivity oClass) {
            mWeakReference = new WeakReference<MHdTitleHdBaseActivity>(oClass);
        }

        @Override
        public void onClick(View v) {
            // If the activity has already been collected when the click arrives, the tap does
            // nothing.
            MHdTitleHdBaseActivity mActivity = mWeakReference.get();
            if (mActivity != null) {
                mActivity.onHdBackClick();
            }
        }
    }


    /**
     * 标题栏是否显示
     * 默认加载标题
     */
    @Override
    public boolean isCreateTitle() {
        // Every subclass gets the title bar unless it overrides this; the title methods here
        // dereference mActionbarLayoutBinding, which stays null without it.
        return true;
    }


}
