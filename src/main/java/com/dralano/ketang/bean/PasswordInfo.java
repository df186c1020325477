/*
 * Holds one integer flag, hasPassword, returned as an int by isHasPassword.
 */
package com.dralano.ketang.bean;

public class PasswordInfo {

    private int hasPassword;

    public int isHasPassword() {
        return hasPassword;
    }
}
