package com.dralano.ketang.api;

import b.a.b0;

import com.dralano.ketang.bean.OrderBean;
import com.dralano.ketang.bean.OrderInfo;
import com.dralano.ketang.bean.RefundOrderBean;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ListApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Order endpoints. All are form-encoded and share the /wjg path prefix.
 */
public interface OrderApi {

    @FormUrlEncoded
    @POST("/wjg/order/list")
    b0<ListApiResponse<RefundOrderBean>> getOrderList(@Field("status") int status,
            @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/wjg/order/detail")
    b0<ApiResponse<OrderBean>> getOrderDetail(@Field("id") int id);

    /**
     * A null reason is omitted from the body, not sent as an empty value.
     */
    @FormUrlEncoded
    @POST("/wjg/order/refund")
    b0<ApiResponse<Object>> refundOrder(@Field("id") int id, @Field("reason") String reason);

    /**
     * orderNo is a String, so it is sent as given after URL encoding, with no numeric conversion.
     */
    @FormUrlEncoded
    @POST("/wjg/qrCode/payment")
    b0<ApiResponse<OrderInfo>> getPaymentQrCode(@Field("accountId") int accountId, @Field("orderNo") String orderNo);

}
