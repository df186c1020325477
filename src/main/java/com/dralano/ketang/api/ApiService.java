package com.dralano.ketang.api;

import b.a.b0;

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
import com.dralano.ketang.bean.PasswordSetState;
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

public interface ApiService {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/doLogin")
    b0<ApiResponse<UserBean>> doLogin(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 修改手机号验证
     */
    @FormUrlEncoded
    @POST("/changeMobile/check")
    b0<ApiResponse<Object>> checkChangeMobile(@Field("mobile") String mobile);

    /**
     * 修改手机号保存
     */
    @FormUrlEncoded
    @POST("/changeMobile/save")
    b0<ApiResponse<Object>> saveChangeMobile(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 获取功能按钮列表
     */
    @POST("/operation/button/list")
    b0<ApiResponse<List<ButtonBean>>> getButtonList();

    /**
     * 退出
     */
    @FormUrlEncoded
    @POST("/logout")
    b0<ApiResponse<Object>> logout(@Field("clientId") String clientId);

    /**
     * 获取手机验证码
     * @param mobile 手机号
     * @param type 验证码类型
     */
    @FormUrlEncoded
    @POST("/send/mobile/code")
    b0<ApiResponse<Object>> sendMobileCode(@Field("mobile") String mobile, @Field("type") int type);

    /**
     * 获取登录验证码
     */
    @FormUrlEncoded
    @POST("/send/login/code")
    b0<ApiResponse<String>> sendLoginCode(@Field("mobile") String mobile);

    /**
     * 注册
     * @param mobile 手机号
     */
    @FormUrlEncoded
    @POST("/member/register")
    b0<ApiResponse<UserBean>> register(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 找回密码
     * @param mobile 手机号
     */
    @FormUrlEncoded
    @POST("/find/password")
    b0<ApiResponse<UserBean>> findPassword(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 密码登录
     * @param mobile 手机号
     */
    @FormUrlEncoded
    @POST("/password/login")
    b0<ApiResponse<UserBean>> loginWithPassword(@Field("mobile") String mobile, @Field("password") String password);

    /**
     * 应用消息列表
     */
    @FormUrlEncoded
    @POST("/member/appMessage")
    b0<ListApiResponse<FeedItem>> getAppMessages(@Field("timeStamp") long timeStamp, @Field("pageSize") int pageSize);

    /**
     * 应用消息详情
     */
    @FormUrlEncoded
    @POST("/member/appMessage/detail")
    b0<ApiResponse<FeedItem.FeedbackReplyBean>> getAppMessageDetail(@Field("id") int id);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("/member/binding/mobile")
    b0<ApiResponse<PasswordInfo>> bindMobile(@Field("mobile") String mobile, @Field("code") String code);

    /**
     * 更新公开设置
     */
    @FormUrlEncoded
    @POST("/member/update/publicity")
    b0<ApiResponse<String>> updatePublicity(@Field("publicity") int publicity);

    /**
     * 保存消息设置
     */
    @FormUrlEncoded
    @POST("/member/messageSave")
    b0<ApiResponse<Object>> saveMessageSettings(@FieldMap Map<String, Integer> params);

    /**
     * 功能按钮排序
     */
    @FormUrlEncoded
    @POST("/operation/button/sort")
    b0<ApiResponse<Object>> sortButtons(@Field("buttonSortList") String buttonSortList);

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("/cancel/save")
    b0<ApiResponse<Object>> saveCancel(@Field("code") String code);

    /**
     * 获取消息设置
     */
    @POST("/member/messageSet")
    b0<ApiResponse<RecordStatusBean>> getMessageSettings();

    /**
     * 版本
     */
    @FormUrlEncoded
    @POST("/version")
    b0<ApiResponse<AppUpdateInfo>> getVersion(@Field("deviceType") String deviceType);

    /**
     * 获取菜单地址
     */
    @POST("/location/menu/url")
    b0<ApiResponse<String>> getMenuUrl();

    /**
     * 设置 isAnswerListFirst
     */
    @FormUrlEncoded
    @POST("/member/isAnswerListFirst")
    b0<ApiResponse<String>> setAnswerListFirst(@Field("isAnswerListFirst") int isAnswerListFirst);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("/member/setPassword")
    b0<ApiResponse<UserBean>> setPassword(@Field("sid") String sid, @Field("token") String token, @Field("mobile") String mobile, @Field("password") String password);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("/member/updatePassword")
    b0<ApiResponse<String>> updatePassword(@Field("mobile") String mobile, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    /**
     * 是否已设置密码
     */
    @POST("/has/setPassword")
    b0<ApiResponse<PasswordSetState>> hasSetPassword();

    /**
     * 提交反馈
     */
    @FormUrlEncoded
    @POST("/member/feedback/add")
    b0<ApiResponse<String>> submitFeedback(@Field("contents") String contents);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("/memberInfo/update")
    b0<ApiResponse<String>> updateMemberInfo(@FieldMap Map<String, Object> params);

    /**
     * 第三方列表
     */
    @FormUrlEncoded
    @POST("/member/third/list")
    b0<ApiResponse<List<MenuItem>>> getThirdPartyList(@Field("type") int type);

    /**
     * 获取班级列表
     */
    @POST("/v2/member/classList")
    b0<ApiResponse<GroupListBean>> getClassList();

    /**
     * 获取班级学生发送列表
     */
    @FormUrlEncoded
    @POST("/ajax/messages/StdSendList")
    b0<ApiResponse<NoticeStudentList>> getStdSendList(@Field("classId") Integer classId);

    /**
     * 获取资源库列表
     */
    @POST("/choice/library")
    b0<ApiResponse<List<LibraryBean>>> getChoiceLibrary();

    /**
     * 获取时间段
     */
    @POST("/member/hsTimeRange")
    b0<ApiResponse<List<ChoiceBean>>> getHsTimeRange();

    /**
     * 上传头像
     * @param userface 头像图片
     */
    @POST("/member/upload/userface")
    @Multipart
    b0<ApiResponse<String>> uploadUserFace(@Part MultipartBody.Part userface);

    /**
     * 分享资源库
     * @param shareId
     * @param type
     * @param resourceIds
     */
    @FormUrlEncoded
    @POST("/send/share/lib")
    b0<ApiResponse<Object>> shareLibrary(@Field("shareId") int shareId, @Field("type") int type, @Field("resourceIds") String resourceIds);

    /**
     * 获取登录客户端列表
     */
    @GET("/member/clients")
    b0<ApiResponse<List<WebLoginRecord>>> getClients();

    /**
     * 获取发送列表
     */
    @POST("/ajax/messages/sendList")
    b0<ApiResponse<SchoolListBean>> getSendList();

    /**
     * 获取注销按钮
     */
    @POST("/member/cancelButton")
    b0<ApiResponse<ButtonVisibility>> getCancelButton();

    /**
     * 设置浏览时间段
     * @param schoolId
     * @param isBrowsableTimeRange
     */
    @FormUrlEncoded
    @POST("/member/isBrowsableTimeRange")
    b0<ApiResponse<Object>> setBrowsableTimeRange(@Field("schoolId") int schoolId, @Field("isBrowsableTimeRange") int isBrowsableTimeRange);

    /**
     * 资源库切换
     */
    @POST("/lib/switch")
    b0<ApiResponse<PlatformInfo>> switchLib();

    /**
     * 获取通知时间列表
     */
    @FormUrlEncoded
    @POST("/ajax/messages/timeList")
    b0<ApiResponse<List<YearMonths>>> getTimeList(@Field("schoolId") int schoolId);

    /**
     * 获取学校列表
     */
    @POST("/ajax/messages/schoolList")
    b0<ApiResponse<List<NoticeItem>>> getSchoolList();

    /**
     * 获取通知列表
     * @param pageNo
     * @param pageSize
     */
    @FormUrlEncoded
    @POST("/ajax/messages/query")
    b0<ApiResponse<ListResponse<MessageItem>>> queryMessages(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * 删除通知
     * @param msgId
     */
    @FormUrlEncoded
    @POST("/ajax/messages/delete")
    b0<ApiResponse<Object>> deleteMessage(@Field("msgId") int msgId);

    /**
     * 注销验证
     */
    @POST("/cancel/check")
    b0<ListApiResponse<ClassBean>> checkCancel();

    /**
     * 获取学科列表
     */
    @POST("/common/subject/list")
    b0<ListApiResponse<Subject>> getSubjectList();

    /**
     * 按月获取我的通知列表
     */
    @FormUrlEncoded
    @POST("/ajax/messages/queryMy")
    b0<ApiResponse<ListResponse<MessageItem>>> queryMessagesByMonth(@Field("schoolId") int schoolId, @Field("month") String month);

    /**
     * 获取单条通知
     */
    @FormUrlEncoded
    @POST("/ajax/messages/get")
    b0<ApiResponse<MessageItem>> getMessage(@Field("msgId") int msgId);

    /**
     * 保存通知
     */
    @FormUrlEncoded
    @POST("/ajax/messages/save")
    b0<ApiResponse<Object>> saveMessage(@Field("msgId") Integer msgId, @Field("content") String content, @Field("fileList") String fileList, @Field("publishIds") String publishIds, @Field("publishStudents") String publishStudents);

    /**
     * 获取未读消息数
     */
    @POST("/member/unReadMsgNum")
    b0<ApiResponse<UnreadCount>> getUnreadMsgNum();

    /**
     * 获取用户详情
     */
    @POST("/member/detail")
    b0<ApiResponse<UserProfileBean>> getUserDetail();

}
