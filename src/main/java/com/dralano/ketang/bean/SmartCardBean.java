/*
 * Describes a smart card submission in one of three producer variants; because the constructor is
 * private, one of the static factories must be used. Variant A carries a key value and no data, B
 * carries an NFC id and raw data, and C carries data with neither an NFC id nor a key. The submit
 * time is stamped when the object is created.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;
import java.util.Arrays;

public class SmartCardBean implements Serializable {
    private String CardNo;//卡号
    private String KeyValue;//密钥
    private String Mobile;
    private String SubTime;
    private String Seq;
    private int producer;
    private String nfcId;
    private byte[] data; // 卡数据

    private SmartCardBean(int producer, String cardNo, String nfcId, String seq, String mobile, String keyValue, byte[] data) {
        this.CardNo=cardNo;
        this.Seq = seq;
        this.KeyValue = keyValue;
        this.Mobile = mobile;
        // Creation time in milliseconds, stored as a string, so two beans made from the same card
        // differ in this field.
        this.SubTime = String.valueOf(System.currentTimeMillis());
        this.producer = producer;
        this.nfcId = nfcId;
        this.data = data;

    }

    public static SmartCardBean newSmartCardBeanA(String cardNo, String seq, String mobile, String keyValue) {
        return new SmartCardBean(0,cardNo, null,seq,mobile,keyValue, null);
    }
    public static SmartCardBean newSmartCardBeanB(String cardNo, String nfcId, String seq, String mobile, byte[] data) {
        return new SmartCardBean(1,cardNo, nfcId,seq,mobile, null, data);
    }
    public static SmartCardBean newSmartCardBeanC(String cardNo, String seq, String mobile, byte[] data) {
        return new SmartCardBean(2,cardNo, null,seq,mobile, null, data);
    }
    @Override
    public String toString() {
        // Arrays.toString prints each byte of data as a signed number, and prints "null" for
        // variant A.
        return "SmartCardBean{" +
                "producer=" + producer +
                ", CardNo='" + CardNo + '\'' +
                ", nfcId='" + nfcId + '\'' +
                ", Seq='" + Seq + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", SubTime='" + SubTime + '\'' +
                ", KeyValue='" + KeyValue + '\'' +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
