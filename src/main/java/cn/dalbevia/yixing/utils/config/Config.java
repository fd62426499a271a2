/*
 * Holds app-wide settings as mutable statics, and in initConfig derives the request endpoints from
 * them. isDebug, SERVICE_API_IS_NEED_ENCRYPT, isFangZhen and isNeedTestRun must be set before
 * initConfig runs, because it reads them once to pick the API, image and upload URLs and the
 * distance range. It then copies the API URL, upload URL and encrypt flag into SwRequestConfig.
 * Later changes to these fields do not reach the request layer unless initConfig or setApiUrl runs
 * again.
 */
package cn.dalbevia.yixing.utils.config;

import com.lidroid.xutils.util.LogUtils;
import com.wq.baseRequest.utils.request.okhttp.DomainManager;

import melmerex.request.SwRequestConfig;

/**
 * APP配置
 */
public class Config {

    /**
     * 正式->false ；调试->true；
     */
    public static boolean isDebug = false;

    /**
     * 仿真->true
     */
    public static boolean isFangZhen = false;

    /**
     * 测试运行（影响请求的有效半径）->true
     */
    public static boolean isNeedTestRun = false;

    /**
     * The defaults match the non-test values; initConfig overwrites both in either case.
     */
    public static double minDistance = 3000;
    public static double maxDistance = 10000;

    public static final String PATH = "/yixing";

    public static boolean isNeedLoadImageLog = true;

    /**
     * 请求是否需要加密
     */
    public static boolean SERVICE_API_IS_NEED_ENCRYPT = true;

    /**
     * 服务接口
     */
    public static String SERVICE_API_URL;

    /**
     * 服务图片查询路径(末尾添加‘/’)
     */
    public static String SERVICE_PIC_SHOW_URL;

    public static final String SERVICE_PIC_SHOW_SMALL_PATH = "thumb/";

    /**
     * 服务图片上传路径(末尾不需要添加‘/’)
     */
    public static String SERVICE_PIC_UPLOAD_URL;

    /**
     * 客服电话
     */
    public static String CUSTOMER_SERVICE_NUMBER = "400-000-0000";

    /**
     * 表单respone数据验证 -debug->false
     */
    public static boolean isNeedValidata = false;

    /**
     * 本地分享内容 title
     */
    public static String shareTitle = "【示例新年毅行】2018新年活动";

    /**
     * 本地分享内容1
     */
    public static String shareContent = "生命在于运动，健康在于锻炼";

    /**
     * 本地分享内容2
     */
    public static String shareContent1 = "团结一条心，石头变成金";

    /**
     * 初始化配置
     */
    public static void initConfig() {
        LogUtils.i("wq 1218 Config:init");

        if (Config.isDebug) {
            if (SERVICE_API_IS_NEED_ENCRYPT) {
                SERVICE_API_URL = "http://10.10.11.56:8080/api";
            } else {
                SERVICE_API_URL = "http://apiwalk.example/v2";
            }
            SERVICE_PIC_SHOW_URL = "http://img.upload.example/";
            SERVICE_PIC_UPLOAD_URL = "http://upload.example";

        } else {
            // Release builds take the first DomainManager entry, so that list must be non-empty
            // when initConfig runs; isFangZhen below then overrides the result.
            SERVICE_API_URL = DomainManager.domainList.get(0);
            SERVICE_PIC_SHOW_URL = "http://img.upload.example/";
            // The yixing.upload system property, when set, replaces the default upload URL.
            SERVICE_PIC_UPLOAD_URL = System.getProperty("yixing.upload", "http://upload.example");
            if (isFangZhen) {
                SERVICE_API_URL = "http://api-cs.example/v1";
            }
        }

        // A test run shrinks the range to 3–3000 instead of 3000–10000.
        if (Config.isNeedTestRun) {
            Config.minDistance = 3;
            Config.maxDistance = 3000;
        } else {
            Config.minDistance = 3000;
            Config.maxDistance = 10000;
        }

        setApiUrl(SERVICE_API_URL, SERVICE_PIC_UPLOAD_URL, SERVICE_API_IS_NEED_ENCRYPT);
    }

    /**
     * The parameters shadow the static fields of the same names, so only the passed-in values are
     * copied.
     */
    static void setApiUrl(final String SERVICE_API_URL, final String SERVICE_PIC_UPLOAD_URL, final boolean SERVICE_API_IS_NEED_ENCRYPT) {
        SwRequestConfig.SERVICE_API_URL = SERVICE_API_URL;
        SwRequestConfig.SERVICE_UPLOAD_URL = SERVICE_PIC_UPLOAD_URL;
        SwRequestConfig.SERVICE_API_IS_NEED_ENCRYPT = SERVICE_API_IS_NEED_ENCRYPT;
    }

}
