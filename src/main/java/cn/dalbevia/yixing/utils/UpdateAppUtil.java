/*
 * Checks the server for a newer app version and walks the user through updating. checkAppUpdate
 * sends the installed version name, and on a successful reply its inner update method decides
 * whether to prompt. Confirming the prompt either opens a download web page or calls apkDownLoad,
 * which fetches the APK behind a progress dialog and hands the file to installNewestApp. The
 * static isUrlDown flag picks between those two paths. When an update is forced, the cancel
 * buttons end the process instead of only closing the dialog.
 */
package cn.dalbevia.yixing.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.dalbevia.yixing.request.api.app.ApiCheckAppUpdate;
import cn.dalbevia.yixing.request.bean.CheckAppUpdateBean;
import cn.dalbevia.yixing.request.bean.WhetherType;
import cn.dalbevia.yixing.utils.show.ShowDialog;
import cn.dalbevia.yixing.utils.show.ShowToast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.UUID;

import melmerex.request.interfaces.SwRequestCallback;
import melmerex.request.utils.AppUtil;

/**
 * -app更新
 */

public class UpdateAppUtil {


    /**
     * Selects the confirm action: true opens the download web page, false downloads the APK inside
     * the app. Nothing in this file assigns it again.
     */
    private static boolean isUrlDown = true;

