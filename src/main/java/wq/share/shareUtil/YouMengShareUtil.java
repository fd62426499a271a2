/*
 * Shows a bottom popup with three share buttons and a cancel button, sharing either a web link or
 * an image file. Both public methods build one media object and call show. show inflates
 * pop_share, wires each platform button through bind, and anchors the popup to the bottom of the
 * activity's decor view. A platform tap closes the popup first, then shares the non-null media
 * through ShareAction and reports to the caller's listener.
 */
package wq.share.shareUtil;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.dalbevia.yixing.R;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;

/**
 * @Title: YouMengShareUtil
 * @Description: 友盟分享底部弹窗（微信、朋友圈、微博），点击平台后用 ShareAction 分享并关闭弹窗。
 */
public class YouMengShareUtil {

    /**
     * 分享网页链接
     */
    public static void showPopwindow(final Activity activity, String url, int thumbImageRes, String title,
                                     String content, UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // The thumbnail is a drawable resource ID wrapped in a UMImage for the activity.
        web.setThumb(new UMImage(activity, thumbImageRes));
        show(activity, web, null, listener);
    }

    /**
     * 分享图片文件
     */
    public static void showPopwindowImage(Activity activity, File image, UMShareListener listener) {
        // Passing null for web makes bind share the image instead.
        show(activity, null, new UMImage(activity, image), listener);
    }

    /**
     * web 与 image 只有一个不为 null
     */
    private static void show(final Activity activity, final UMWeb web, final UMImage image,
                             final UMShareListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
        // All four buttons share this one popup, and each of their clicks dismisses it.
        final PopupWindow popupWindow = PopWindowUtil.getPopupWindow(activity, view);
        bind(view.findViewById(R.id.pop_share_wechat), SHARE_MEDIA.WEIXIN, activity, popupWindow, web, image, listener);
        bind(view.findViewById(R.id.pop_share_circle), SHARE_MEDIA.WEIXIN_CIRCLE, activity, popupWindow, web, image, listener);
        bind(view.findViewById(R.id.pop_share_weibo), SHARE_MEDIA.SINA, activity, popupWindow, web, image, listener);
        view.findViewById(R.id.pop_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Gravity.BOTTOM with offsets 0,0 places the popup on the window's bottom edge.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private static void bind(View button, final SHARE_MEDIA platform, final Activity activity,
                             final PopupWindow popupWindow, final UMWeb web, final UMImage image,
                             final UMShareListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ShareAction shareAction = new ShareAction(activity).setPlatform(platform);
                // Web takes priority; if both were set, the image would be ignored.
                if (web != null) {
                    shareAction.withMedia(web);
                } else {
                    shareAction.withMedia(image);
                }
                shareAction.setCallback(listener).share();
            }
        });
    }
}
