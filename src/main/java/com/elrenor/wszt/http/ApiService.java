/*
 * Declares the Retrofit endpoints of the app's backend. Each method maps to one POST or GET and
 * returns an RxJava Observable that emits the parsed reply. Endpoints under api/wszt take a Gson
 * JsonObject as the JSON body. They return BaseResponse, sometimes wrapping a BaseListResponse
 * page of items, or SelfResponse when the reply is only a status. Endpoints directly under api/
 * send form-encoded fields instead, and each returns its own bean. Paths with a leading slash
 * resolve against the host root rather than the base URL's path.
 */
package com.elrenor.wszt.http;

import com.google.gson.JsonObject;
import com.elrenor.wszt.bean.AccountBean;
import com.elrenor.wszt.bean.ActivationCode;
import com.elrenor.wszt.bean.AliPayInfo;
import com.elrenor.wszt.bean.BannerBean;
import com.elrenor.wszt.bean.BaseListResponse;
import com.elrenor.wszt.bean.BaseResponse;
import com.elrenor.wszt.bean.BuyVipInfo;
import com.elrenor.wszt.bean.CategoryInfo;
import com.elrenor.wszt.bean.CheckCodeInfo;
import com.elrenor.wszt.bean.CodeBean;
import com.elrenor.wszt.bean.CommentBean;
import com.elrenor.wszt.bean.CourseBean;
import com.elrenor.wszt.bean.CourseDetailInfo;
import com.elrenor.wszt.bean.CourseListInfo;
import com.elrenor.wszt.bean.CourseVideolISTinfo;
import com.elrenor.wszt.bean.CreatClassOrderInfo;
import com.elrenor.wszt.bean.Datainfo;
import com.elrenor.wszt.bean.DirectListInfo;
import com.elrenor.wszt.bean.GetCodeInfo;
import com.elrenor.wszt.bean.LiveBean;
import com.elrenor.wszt.bean.LoginBean;
import com.elrenor.wszt.bean.LoginInfo;
import com.elrenor.wszt.bean.MachinInfo;
import com.elrenor.wszt.bean.MachineDetailInfo;
import com.elrenor.wszt.bean.MyTeamInfo;
import com.elrenor.wszt.bean.NewVideoBean;
import com.elrenor.wszt.bean.NewsBean;
import com.elrenor.wszt.bean.PayBean;
import com.elrenor.wszt.bean.QuickReadTestBean;
import com.elrenor.wszt.bean.RecordsBean;
import com.elrenor.wszt.bean.RefreeBean;
import com.elrenor.wszt.bean.SelfResponse;
import com.elrenor.wszt.bean.SpecialTopicBean;
import com.elrenor.wszt.bean.SpecialVideoListBean;
import com.elrenor.wszt.bean.StudyBean;
import com.elrenor.wszt.bean.TeacherListInfo;
import com.elrenor.wszt.bean.TestBean;
import com.elrenor.wszt.bean.UpdateBean;
import com.elrenor.wszt.bean.UpdateInfo;
import com.elrenor.wszt.bean.UploadImageInfo;
import com.elrenor.wszt.bean.UserInfo;
import com.elrenor.wszt.bean.VIPFreeVideoListBean;
import com.elrenor.wszt.bean.VideoListInfo;
import com.elrenor.wszt.bean.WXpayInfo;
import com.elrenor.wszt.bean.WithDrawInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface ApiService {

    //获取验证码
    @POST("api/wszt/user/get_phone_code")
    Observable<SelfResponse> getCode(@Body JsonObject jsonObject);

    //校验验证码
    @POST("api/wszt/user/check_phone_code")
    Observable<SelfResponse> checkCode(@Body JsonObject jsonObject);
    //重置密码
    @POST("api/wszt/user/reset_password")
    Observable<SelfResponse> resetPassword(@Body JsonObject jsonObject);
    //登录
    @POST("api/wszt/user/login")
    Observable<BaseResponse<LoginBean>> login(@Body JsonObject jsonObject);
    //注册
    @POST("api/wszt/user/register")
    Observable<BaseResponse<LoginBean>> register(@Body JsonObject jsonObject);
    //绑定手机号
    @POST("/api/wszt/user/bindPhone")
    Observable<BaseResponse<LoginBean>> bindPhone(@Body JsonObject jsonObject);

    //获取用户账户记录
    @POST("api/wszt/account/get_account_record_list")
    Observable<BaseResponse<BaseListResponse<List<RecordsBean>>>> getRecordsList(@Body JsonObject jsonObject);
    //获取用户账户基本信息
    @POST("api/wszt/account/get_account_info")
    Observable<BaseResponse<AccountBean>> getAccountInfo(@Body JsonObject jsonObject);
    //修改密码
    @POST("api/wszt/user/update_password")
    Observable<SelfResponse> updatePassword(@Body JsonObject jsonObject);
    //更新用户信息
    @POST("api/wszt/user/update")
    Observable<BaseResponse<LoginBean>> updateUserInfo(@Body JsonObject jsonObject);
    //提现
    @POST("api/wszt/vip/withdraw")
    Observable<SelfResponse> withdraw(@Body JsonObject jsonObject);
    //获取轮播图列表
    @POST("api/wszt/news/get_poster_list")
    Observable<BaseResponse<BaseListResponse<List<BannerBean>>>> getBannerList(@Body JsonObject jsonObject);
    //获取新闻列表
    @POST("api/wszt/news/get_news_list")
    Observable<BaseResponse<BaseListResponse<List<NewsBean>>>> getNewsList(@Body JsonObject jsonObject);
    //获取课程列表
    @POST("api/wszt/news/get_course_list")
    Observable<BaseResponse<BaseListResponse<List<CourseBean>>>> getCourseList(@Body JsonObject jsonObject);
    //获取团队列表
    @POST("api/wszt/user/get_refree_list")
    Observable<BaseResponse<BaseListResponse<List<RefreeBean>>>> getRefreeList(@Body JsonObject jsonObject);
    //同步微信用户信息
    @POST("api/wszt/user/get_user_by_openid")
    Observable<BaseResponse<LoginBean>> getUserByWeiXin(@Body JsonObject jsonObject);
    //同步QQ用户信息
    @POST("api/wszt/user/get_user_by_qqid")
    Observable<BaseResponse<LoginBean>> getUserByQQ(@Body JsonObject jsonObject);
    //创建vip订单
    @POST("api/wszt/vip/buy_vip")
    Observable<BaseResponse<PayBean>> getPays(@Body JsonObject jsonObject);
    //充值
    @POST("api/wszt/vip/recharge")
    Observable<BaseResponse<PayBean>> recharge(@Body JsonObject jsonObject);
    //购买视频
    @POST("api/wszt/order/zt_video/buy_video")
    Observable<BaseResponse<PayBean>> buy_video(@Body JsonObject jsonObject);
    //获取老师列表
    @POST("api/wszt/teacher/get_teacher_list")
    Observable<BaseResponse<BaseListResponse<List<TeacherListInfo>>>> getTeacherList(@Body JsonObject jsonObject);
    //获取视频列表
    @POST("api/wszt/video/get_video_list")
    Observable<BaseResponse<BaseListResponse<List<NewVideoBean>>>> getVideoList(@Body JsonObject jsonObject);
    //获取视频详情
    @POST("api/wszt/video/get_video_info")
    Observable<BaseResponse<NewVideoBean>> getVideoInfo(@Body JsonObject jsonObject);
    //获取评论列表信息
    @POST("api/wszt/comment/get_video_comment_list")
    Observable<BaseResponse<BaseListResponse<List<CommentBean>>>> getVideoCommentList(@Body JsonObject jsonObject);
    //评论视频
    @POST("api/wszt/comment/do_video_comment")
    Observable<SelfResponse> commentVideo(@Body JsonObject jsonObject);
    //收藏视频列表
    @POST("api/wszt/collect/get_collect_list")
    Observable<BaseResponse<BaseListResponse<List<NewVideoBean>>>> getCollectVideoList(@Body JsonObject jsonObject);
    //收藏视频
    @POST("api/wszt/collect/do_collect")
    Observable<SelfResponse> collectVideo(@Body JsonObject jsonObject);
    //反馈
    @POST("api/wszt/feedBack/add")
    Observable<SelfResponse> feed_back(@Body JsonObject jsonObject);

    //获取线上课程学习信息
    @POST("api/wszt/courseonline/get_info")
    Observable<BaseResponse<StudyBean>> getStudyInfo(@Body JsonObject jsonObject);
    //上传课程进度
    @POST("api/wszt/courseonline/progress_record")
    Observable<SelfResponse> uploadStudyProcess(@Body JsonObject jsonObject);
    //获取课程测试题
    @POST("api/wszt/readbook/get_test_book")
    Observable<QuickReadTestBean> getTestBook(@Body JsonObject jsonObject);

    //上传测试结果
    @POST("api/wszt/read/do_test")
    Observable<SelfResponse> uploadReadTestInfo(@Body JsonObject jsonObject);
    //获取测试结果列表
    @POST("api/wszt/read/get_result_list")
    Observable<BaseResponse<BaseListResponse<List<TestBean>>>> getTestList(@Body JsonObject jsonObject);
    //申请经销商
    @POST("api/wszt/dept/apply_dept")
    Observable<SelfResponse> apply_dept(@Body JsonObject jsonObject);

    //获取专题列表
    @POST("api/wszt/zt_video/get_zt_list")
    Observable<BaseResponse<BaseListResponse<List<SpecialTopicBean>>>> getSpecialTopics(@Body JsonObject jsonObject);
    //获取专题的视频列表
    @POST("api/wszt/zt_video/get_zt_video_list")
    Observable<BaseResponse<BaseListResponse<List<SpecialVideoListBean>>>> getSpecialTopicsVideoList(@Body JsonObject jsonObject);
    //获取免费课程
    @POST("api/wszt/zt_index_video/get_zt_free_video_list")
    Observable<BaseResponse<BaseListResponse<List<VIPFreeVideoListBean>>>> getFreeVideo(@Body JsonObject jsonObject);
    //获取vip免费课程
    @POST("api/wszt/zt_index_video/get_zt_vip_video_list")
    Observable<BaseResponse<BaseListResponse<List<VIPFreeVideoListBean>>>> getHomeVipFreeVideo(@Body JsonObject jsonObject);
    //获取专题的详情
    @POST("api/wszt/zt_video/get_zt_set_info")
    Observable<BaseResponse<SpecialTopicBean>> getSpecialTopicDetail(@Body JsonObject jsonObject);
    //获取专题的评论
    @POST("api/wszt/zt_video/get_zt_comment_list")
    Observable<BaseResponse<BaseListResponse<List<CommentBean>>>> getZTVideoCommentList(@Body JsonObject jsonObject);
    //获取专题视频收藏列表
    @POST("api/wszt/zt_video/get_collect_list")
    Observable<BaseResponse<BaseListResponse<List<SpecialVideoListBean>>>> getCollectZTVideoList(@Body JsonObject jsonObject);
    //评论专题视频
    @POST("api/wszt/zt_video/do_comment")
    Observable<SelfResponse> commentZTVideo(@Body JsonObject jsonObject);
    //收藏专题视频
    @POST("api/wszt/zt_video/do_collect")
    Observable<SelfResponse> collectZTVideo(@Body JsonObject jsonObject);
    //检查app更新
    @POST("api/wszt/appmanage/checkVerison")
    Observable<BaseResponse<UpdateBean>> checkUpdate(@Body JsonObject jsonObject);
    //获取学习卡的PDC码
    @POST("api/wszt/zt_video/get_pdc_code")
    Observable<BaseResponse<CodeBean>> getPDCCode(@Body JsonObject jsonObject);
    //激活学习卡
    @POST("api/wszt/learncard/get_real_code")
    Observable<BaseResponse<CodeBean>> getRealCode(@Body JsonObject jsonObject);
    //获取轮播图
    @POST("api/swiper/lists")
    Observable<BannerBean> getBanner();
    //获取分类
    @POST("api/category/lists")
    @FormUrlEncoded
    Observable<CategoryInfo> getCategory(@Field("token") String token);
    //获取用户信息
    @POST("api/users/userInfo")
    @FormUrlEncoded
    Observable<UserInfo> getUserInfo(@Field("member_id") String member_id);
    //处理登录请求
    @POST("api/login")
    @FormUrlEncoded
    Observable<LoginInfo> login(@Field("phone") String phone);
    //获取验证码
    @POST("api/validate/sedMsg")
    @FormUrlEncoded
    Observable<GetCodeInfo> getCode(@Field("phone") String phone);
    //校验验证码
    @FormUrlEncoded
    @POST("api/validate/checkCode")
    Observable<CheckCodeInfo> checkCode(@Field("phone") String phone, @Field("code") String code);
    //获取版本信息
    @FormUrlEncoded
    @POST("api/users/versions")
    Observable<UpdateInfo> checkVersion(@Field("version") int version);
    //获取列表信息
    @POST("api/courses/lists")
    @FormUrlEncoded
    Observable<CourseListInfo> getCourseList(@Field("token") String token, @Field("category") String category, @Field("page") int page, @Field("limit") int limit);
    //获取现场直播信息
    @POST("api/wszt/yunxin/live/get_live_list")
    Observable<BaseResponse<BaseListResponse<List<DirectListInfo>>>> getDirectList(@Body JsonObject jsonObject);
    //获取现场直播信息
    @POST("api/wszt/yunxin/live/get_live_list")
    Observable<BaseResponse<BaseListResponse<List<LiveBean>>>> getLiveList(@Body JsonObject jsonObject);
    // 获取机构课程列表信息
    @POST("api/courses/lists")
    @FormUrlEncoded
    Observable<CourseListInfo> getMachineCourseList(@Field("token") String token, @Field("category") String category, @Field("mechanism_id") String mechanism_id, @Field("page") int page, @Field("limit") int limit);
    //获取机构列表
    @POST("api/mechanism/lists")
    @FormUrlEncoded
    Observable<MachinInfo> getMachineList(@Field("page") int page, @Field("limit") int limit);
    //获取机构列表
    @POST("api/mechanism/lists")
    @FormUrlEncoded
    Observable<MachinInfo> getMachineList(@Field("longitude") String longitude,@Field("latitude") String latitude,@Field("distance") String distance);
    //获取课程详情
    @POST("api/courses/detail")
    @FormUrlEncoded
    Observable<CourseDetailInfo> getCourseDetail(@Field("course_id") String course_id, @Field("token") String token);
    //修改头像
    @POST("api/user/updateUserInfo")
    @FormUrlEncoded
    Observable<Datainfo> updateAvater(@Field("token") String token, @Field("avatar") String avatarUrl);
    //修改昵称
    @POST("api/user/updateUserInfo")
    @FormUrlEncoded
    Observable<Datainfo> updateUserName(@Field("token") String token, @Field("username") String userName);
    //获取机构详情
    @POST("api/mechanism/detail")
    @FormUrlEncoded
    Observable<MachineDetailInfo> getMachineDetailInfo(@Field("token") String token, @Field("mechanism_id") String mechanism_id);
    // 获取机构老师列表信息
    @POST("api/teacher/lists")
    @FormUrlEncoded
    Observable<TeacherListInfo> getMachineTeacherList(@Field("mechanism_id") String mechanism_id);
    // 获取老师列表信息
    @POST("api/teacher/lists")
    Observable<TeacherListInfo> getTeacherList();
    // 获取购买vip信息
    @POST("/api/vip/order")
    @FormUrlEncoded
    Observable<BuyVipInfo> buyVip(@Field("token") String token, @Field("pay_type") String pay_type, @Field("type") String typr);
    // 申请加盟
    @POST("api/mechanism/add")
    @FormUrlEncoded
    Observable<Datainfo> addMachine(@Field("name") String name, @Field("token") String token, @Field("address") String address, @Field("phone") String phone, @Field("Introduction") String Introduction, @Field("principal") String principal, @Field("latitude") String latitude, @Field("longitude") String longitude);
    //创建课程的订单
    @POST("api/order/createOrder")
    @FormUrlEncoded
    Observable<CreatClassOrderInfo> createClassOrder(@Field("pay_type") int pay_type, @Field("type") int type, @Field("token") String token, @Field("course_id") String course_id);

    //上传图片
    @Multipart
    @POST("api/upload")
    Observable<UploadImageInfo> uploadImage(@Part MultipartBody.Part image);
    // 使用GET的下载方式
    @GET
    Observable<ResponseBody> download(@Url String url);
    //获取激活码
    @POST("api/sync/activationCode")
    @FormUrlEncoded
    Observable<ActivationCode> getActicationalCode(@Field("token") String token);
    // 获取视频列表
    @POST("api/videos/alone_video_list")
    @FormUrlEncoded
    Observable<VideoListInfo> getVideoList(@Field("type") int type, @Field("page") int page, @Field("limit") int limit);
    //获取课程视频列表
    @POST("api/videos/lists")
    @FormUrlEncoded
    Observable<CourseVideolISTinfo> getCourseVideoList(@Field("token") String token, @Field("course_id") String course_id, @Field("limit") int limit);
    //支付宝支付
    @POST("/api/pay/pay")
    @FormUrlEncoded
    Observable<AliPayInfo> aliPay(@Field("number") String number, @Field("token") String token, @Field("order_type") String orderType);
    //微信支付
    @POST("/api/pay/pay")
    @FormUrlEncoded
    Observable<WXpayInfo> wxPay(@Field("number") String number, @Field("token") String token, @Field("order_type") String orderType);
    //提现
    @POST("api/pay/transfer")
    @FormUrlEncoded
    Observable<WithDrawInfo> withDraw(@Field("token") String token, @Field("money") String money, @Field("alipay_number") String alipay_number);
    //获取团队
    @POST("api/user/myTeam")
    @FormUrlEncoded
    Observable<MyTeamInfo> getMyTeamList(@Field("token") String token, @Field("type") int type);
    //绑定邀请码
    @POST("api/bindInvite")
    @FormUrlEncoded
    Observable<Datainfo> bindInvite(@Field("invite_code") String invite_code, @Field("member_id") String member_id);


}
