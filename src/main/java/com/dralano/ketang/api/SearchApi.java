/*
 * Declares a paged search keyed by a numeric search type and a free-text parameter, plus a lookup
 * of default keywords.
 */
package com.dralano.ketang.api;

import io.reactivex.Observable;

import com.dralano.ketang.bean.FilterOptions;
import com.dralano.ketang.bean.ResultBean;
import com.dralano.ketang.net.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SearchApi {

    @FormUrlEncoded
    @POST("/search")
    Observable<ApiResponse<ResultBean>> search(@Field("searchType") int searchType,
            @Field("searchParam") String searchParam, @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize);

    /**
     * Takes no fields, so it is not form-encoded, and Retrofit posts it with an empty body.
     */
    @POST("/search/defaultKeyword")
    Observable<ApiResponse<FilterOptions>> getDefaultKeyword();
}
