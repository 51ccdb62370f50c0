/*
 * Declares the app's REST endpoints as a Retrofit interface. Each method maps one HTTP call to an
 * RxJava Observable of Root, whose type argument is the payload type the converter decodes.
 * Retrofit sends the request only when the Observable is subscribed. Methods with a fixed path are
 * resolved against the base URL. A path starting with a slash replaces the base URL's own path,
 * while one without a slash is appended to it. Methods annotated with a bare GET or POST take the
 * whole address as their Url argument, so the caller builds it. Request data goes in the Body as
 * JSON-style maps or request objects, or in Part arguments for multipart image uploads.
 */
package com.norreno.store.http;

import com.norreno.store.entity.AccessoriesCategoryEntity;
import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.entity.AccessoriesListEntity;
import com.norreno.store.entity.AccessoriesOrderEntity;
import com.norreno.store.entity.AccessoriesSearchResultEntity;
import com.norreno.store.entity.AccountMoneyEntity;
import com.norreno.store.entity.AnnouncementEntity;
import com.norreno.store.entity.AreaEntity;
import com.norreno.store.entity.BaseOrderDetailsEntity;
import com.norreno.store.entity.BindResultEntity;
import com.norreno.store.entity.BrandEntity;
import com.norreno.store.entity.CarBeautyEntity;
import com.norreno.store.entity.CarGroupEntiy;
import com.norreno.store.entity.CarStyleEntity;
import com.norreno.store.entity.CarWashBeautyOrderEntity;
import com.norreno.store.entity.EvaluateEntity;
import com.norreno.store.entity.EvaluationResponseEntity;
import com.norreno.store.entity.ExpertListEntity;
import com.norreno.store.entity.HomeDataEntity;
import com.norreno.store.entity.HomeUpdateEntity;
import com.norreno.store.entity.LoginMobileCodeEntity;
import com.norreno.store.entity.LoginResponseEntity;
import com.norreno.store.entity.MaintenanceOrderEntity;
import com.norreno.store.entity.MessageCenterEntity;
import com.norreno.store.entity.MoneyDetailsEntity;
import com.norreno.store.entity.MsgCenterEntity;
import com.norreno.store.entity.MyOrderEntity;
import com.norreno.store.entity.OrderDetailEntity;
import com.norreno.store.entity.OrderEntity;
import com.norreno.store.entity.OrderMangerEntity;
import com.norreno.store.entity.OrderPriceResult;
import com.norreno.store.entity.OrderRequestResultEntity;
import com.norreno.store.entity.OrderStatusEntity;
import com.norreno.store.entity.QuestionDetailsEntity;
import com.norreno.store.entity.QuestionListEntity;
import com.norreno.store.entity.ReturnLogisticsEntity;
import com.norreno.store.entity.RingLetterEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.SearchHotEntity;
import com.norreno.store.entity.ServiceEntity;
import com.norreno.store.entity.ServiceOrderEntity;
import com.norreno.store.entity.ServiceWorkinghourEntity;
import com.norreno.store.entity.ShopCarEntity;
import com.norreno.store.entity.StoreEnterInfo;
import com.norreno.store.entity.StoreInfoEntity;
import com.norreno.store.entity.TechnicianInfoEntity;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.entity.VehicleDetailsEntity;
import com.norreno.store.entity.WechatPayEntity;
import com.norreno.store.request.AccessoriesRequest;
import com.norreno.store.request.BaseOrderCofimRequest;
import com.norreno.store.request.LoginRequest;
import com.norreno.store.request.OrderRequest;
import com.norreno.store.request.PartRequest;
import com.norreno.store.request.ReturnRequest;
import com.norreno.store.request.ServicePushRequest;
import com.norreno.store.request.ServiceRequest;
import com.norreno.store.request.ShopCarRequest;
import com.norreno.store.request.UploadInfoRequest;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Has no implementation of its own; a Retrofit proxy implements it at runtime from the
 * annotations. Two methods named submitAccessoriesOrder are overloads that differ only in their
 * body type. The body type decides which request is sent and which Root payload is decoded, so
 * changing a parameter type changes the wire format. Endpoint strings are read as written,
 * including their leading slash or lack of one.
 */
