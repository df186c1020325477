/*
 * Plain order record covering product, school names, quantity, prices, payment and refund details,
 * with a getter and setter for each field and no logic. Quantity, prices and dates are kept as
 * strings as received, so any comparison or arithmetic needs parsing by the caller; only id,
 * status and refundStatus are ints.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 *<b>描述</b>(订单信息)
 */
public class OrderBean implements Serializable {
	private static final long serialVersionUID = 8361650335521724868L;

	private String accountSchoolName;
	private String createDate;
	private String devSchoolName;
	private int id;
	/**
	 * Quantity stored as a String, unlike RefundOrderBean, where num is an int.
	 */
	private String num;
	private String orderNo;
	/**失效时间 20170825164546*/
	private String outTime;
	private String payChannel;
	private String payDate;
	private String payOrderNo;
	/**
	 * paymentModelDetail {
	 * "MONTH": "month",
	 * "SEMESTER": "semester",
	 * "SECTION": "section",
	 * "YEAR": "year",
	 * "COURSE": "course"
	 * }
	 */
	private String payType;
	private String procName;
	private String procPhoto;
	private String refundOrderNo;
	private String refundPrice;
	private String refundReason;
	/**
	 * An int here, while RefundOrderBean keeps refundStatus as a String. Its values are not
	 * defined in this class.
	 */
	private int refundStatus;
	private String refundTime;
	/**状态 -1拒绝  0待付款 100成功 101退款中  102已退款 */
	private int status;
	/**
	 * Prices are strings, so summing or comparing them needs conversion first.
	 */
	private String totalPrice;
	private String unitPrice;

	public String getAccountSchoolName() {
		return accountSchoolName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getDevSchoolName() {
		return devSchoolName;
	}


	public int getId() {
		return id;
	}


	public String getNum() {
		return num;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOutTime() {
		return outTime;
	}

	public String getPayChannel() {
		return payChannel;
	}

	public String getPayDate() {
		return payDate;
	}

	public String getPayOrderNo() {
		return payOrderNo;
	}

	public String getPayType() {
		return payType;
	}

	public String getProcName() {
		return procName;
	}

	public String getProcPhoto() {
		return procPhoto;
	}


	public String getRefundOrderNo() {
		return refundOrderNo;
	}

	public String getRefundPrice() {
		return refundPrice;
	}

	public String getRefundReason() {
		return refundReason;
	}

	public int getRefundStatus() {
		return refundStatus;
	}

	public String getRefundTime() {
		return refundTime;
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

	public void setAccountSchoolName(String accountSchoolName) {
		this.accountSchoolName = accountSchoolName;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setDevSchoolName(String devSchoolName) {
		this.devSchoolName = devSchoolName;
	}


	public void setId(int id) {
		this.id = id;
	}


	public void setNum(String num) {
		this.num = num;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOutTime(String outTime) {
		this.outTime = outTime;
	}

	public void setPayChannel(String payChannel) {
		this.payChannel = payChannel;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public void setPayOrderNo(String payOrderNo) {
		this.payOrderNo = payOrderNo;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setProcName(String procName) {
		this.procName = procName;
	}

	public void setProcPhoto(String procPhoto) {
		this.procPhoto = procPhoto;
	}


	public void setRefundOrderNo(String refundOrderNo) {
		this.refundOrderNo = refundOrderNo;
	}

	public void setRefundPrice(String refundPrice) {
		this.refundPrice = refundPrice;
	}

	public void setRefundReason(String refundReason) {
		this.refundReason = refundReason;
	}

	public void setRefundStatus(int refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setRefundTime(String refundTime) {
		this.refundTime = refundTime;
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
