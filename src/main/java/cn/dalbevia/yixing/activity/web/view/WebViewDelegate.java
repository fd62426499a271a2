/*
 * Builds the web page screen: a toolbar above a WebView taken from activity_web_detail. initWidget
 * styles the toolbar, then calls initView, which sets up the WebView and registers the JavaScript
 * bridge, and only then shows the toolbar. Subclasses call super.initWidget first and then change
 * the images.
 */
package cn.dalbevia.yixing.activity.web.view;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.activity.web.javaScript.JavaScript;
import cn.wq.baseActivity.base.BaseToolbarTwoButtonViewDelegate;

public class WebViewDelegate extends BaseToolbarTwoButtonViewDelegate {
    public WebView webView;
    JavaScript javaScript;

    @Override
    protected int getToolbarLayout() {
        return super.getToolbarLayout();
    }

    @Override
    public int getContentBaseRelativeLayout() {
        return CONTENT_BELOW_TOOLBAR;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_web_detail;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // The title is a fixed placeholder; the second left button is labelled "关闭" (close) and
        // starts hidden.
        setToolbarTitle("webTitle");
        setToolbarTitleColor(Color.BLACK);
        setToolbarLeftButton(R.mipmap.base_back, "");
        setToolbarBackgroundColorRes(R.color.baseColorPrimaryDark);
        setStatusBarColorRes(R.color.baseColorPrimaryDark);
        setToolbarLeftButtonTwo(0, "关闭");
        setShowLeftButtonTwo(false);
        initView();
        setShowToolbar(true);
    }

    public void initView() {
        try {
            // Sets the music stream volume to zero; any failure is only printed, so the page still
            // loads.
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0,
                    AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView = get(R.id.webview);
        ViewTreeObserver vto = get(R.id.webview).getViewTreeObserver();
        // The listener removes itself on its first layout pass and does nothing else.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                webView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            }
        });
        webView.getSettings().setDomStorageEnabled(false);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(false);//移除软件缓存
        webView.getSettings().setSavePassword(false);
        webView.setVerticalScrollBarEnabled(true);
        // The call at the zoom-off line below runs later and overrides this, so zoom ends up off.
        mWebSettings.setSupportZoom(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        // TEXT_AUTOSIZING exists only from KitKat onward, so older devices fall back to NORMAL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.getSettings().setSupportZoom(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // JavaScript must be on for the page to reach the bridge registered below.
        webView.getSettings().setJavaScriptEnabled(true);
        javaScript = new JavaScript(getActivity(), webView);
        // After this, page script can reach the bridge's @JavascriptInterface methods through the
        // name yxapp.
        webView.addJavascriptInterface(javaScript, javaScript.JS_NAME);
    }
}