public interface HttpService {


    /**
     * 验证码登录
     *
     * @param param
     * @return
     */
    @POST("/api/auth/phone-login/V2")
    Observable<Root<LoginResponseEntity>> loginByVerificationCode(@Body LoginRequest.Login param);

    /**
     * 密码登录
     *
     * @param param
     * @return
     */
    @POST("api/auth/login")
    Observable<Root<LoginResponseEntity>> loginByPwd(@Body LoginRequest.Login param);

    /**
     * 注册登录
     *
     * @param param
     * @return
     */
    @POST("api/auth/identifying/login")
    Observable<Root<LoginResponseEntity>> verificationCodeRegistration(@Body LoginRequest.Login param);

    /**
     * 短信验证码登录
     *
     * @param phone
     * @param verification
     * @return
     */
    @GET("api/send/loginMobileCode")
    Observable<Root<LoginMobileCodeEntity>> loginMobileCode(@Query("phone") String phone, @Query("verification") String verification);

    /**
     * 检查用户名是否存在
     *
     * @param phone
     * @return
     */
    @GET("/api/validate/check-user")
    Observable<Root<String>> checkPhone(@Query("phone") String phone);

    /**
     * 检查用户名是否存在
     *
     * @param phone
     * @return
     */
    @GET("api/validate/vaildate-user")
    Observable<Root<String>> checkPhoneexist(@Query("phone") String phone);

    /**
     * 修改密码接口
     *
     * @param param
     * @return
     */
    @POST("api/validate/updatePassword")
    Observable<Root<String>> updatePassword(@Body HashMap<String, String> param);

    /**
     * 获取短信
     *
     * @param param
     * @return
     */
    @POST("api/validate/validateCode")
    Observable<Root<String>> resetPassword(@Body HashMap<String, String> param);

    /**
     * 检测版本更新接口
     *
     * @param url
     * @return
     */
    @GET
    Observable<Root<List<HomeUpdateEntity>>> getHomeCheckeVersion(@Url String url);

    /**
     * 检测版本更新接口
     *
     * @param url
     * @return
     */
    @GET
    Observable<Root<Boolean>> getAppVersion(@Url String url);

    /**
     * 获取服务分类 和热门
     */
    @GET("/rest/store/home/service")
    Observable<Root<List<HomeDataEntity>>> getHomeData();

    /**
     * 添加师傅证件
     *
     * @return
     */
    @POST("/rest/store/addTeacherCard")
    Observable<Root<String>> addTeacherCard(@Body HashMap<String, String> param);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("rest/user/me")
    Observable<Root<UserInfoEntity>> getUserinfo();

    /**
     * 上传头像或名字
     *
     * @return
     */
    @POST("rest/user/updateAvatarOrName")
    Observable<Root<String>> updateAvatarOrName(@Body HashMap<String, String> param);

    /**
     * 绑定支付宝
     *
     * @param param
     * @return
     */
    @POST("rest/withdraw/binding")
    Observable<Root<String>> bindAlipay(@Body HashMap<String, String> param);

    /**
     * 添加到工时
     *
     * @return
     */
    @POST("rest/store/cart/add/project")
    Observable<Root<ServiceWorkinghourEntity>> addSerivePjHourMoney(@Body HashMap<String, String> param);


    /**
     * 搜索工时项目
     *
     * @return
     */
    @POST("rest/store/cart/search/project")
    Observable<Root<List<ServiceWorkinghourEntity>>> addSerivePSerarch(@Body HashMap<String, String> param);

    /**
     * 图片上传
     *
     * @param part
     * @return
     */
    @Multipart
    @POST("image/upload")
    Observable<Root<String>> imgUpload(@Part MultipartBody.Part part);

    /**
     * 多图上传
     *
     * @param partList
     * @return
     */
    @Multipart
    @POST("/image/uploads")
    Observable<Root<String>> uploadImages(@Part List<MultipartBody.Part> partList);

