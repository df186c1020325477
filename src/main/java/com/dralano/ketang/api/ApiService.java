/*
 * Declares the client's HTTP endpoints for Retrofit, which builds an implementation that turns
 * each method call into a request and each reply into the declared wrapper type. Login,
 * registration, password and mobile changes, notices and messages, resource libraries, settings
 * and profile calls all go through it. Each method returns an RxJava Observable, so a request goes
 * out when that stream is subscribed to, and its one parsed reply or its error arrives on it.
 * Depending on the endpoint, replies come as ApiResponse, as ListApiResponse, or as ApiResponse
 * wrapping a ListResponse.
 */
package com.dralano.ketang.api;

import io.reactivex.Observable;

import com.dralano.ketang.bean.AppUpdateInfo;
import com.dralano.ketang.bean.ButtonBean;
import com.dralano.ketang.bean.ButtonVisibility;
import com.dralano.ketang.bean.ChoiceBean;
import com.dralano.ketang.bean.ClassBean;
import com.dralano.ketang.bean.FeedItem;
import com.dralano.ketang.bean.GroupListBean;
import com.dralano.ketang.bean.LibraryBean;
import com.dralano.ketang.bean.MenuItem;
import com.dralano.ketang.bean.MessageItem;
import com.dralano.ketang.bean.NoticeItem;
import com.dralano.ketang.bean.NoticeStudentList;
import com.dralano.ketang.bean.PasswordInfo;
import com.dralano.ketang.bean.SmsCode;
import com.dralano.ketang.bean.PlatformInfo;
import com.dralano.ketang.bean.RecordStatusBean;
import com.dralano.ketang.bean.SchoolListBean;
import com.dralano.ketang.bean.Subject;
import com.dralano.ketang.bean.UnreadCount;
import com.dralano.ketang.bean.UserBean;
import com.dralano.ketang.bean.UserProfileBean;
import com.dralano.ketang.bean.WebLoginRecord;
import com.dralano.ketang.bean.YearMonths;
import com.dralano.ketang.net.ApiResponse;
import com.dralano.ketang.net.ListApiResponse;
import com.dralano.ketang.net.ListResponse;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. FormUrlEncoded methods send their Field arguments as form
 * fields. A null Integer, such as the classId of getStdSendList or the msgId of saveMessage,
 * leaves that field out, while a FieldMap holding a null key or value makes the call fail.
 * getClients is the only GET. uploadUserFace sends the given part as it is, so its field name and
 * file name come from the caller. getAppMessages pages by a time stamp, and queryMessages by page
 * number.
 */
