/*
 * Static helpers that each build an explicit Intent for one screen, put that screen's arguments in
 * as extras under fixed string keys, and start it from the given Context. The keys are the only
 * link between a helper and its target activity, so renaming one on either side makes the receiver
 * read null or a default. Two helpers use startActivityForResult and so take an Activity.
 * startServiceOrderSchedule turns an order status number into one of the progress screens. The int
 * constants are origin and stage codes passed along as extras.
 */
package com.norreno.store.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IntRange;

import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.ui.activity.AccessoriesConfirmOrderByShopCarActivity;
import com.norreno.store.ui.activity.AccessoriesListActivity;
import com.norreno.store.ui.activity.CarQuestionActivity;
import com.norreno.store.ui.activity.ConfirmReceiptActivity;
import com.norreno.store.ui.activity.InformationWebViewActivity;
import com.norreno.store.ui.activity.LargerImageViewActivity;
import com.norreno.store.ui.activity.MyOrderActivity;
import com.norreno.store.ui.activity.MyQuestionDetailsActivity;
import com.norreno.store.ui.activity.ProductDetailActivity;
import com.norreno.store.ui.activity.QuestionAnswerActivity;
import com.norreno.store.ui.activity.SearchResultActivity;
import com.norreno.store.ui.activity.ServiceOrderActivity;
import com.norreno.store.ui.activity.ServiceOrderPushActivity;
import com.norreno.store.ui.activity.ServiceProgressDetectionActivity;
import com.norreno.store.ui.activity.ServiceProgressDistributionActivity;
import com.norreno.store.ui.activity.ServiceProgressEndActivity;
import com.norreno.store.ui.activity.login.EditPasswordActivity;
import com.norreno.store.ui.activity.orderdetails.AccessoriesOrderDetailActivity;
import com.norreno.store.ui.activity.orderdetails.CarWashBeautyDetailsActivity;
import com.norreno.store.ui.activity.orderdetails.MyOrderDetailsActivity;
import com.norreno.store.ui.activity.orderdetails.ServicefeeDetailsActivity;
import com.norreno.store.ui.activity.returngoods.ReturnLogisticsEditeActivity;
import com.norreno.store.ui.activity.returngoods.ReturnRequestActivity;
import com.norreno.store.ui.activity.returngoods.ReturnRequestResultActivity;
import com.norreno.store.ui.activity.returngoods.ReturnlogisticsActivity;
import com.norreno.store.ui.activity.storestation.StoreStationActivity;
import com.norreno.store.ui.activity.storestation.StoreStationResultActivity;
import com.norreno.store.ui.activity.storestation.submit.StoreNameAndDescActivity;
import com.norreno.store.ui.base.BaseOrderDetailActivity;

import java.io.Serializable;
import java.util.List;

public class ActivityJumpManager {
    /**
     * Origin codes; values repeat across groups (FROM_WASH and FROM_ORDER are both 1, FROM_BEAUTY
     * and FROM_MALL both 2), so a receiver must know which group a fromWhere value comes from.
     */
    public static final int FROM_WASH = 1;
    public static final int FROM_BEAUTY = 2;
    public static final int FROM_ORDER = 1;
    public static final int FROM_ACCESSORIES = 5;
    public static final int FROM_MALL = 2;
    public static final int FROM_MAINTENANCE = 3;
    /**
     * Stage codes that startServiceOrderSchedule passes as fromWhere to
     * ServiceProgressEndActivity.
     */
    public static final int WAITING_PAY = 1;
    public static final int FILL_SERVICE_CODE = 2;
    public static final int MAINTENANCE_PLAN_REVIEW = 3;
    public static final int END = 4;

