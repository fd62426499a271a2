/*
 * Builds directory paths under external app storage, or under internal files storage when external
 * storage is unavailable, and creates each directory on first use.
 */
package cn.dalbevia.yixing.utils;

import android.content.Context;

import cn.dalbevia.yixing.YxApplication;
import cn.dalbevia.yixing.utils.config.Config;

import java.io.File;

/**
 * @Title: Files
 * @Description: 应用文件目录：应用的外部存储目录（没有时用内部 files 目录）下的 Config.PATH。
 */
public class Files {

    /**
     * 图片目录，以分隔符结尾，直接拼接文件名使用
     */
    public static String getPhotoFilePath() {
        return getDir("photo");
    }

    /**
     * 安装包保存路径
     */
    public static String getApkFilePath(String name) {
        // The extension is added here, so callers pass the bare name; "yx" gives a path ending in
        // apk/yx.apk.
        return getDir("apk") + name + ".apk";
    }

    /**
     * Returns root + Config.PATH + name with a trailing separator. The path is returned whether or
     * not mkdirs succeeds.
     */
    private static String getDir(String name) {
        Context context = YxApplication.getInstance();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root.getAbsolutePath() + Config.PATH, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
