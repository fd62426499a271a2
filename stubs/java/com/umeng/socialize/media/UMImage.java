// Stand-in for the Umeng share SDK (social share platforms, not served here): an image to share,
// held as a bitmap (null when the source gave none).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class UMImage {
    private final Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this(context, BitmapFactory.decodeResource(context.getResources(), resId));
    }

    public UMImage(Context context, File file) {
        this(context, BitmapFactory.decodeFile(file.getPath()));
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
