package com.dralano.ketang.util;

/**
 * 密码规则：6 到 16 位，只含 PasswordInputFilter 允许的字符
 */
public class PasswordUtils {

    public static boolean isValid(String password) {
        return password != null && password.matches("[\\x21-\\x7e]{6,16}");
    }
}
