// Stand-in for the Umeng share SDK (social share platforms, not served here): a share is written to
// the app's outbox, <files dir>/share-outbox/<time>-<platform>.txt (+ .png for the image).
package com.umeng.socialize;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class ShareAction {
    public static final String OUTBOX = "share-outbox";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private UMImage image;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
        ContextUtil.setContext(activity);
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** On the main looper: onStart, then onResult once written, or onError with what failed. */
    public void share() {
        // Unlike the Umeng SDK, which hands the share to the platform's own app and reports a
        // user's cancel through onCancel, this only writes local files, so onCancel is never
        // called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart(platform);
                }
                try {
                    write();
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onError(platform, e);
                    }
                    return;
                }
                if (listener != null) {
                    listener.onResult(platform);
                }
            }
        });
    }

    private void write() throws IOException {
        Bitmap bitmap = null;
        if (image != null) {
            bitmap = image.asBitmap();
            if (bitmap == null) {
                throw new IOException("the image to share is empty");
            }
        } else if (web != null && web.getThumbImage() != null) {
            bitmap = web.getThumbImage().asBitmap();
        }
        File dir = new File(activity.getFilesDir(), OUTBOX);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = System.currentTimeMillis() + "-" + platform;
        StringBuilder record = new StringBuilder("platform=").append(platform).append('\n');
        if (text != null) {
            record.append("text=").append(text).append('\n');
        }
        if (web != null) {
            record.append("url=").append(web.toUrl()).append('\n')
                    .append("title=").append(web.getTitle()).append('\n')
                    .append("description=").append(web.getDescription()).append('\n');
        }
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".txt"))) {
            out.write(record.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (bitmap != null) {
            try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("cannot encode the image as PNG");
                }
            }
        }
    }
}
