package melmerex.request;

/**
 * @Title: SwRequestConfig
 * @Description: 接口地址与加密开关，由Config.initConfig设置
 */
public class SwRequestConfig {
    /**
     * 业务接口地址
     */
    public static String SERVICE_API_URL;
    /**
     * 图片上传地址
     */
    public static String SERVICE_UPLOAD_URL;
    /**
     * 请求是否加密
     */
    public static boolean SERVICE_API_IS_NEED_ENCRYPT = true;
}