    /**
     * Further origin codes 1 to 5; FROM_SERVICE is 4, the same value as FROM_LOGIN_NOPWD and END.
     */
    public static final int FROM_LOGIN = 1;
    public static final int FROM_REGISTER = 2;
    public static final int FROM_FORGET_PASSWORD = 3;
    public static final int FROM_LOGIN_NOPWD = 4;
    public static final int FROM_LOGIN_MODIFY = 5;
    public static final int FROM_SERVICE = 4;

    /**
     * Private constructor, so the class cannot be instantiated from outside and is used only
     * through its static methods.
     */
    private ActivityJumpManager() {
    }

    //跳转到修改登录密码的界面 忘记密码，修改密码都会调到这里
    public static void jumpToEditPasswordActivity(Context context, int fromWhere, String phone
            , String identificationCode) {
        // phone and identificationCode may be null; putExtra stores the null, and the receiver
        // reading these keys gets null back.
        Intent intent = new Intent(context, EditPasswordActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("phone", phone);
        intent.putExtra("identificationCode", identificationCode);
        context.startActivity(intent);

    }

    public static void startLargerImage(Context context, String[] url, int pos) {
        // Images go in as a String array under URLS, whereas the List overload below uses the key
        // list; pos is the index of the image to show first.
        Intent intent = new Intent(context, LargerImageViewActivity.class);
        intent.putExtra("pos", pos);
        intent.putExtra("URLS", url);
        context.startActivity(intent);
    }

    public static void startLargerImage(Context context, List<String> list, int pos) {
        Intent intent = new Intent(context, LargerImageViewActivity.class);
        intent.putExtra("pos", pos);
        // The cast needs the list's runtime class to be Serializable (ArrayList is); a list that
        // is not throws ClassCastException here, before any activity starts.
        intent.putExtra("list", (Serializable) list);
        context.startActivity(intent);
    }

    //跳转到门店认证界面
    public static void startStoreStationResultActivity(Context context, int examineState) {
        Intent intent = new Intent(context, StoreStationResultActivity.class);
        // examineState is forwarded unchanged as an int extra.
        intent.putExtra("examineState", examineState);
        context.startActivity(intent);
    }

    //跳转到查询结果页
    public static void startSearchResultActivity(Context context, String text, String vehicleId, String orderId
            , int mode, int storeId) {
        // All five values are put even when null, and getStringExtra returns null both for a
        // missing key and for a stored null, so the receiver cannot tell the two apart.
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("text", text);
        intent.putExtra("vehicleId", vehicleId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("mode", mode);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    public static void startServiceOrderActivity(Context context, int fromWhere, String title) {
        Intent intent = new Intent(context, ServiceOrderActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public static void startAccessoriesDetailsActivity(Context context, int accessoriesId, String
            vehicleIntroduce, int mode) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("accessoriesId", accessoriesId);
        // The String parameter vehicleIntroduce is stored under the key vehicleId, which is the
        // key the receiver reads.
        intent.putExtra("vehicleId", vehicleIntroduce);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }


    public static void startAccessoriesDetailsActivity(Context context, int accessoriesId, String
            vehicleIntroduce, String name, boolean hidebottom) {
        // This overload sends vehicleName and hidebottom instead of mode, so ProductDetailActivity
        // receives no mode extra from this path.
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("accessoriesId", accessoriesId);
        intent.putExtra("vehicleId", vehicleIntroduce);
        intent.putExtra("vehicleName",name);
        intent.putExtra("hidebottom",hidebottom);
        context.startActivity(intent);
    }
    public static void startMaintenanceProgressEndActivity(Context context, int fromWhere
            , String orderId) {
        // When reached through startServiceOrderSchedule, fromWhere is one of WAITING_PAY,
        // FILL_SERVICE_CODE, MAINTENANCE_PLAN_REVIEW or END.
        Intent intent = new Intent(context, ServiceProgressEndActivity.class);
        intent.putExtra("fromWhere", fromWhere);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public static void startMaintenanceProgressDetectionActivity(Context context, String
            orderId) {
        Intent intent = new Intent(context, ServiceProgressDetectionActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public static void startMaintenanceProgressDistributionActivity(Context context, String
            orderId, int mode) {
        Intent intent = new Intent(context, ServiceProgressDistributionActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    public static void startMaintenanceProgressDistributionActivity(Context context, String
            orderId, int mode, int storeId) {
        // Same as the overload above plus storeId; the two-argument form sends no storeId key at
        // all.
        Intent intent = new Intent(context, ServiceProgressDistributionActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("mode", mode);
        intent.putExtra("storeId", storeId);
        context.startActivity(intent);
    }

    public static void startMaintenanceProgressDistributionActivity(Context context, VehicleBean
            vehicleBean) {
        // Sends only the vehicle object, with no orderId or mode; VehicleBean must be Serializable
        // or Parcelable for this putExtra overload to compile.
        Intent intent = new Intent(context, ServiceProgressDistributionActivity.class);
        intent.putExtra("vehicleBean", vehicleBean);
        context.startActivity(intent);
    }

    public static void startServiceOrderSchedule(Context context, int status, String orderId) {
        // Maps an order status to a progress screen. Example: status 4 opens
        // ServiceProgressEndActivity with fromWhere FILL_SERVICE_CODE (2); status 2 opens the
        // distribution screen in FROM_ORDER mode (1).
        switch (status) {
            // Statuses 0 and 1 share the detection screen through fall-through.
            case 0:
            case 1:
                startMaintenanceProgressDetectionActivity(context, orderId);
                break;
            case 2:
                startMaintenanceProgressDistributionActivity(context, orderId, FROM_ORDER);
                break;
            case 3:
                startMaintenanceProgressEndActivity(context, WAITING_PAY, orderId);
                break;
            case 4:
                startMaintenanceProgressEndActivity(context, FILL_SERVICE_CODE, orderId);
                break;
            case 5:
                startMaintenanceProgressEndActivity(context, END, orderId);
                break;
            case 7:
                startMaintenanceProgressEndActivity(context, MAINTENANCE_PLAN_REVIEW, orderId);
                break;
            // Status 6 and every value not listed, negatives included, start nothing and return
            // without any error.
            default:
                break;
        }
    }

    public static void startBaseOrderDetailActivity(Context context, String id) {
        // Same target and key as startOrderDetailActivity, so the two methods produce identical
        // intents.
        Intent intent = new Intent(context, BaseOrderDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * 配件商城订单详情
     *
     * @param context
     * @param orderId
     */
    public static void startAccessoriesOrderDetailActivity(Context context
            , String orderId) {
        Intent intent = new Intent(context, AccessoriesOrderDetailActivity.class);
        // The order id is stored under id, not orderId as in the progress screens.
        intent.putExtra("id", orderId);
        context.startActivity(intent);
    }

    /**
     * 维修订单推送详情
     *
     * @param context
     * @param id
     * @param vehicleId
     */
    public static void startServiceOrderPushActivity(Context context,
                                                     String id,
                                                     String vehicleId) {
        Intent intent = new Intent(context, ServiceOrderPushActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("vehicleId", vehicleId);
        context.startActivity(intent);
    }

    /**
     * 美容美容订单和订单详情
     * @param context
     * @param id
     */
    public static void startCarWashBeautyOrderDetailActivity(Context context
            , String id,int fromwhere) {
        Intent intent = new Intent(context, CarWashBeautyDetailsActivity.class);
        intent.putExtra("id", id);
        // Stored under fromWhere with a capital W, the key jumpToEditPasswordActivity also uses,
        // while startStoreStationActivity uses a lowercase fromwhere.
        intent.putExtra("fromWhere", fromwhere);
        context.startActivity(intent);
    }

    /**
     * 配件商城订单和订单详情
     * @param context
     * @param id
     */
    public static void startMyOrderDetailActivity(Context context
            ,String id,boolean showcostprice) {
        Intent intent = new Intent(context, MyOrderDetailsActivity.class);
        intent.putExtra("id", id);
        // The flag is sent as a boolean extra, so the receiver must read it with getBooleanExtra
        // under the exact key showcostprice.
        intent.putExtra("showcostprice",showcostprice);
        context.startActivity(intent);
    }

    /**
     *精品店订单跳转详情
     * @param context
     * @param id
     */
    public static void startOrderDetailActivity(Context context
            ,String id) {
        Intent intent = new Intent(context, BaseOrderDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }



    /**
     * 启动配件确认订单界面
     *
     * @param context
     * @param data
     */
    public static void startAccessoriesConfirmOrderActivity(Context context, AccessoriesEntity data) {
        Intent intent = new Intent(context, AccessoriesConfirmOrderByShopCarActivity.class);
        // The entity goes in as a Serializable or Parcelable extra under accessories; its class
        // must implement one of these for this overload to compile.
        intent.putExtra("accessories", data);
        context.startActivity(intent);
    }

    /**
     * 我的订单
     *
     * @param context
     * @param page
     */
    public static void startMyOrderActivity(Context context, int page) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        // The page argument is stored under the key status, not page.
        intent.putExtra("status", page);
        context.startActivity(intent);
    }

    /**
     * 启动webview
     * @param context
     * @param url
     * @param title
     */
    public static void startInformationWebViewActivity(Context context,String url,String title){
        Intent intent = new Intent(context, InformationWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 启动退货申请界面
     * @param context
     * @param orderId
     * @param newTitle
     * @param accessoriesId
     * @param fullImgPath
     */
    public static void startReturnRequestActivity(Context context,String orderId,String newTitle,String accessoriesId,
                                                  String fullImgPath){
        Intent intent = new Intent(context, ReturnRequestActivity.class);
        // newTitle goes under title and fullImgPath under accessoriesImg; accessoriesId is a
        // String here, while ProductDetailActivity is sent an int under the same key name.
        intent.putExtra("orderId", orderId);
        intent.putExtra("title", newTitle);
        intent.putExtra("accessoriesId", accessoriesId);
        intent.putExtra("accessoriesImg", fullImgPath);
        context.startActivity(intent);
    }

    /**
     * 启动退货结果页
     * @param context
     * @param returnStatus
     */
    public static void startReturnRequestResultActivity(Context context,int returnStatus){
        Intent intent = new Intent(context, ReturnRequestResultActivity.class);
        intent.putExtra("returnStatus", returnStatus);
        context.startActivity(intent);
    }

    /**
     * 启动退货物流页
     * @param context
     * @param orderId
     * @param accessoriesId
     */
    public static void startReturnlogisticsActivity(Context context,String orderId,String accessoriesId){
        Intent intent = new Intent(context, ReturnlogisticsActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("accessoriesId", accessoriesId);
        context.startActivity(intent);
    }

    /**
     * 启动退货物流编辑页
     * @param context
     * @param requestCode
     * @param accessoriesId
     */
    public static void startReturnLogisticsEditeActivity(Activity context,int requestCode,String accessoriesId){
        Intent intent = new Intent(context, ReturnLogisticsEditeActivity.class);
        // The accessories id is stored under id. Because startActivityForResult is used, the
        // result comes back to this Activity's onActivityResult with the requestCode given.
        intent.putExtra("id", accessoriesId);
        context.startActivityForResult(intent,requestCode);
    }

    /**
     * 启动服务费示细页
     * @param context
     * @param orderId
     */
    public static void startServiceFeeDetailsActivity(Activity context,String orderId){
        Intent intent = new Intent(context, ServicefeeDetailsActivity.class);
        // Takes an Activity even though only startActivity is called, so callers holding a plain
        // Context cannot use it without a cast.
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * 启动配件列表界面
     * @param context
     * @param name
     */
    public static void startAccessoriesListActivity(Context context,String name,String titlename){
        Intent intent = new Intent(context, AccessoriesListActivity.class);
        // name is stored under search and titlename under vehicleId.
        intent.putExtra("search", name);
        intent.putExtra("vehicleId", titlename);
        context.startActivity(intent);
    }
    public static void startNameAndDesActivity(Context context,String title,@IntRange(from = 0, to = 3) int PageMode,String data,int id){
        Intent intent=new Intent(context,StoreNameAndDescActivity.class);
        // Arguments go into a Bundle that putExtras copies into the intent, so the receiver reads
        // TITLE, PageMode, data and Id as ordinary extras. The @IntRange bound of 0 to 3 is a lint
        // hint only and is not checked at run time.
        Bundle mBundle=new Bundle();
        mBundle.putString("TITLE",title);
        mBundle.putInt("PageMode",PageMode);
        mBundle.putString("data",data);
        mBundle.putInt("Id",id);
        intent.putExtras(mBundle);
        context.startActivity(intent);
    }

    public static void startNameAndDesActivityResult(Activity context,String title,@IntRange(from = 0, to = 2) int PageMode,String data,int id,int requestCode){
        // Same extras as startNameAndDesActivity but started for a result; lint here limits
        // PageMode to 0 to 2, so passing 3 is flagged only on this path.
        Intent intent=new Intent(context,StoreNameAndDescActivity.class);
        Bundle mBundle=new Bundle();
        mBundle.putString("TITLE",title);
        mBundle.putInt("PageMode",PageMode);
        mBundle.putString("data",data);
        mBundle.putInt("Id",id);
        intent.putExtras(mBundle);
        context.startActivityForResult(intent,requestCode);
    }

    public static void startCarQuestionActivity(Context context,int mode){
        Intent intent=new Intent(context,CarQuestionActivity.class);
        intent.putExtra("mode",mode);
        context.startActivity(intent);
    }

    public static void startCarQustionAnswerActivity(Context context, int askid,String questioncontent){
        // The two overloads send different keys, askid with questioncontent here and num alone
        // below, so QuestionAnswerActivity gets only one of the two sets per launch.
        Intent intent=new Intent(context,QuestionAnswerActivity.class);
        intent.putExtra("askid",askid);
        intent.putExtra("questioncontent",questioncontent);
        context.startActivity(intent);
    }

    public static void startCarQustionAnswerActivity(Context context, int num){
        Intent intent=new Intent(context,QuestionAnswerActivity.class);
        intent.putExtra("num",num);
        context.startActivity(intent);
    }


    /**
     * 启动问题详情界面
     */
    public static void startQuestionDetailsActivity(Context context,int id){
        Intent intent=new Intent(context,MyQuestionDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }
    public static void startQuestionDetailsActivity(Context context,int id,int isShared){
        Intent intent=new Intent(context,MyQuestionDetailsActivity.class);
        // isShared is stored under the key isany.
        intent.putExtra("id",id);
        intent.putExtra("isany",isShared);
        context.startActivity(intent);
    }

    /**
     * 启动门店中心
     * @param context
     * @param fromwhere
     */
    public static void startStoreStationActivity(Context context,int fromwhere){
        Intent intent=new Intent(context,StoreStationActivity.class);
        // Key is lowercase fromwhere; extra keys are case-sensitive, so reading fromWhere here
        // returns the default instead.
        intent.putExtra("fromwhere",fromwhere);
        context.startActivity(intent);
    }

    /**
     * 启动确认收获界面
     * @param context
     * @param accessoriesId
     */
    public static void setConfirmReceiptActivity(Context context, String accessoriesId){
        Intent intent=new Intent(context, ConfirmReceiptActivity.class);
        // Starts ConfirmReceiptActivity, passing the accessories id under id, even though the
        // method name begins with set.
        intent.putExtra("id",accessoriesId);
        context.startActivity(intent);
    }
}
