package cn.tellanor.client.utils;

import java.util.UUID;

/**
 * Token 混淆工具
 *
 * 规则：每次取 token 的2个字符 + 随机串的2个字符，共4个字符为一组循环拼接
 */
public class TokenEncoder {

    /**
     * 生成16位随机串（大写十六进制字符）
     */
    private static String generateRandomKey() {
        return UUID.randomUUID().toString().replaceAll("-", "").substring(0, 16).toUpperCase();
    }

    /**
     * 对 token 进行交错混淆
     *
     * @param loginToken 待混淆的 token
     * @return 交错后的新字符串
     */
    public static String encodeWithKey(String loginToken) {
        char[] tokenArr = loginToken.toCharArray();
        char[] keyArr = generateRandomKey().toCharArray();
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < tokenArr.length; i += 2) {
            // 每次取 token 的2个字符 + 密钥的2个字符
            result.append(tokenArr[i])
                  .append(tokenArr[i + 1])
                  .append(keyArr[i])
                  .append(keyArr[i + 1]);
        }

        return result.toString();
    }
}
