/*
 * Renders views into bitmaps for sharing, and stores or reloads them as PNG files in the photo
 * directory. Saving and loading with the same file name returns the same picture.
 */
package cn.dalbevia.yixing.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import cn.wq.baseActivity.BaseApplication;

import java.io.FileOutputStream;

/**
 * @Title: ImageUtil
 * @Description: 分享图片：把 view 画成 bitmap，保存到 / 读取 Files.getPhotoFilePath() 下的文件。
 */
public class ImageUtil {

    /**
     * 保存为 png：Files.getPhotoFilePath() + fileName；bitmap 为 null 时不保存
     */
    public static void saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return;
        }
        // try-with-resources closes the stream even when compress throws. Any failure is only
        // printed, so the caller gets no signal that the file was not written.
        try (FileOutputStream out = new FileOutputStream(Files.getPhotoFilePath() + fileName)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取 saveBitmap 保存的图片，没有时返回 null
     */
    public static Bitmap getBitmap(String fileName) {
        return BitmapFactory.decodeFile(Files.getPhotoFilePath() + fileName);
    }

    /**
     * 把 view 画成白底图片。没有布局过的 view（如未显示的 ScrollView）按屏幕宽度、内容高度布局，
     * ScrollView 因此画出全部内容。
     */
    public static Bitmap getBitmap(View view) {
        // A view that was never laid out reports size 0. Measuring with an unspecified height lets
        // it take its full content height: scroll content 3000 px tall on a 1080 px wide screen
        // gives a 1080 x 3000 bitmap.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(BaseApplication.screenWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so transparent parts of the view come out white in the image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
