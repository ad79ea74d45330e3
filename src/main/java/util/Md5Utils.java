/*
 * Hashes text with MD5 and returns the 16-byte digest as 32 lowercase hex characters. The text is
 * encoded with the platform default charset, and null or empty input gives an empty string.
 */
package util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @Desc: Md5工具
 **/
public class Md5Utils {
    public static String md5(String text)
    {
        if (TextUtils.isEmpty(text)) {
            return "";
        }

        try {
            //拿到一个MD5转换器
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            //输入的字符串转换成字节数组
            byte[] inputByteArray = text.getBytes();

            //转换并返回结果，也是字节数组，包含16个元素
            byte[] resultByteArray = messageDigest.digest(inputByteArray);

            StringBuilder hexString = new StringBuilder();
            for (byte b : resultByteArray) {
                // Masking with 0xFF drops the sign, so byte -1 becomes ff instead of ffffffff. A
                // single digit such as a is padded to 0a.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }
}