    /**
     * 切换为报价状态
     *
     * @param params
     * @return
     */
    @POST("rest/update/question/storeid")
    Observable<Root<String>> questionChangeStore(@Body HashMap<String, String> params);

    /**
     * 获取提问数据列表
     *
     * @param params
     * @return
     */
    @POST("rest/get/questionList")
    Observable<Root<List<QuestionListEntity>>> questionList(@Body HashMap<String, String> params);

    /**
     * 获取提问详情
     */
    @POST
    Observable<Root<QuestionDetailsEntity>> getQuestionDetails(@Url String url, @Body HashMap<String, String> params);

    /**
     * 获取提问车辆数据
     *
     * @param departId
     * @return
     */
    @GET("/rest/get/questionvehicle/{id}")
    Observable<Root<VehicleBean>> questionvehicle(@Path("id") String departId);


    /**
     * 提交问题 并 产生回复信息
     *
     * @param params
     * @return
     */
    @POST("rest/add/question")
    Observable<Root<String>> answerquestion(@Body HashMap<String, Object> params);

    /**
     * 获取提问信息
     *
     * @return
     */
    @GET("rest/get/question/storeid/{askid}")
    Observable<Root<QuestionDetailsEntity.QuestionData>> getQuestion(@Path("askid") int askid);

    /**
     * 获取等待接单 待接单数量
     *
     * @return
     */
    @GET("rest/order/getOrderCount")
    Observable<Root<List<OrderMangerEntity>>> getOrderCount();

    /**
     * 获取订单详情
     *
     * @param url
     * @return
     */

    @GET
    Observable<Root<OrderDetailEntity>> getOrderInfo(@Url() String url);

    /**
     * 获取保养订单头部信息
     *
     * @param url
     * @return
     */

    @GET()
    Observable<Root<MyOrderEntity>> getOrderById(@Url() String url);

    /**
     * 同意退款申请
     *
     * @param url
     * @return
     */
    @POST()
    Observable<Root<String>> returnProcess(@Url() String url, @Body ReturnRequest.Submit param);

    /**
     * 校验服务码
     *
     * @param params
     * @return
     */
    @POST("/rest/details-maintenance/v4/checkCode")
    Observable<Root<String>> updateServiceCode(@Body HashMap<String, String> params);

    /**
     * 提交报价接口
     *
     * @param params
     * @return
     */
    @POST("/rest/store/cart/v4/send")
    Observable<Root<Integer>> updateSend(@Body ServicePushRequest params);

    /**
     * 设置密码
     *
     * @param params
     * @return
     */
    @POST("rest/user/updatePassword")
    Observable<Root<String>> setPwd(@Body HashMap<String, String> params);

    /**
     * 再次购买
     *
     * @param url
     * @return
     */
    @GET()
    Observable<Root<String>> buyAgain(@Url() String url);

    /**
     * 提交验码的检测信息
     *
     * @param params
     * @return
     */
    @POST("/rest/details-maintenance/v4/check")
    Observable<Root<String>> submitDetection(@Body ServiceRequest.Detection params);

    /**
     * 提交退回物流的信息
     *
     * @param
     * @return
     */
    @POST()
    Observable<Root<String>> saveLogistics(@Url() String url, @Body ReturnRequest.SaveLogistics saveLogistics);

    /**
     * 检查提现账号是否绑定
     *
     * @param type
     * @return
     */
    @GET("rest/withdraw/getIsBinding/V15/{type}")
    Observable<Root<BindResultEntity>> getIsBinding(@Path("type") int type);

    /**
     * 发送解绑支付宝验证码
     *
     * @param sendUrl
     * @return
     */
    @GET()
    Observable<Root<LoginMobileCodeEntity>> BindAlipaySendcode(@Url String sendUrl);

    /**
     * 取消订单
     *
     * @param url
     * @return
     */
    @GET()
    Observable<Root<String>> cancelOrder(@Url() String url);

    /**
     * 获取订单的操作按钮
     *
     * @param url
     * @return
     */
    @GET()
    Observable<Root<List<OrderEntity.ResponseOrderActionBean>>> getOrderAction(@Url() String url);

