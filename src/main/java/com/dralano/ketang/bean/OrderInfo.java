/*
 * Serializable holder of a single order id, readable but not settable through its methods.
 */
package com.dralano.ketang.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	
	private static final long serialVersionUID = 8911783659706111710L;
	
	private int orderId;

	public int getOrderId() {
		return orderId;
	}

}
