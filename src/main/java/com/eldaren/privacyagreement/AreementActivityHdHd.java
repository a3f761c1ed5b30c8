/*
 * Shows one of two agreement screens, chosen by the integer extra "type": 0 loads a web page in
 * the WebView and 1 shows a string resource in a scrolling TextView. start builds the Intent and
 * initUiViews reads the extra back. The WebViewClient set in setUiListener replaces the page with
 * a bundled asset page when the main page fails to load.
 */
package com.eldaren.privacyagreement;

import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landerex.lib.base.MHdTitleHdBaseActivity;
import com.landerex.lib.viewmodel.BaseViewModel;
import com.eldaren.privacyagreement.databinding.ArreementContentBinding;

public class AreementActivityHdHd extends MHdTitleHdBaseActivity<BaseViewModel,ArreementContentBinding> {

    /**
     * type is read back in initUiViews; for values other than 0 and 1, neither view is made
     * visible and no title is set.
     */
    public static void start(Context context,int type){
        Intent intent = new Intent();
        intent.putExtra("type",type);
        intent.setClass(context, AreementActivityHdHd.class);
        context.startActivity(intent);
    }

    @Override
    public int getUiLayoutId(){
        return R.layout.arreement_content;
    }

    @Override
    public void initUiViews() {
        setHdViewModel(new BaseViewModel());
        getBinding().textContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A missing extra defaults to 0, which selects the web page.
        int type = getIntent().getIntExtra("type",0);
        if ( type ==0){
            setHdHdToolBarTitle("隐私政策");
            initWebView("http://policy.example/dataswitch/oposwitcher.html");
        }else if (type == 1){
           getBinding().textContent.setVisibility(View.VISIBLE);
           String content = getResources().getString(R.string.service_agreement);
            getBinding().textContent.setText(content);
           setHdHdToolBarTitle("服务协议");
        }
    }

    @Override
    public void initUiData() {

    }

    private void initWebView(String url){
        getBinding().mWebView.setVisibility(View.VISIBLE);
        // JavaScript is enabled on every load, including the asset fallback, because
        // loadAssetsHtml also goes through this method.
        getBinding().mWebView.getSettings().setJavaScriptEnabled(true);
        getBinding().mWebView.loadUrl(url);
    }


    @Override
    public void setUiListener() {
        getBinding().mWebView.setWebViewClient(mWebViewClient);
    }

    WebViewClient mWebViewClient = new WebViewClient(){
        // The load is cancelled rather than continued past the certificate error, and the local
        // asset replaces it.
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            // 证书无效时拒绝加载，改为显示本地页面
            handler.cancel();
            loadAssetsHtml();
        }

        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On API 23 and above, errors arrive through the request-based overload below, so this
            // older overload falls back only on earlier versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            loadAssetsHtml();
        }

        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
        {
            super.onReceivedError(view, request, error);
            // Only a failure of the page itself triggers the fallback; failed subresources such as
            // images leave the page in place.
            if (request.isForMainFrame()) {
                loadAssetsHtml();
            }
        }

        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
        {
            super.onReceivedHttpError(view, request, errorResponse);
            if (request.isForMainFrame()) {
                loadAssetsHtml();
            }
        }
    };

    private void loadAssetsHtml(){
        initWebView("file:///android_asset/sub.html");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView's resources when the screen is destroyed.
        getBinding().mWebView.destroy();
    }
}