    /**
     * 获取提现余额
     *
     * @return
     */
    @GET("/rest/withdraw/getAccountMoney")
    Observable<Root<AccountMoneyEntity>> getAccountMoney();

    /**
     * 获取资金明细
     *
     * @param page
     * @return
     */
    @GET("rest/withdraw/getFlaw/{page}")
    Observable<Root<List<MoneyDetailsEntity>>> getMoneyDetails(@Path("page") int page);

    /**
     * / 获取订单的进度条
     *
     * @param url
     * @return
     */
    @GET()
    Observable<Root<ArrayList<OrderStatusEntity>>> getOrderStatus(@Url() String url);

    /**
     * 更换订单车辆
     *
     * @param accessoriesRequest
     * @return
     */
    @POST("/rest/details-maintenance/v4/updateVehicleId")
    Observable<Root<String>> changeOrderCar(@Body OrderRequest.ChangeOrderCar accessoriesRequest);

    /**
     * 获取维修类订单列表
     *
     * @param page
     * @param orderStatus
     * @param type
     * @return
     */
    @GET("rest/order/getOrder/V4/{page}/{serviceStatus}/{type}")
    Observable<Root<List<OrderEntity>>> getRepairOrder(@Path("page") int page, @Path("serviceStatus") int orderStatus, @Path("type") int type);

    /**
     * 获取保养类订单列表
     *
     * @param page
     * @param orderStatus
     * @return
     */
    @GET("/rest/order/getMaintain/{page}/{orderStatus}")
    Observable<Root<List<MaintenanceOrderEntity>>> getMaintain(@Path("page") int page, @Path("orderStatus") int orderStatus);

    /**
     * 获取订单列表
     *
     * @param url
     * @return
     */

    @GET()
    Observable<Root<List<OrderEntity>>> getOrder(@Url() String url);

    /**
     * 获取待接单保养 订单列表
     *
     * @param page
     * @param orderStatus
     * @return
     */
    @GET("rest/order/getOrderAll/{page}/{orderStatus}/{type}")
    Observable<Root<List<CarWashBeautyOrderEntity>>> getOrderAll(@Path("page") int page, @Path("orderStatus") int orderStatus, @Path("type") int type);

    /**
     * 获取保养订单头部信息
     *
     * @param orderId
     * @return
     */
    @GET("/rest/details-maintenance/v4/{orderId}")
    Observable<Root<ServiceOrderEntity>> getMaintenanceOrderInfo(@Path("orderId") String orderId);


    /**
     * 支付宝提现接口
     *
     * @param type
     * @param state
     * @return
     */
    @GET("rest/withdraw/save/{type}/{state}")
    Observable<Root<String>> withdraw(@Path("type") int type, @Path("state") int state);

    /**
     * 获取退货地址
     */
    @GET()
    Observable<Root<ReturnLogisticsEntity>> getReturnAddress(@Url() String url);

    /**
     * 配件订单
     *
     * @param
     * @return
     */
    @GET("/rest/order/getPartsOrder/{page}/{orderStatus}")
    Observable<Root<List<AccessoriesOrderEntity>>> getAccessories(@Path("page") int page, @Path("orderStatus") int orderStatus);


    /**
     * 获取所有品牌
     *
     * @return
     */
    @GET("rest/brand/getAllBrand")
    Observable<Root<List<BrandEntity>>> getAllBrand();

    /**
     * 根据品牌寻找对应车系接口
     *
     * @return
     */
    @GET("rest/bound-car/getFamilyByBrandId/{brandId}")
    Observable<Root<List<CarStyleEntity>>> getCarStyle(@Path("brandId") String brandId);

    /**
     * 根据车系寻找款式来查询配件  接口
     *
     * @return
     */
    @GET
    Observable<Root<VehicleDetailsEntity>> getFamilyAdapter(@Url() String url);

    /**
     * 获取车型结构配件
     *
     * @param url
     * @return
     */
    @GET
    Observable<Root<List<AccessoriesListEntity>>> getVehicleStructureParts(@Url() String url);


