/*
 * Static helpers wrap DES encryption and decryption under one fixed key, and hash messages with
 * MD5 after appending a second fixed key.
 */
package melmerex.request.utils;

import com.wq.baseRequest.utils.MD5Util;

public class MobileMessageUtil {

    //  秘钥，对消息加密、解密时使用
    private static final String DES_KEY = "XXXXXXXX";

    //消息哈希计算时使用
    private static final String MD5_KEY = "YOUR_MD5_KEY";

    //  token的生成种子
    private static final String TOKEN_SEED = "YOUR_TOKEN_SEED";

    //  token 的有效期
    public static final long expiredTime = 30 * 60 * 1000L;

    //  上次生成token的时间
    public static long lastAccessTime;

    /**
     * 解密
     *
     * @param msg
     * @return
     */
    public static String decryptMsg(String msg) {
        // Unlike `encryptMsg`, exceptions from `DESUtil` are not caught here.
        return new DESUtil(DES_KEY).decryptStr(msg);
    }

    /**
     * 加密
     *
     * @param msg
     * @return
     */
    public static String encryptMsg(String msg) {
        String encryptStr = null;
        try {
            // On any exception, the trace is printed and null is returned.
            encryptStr = new DESUtil(DES_KEY).encryptStr(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
    }

    /**
     * 生成消息签名
     *
     * @param msg
     * @return
     */
    public static String getMsgHash(String msg) {
        String result = null;
        try {
            // The key is appended after the message before hashing, so the same message always
            // yields the same hash. The result is null on failure.
            result = MD5Util.stringToMD5(msg + MD5_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
