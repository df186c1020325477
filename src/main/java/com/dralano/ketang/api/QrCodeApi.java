package com.dralano.ketang.api;

import b.a.b0;

import com.dralano.ketang.bean.ClassOrderBean;
import com.dralano.ketang.net.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QrCodeApi {

    /**
     * The scanned text goes in the message field. Form encoding escapes any URL or symbols it
     * contains.
     */
    @FormUrlEncoded
    @POST("/qrCode/distinguish")
    b0<ApiResponse<ClassOrderBean>> distinguishQrCode(@Field("message") String content);

    /**
     * ApiResponse is raw here, so callers get no typed data payload.
     */
    @FormUrlEncoded
    @POST("/join/class")
    b0<ApiResponse> joinClass(@Field("classId") int classId);

    @FormUrlEncoded
    @POST("/qrCode/sure/login")
    b0<ApiResponse> confirmQrLogin(@Field("code") String code);

}
