/*
 * Declares the multipart upload endpoints for message files, student face images, lesson audio and
 * PPT files. File arguments are prebuilt MultipartBody.Part values that carry their own name and
 * content type. The scalar ids beside them are sent as named parts.
 */
package com.dralano.ketang.api;

import io.reactivex.Observable;

import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.UploadResult;
import com.dralano.ketang.net.ApiResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadApi {

    @Multipart
    @POST("/ajax/messages/uploadFile")
    Observable<ApiResponse<UploadResult>> uploadMessageFile(@Part MultipartBody.Part file);

    /**
     * Returns the raw ApiResponse type, so no payload type is declared to the converter.
     */
    @Multipart
    @POST("/v2/uploadStudentFace")
    Observable<ApiResponse> uploadStudentFace(@Part("stuId") int id,
            @Part MultipartBody.Part file);

    @Multipart
    @POST("/course/audio/upload")
    Observable<ApiResponse<String>> uploadAudio(@Part("courseRecordId") int recordId,
            @Part List<MultipartBody.Part> audioFiles);

    @Multipart
    @POST("/course/upload/ppt")
    Observable<ApiResponse<CourseContent>> uploadPpt(@Part("courseId") int courseId,
            @Part("tempCourseId") int tempCourseId,
            @Part("frontSortOrder") int frontSortOrder,
            @Part("deviceType") int deviceType,
            @Part List<MultipartBody.Part> files);

}
