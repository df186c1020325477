/*
 * Declares endpoints that act on scanned QR content: decoding the message, joining a class and
 * confirming a QR login.
 */
package com.dralano.ketang.api;

import io.reactivex.Observable;

import com.dralano.ketang.bean.ClassOrderBean;
import com.dralano.ketang.net.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QrCodeApi {

    @FormUrlEncoded
    @POST("/qrCode/distinguish")
    Observable<ApiResponse<ClassOrderBean>> distinguishQrCode(@Field("message") String content);

    /**
     * This call and confirmQrLogin use the raw ApiResponse type, so no payload type is declared to
     * the converter.
     */
    @FormUrlEncoded
    @POST("/join/class")
    Observable<ApiResponse> joinClass(@Field("classId") int classId);

    @FormUrlEncoded
    @POST("/qrCode/sure/login")
    Observable<ApiResponse> confirmQrLogin(@Field("code") String code);

}
