/*
 * Lets the user pick one image and reports it as a local file path. It prefers an ACTION_PICK on
 * the media store and falls back to ACTION_GET_CONTENT. The result comes back through
 * BaseCallbackActivity's callback-based startActivityForResult, and a content Uri is copied into
 * the cache directory. IPictureSelectCallback receives exactly one success or fail for each launch
 * that reaches the result callback.
 */
package cn.wq.baseActivity.util.image;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import cn.wq.baseActivity.base.callback.BaseCallbackActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @Title: SelectImageUtil
 * @Description: 从相册选择一张图片，结果经 BaseCallbackActivity 的回调返回为本地文件路径
 */
public class SelectImageUtil {

    public static void selectPicture(final BaseCallbackActivity activity, final IPictureSelectCallback callback) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // When no app can handle the pick intent, a generic openable content request is used
        // instead.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
        }
        try {
            activity.startActivityForResult(intent, new BaseCallbackActivity.OnActivityResultCallback() {
                @Override
                public void onActivityResult(int resultCode, Intent data) {
                    String path = null;
                    // Cancel, or a result without a data Uri, goes to fail.
                    if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                        path = getFilePath(activity, data.getData());
                    }
                    if (path != null) {
                        callback.success(path);
                    } else {
                        callback.fail();
                    }
                }
            });
        } catch (ActivityNotFoundException e) {
            callback.fail();
        }
    }

    /**
     * file:// 直接取路径；content:// 复制到应用缓存目录中的文件。失败返回 null
     */
    private static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            // File Uris are used in place and not copied.
            return uri.getPath();
        }
        // Timestamped name with a .jpg suffix whatever the image type; the bytes are copied
        // unchanged.
        File file = new File(context.getCacheDir(), "select_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Removes a partial copy so no broken file is left in the cache.
            file.delete();
            return null;
        }
    }
}
