/*
 * Exposes a bridge object to page script through the WebView, under the name in JS_NAME, so pages
 * can close the hosting activity or open a share popup. WebViewDelegate creates it with the
 * activity and WebView and registers it. Methods marked @JavascriptInterface are called on a
 * WebView thread rather than the main thread.
 */
package cn.dalbevia.yixing.activity.web.javaScript;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.dalbevia.yixing.R;
import cn.dalbevia.yixing.activity.web.interfaces.AppInterface;
import cn.dalbevia.yixing.activity.web.interfaces.ShareInterface;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import wq.share.shareUtil.YouMengShareUtil;

public class JavaScript implements ShareInterface,AppInterface{

    /**
     * WebViewDelegate registers the bridge under this name, so page script calls yxapp.pageBack()
     * or yxapp.appShare(...); JS_H5_VAR builds the matching "javascript:yxapp." URL prefix.
     */
    public final String JS_NAME = "yxapp";
    public String JS_H5_VAR = "javascript:" + JS_NAME + ".";
    Activity activity;
    WebView webView;
    public int RECEIVE_FREE_VIP_REQUEST_CODE = 801;

    public JavaScript(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }


    @Override
    @JavascriptInterface
    public void pageBack() {
        LogUtils.i("wq 1225 pageBack:");
        // The activity may be null if the bridge was built without one, so the call is skipped
        // instead of throwing.
        if (activity != null)
            activity.finish();
    }

    @Override
    @JavascriptInterface
    public void appShare(String sharePlatformType, String title, String content, String imgUrl, String url) {
        // The popup is UI work, so it is posted to the main thread rather than run on the WebView
        // thread that delivered the call.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The popup shows the page's url, title and content with the launcher icon; each
                // listener callback only writes a log line.
                YouMengShareUtil.showPopwindow(activity, url, R.mipmap.ic_launcher_round, title, content, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogUtils.i("wq 1225 appShare onResult");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogUtils.i("wq 1225 appShare onError");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogUtils.i("wq 1225 appShare onCancel");
                    }
                });
            }
        });
    }
}
