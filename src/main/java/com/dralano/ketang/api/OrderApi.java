/*
 * Declares the Retrofit endpoints for orders: a paged order list filtered by status, one order's
 * detail, a refund request with a reason, and a payment QR code for an account and order number.
 * Each is a form-encoded POST that returns a cold RxJava Observable of the response envelope.
 */
package com.dralano.ketang.api;

import io.reactivex.Observable;

import com.dralano.ketang.bean.OrderBean;
import com.dralano.ketang.bean.OrderInfo;
import com.dralano.ketang.bean.RefundOrderBean;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ListApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderApi {

    @FormUrlEncoded
    @POST("/wjg/order/list")
    Observable<ListApiResponse<RefundOrderBean>> getOrderList(@Field("status") int status,
            @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("/wjg/order/detail")
    Observable<ApiResponse<OrderBean>> getOrderDetail(@Field("id") int id);

    @FormUrlEncoded
    @POST("/wjg/order/refund")
    Observable<ApiResponse<Object>> refundOrder(@Field("id") int id, @Field("reason") String reason);

    @FormUrlEncoded
    @POST("/wjg/qrCode/payment")
    Observable<ApiResponse<OrderInfo>> getPaymentQrCode(@Field("accountId") int accountId, @Field("orderNo") String orderNo);

}
