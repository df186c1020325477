/*
 * Declares one multipart POST that submits a batch of smart-card data as a single string part
 * named body.
 */
package com.dralano.ketang.api;

import io.reactivex.Observable;

import com.dralano.ketang.net.ApiResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface SmartCardApi {

    @Multipart
    @POST("/smartCard/batchSubmitApp")
    Observable<ApiResponse<Object>> submitSmartCardBatch(@Part("body") String body);

}
