/*
 * Carries one mobile number string. Unlike its sibling events, this class does not implement
 * Serializable.
 */
package com.dralano.ketang.bean.event;

public class MobileNumEvent {
    private String mobileNum;

    public MobileNumEvent(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public String getMobileNum() {
        return mobileNum;
    }
}
