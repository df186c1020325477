package com.dralano.ketang.bean;

import java.io.Serializable;

/**
 * 支付结果：生成的订单 id
 */
public class PayResult implements Serializable {
    private int orderId;

    public int getOrderId() {
        return orderId;
    }
}
