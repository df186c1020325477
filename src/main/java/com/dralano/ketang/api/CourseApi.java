/*
 * Declares the Retrofit endpoints for courses and their recorded lessons: course creation and file
 * upload, slide pictures and scripts, answer choosing and answer statistics, chapter labels, micro
 * courses, shared records, pen-note pages, and starting and ending a recording. Most methods are
 * form-encoded POSTs. Those marked @Multipart send each argument as its own body part instead, so
 * file parts and scalar values can travel together. Every call returns a cold RxJava Observable:
 * nothing is sent until subscription, and each subscriber triggers a separate request. Single
 * results come back in ApiResponse, many lists use the ListApiResponse envelope, and a few wrap a
 * plain List in ApiResponse.
 */
package com.dralano.ketang.api;

import io.reactivex.Observable;

import com.dralano.ketang.bean.AnswerCount;
import com.dralano.ketang.bean.AnswerDetail;
import com.dralano.ketang.bean.AnswerItemBean;
import com.dralano.ketang.bean.AnswerStatistics;
import com.dralano.ketang.bean.ChapterInfo;
import com.dralano.ketang.bean.ChooseAnswer;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.ClassInfo;
import com.dralano.ketang.bean.ClassroomSetting;
import com.dralano.ketang.bean.CourseBean;
import com.dralano.ketang.bean.CourseContent;
import com.dralano.ketang.bean.CourseListBean;
import com.dralano.ketang.bean.CourseRecordInfo;
import com.dralano.ketang.bean.CourseDetail;
import com.dralano.ketang.bean.LabelInfo;
import com.dralano.ketang.bean.LessonRecord;
import com.dralano.ketang.bean.NoteStudent;
import com.dralano.ketang.bean.PenPageBean;
import com.dralano.ketang.bean.AnswerRecord;
import com.dralano.ketang.bean.SubjectBean;
import com.dralano.ketang.bean.TreeNode;
import com.dralano.ketang.bean.UploadAuthResult;
import com.dralano.ketang.bean.VideoRecordBean;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ListApiResponse;
import com.garmetia.videoplayer.Mark;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface CourseApi {

    @FormUrlEncoded
    @POST("/course/name/update")
    Observable<ApiResponse<Object>> updateCourseName(@Field("courseId") int courseId,
            @Field("name") String name);

    @FormUrlEncoded
    @POST("/course/picture/update")
    Observable<ApiResponse<Object>> updatePicture(@Field("coursePictureId") int coursePictureId,
            @Field("answer") String answer, @Field("recordId") int recordId);

    @FormUrlEncoded
    @POST("/courseRecord/update/info")
    Observable<ApiResponse<Object>> updateRecordInfo(@Field("courseRecordId") int courseRecordId,
            @Field("recordName") String recordName, @Field("courseDesc") String courseDesc);

    /**
     * The envelope is typed with String rather than Object, as most updates here use, so its
     * payload is deserialized as text.
     */
    @FormUrlEncoded
    @POST("/courseRecord/update/publicity")
    Observable<ApiResponse<String>> updatePublicity(@Field("courseRecordId") int courseRecordId,
            @Field("publicity") int publicity);

    @FormUrlEncoded
    @POST("/course/add")
    Observable<ApiResponse<CourseContent>> addCourse(@Field("pptName") String pptName);

    @Multipart
    @POST("/course/uploadFiles")
    Observable<ListApiResponse<CourseContent>> uploadCourseFiles(
            @Part("courseId") int courseId,
            @Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST("/course/detail")
    Observable<ApiResponse<CourseDetail>> getCourseDetail(@Field("courseId") int courseId,
            @Field("courseRecordId") int courseRecordId);

    @Multipart
    @POST("/course/picture/save")
    Observable<ApiResponse<CourseDetail>> savePicture(@Part("courseId") int courseId,
            @Part("picStr") String picStr,
            @Part("frontSortOrder") int frontSortOrder,
            @Part("recordId") int recordId);

    @FormUrlEncoded
    @POST("/course/check")
    Observable<ApiResponse<CourseBean>> checkCourse(@Field("courseId") int courseId);

    @FormUrlEncoded
    @POST("/course/status/change")
    Observable<ApiResponse<Object>> changeCourseStatus(@Field("courseId") int courseId);

    @FormUrlEncoded
    @POST("/course/duplicate")
    Observable<ApiResponse<Object>> duplicateCourse(@Field("courseId") int courseId);

    @FormUrlEncoded
    @POST("/course/deleteFiles")
    Observable<ApiResponse<Object>> deleteCourseFiles(@Field("courseId") int courseId);

    @FormUrlEncoded
    @POST("/index/course/list")
    Observable<ApiResponse<CourseListBean>> getCourseList(@Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize,
            @Field("needHelp") int needHelp);

    /**
     * Posts to the same path as getCourseList but sends clientId in place of needHelp, so the
     * server receives one of the two filters and never both from a single call.
     */
    @FormUrlEncoded
    @POST("/index/course/list")
    Observable<ApiResponse<CourseListBean>> getCourseListByClient(@Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize,
            @Field("clientId") String clientId);

    @FormUrlEncoded
    @POST("/courseRecord/wkDetail")
    Observable<ApiResponse<VideoRecordBean>> getWkDetail(@Field("recordId") int recordId);

    @FormUrlEncoded
    @POST("/courseRecord/wkDetail/classList")
    Observable<ListApiResponse<ClassInfo>> getWkClasses(@Field("recordId") int recordId);

    /**
     * Sends the same recordId as getWkDetail and getWkClasses, plus a classInfoId.
     */
    @FormUrlEncoded
    @POST("/courseRecord/wkDetail/questionList")
    Observable<ListApiResponse<AnswerRecord>> getWkAnswerQuestions(
            @Field("recordId") int recordId,
            @Field("classInfoId") int classInfoId);

    /**
     * The Java parameter pptIds is sent under the key picIds; a null for any String argument drops
     * that key from the form instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("/course/choose/answer")
    Observable<ApiResponse<ChooseAnswer>> chooseAnswer(@Field("recordId") int recordId,
            @Field("picId") int picId, @Field("answer") String answer,
            @Field("picIds") String pptIds,
            @Field("contrastCourse") String contrastCourse);

    /**
     * The id argument is sent under the key chooseAnswerId.
     */
    @FormUrlEncoded
    @POST("/course/choose/cancel")
    Observable<ApiResponse<Object>> cancelChoose(@Field("chooseAnswerId") int id);

    @POST("/label/book/list")
    Observable<ApiResponse<List<SubjectBean>>> getBookList();

    /**
     * The label lookups take one id each: getPeriodList a bookId, getGradeList a subjectId and
     * getChapterList a gradeId, and chapters come back as TreeNode items.
     */
    @FormUrlEncoded
    @POST("/label/period/list")
    Observable<ApiResponse<List<SubjectBean>>> getPeriodList(@Field("bookId") int bookId);

    @FormUrlEncoded
    @POST("/label/grade/list")
    Observable<ApiResponse<List<ChapterInfo>>> getGradeList(@Field("subjectId") int subjectId);

    @FormUrlEncoded
    @POST("/label/chapters/list")
    Observable<ApiResponse<List<TreeNode>>> getChapterList(@Field("gradeId") int gradeId);

    @FormUrlEncoded
    @POST("/label/chapters/search")
    Observable<ApiResponse<List<ChapterInfo>>> searchLabels(@Field("subjectId") int subjectId,
            @Field("name") String chapter);

    /**
     * The ids string is sent under the key chapterId, unlike the int chapterId that addLabel
     * sends, so the caller builds that text itself.
     */
    @FormUrlEncoded
    @POST("/label/chapters/labels")
    Observable<ApiResponse<List<LabelInfo>>> getChapterLabels(@Field("chapterId") String ids,
            @Field("type") int type);

    @FormUrlEncoded
    @POST("/label/chapters/addLabel")
    Observable<ApiResponse<Object>> addLabel(@Field("chapterId") int chapterId,
            @Field("labelType") int type,
            @Field("labelName") String name);

    @FormUrlEncoded
    @POST("/label/chapters/delLabel")
    Observable<ApiResponse<Object>> deleteLabel(@Field("labelId") int labelId);

    /**
     * Every argument, including the long timing values and the screen size, becomes a separate
     * named multipart part, with contents sent as its own part beside them.
     */
    @Multipart
    @POST("/add/courseScript")
    Observable<ApiResponse<CourseDetail>> addCourseScript(@Part("courseRecordId") int courseRecordId,
            @Part("coursePictureId") int coursePictureId,
            @Part("scriptTime") long scriptTime,
            @Part("startTime") long startTime,
            @Part("type") int type,
            @Part("screenWidth") long screenWidth,
            @Part("screenHeight") int screenHeight,
            @Part("contents") String contents);

    @FormUrlEncoded
    @POST("/courseRecord/share/query")
    Observable<ApiResponse<LessonRecord>> querySharedRecord(@Field("shareId") int shareId);

    @FormUrlEncoded
    @POST("/microCourse/update")
    Observable<ApiResponse<Object>> updateMicroCourse(@Field("recordId") int recordId,
            @Field("courseName") String name,
            @Field("explains") String desc);

    @FormUrlEncoded
    @POST("/microCourse/delete")
    Observable<ApiResponse<Object>> deleteMicroCourse(@Field("recordId") int recordId);

    @FormUrlEncoded
    @POST("/my/microCourse/list")
    Observable<ListApiResponse<VideoRecordBean>> getMyMicroCourses(@Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize);

    /**
     * The date goes as plain text under searchDate, so its format is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("/member/courseRecord")
    Observable<ListApiResponse<LessonRecord>> getMemberRecords(@Field("searchDate") String date);

    /**
     * Takes no arguments, so it is a plain POST with an empty body, and the dates come back as
     * strings.
     */
    @POST("/member/courseRecord/validDate")
    Observable<ListApiResponse<String>> getMemberValidDate();

    @FormUrlEncoded
    @POST("/courseRecord/detail")
    Observable<ApiResponse<LessonRecord>> getRecordDetail(@Field("recordId") int recordId);

    @FormUrlEncoded
    @POST("/courseRecord/delete")
    Observable<ApiResponse<Object>> deleteRecord(@Field("recordId") int recordId);

    /**
     * The list deserializes straight into Mark from com.garmetia.videoplayer, so that class's fields
     * must match the server's JSON.
     */
    @FormUrlEncoded
    @POST("/courseRecord/scriptList")
    Observable<ListApiResponse<Mark>> getScriptList(@Field("courseRecordId") int courseRecordId);

    @FormUrlEncoded
    @POST("/courseRecord/classList")
    Observable<ApiResponse<List<ClassBean>>> getRecordClasses(@Field("courseRecordId") int courseRecordId);

    @FormUrlEncoded
    @POST("/courseRecord/share/list")
    Observable<ListApiResponse<CourseRecordInfo>> getShareList(@Field("searchDate") String date);

    @FormUrlEncoded
    @POST("/courseRecord/share/delete")
    Observable<ApiResponse<Object>> deleteShare(@Field("shareId") int shareId);

    @POST("/member/courseRecord/share/validDate")
    Observable<ListApiResponse<String>> getShareValidDate();

    @FormUrlEncoded
    @POST("/courseRecord/download")
    Observable<ApiResponse<Object>> downloadRecord(@Field("courseRecordId") int recordId);

    @FormUrlEncoded
    @POST("/courseRecord/wk/answerList")
    Observable<ListApiResponse<AnswerDetail>> getWkAnswers(@Field("answerId") int answerId);

    @FormUrlEncoded
    @POST("/answerInfo/classList")
    Observable<ApiResponse<List<ClassBean>>> getAnswerClasses(@Field("answerId") int answerId);

    /**
     * getAnswerInfoDetails and getAnswerDetail send the same four fields, answerInfoId, queryType,
     * source and classId, to different paths: this one returns a list of AnswerDetail, and the
     * next a single AnswerStatistics.
     */
    @FormUrlEncoded
    @POST("/courseRecord/answerInfo/detail")
    Observable<ListApiResponse<AnswerDetail>> getAnswerInfoDetails(@Field("answerInfoId") int answerId,
            @Field("queryType") int queryType,
            @Field("source") int source,
            @Field("classId") int classId);

    @FormUrlEncoded
    @POST("/answerInfo/detail")
    Observable<ApiResponse<AnswerStatistics>> getAnswerDetail(@Field("answerInfoId") int answerId,
            @Field("queryType") int queryType,
            @Field("source") int source,
            @Field("classId") int classId);

    @FormUrlEncoded
    @POST("/answerInfo/student/count")
    Observable<ApiResponse<AnswerCount>> getAnswerCount(@Field("courseRecordId") int courseRecordId,
            @Field("answerInfoId") int answerInfoId);

    /**
     * Adds an answer field to the same answerInfoId, queryType, source and classId set;
     * getNotAnswerStudents below sends that set without it.
     */
    @FormUrlEncoded
    @POST("/answerInfo/student/list")
    Observable<ListApiResponse<AnswerItemBean>> getAnswerStudents(@Field("answerInfoId") int answerId,
            @Field("answer") String answer,
            @Field("queryType") int queryType,
            @Field("source") int source,
            @Field("classId") int classId);

    @FormUrlEncoded
    @POST("/notAnswer/student/list")
    Observable<ListApiResponse<AnswerItemBean>> getNotAnswerStudents(@Field("answerInfoId") int answerId,
            @Field("queryType") int queryType,
            @Field("source") int source,
            @Field("classId") int classId);

    /**
     * Takes the same parts as addCourseScript, except that pageId and the mac string replace
     * coursePictureId.
     */
    @Multipart
    @POST("/add/coursePenScript")
    Observable<ApiResponse<CourseDetail>> addPenScript(@Part("courseRecordId") int courseRecordId,
            @Part("pageId") int pageId,
            @Part("mac") String mac,
            @Part("scriptTime") long scriptTime,
            @Part("startTime") long startTime,
            @Part("type") int type,
            @Part("screenWidth") long screenWidth,
            @Part("screenHeight") int screenHeight,
            @Part("contents") String contents);

    @FormUrlEncoded
    @POST("/ajax/pen/classroom/student/list")
    Observable<ListApiResponse<NoteStudent>> getPenStudents(@Field("classId") int classId,
            @Field("key") String key);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's path,
     * while the slash-prefixed paths replace that path entirely; the two kinds meet only when the
     * base URL has no path beyond its root.
     */
    @FormUrlEncoded
    @POST("ajax/pen/page/list")
    Observable<ApiResponse<List<PenPageBean>>> getPenPages(@Field("mac") String mac,
            @Field("courseRecordId") int recordId);

    /**
     * classes is sent under the key classList, and time and the screen size go as decimal text.
     */
    @FormUrlEncoded
    @POST("/courseRecord/start")
    Observable<ApiResponse<ClassroomSetting>> startRecord(@Field("courseId") int courseId,
            @Field("type") int type,
            @Field("classList") String classes,
            @Field("time") long time,
            @Field("screenWidth") int screenWidth,
            @Field("screenHeight") int screenHeight);

    @FormUrlEncoded
    @POST("/show/studentList")
    Observable<ListApiResponse<AnswerItemBean>> getShowStudents(@Field("courseRecordId") int courseRecordId,
            @Field("scriptId") int scriptId,
            @Field("queryType") int queryType,
            @Field("source") int source,
            @Field("classId") int classId);

    /**
     * Ending a recording identifies it by courseId, classId and recordId together.
     */
    @FormUrlEncoded
    @POST("/courseRecord/end")
    Observable<ApiResponse<Object>> endRecord(@Field("courseId") int courseId,
            @Field("classId") int classId,
            @Field("recordId") int recordId);

    @FormUrlEncoded
    @POST("/acs/getUploadData")
    Observable<ApiResponse<UploadAuthResult>> getUploadData(@Field("fileName") String fileName,
            @Field("transcode") int transcode);

}
