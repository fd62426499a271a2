/*
 * Shrinks an image so that its longer side does not exceed 1280 pixels, by a power-of-two sample
 * size, and saves it as a new JPEG in the app cache.
 */
package cn.wq.baseActivity.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.wq.baseActivity.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Title: ImageUtil
 * @Description: 图片压缩
 */
public class ImageUtil {

    /**
     * 长边最多 1280 像素
     */
    private static final int MAX_SIDE = 1280;

    /**
     * 把图片缩小并以 JPEG(质量 80) 存到应用缓存目录，返回新路径；无法解码或写入时返回原路径
     */
    public static String saveCompressionBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Example: 4000x3000 gives 4000 > 1280, then 2000 > 1280, then 1000, so sampleSize is 4.
        // If the bounds cannot be read, outWidth stays negative and the loop never runs.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // A timestamped name, so each call writes a new file; nothing here deletes old ones.
        File file = new File(BaseApplication.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            // Runs after the return value is computed, on both the success and the IOException
            // path.
            bitmap.recycle();
        }
    }
}
