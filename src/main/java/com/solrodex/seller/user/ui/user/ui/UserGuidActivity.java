/*
 * Shows the shopping guide page in a web view. initView sets the view up without JavaScript or
 * caching but with pinch zoom and DOM storage. It attaches clients that keep the default link and
 * resource handling, then loads the guide address held by the account manager. reloadData does
 * nothing.
 */
package com.solrodex.seller.user.ui.user.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.solrodex.seller.user.R;
import com.solrodex.seller.user.annotation.LayoutResource;
import com.solrodex.seller.user.app.AccountManager;
import com.solrodex.seller.user.base.BaseActivity;

@LayoutResource(R.layout.activity_user_my_shop_guid)
public class UserGuidActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.webview)
    WebView mWebview;
    private WebSettings mSettings;
    @Override
    protected void initView(View view) {
        toolbar.setTitle("个人中心-购物指南");
        mSettings=this.mWebview.getSettings();
        mSettings.setJavaScriptEnabled(false);
        mSettings.setDatabaseEnabled(true);
        mWebview.setWebChromeClient(new WebChromeClient());
        mSettings.setBlockNetworkImage(false);
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置 缓存模式
        // 将图片调整到适合webview的大小
        mSettings.setUseWideViewPort(true);
        mSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        // 缩放操作
        mSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件;
        mSettings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
        mSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        mSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        // other settings
        mSettings.setUseWideViewPort(true);
        // 将图片调整到适合webview的大小
        mSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        mSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Both clients are set before loadUrl, so the first page already goes through them.
        mWebview.setWebViewClient(new  WebViewClient (){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the base result lets this web view open clicked links itself rather
                // than passing them to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The base method returns null, so every resource is fetched normally.
                return super.shouldInterceptRequest(view, url);
            }
        });
        // The guide address is the one HomeTabActivity last stored from the server, or the default.
        mWebview.loadUrl(AccountManager.getInstance().getUserGuideUrl());
    }

    @Override
    protected void reloadData() {

    }
}
