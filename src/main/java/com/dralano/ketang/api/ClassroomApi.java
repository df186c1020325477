package com.dralano.ketang.api;

import b.a.b0;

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
    b0<ApiResponse<BindCode>> generateRandomCode(@Field("classId") int classId);

    @FormUrlEncoded
    @POST("/v2/classroom/student/list")
    b0<ApiResponse<ManagerListBean>> getStudentList(@Field("classId") int classId,
            @Field("source") int source, @Field("type") Integer type);

    @FormUrlEncoded
    @POST("/qrCode/class/make")
    b0<ApiResponse<ClassQrInfo>> makeQrCode(@Field("classId") int classId);

    /**
     * memberIds travels as a single form value, so the caller builds its text.
     */
    @FormUrlEncoded
    @POST("/v2/classroom/teacher/add")
    b0<ApiResponse<Object>> addTeachers(@Field("classId") int classId,
            @Field("memberIds") String memberIds);

    @FormUrlEncoded
    @POST("/share/group")
    b0<ApiResponse<Object>> shareGroup(@Field("groupId") int groupId,
            @Field("type") int type, @Field("courseList") String courseList);

    @FormUrlEncoded
    @POST("/attendance/checkKq")
    b0<ApiResponse<Object>> checkAttendance(@Field("classId") int classId,
            @Field("classType") int classType);

    @FormUrlEncoded
    @POST("/ftf/bind/end")
    b0<ApiResponse<Object>> endBinding(@Field("classId") int classId,
            @Field("code") String code);

    @FormUrlEncoded
    @POST("/v2/classroom/manager/transfer")
    b0<ApiResponse<Object>> transferManager(@Field("classId") int classId,
            @Field("memberId") int memberId);

    @FormUrlEncoded
    @POST("/member/addClass")
    b0<ApiResponse<ClassBean>> addClass(@Field("className") String className);

    @FormUrlEncoded
    @POST("/v2/classroom/student/info")
    b0<ApiResponse<StudentInfoResponse>> getStudentInfo(@Field("studentId") int studentId);

    /**
     * A null studentIds or teacherIds is omitted from the body, so either list can be sent without
     * the other.
     */
    @FormUrlEncoded
    @POST("/v2/classroom/student/delete")
    b0<ApiResponse<Object>> deleteStudents(@Field("classId") int classId,
            @Field("studentIds") String studentIds, @Field("teacherIds") String teacherIds);

    @FormUrlEncoded
    @POST("/member/updateClassName")
    b0<ApiResponse<Object>> updateClassName(@Field("classId") int classId,
            @Field("className") String className);

    @FormUrlEncoded
    @POST("/v2/classroom/delete")
    b0<ApiResponse<Object>> deleteClass(@Field("classId") int classId);

}
