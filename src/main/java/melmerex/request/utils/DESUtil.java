/*
 * Encrypts and decrypts UTF-8 text under the key given at construction. Each call builds a fresh
 * Cipher, so no cipher state carries from one call to the next. encryptStr throws on failure.
 */
package melmerex.request.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * @Title: DESUtil
 * @Description: DES/ECB/PKCS5Padding（密钥为key的UTF-8字节），密文为Base64（无换行）
 */
public class DESUtil {
    private final String key;

    public DESUtil(String key) {
        this.key = key;
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException if the key
        // has fewer than 8 bytes.
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
        return cipher;
    }

    public String encryptStr(String str) throws Exception {
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(str.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * 解密，失败返回null
     */
    public String decryptStr(String str) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(decodeBase64(str)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] decodeBase64(String str) throws CEFormatException {
        try {
            return Base64.decode(str, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            // Malformed Base64 is rethrown as CEFormatException, which decryptStr's catch turns
            // into null like any other failure.
            throw new CEFormatException("Base64格式错误：" + e.getMessage());
        }
    }
}