    /**
     * 根据年款分组寻找对应车型接口
     *
     * @return
     */
    @GET("rest/bound-car/getVehicleByGroupId/{groupId}")
    Observable<Root<List<VehicleBean>>> getCarByGroupId(@Path("groupId") String groupId);

    /**
     * 根据车系寻找年款分组接口
     *
     * @return
     */
    @GET("rest/bound-car/getCarGroupByFamilyId/{familyId}")
    Observable<Root<List<CarGroupEntiy>>> getCarGroupByFamily(@Path("familyId") String familyId);


    /**
     * 获取搜索热词
     */
    @GET("rest/getStoreHotSearch")
    Observable<Root<SearchHotEntity>> getHotSearchData();

    /**
     * 获取根据关键字搜索接口
     */
    @POST("rest/parts/v11/getStoreSearchsParts")
    Observable<Root<List<AccessoriesEntity>>> getSearchsParts(@Body HashMap<String, String> body);

    /**
     * 搜索配件
     *
     * @param
     * @return
     */
    @POST("rest/es/parts/query")
    Observable<Root<List<AccessoriesSearchResultEntity>>> queryAccessories(@Body AccessoriesRequest.Search accessoriesRequest);

    /**
     * 获取配件详情
     *
     * @param
     * @return
     */
    @GET("rest/parts/getParts/{id}/{grade}")
    Observable<Root<AccessoriesEntity>> getAccessoriesDetail(@Path("id") String id, @Path("grade") String grade);

    /**
     * 获取配件详情
     *
     * @param
     * @return
     */
    @GET()
    Observable<Root<AccessoriesEntity>> getAccessoriesDetails(@Url() String url);

    /**
     * 通过id获取配件详情
     *
     * @param
     * @return
     */
    @GET()
    Observable<Root<AccessoriesEntity>> getAccessoriesId(@Url() String url);

    /**
     * 获取配件评价
     *
     * @param
     * @return
     */
    @GET()
    Observable<Root<EvaluationResponseEntity>> getEvaluationByAccessoriesId(@Url() String url);

    /**
     * The POST annotation has no path, so the url argument must hold the full or relative address.
     * The map goes to the converter as the request body, and the reply is decoded as a list of
     * brands.
     */
    @POST
    Observable<Root<List<BrandEntity>>> getBrandListSearch(@Url String url, @Body HashMap<String, String> param);

    /**
     * 获取配件二级评价
     *
     * @param
     * @return
     */
    @GET("comment/getPartsTwoComment/{partsId}")
    Observable<Root<List<EvaluateEntity>>> getTwoEvaluationByAccessoriesId(@Path("partsId") String partsId);


    /**
     * 品牌查询
     *
     * @param
     * @return
     */
    @GET("/bound-car/getCarBrandAll")
    Observable<Root<List<BrandEntity>>> getBrandList();

    /**
     * 获取地区列表
     */
    @GET
    Observable<Root<List<AreaEntity>>> getAreas(@Url String url);

    /**
     * 获取取消提示
     *
     * @return
     */
    @GET()
    Observable<Root<String>> getCancelHint(@Url String url);

    /**
     * 提交配件订单
     *
     * @param
     * @return
     */
    @POST()
    Observable<Root<OrderRequestResultEntity>> submitAccessoriesOrder(@Url String url, @Body BaseOrderCofimRequest baseOrderCofimRequest);

    /**
     * 提交保养订单
     */
    @POST()
    Observable<Root<CarBeautyEntity.CarBeautyOrderResult>> submitAccessoriesOrder(@Url String url, @Body HashMap<String, String> params);

    /**
     * 添加店铺商品到购物车
     */
    @POST()
    Observable<Root<String>> addShopCarByGoods(@Url() String url, @Body OrderRequest.AddShopCarRequest addShopCarRequest);

    /**
     * 获取配件报价
     */
    @POST()
    Observable<Root<OrderPriceResult>> getPartPrice(@Url() String url, @Body PartRequest partRequest);

