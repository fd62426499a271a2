/*
 * Straightens a photo by the rotation recorded in its EXIF orientation. It reads the angle, and
 * when the angle is not zero it decodes the full image, rotates it with a Matrix and saves it as a
 * new JPEG at quality 100 in the cache directory. Whenever there is no rotation, or decoding or
 * writing fails, the original path comes back, so callers can use the result in every case.
 */
package cn.wq.baseActivity.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Title: PhotoBitmapUtils
 * @Description: 按 EXIF 方向把照片转正
 */
public class PhotoBitmapUtils {

    /**
     * 照片有旋转时把转正后的图片存到缓存目录并返回新路径，不需要旋转或失败时返回原路径
     */
    public static String amendRotatePhoto(String path, Context context) {
        int degree = readPictureDegree(path);
        // Also covers unreadable EXIF, since readPictureDegree returns 0 then.
        if (degree == 0) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The filter flag smooths the rotated pixels; the full source area is used.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        File file = new File(context.getCacheDir(), "rotate_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            rotated.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            // createBitmap may return the source bitmap itself, so it is recycled only once.
            if (rotated != bitmap) {
                rotated.recycle();
            }
            bitmap.recycle();
        }
    }

    /**
     * EXIF 中记录的旋转角度：0、90、180、270
     */
    public static int readPictureDegree(String path) {
        try {
            // A missing tag is treated as ORIENTATION_NORMAL.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Flipped, transposed and undefined orientations also give 0, so such photos are
                // not changed.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
