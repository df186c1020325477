/*
 * Declares endpoints for sharing courses and recorded lessons with other members. It also declares
 * the data for picking recipients: invite info, the latest shares, matched phone contacts and
 * school colleagues.
 */
package com.dralano.ketang.api;

import io.reactivex.Observable;

import com.dralano.ketang.bean.ClassGroup;
import com.dralano.ketang.bean.ContactBean;
import com.dralano.ketang.bean.ShareInfoBean;
import com.dralano.ketang.net.ApiResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ShareApi {

    @POST("/invite/shareInfo")
    Observable<ApiResponse<ShareInfoBean>> getShareInfo();

    @POST("/share/latest")
    Observable<ApiResponse<List<ClassGroup>>> getLatestShares();

    /**
     * The contact data is sent as a single multipart part named jsonStr rather than as a form
     * field, so the string is not percent-encoded.
     */
    @Multipart
    @POST("/match/mobile/address/list")
    Observable<ApiResponse<List<ContactBean>>> getAddressList(@Part("jsonStr") String jsonStr);

    @POST("/school/colleague/list")
    Observable<ApiResponse<List<ContactBean>>> getColleagueList();

    @FormUrlEncoded
    @POST("/course/share")
    Observable<ApiResponse<Object>> shareCourse(@Field("courseId") int courseId,
            @Field("mobile") String mobile);

    /**
     * The recipients go as one beMemberIds string beside the record id.
     */
    @FormUrlEncoded
    @POST("/courseRecord/share/record")
    Observable<ApiResponse<Object>> shareCourseRecord(@Field("courseRecordId") int courseRecordId,
            @Field("beMemberIds") String beMemberIds);

}
