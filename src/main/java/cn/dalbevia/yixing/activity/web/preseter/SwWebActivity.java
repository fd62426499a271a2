/*
 * Loads into the delegate's WebView the address passed in the launching intent, and shows the
 * title passed with it. The toolbar's left button and the back key both go to
 * onAppTopLeftBackListener, which steps back through the page history while it can and otherwise
 * finishes. Once it has stepped back, a second left button is shown that finishes at once,
 * whatever the history holds.
 */
package cn.dalbevia.yixing.activity.web.preseter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.dalbevia.yixing.activity.web.interfaces.H5BackListenerInterface;
import cn.dalbevia.yixing.activity.web.interfaces.TitleInterface;
import cn.dalbevia.yixing.activity.web.view.WebViewDelegate;
import cn.wq.baseActivity.base.BaseActivity;
import cn.wq.baseActivity.base.interfaces.IUiInterface;

/**
 * @Title: SwWebActivity
 * @Description: H5页面容器：标题、地址从intent取，页面内可后退，"关闭"直接退出；JS接口 yxapp 由 WebViewDelegate 注册
 */
public class SwWebActivity extends BaseActivity<WebViewDelegate> implements TitleInterface, H5BackListenerInterface {

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";

    /**
     * @param intent 已指定目标页面（如 SwWebHeadImgActivity）的intent，为null时打开 SwWebActivity
     */
    public static void startActivity(Activity activity, String title, String url, Intent intent) {
        if (intent == null) {
            intent = new Intent(activity, SwWebActivity.class);
        }
        // A passed-in intent keeps its own target class, and these puts replace any extras it
        // already had under the same keys.
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected Class getDelegateClass() {
        return WebViewDelegate.class;
    }

    @Override
    public boolean isWebActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing title extra arrives as null and is shown as an empty title by setAppTitle.
        setAppTitle(getIntent().getStringExtra(EXTRA_TITLE));
        getViewDelegate().setOnToolbarLeftButtonClickListener(new IUiInterface.BaseToolbarInterface.OnToolbarButtonClickListener() {
            @Override
            public void onClick() {
                onAppTopLeftBackListener();
            }
        });
        getViewDelegate().setOnToolbarLeftButtonClickListenerTwo(new IUiInterface.BaseToolbarTwoButtonInterface.OnToolbarButtonTwoClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        WebView webView = getViewDelegate().webView;
        // 页面内链接在本页打开，不交给浏览器
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void setAppTitle(String titleName) {
        getViewDelegate().setToolbarTitle(titleName == null ? "" : titleName);
    }

    /**
     * 网页能后退就后退并显示"关闭"，否则退出页面
     */
    @Override
    public void onAppTopLeftBackListener() {
        WebView webView = getViewDelegate().webView;
        if (webView.canGoBack()) {
            webView.goBack();
            // The second button only becomes visible after at least one step back, so a page
            // opened fresh shows just the back button.
            getViewDelegate().setShowLeftButtonTwo(true);
        } else {
            finish();
        }
    }

    @Override
    public boolean onBackKeyDown() {
        // The hardware back key takes the same path as the toolbar back button.
        onAppTopLeftBackListener();
        return true;
    }
}
