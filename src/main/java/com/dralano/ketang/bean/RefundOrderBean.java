/*
 * Plain refund-request record with a getter and setter for every field and no logic. It mirrors
 * part of OrderBean with different types: num is an int here and refundStatus is a String. Values
 * therefore cannot be copied between the two classes without conversion.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**退款单信息 */
public class RefundOrderBean implements Serializable {
    private static final long serialVersionUID = 3642982940348473767L;
    private int id;
    private int num;
    /**
     * String status whose values are not defined in this class.
     */
    private String outStatus;
    /**支付方式*/
    private String paymentModel;
    /** 商品名称 */
    private String procName;
    /** 商品图片 */
    private String procPhoto;
    private String refundStatus;
    /**退款申请结果，退款成功或拒绝 100,已退款 -1，已经拒绝 */
    private int status;
    /**
     * Prices are kept as strings as received, so parse them before any arithmetic.
     */
    private String totalPrice;
    private String unitPrice;

    public int getId() {
        return id;
    }

    public int getNum() {
        return num;
    }

    public String getOutStatus() {
        return outStatus;
    }

    public String getPaymentModel() {
        return paymentModel;
    }

    public String getProcName() {
        return procName;
    }

    public String getProcPhoto() {
        return procPhoto;
    }

    public String getRefundStatus() {
        return refundStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOutStatus(String outStatus) {
        this.outStatus = outStatus;
    }

    public void setPaymentModel(String paymentModel) {
        this.paymentModel = paymentModel;
    }

    public void setProcName(String procName) {
        this.procName = procName;
    }

    public void setProcPhoto(String procPhoto) {
        this.procPhoto = procPhoto;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }
}
