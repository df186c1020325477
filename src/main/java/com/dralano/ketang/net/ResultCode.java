/*
 * Result codes in server replies. The two login codes make RetrofitClient's deserializer log out.
 */
package com.dralano.ketang.net;

public interface ResultCode {

    int SUCCESS = 0;
    int ERROR_ARGUMENT = -6;
    int ERROR_SIGN = -7;
    int ERROR_FORBIDDEN = -8;

    int LOGIN_EXPIRED = -100;
    int LOGIN_REQUIRED = -101;

}