    /**
     * app更新
     *
     * @param activity
     * @param isNeedMustUpdate
     */
    public static void checkAppUpdate(final Activity activity, final boolean isNeedMustUpdate) {
        // The request carries the installed version name; the parsed reply is read afterwards
        // through api.getDataBean().
        final ApiCheckAppUpdate api = new ApiCheckAppUpdate(activity, AppUtil.getVersionName(activity));
        // A loading indicator is requested only when isNeedMustUpdate is false; a mandatory check
        // runs without one.
        if (!isNeedMustUpdate) {
            api.isNeedLoading(true);
        }

        api.request(new SwRequestCallback() {
            @Override
            public void swSuccess(String json) {
                LogUtils.i("wq 0718 检查APP：" + json);

                // The bean comes from the api object, not from the json string passed to this
                // callback.
                update(api.getDataBean());
            }

            @Override
            public void swFail(String json) {
                // A failed request is only logged, with no toast or dialog for the user.
                LogUtils.i("wq 0718 检查APP msg：" + json);
            }

            private void update(final CheckAppUpdateBean dataBean) {
                // 提示升级
                if (dataBean == null) {
                    // A null bean is tested before isNeedMustUpdate, so this toast also appears on
                    // a mandatory check.
                    ShowToast.show("数据解析失败");
                } else if (WhetherType.isTrue(dataBean.getIsPromptUpdate())) {
                    // Forced only when both the server flag and the caller's isNeedMustUpdate are
                    // true; for example, server forced with isNeedMustUpdate false gives an
                    // optional prompt whose cancel button reads 返回.
                    final boolean isMustUpdate = (WhetherType.isTrue(dataBean.getIsForcedUpdating()) && isNeedMustUpdate);
                    String cancelStr = isMustUpdate ? "退出" : "返回";

                    String title = "";
                    String content = "";
                    // With no description the fixed notice becomes the body and the title stays
                    // empty; otherwise the notice moves to the title and the description fills the
                    // body.
                    if (TextUtils.isEmpty(dataBean.getUpdateDescription())) {
                        content = "检查到有新版本";
                    } else {
                        title = "检查到有新版本";
                        content = dataBean.getUpdateDescription();
                    }

                    ShowDialog.showSelect(activity, !isMustUpdate, title, content, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For an optional update this listener does nothing itself; for a
                            // forced one it kills the process and exits, so the app cannot be used
                            // without updating.
                            if (isMustUpdate) {
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
                            }
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isUrlDown) {
                                String downloadPageUrl = "http://walk.example/gen/home/download";
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(downloadPageUrl));
                                activity.startActivity(intent);
                                // Calling update again re-shows the same prompt, so the dialog is
                                // still there after the browser has been opened.
                                update(dataBean);
                            } else {
                                // A random UUID after the version gives every download a new file
                                // name, so an earlier partial file is never resumed from this
                                // path.
                                String savePath = Files.getApkFilePath(dataBean.getVersion() + UUID.randomUUID().toString());
                                String downloadUrl = dataBean.getDownloadUrl();
                                apkDownLoad(activity, downloadUrl, savePath, isMustUpdate);
                            }
                        }
                    }, cancelStr, "更新");
                } else if (!isNeedMustUpdate) {
                    // Reached when no prompt is needed; the up-to-date toast appears only for a
                    // non-mandatory check, so a mandatory check with nothing new stays silent.
                    ShowToast.show("当前已是最新版本");
                }
            }
        });
    }

    /**
     * 下载新版本
     *
     * @param activity
     * @param downloadUrl
     * @param savePath
     * @param isMustUpdate
     */
    public static void apkDownLoad(final Activity activity, final String downloadUrl, final String savePath,
                                   final boolean isMustUpdate) {
        // xUtils HttpUtils with a 60,000 ms connection timeout.
        HttpUtils http = new HttpUtils(60 * 1000);
        final String resultApkPath = savePath;
        final String closeLabel = isMustUpdate ? "退出" : "返回";

        // autoResume is true and autoRename false, so the file is written exactly at savePath and
        // a later request to the same path continues from the bytes already there.
        http.download(downloadUrl, resultApkPath, true, false, new RequestCallBack<File>() {
            // Created in onStart and shared by the loading, success and failure callbacks;
            // onLoading relies on onStart having run first.
            ProgressDialog progressDlg;

            @Override
            public void onStart() {
                LogUtils.i("wq 0718 下载文件 onStart():" + downloadUrl);
                progressDlg = new ProgressDialog(activity);
                progressDlg.setTitle("app更新");
                progressDlg.setMessage("下载进度");
                progressDlg.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDlg.setCancelable(false);
                progressDlg.setMax(100);
                progressDlg.show();
            }

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                // Bytes received as a whole percentage of the dialog max of 100; e.g. 1,500,000 of
                // 6,000,000 bytes gives 0.25 × 100 = 25. A total of 0 makes the double division
                // NaN (cast to 0) or Infinity (cast to Integer.MAX_VALUE).
                int percentage = (int) ((current / (double) total) * 100d);
                progressDlg.setProgress(percentage);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                LogUtils.i("wq 0718 下载文件 onSuccess:" + responseInfo.result.getPath());
                success();
            }

            private void success() {
                if (progressDlg != null && progressDlg.isShowing()) {
                    progressDlg.dismiss();
                }
                // The installer is launched at once; the dialog that follows lets the user launch
                // it again or, when the update is forced, exit.
                installNewestApp(activity, resultApkPath);

                ShowDialog.showSelect(activity, !isMustUpdate, "", "安装最新版本体验最新功能",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isMustUpdate) {
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                installNewestApp(activity, resultApkPath);
                            }
                        }, closeLabel, "安装");

                ShowDialog.showSelect(activity, !isMustUpdate, "", "安装最新版本体验最新功能",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isMustUpdate) {
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                installNewestApp(activity, resultApkPath);
                            }
                        }, closeLabel, "安装");
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                LogUtils.i("wq 0718 下载文件 onFailure:" + msg);
                // A failure whose message contains this phrase is handled as a finished download
                // and goes straight to installing; msg is null-checked before contains is called.
                if (msg != null && msg.contains("maybe the file has downloaded completely")) {
                    success();
                } else {
                    if (progressDlg != null && progressDlg.isShowing()) {
                        progressDlg.dismiss();
                    }

                    ShowDialog.showSelect(activity, !isMustUpdate, "", msg + ",是否继续下载",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isMustUpdate) {
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0);
                                    }
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Retrying reuses the same savePath, so with autoResume on the
                                    // download continues from the partial file.
                                    apkDownLoad(activity, downloadUrl, savePath, isMustUpdate);
                                }
                            }, closeLabel, "下载");
                }
            }
        });
    }

    /**
     * @param context
     * @param path    apk路径
     */
    public static void installNewestApp(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because context may not be an Activity, and Android refuses to
        // start an activity from a non-Activity context without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The file URI together with the APK MIME type routes the intent to the system package
        // installer.
        intent.setDataAndType(
                Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