    /**
     * 收货
     */
    @GET("rest/order/takeGoods/{orderId}")
    Observable<Root<String>> receipt(@Path("orderId") String orderId);

    /**
     * 建议反馈
     */
    @POST()
    Observable<Root<String>> suggestion(@Url() String url, @Body HashMap<String, String> params);

    /**
     * 获取消息通知内容
     */
    @GET()
    Observable<Root<List<AnnouncementEntity>>> getAnnouncementList(@Url() String url);

    /**
     * 标记消息内容为已读
     */
    @GET()
    Observable<Root<String>> setMessageRead(@Url() String url);

    /**
     * 获取消息通知单条内容
     */
    @GET
    Observable<Root<AnnouncementEntity>> getAnnouncement(@Url() String url);

    /**
     * 获取消息通知内容
     */
    @GET()
    Observable<Root<AnnouncementEntity>> getAnnouncementDetails(@Url() String url);


    /**
     * 获取购物车所有商品
     */
    @GET()
    Observable<Root<List<ShopCarEntity>>> queryShopCar(@Url() String url);

    /**
     * 获取购物车所有店铺和商品（新）
     */
    @GET
    Observable<Root<List<AccessoriesSearchResultEntity>>> getStoreShopCar(@Url() String url);

    /**
     * 获取购物车商品数量
     */
    @GET
    Observable<Root<Integer>> getShopCarNum(@Url String url);

    /**
     * 获取购物车同个店铺商品
     */
    @GET()
    Observable<Root<ShopCarEntity>> queryShopCarByStore(@Url() String url);

    /**
     * 个数增加
     */
    @GET()
    Observable<Root<ShopCarEntity>> shopcaradd(@Url() String url);

    /**
     * 减少
     */
    @GET()
    Observable<Root<ShopCarEntity>> shopcaracut(@Url() String url);

    /**
     * 选中
     */
    @POST()
    Observable<Root<ShopCarEntity>> select(@Url() String url, @Body HashMap<String, Integer> params);

    /**
     * 数量
     */
    @POST()
    Observable<Root<ShopCarEntity>> shopCarSetNum(@Url() String url, @Body HashMap<String, Integer> params);

    /**
     * 获取消息通知数量
     */
    @GET()
    Observable<Root<Integer>> getMessageCount(@Url() String url);

    /**
     * 获取消息中心数量
     */
    @GET
    Observable<Root<MsgCenterEntity>> getMsgCount(@Url String url);

    /**
     * 购物车删除商品
     */
    @POST
    Observable<Root<String>> deleteFromShopCar(@Url String url,@Body HashMap<String,String> params);


    /**
     * 添加到购物车
     */
    @POST()
    Observable<Root<String>> addShopCar(@Url() String url, @Body ShopCarRequest param);

    /**
     * 获取配件分类列表
     */
    @GET
    Observable<Root<List<AccessoriesCategoryEntity>>> getCategoryAll(@Url() String url);


    /**
     * 从购物车中删除商品
     */
    @GET
    Observable<Root<String>> deleteShopCar(@Url() String url);

    /**
     * 从购物车中删除该店铺的商品
     */
    @GET
    Observable<Root<String>> deleteShopCarByStore(@Url() String url);

    /**
     * 清空购物车
     */
    @GET
    Observable<Root<String>> clearShopCar(@Url() String url);

    /**
     * 获取消息列表
     */
    @GET()
    Observable<Root<List<MessageCenterEntity>>> getMessage(@Url() String url);

    /**
     * 清空消息列表
     */
    @GET()
    Observable<Root<String>> clearMessage(@Url() String url);

    /**
     * 获取服务项目
     */
    @GET
    Observable<Root<List<ServiceWorkinghourEntity>>> getServicefeeDetails(@Url() String url);

    /**
     * 添加到购物车
     *
     * @param param
     * @return
     */
    @POST("/rest/store/cart/add")
    Observable<Root<String>> addStoreShopCart(@Body ShopCarRequest param);

    /**
     * 完善店铺信息
     */
    @POST("rest/store/updatePerfect/V4")
    Observable<Root<String>> savePerfect(@Body RequestBody body);

