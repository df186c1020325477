/*
 * Declares the Retrofit endpoints for managing a classroom: bind codes, QR codes, student and
 * teacher membership, manager transfer, attendance checks, and creating, renaming and deleting
 * classes. Every method is a form-encoded POST whose @Field values are written as URL-encoded name
 * and value pairs in the request body. Each returns an RxJava Observable that sends the request
 * only when subscribed, once per subscription. Responses arrive in the ApiResponse envelope, typed
 * by the returned bean, or by Object where the caller only needs the outcome.
 */
package com.dralano.ketang.api;

import io.reactivex.Observable;

import com.dralano.ketang.bean.BindCode;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.ClassQrInfo;
import com.dralano.ketang.bean.ManagerListBean;
import com.dralano.ketang.bean.StudentInfoResponse;
import com.dralano.ketang.net.ApiResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ClassroomApi {

    @FormUrlEncoded
    @POST("/ftf/random/code")
    Observable<ApiResponse<BindCode>> generateRandomCode(@Field("classId") int classId);

    @FormUrlEncoded
    @POST("/v2/classroom/student/list")
    Observable<ApiResponse<ManagerListBean>> getStudentList(@Field("classId") int classId,
            @Field("source") int source, @Field("type") Integer type);

    @FormUrlEncoded
    @POST("/qrCode/class/make")
    Observable<ApiResponse<ClassQrInfo>> makeQrCode(@Field("classId") int classId);

    @FormUrlEncoded
    @POST("/v2/classroom/teacher/add")
    Observable<ApiResponse<Object>> addTeachers(@Field("classId") int classId,
            @Field("memberIds") String memberIds);

    /**
     * Retrofit URL-encodes the courseList text itself, so callers pass it as plain text.
     */
    @FormUrlEncoded
    @POST("/share/group")
    Observable<ApiResponse<Object>> shareGroup(@Field("groupId") int groupId,
            @Field("type") int type, @Field("courseList") String courseList);

    @FormUrlEncoded
    @POST("/attendance/checkKq")
    Observable<ApiResponse<Object>> checkAttendance(@Field("classId") int classId,
            @Field("classType") int classType);

    @FormUrlEncoded
    @POST("/ftf/bind/end")
    Observable<ApiResponse<Object>> endBinding(@Field("classId") int classId,
            @Field("code") String code);

    @FormUrlEncoded
    @POST("/v2/classroom/manager/transfer")
    Observable<ApiResponse<Object>> transferManager(@Field("classId") int classId,
            @Field("memberId") int memberId);

    @FormUrlEncoded
    @POST("/member/addClass")
    Observable<ApiResponse<ClassBean>> addClass(@Field("className") String className);

    @FormUrlEncoded
    @POST("/v2/classroom/student/info")
    Observable<ApiResponse<StudentInfoResponse>> getStudentInfo(@Field("studentId") int studentId);

    /**
     * Both id strings go in one request; passing null for either leaves that key out of the body
     * rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("/v2/classroom/student/delete")
    Observable<ApiResponse<Object>> deleteStudents(@Field("classId") int classId,
            @Field("studentIds") String studentIds, @Field("teacherIds") String teacherIds);

    @FormUrlEncoded
    @POST("/member/updateClassName")
    Observable<ApiResponse<Object>> updateClassName(@Field("classId") int classId,
            @Field("className") String className);

    @FormUrlEncoded
    @POST("/v2/classroom/delete")
    Observable<ApiResponse<Object>> deleteClass(@Field("classId") int classId);

}