public interface ApiService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/doLogin")
    Observable<ApiResponse<UserBean>> doLogin(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 修改手机号验证
     */
    @FormUrlEncoded
    @POST("/changeMobile/check")
    Observable<ApiResponse<Object>> checkChangeMobile(@Field("mobile") String mobile);

    /**
     * 修改手机号保存
     */
    @FormUrlEncoded
    @POST("/changeMobile/save")
    Observable<ApiResponse<Object>> saveChangeMobile(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 获取功能按钮列表
     */
    @POST("/operation/button/list")
    Observable<ApiResponse<List<ButtonBean>>> getButtonList();

    /**
     * 退出
     */
    @FormUrlEncoded
    @POST("/logout")
    Observable<ApiResponse<Object>> logout(@Field("clientId") String clientId);

    /**
     * 获取手机验证码
     * @param mobile 手机号
     * @param type 验证码类型
     */
    @FormUrlEncoded
    @POST("/send/mobile/code")
    Observable<ApiResponse<Object>> sendMobileCode(@Field("mobile") String mobile, @Field("type") int type);

    /**
     * 获取登录验证码
     */
    @FormUrlEncoded
    @POST("/send/login/code")
    Observable<ApiResponse<String>> sendLoginCode(@Field("mobile") String mobile);

    /**
     * 注册
     * @param mobile 手机号
     */
    @FormUrlEncoded
    @POST("/member/register")
    Observable<ApiResponse<UserBean>> register(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 找回密码
     * @param mobile 手机号
     */
    @FormUrlEncoded
    @POST("/find/password")
    Observable<ApiResponse<UserBean>> findPassword(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 密码登录
     * @param mobile 手机号
     */
    @FormUrlEncoded
    @POST("/password/login")
    Observable<ApiResponse<UserBean>> loginWithPassword(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 应用消息列表
     */
    @FormUrlEncoded
    @POST("/member/appMessage")
    Observable<ListApiResponse<FeedItem>> getAppMessages(@Field("timeStamp") long timeStamp, @Field("pageSize") int pageSize);

    /**
     * 应用消息详情
     */
    @FormUrlEncoded
    @POST("/member/appMessage/detail")
    Observable<ApiResponse<FeedItem.FeedbackReplyBean>> getAppMessageDetail(@Field("id") int id);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("/member/binding/mobile")
    Observable<ApiResponse<PasswordInfo>> bindMobile(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 更新公开设置
     */
    @FormUrlEncoded
    @POST("/member/update/publicity")
    Observable<ApiResponse<String>> updatePublicity(@Field("publicity") int publicity);

    /**
     * 保存消息设置
     */
    @FormUrlEncoded
    @POST("/member/messageSave")
    Observable<ApiResponse<Object>> saveMessageSettings(@FieldMap Map<String, Integer> params);

    /**
     * 功能按钮排序
     */
    @FormUrlEncoded
    @POST("/operation/button/sort")
    Observable<ApiResponse<Object>> sortButtons(@Field("buttonSortList") String buttonSortList);

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("/cancel/save")
    Observable<ApiResponse<Object>> saveCancel(@Field("code") String code);

    /**
     * 获取消息设置
     */
    @POST("/member/messageSet")
    Observable<ApiResponse<RecordStatusBean>> getMessageSettings();

    /**
     * 版本
     */
    @FormUrlEncoded
    @POST("/version")
    Observable<ApiResponse<AppUpdateInfo>> getVersion(@Field("deviceType") String deviceType);

    /**
     * 获取菜单地址
     */
    @POST("/location/menu/url")
    Observable<ApiResponse<String>> getMenuUrl();

    /**
     * 设置 isAnswerListFirst
     */
    @FormUrlEncoded
    @POST("/member/isAnswerListFirst")
    Observable<ApiResponse<String>> setAnswerListFirst(@Field("isAnswerListFirst") int isAnswerListFirst);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("/member/setPassword")
    Observable<ApiResponse<UserBean>> setPassword(@Field("sid") String sid, @Field("token") String token, @Field("mobile") String mobile, @Field("password") String password);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/member/updatePassword")
    Observable<ApiResponse<String>> updatePassword(@Field("mobile") String mobile, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * 是否已设置密码
     */
    @POST("/has/setPassword")
    Observable<ApiResponse<SmsCode>> hasSetPassword();

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("/member/feedback/add")
    Observable<ApiResponse<String>> submitFeedback(@Field("contents") String contents);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("/memberInfo/update")
    Observable<ApiResponse<String>> updateMemberInfo(@FieldMap Map<String, Object> params);

    /**
     * 第三方列表
     */
    @FormUrlEncoded
    @POST("/member/third/list")
    Observable<ApiResponse<List<MenuItem>>> getThirdPartyList(@Field("type") int type);

    /**
     * 获取班级列表
     */
    @POST("/v2/member/classList")
    Observable<ApiResponse<GroupListBean>> getClassList();

    /**
     * 获取班级学生发送列表
     */
    @FormUrlEncoded
    @POST("/ajax/messages/StdSendList")
    Observable<ApiResponse<NoticeStudentList>> getStdSendList(@Field("classId") Integer classId);

    /**
     * 获取资源库列表
     */
    @POST("/choice/library")
    Observable<ApiResponse<List<LibraryBean>>> getChoiceLibrary();

    /**
     * 获取时间段
     */
    @POST("/member/hsTimeRange")
    Observable<ApiResponse<List<ChoiceBean>>> getHsTimeRange();

    /**
     * 上传头像
     * @param userface 头像图片
     */
    @POST("/member/upload/userface")
    @Multipart
    Observable<ApiResponse<String>> uploadUserFace(@Part MultipartBody.Part userface);

    /**
     * 分享资源库
     * @param shareId
     * @param type
     * @param resourceIds
     */
    @FormUrlEncoded
    @POST("/send/share/lib")
    Observable<ApiResponse<Object>> shareLibrary(@Field("shareId") int shareId, @Field("type") int type, @Field("resourceIds") String resourceIds);

    /**
     * 获取登录客户端列表
     */
    @GET("/member/clients")
    Observable<ApiResponse<List<WebLoginRecord>>> getClients();

    /**
     * 获取发送列表
     */
    @POST("/ajax/messages/sendList")
    Observable<ApiResponse<SchoolListBean>> getSendList();

    /**
     * 获取注销按钮
     */
    @POST("/member/cancelButton")
    Observable<ApiResponse<ButtonVisibility>> getCancelButton();

    /**
     * 设置浏览时间段
     * @param schoolId
     * @param isBrowsableTimeRange
     */
    @FormUrlEncoded
    @POST("/member/isBrowsableTimeRange")
    Observable<ApiResponse<Object>> setBrowsableTimeRange(@Field("schoolId") int schoolId, @Field("isBrowsableTimeRange") int isBrowsableTimeRange);

    /**
     * 资源库切换
     */
    @POST("/lib/switch")
    Observable<ApiResponse<PlatformInfo>> switchLib();

    /**
     * 获取通知时间列表
     */
    @FormUrlEncoded
    @POST("/ajax/messages/timeList")
    Observable<ApiResponse<List<YearMonths>>> getTimeList(@Field("schoolId") int schoolId);

    /**
     * 获取学校列表
     */
    @POST("/ajax/messages/schoolList")
    Observable<ApiResponse<List<NoticeItem>>> getSchoolList();

    /**
     * 获取通知列表
     * @param pageNo
     * @param pageSize
     */
    @FormUrlEncoded
    @POST("/ajax/messages/query")
    Observable<ApiResponse<ListResponse<MessageItem>>> queryMessages(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 删除通知
     * @param msgId
     */
    @FormUrlEncoded
    @POST("/ajax/messages/delete")
    Observable<ApiResponse<Object>> deleteMessage(@Field("msgId") int msgId);

    /**
     * 注销验证
     */
    @POST("/cancel/check")
    Observable<ListApiResponse<ClassBean>> checkCancel();

    /**
     * 获取学科列表
     */
    @POST("/common/subject/list")
    Observable<ListApiResponse<Subject>> getSubjectList();

    /**
     * 按月获取我的通知列表
     */
    @FormUrlEncoded
    @POST("/ajax/messages/queryMy")
    Observable<ApiResponse<ListResponse<MessageItem>>> queryMessagesByMonth(@Field("schoolId") int schoolId, @Field("month") String month);

    /**
     * 获取单条通知
     */
    @FormUrlEncoded
    @POST("/ajax/messages/get")
    Observable<ApiResponse<MessageItem>> getMessage(@Field("msgId") int msgId);

    /**
     * 保存通知
     */
    @FormUrlEncoded
    @POST("/ajax/messages/save")
    Observable<ApiResponse<Object>> saveMessage(@Field("msgId") Integer msgId, @Field("content") String content, @Field("fileList") String fileList, @Field("publishIds") String publishIds, @Field("publishStudents") String publishStudents);

    /**
     * 获取未读消息数
     */
    @POST("/member/unReadMsgNum")
    Observable<ApiResponse<UnreadCount>> getUnreadMsgNum();

    /**
     * 获取用户详情
     */
    @POST("/member/detail")
    Observable<ApiResponse<UserProfileBean>> getUserDetail();

}