    /**
     * 获取店铺报价详情
     */
    @GET("/rest/store/cart/v4/sendquery/{orderId}")
    Observable<Root<BaseOrderDetailsEntity>> getSendquery(@Path("orderId") String orderId);

    /**
     * 通过旧密码修改密码
     */
    @POST("rest/user/updatePwdByOldPwd")
    Observable<Root<String>> updatePwdByOldPwd(@Body HashMap<String, String> body);

    /**
     * 用户支付
     */
    @POST()
    Observable<Root<WechatPayEntity>> wechatPay(@Url() String url, @Body HashMap params);

    /**
     * 用户支付
     */
    @POST()
    Observable<Root<String>> alipay(@Url() String url, @Body HashMap params);

    /**
     * 获取配件订单收取码
     */
    @POST()
    Observable<Root<List<String>>> getAcCode(@Url() String url , @Body HashMap<String,String> params);

    /**
     * 获取店铺信息
     */
    @GET("rest/store/getStoreDetails")
    Observable<Root<StoreInfoEntity>> getStoreDetails();

    /**
     * 获取店铺入驻信息
     *
     * @return
     */
    @GET("rest/store/getCountStore")
    Observable<Root<StoreEnterInfo>> getCountStore();

    /**
     * 根据订单号获取服务或者安轩码订单信息
     *
     * @param info
     * @return
     */
    @GET("rest/order/getOrderSn/{sn}")
    Observable<Root<HashMap<String, String>>> getQrcodeSnStatus(@Path("sn") String info);

    /**
     * 获取环信账号信息
     */
    @GET("rest/user/getRingLetter")
    Observable<Root<RingLetterEntity>> getRingLetter();

    /**
     * 获取配件店铺列表
     */
    @POST()
    Observable<Root<List<ServiceEntity>>> getAccessroiesStore(@Url() String url, @Body ServiceRequest.Store store);


    /**
     * 注册师傅
     */
    @POST("/rest/store/teacher/add")
    Observable<Root<String>> addTechnician(@Body TechnicianInfoEntity info);

    /**
     * 获取师傅列表
     */
    @GET("/rest/store/teacher/queryV2/{status}")
    Observable<Root<List<TechnicianInfoEntity>>> getTechnician(@Path("status") int status);

    /**
     * 获取师傅信息
     */
    @GET("/rest/store/teacher/get/info")
    Observable<Root<ExpertListEntity>> getTeacherInfo();

    /**
     * 修改师傅信息
     */
    @POST("/rest/store/teacher/update/info")
    Observable<Root<String>> updateTeacherInfo(@Body HashMap<String,Object> params);

    /**
     * 修改店铺名
     */
    @POST("rest/store/updateStoreName")
    Observable<Root<String>> updateStoreName(@Body HashMap<String,String> params);
    /**
     * 修改店铺信息
     */
    @POST("rest/store/updateStoreDetails/V4")
    Observable<Root<String>> updateStoreDetails(@Body RequestBody body);

    /**
     * 获取是否完善信息
     */
    @GET("/rest/store/teacher/get/info/mark")
    Observable<Root<Boolean>> isCompleteInfo();

    /**
     * 修改师傅
     */
    @POST("/rest/store/teacher/update")
    Observable<Root<String>> updateTechnician(@Body TechnicianInfoEntity info);

    /**
     * 测试分页
     */
    @GET("test/{page}")
    Observable<Root<List<String>>> test(@Path("page") int page);


    /**
     * app用户头像更新
     */
    @Multipart
    @POST("yjr_api/rrc/photoImg")
    Observable<Root<String>> uploadAppUserAvatar(@Part MultipartBody.Part part);
    /**
     * app刷新token
     */
    @GET("api/auth/token")
    Observable<Root<LoginResponseEntity>> refreshToken();

    /**
     * 上传店铺营业执照信息
     */
    @POST("rest/store/addEntryInformation")
    Observable<Root<String>> addEntryInformation(@Body UploadInfoRequest.UploadStoreLicense param);
}
