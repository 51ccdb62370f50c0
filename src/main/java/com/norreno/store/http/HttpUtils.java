/*
 * Static helpers for the store's HTTP calls. Some methods send a request right away; the rest only
 * build an endpoint URL by joining path segments, and the caller makes the request. Each sending
 * method except getMessageCount runs only when the given Activity implements
 * ActivityLifecycleProvider. It makes an HttpService from the RetrofitManager singleton, composes
 * the service Observable with an HttpTransformer bound to that provider, and passes it to
 * HttpManager.request with the caller's observer. getMessageCount needs no Activity, subscribes on
 * the io scheduler and reports its result through EventBus.
 */
package com.norreno.store.http;

import android.app.Activity;

import com.norreno.store.entity.MsgCenterEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.StoreEnterInfo;
import com.norreno.store.event.MessageEvent;
import com.norreno.store.request.ShopCarRequest;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求工具类
 */

public class HttpUtils {

    /**
     * Private so the class is never instantiated; every member is static.
     */
    private HttpUtils() {
    }

    /**
     * Uses the endpoint fixed in HttpService; no URL or body is passed from here, unlike
     * addShopCar.
     */
    public static void getCountStore(Activity activity, HttpObserver<StoreEnterInfo> observer) {
        // A non-provider or null Activity fails this check, so nothing is sent and the observer is
        // never called back.
        if (activity instanceof ActivityLifecycleProvider) {
            ActivityLifecycleProvider provider = (ActivityLifecycleProvider) activity;
            HttpService service = RetrofitManager.getInstance().create(HttpService.class);
            // The progress-bar transformer is composed before HttpTransformer; keep this order
            // when adding similar calls so they behave the same.
            Observable<Root<StoreEnterInfo>> observable = service.getCountStore()
                    .compose(ProgressUtils.applyProgressBar(activity))
                    .compose(new HttpTransformer<>(provider));
            HttpManager.request(observable, observer);
        }
    }

    /**
     * 添加商品到购物车
     * @param activity
     * @param request
     * @param observer
     */
    public static void addShopCar(Activity activity,ShopCarRequest request,HttpObserver<String> observer) {
        if (activity instanceof ActivityLifecycleProvider) {
            ActivityLifecycleProvider provider = (ActivityLifecycleProvider) activity;
            HttpService service = RetrofitManager.getInstance().create(HttpService.class);
            // The full URL is passed to the service along with the request object.
            Observable<Root<String>> observable =
                    service.addShopCar("http://api.shop.example/rest/shopcar/v4/add",request)
                                    .compose(ProgressUtils.applyProgressBar(activity))
                                    .compose(new HttpTransformer<>(provider));
            HttpManager.request(observable, observer);
        }
    }

    /**查询商品数量
     * @param activity
     * @param observer
     */
    public static void queryShopCarNum(Activity activity, HttpObserver<Integer> observer) {
        if (activity instanceof ActivityLifecycleProvider) {
            ActivityLifecycleProvider provider = (ActivityLifecycleProvider) activity;
            HttpService service = RetrofitManager.getInstance().create(HttpService.class);
            // Unlike the other requests, no progress bar is composed here, so this count query
            // shows no dialog.
            Observable<Root<Integer>> observable =
                    service.getShopCarNum("http://api.shop.example/rest/shopcar/v4/querynum")
                                    .compose(new HttpTransformer<>(provider));
            HttpManager.request(observable, observer);
        }
    }

    /**删除商品
     * @param activity
     * @param goodsId 商品id
     * @param orderId order
     * @param storeId 商家id
     */
    public static void deleteFromShopCar(Activity activity,String orderId,String goodsId,String storeId, HttpObserver<String> observer) {
        if (activity instanceof ActivityLifecycleProvider) {
            // Null arguments are stored as null values, because HashMap accepts them.
            HashMap<String,String> map = new HashMap<>();
            map.put("goodsId", goodsId);
            map.put("orderId",orderId);
            map.put("storeId",storeId);
            ActivityLifecycleProvider provider = (ActivityLifecycleProvider) activity;
            HttpService service = RetrofitManager.getInstance().create(HttpService.class);
            Observable<Root<String>> observable =
                    service.deleteFromShopCar("http://api.shop.example/rest/shopcar/v4/store/cut",map)
                                    .compose(ProgressUtils.applyProgressBar(activity))
                                    .compose(new HttpTransformer<>(provider));
            HttpManager.request(observable, observer);
        }
    }


    /**修改订单的服务码
     * @param activity
     * @param orderId order
     * @param serviceCode 服务码
     */
    public static void updateServiceCode(Activity activity,String orderId,String serviceCode, HttpObserver<String> observer) {
        if (activity instanceof ActivityLifecycleProvider) {
            ActivityLifecycleProvider provider = (ActivityLifecycleProvider) activity;
            // The map carries exactly the two fields the service call receives.
            HashMap<String,String> map = new HashMap<>();
            map.put("orderId",orderId);
            map.put("serviceCode",serviceCode);
            HttpService service = RetrofitManager.getInstance().create(HttpService.class);
            Observable<Root<String>> observable =
                    service.updateServiceCode(map)
                            .compose(ProgressUtils.applyProgressBar(activity))
                            .compose(new HttpTransformer<>(provider));
            HttpManager.request(observable, observer);
        }
    }

    /**更新购物车商品数量的地址
     * @return
     */
    public static String shopCarSetNum() {
        // Returns the URL only; the caller performs the update request.
        return "http://api.shop.example/rest/shopcar/v4/store/updatenum";
    }




    /**
     * 根据零件ID查询适配的车型
     *
     * @param partsId 零件ID
     * @param storeId 商家ID
     * @param pageNo  当前页
     * @param mail    包邮零件筛选
     */
    public static String getPartsUrl(String partsId, String storeId, String pageNo, String mail) {
        // Segments are appended as given, with no encoding. For example, partsId "12", storeId
        // "3", pageNo "1" and mail "0" give .../getParts/12/3/1/0, and a null argument becomes the
        // text "null".
        return "http://api.shop.example/rest/bound-car/V4/getParts/" + partsId + "/" + storeId + "/" + pageNo + "/" +
               mail;
    }

    //获得商品分类
    public static String getCategoryShop(final int id, final int user, final int storeId,
                                         final int type) {

        // The path order differs from the parameter order: id, storeId, type, user. With id=5,
        // user=9, storeId=2 and type=1 the result ends in /getPartsList/5/2/1/9.
        return "http://api.shop.example/20/parts/getPartsList/" + id + "/" + storeId + "/" + type + "/" + user;
    }

    //商品详情
    public static String getGoodsDetails(final int user, final float lng, final float lat,
                                         final String storeId, final int partsId) {
        // Floats are turned into text by Float.toString, so 120.5f gives "120.5", but very small
        // or large values use exponent form, such as "1.0E-4".
        return "http://api.shop.example/parts/V4/getParts/" + user + "/" + lng + "/" + lat + "/" + storeId + "/" +
               partsId;
    }




    //订单列表
    public static String getMyOrder(final int id, final int status) {
        // The order list is selected by user id and status, in that path order.
        return "http://api.shop.example/rest/order/getOrderAll/V4/" + id + "/" + status;
    }

    //取消订单
    public static String cancelOrder(final String id) {
        return "http://api.shop.example/rest/order/V4/cancel/" + id;
    }

    //提交订单后订单信息
    public static String getOrderDetail(final String id) {
        return "http://api.shop.example/rest/order/" + id;
    }

    //上门服务费
    public static String getServiceFee(final String id) {
        return "http://api.shop.example/rest/order/v4/wx/service/" + id;
    }

    //商品评论
    public static String getGoodeEvaluation(final int partsId, final int page) {

        return "http://api.shop.example/comment/getPartsComment/V4/" + partsId + "/" + page;
    }



    //文章公告
    public static String getAnnouncementUrl(final int id) {
        // Not the same path as getAnnouncementDetails (get versus getById), although both take
        // only an id.
        return "http://api.shop.example/rest/bulletin/get/" + id;
    }

    //公告列表 /bulletin/getList/{page}/{rows}
    public static String getAnnouncementListUrl(final int page, final int rows) {
        // With page 1 and rows 20 this gives .../getList/1/20.
        return "http://api.shop.example/rest/bulletin/getList/" + page + "/" + rows;
    }

    //获取公告详情 /bulletin/getById/{id}
    public static String getAnnouncementDetails(final int id) {
        return "http://api.shop.example/rest/bulletin/getById/" + id;
    }


    //配件族
    public static String getFamilyAdapter(int partsId, String shouLow) {
        // The second argument is appended unchanged; a null becomes "null".
        return "http://api.shop.example/parts/getFamilyAdapter/" + partsId + "/" + shouLow;
    }

    public static  String storeShopCarDel(final int shopCargoodId){
        // The id identifies a single cart item, not a store.
        return "http://api.shop.example/rest/shopcar/v4/del/" + shopCargoodId;
    }

    public static  String storeShopcarQuery(final int storeId){
        // A fixed "/0" segment follows the store id, so storeId 7 gives .../query/7/0; the add and
        // cut URLs below use the same pattern.
        return "http://api.shop.example/rest/shopcar/v4/query/" + storeId+"/0";
    }


    public static  String storeShopcarAdd(final int storeId){
        return "http://api.shop.example/rest/shopcar/v4/user/add/" + storeId+"/0";
    }

    public static  String storeShopcarcut(final int storeId){
        return "http://api.shop.example/rest/shopcar/v4/user/cut/" + storeId+"/0";
    }



    /**获取消息数量
     *
     */
    public static void getMessageCount() {
        HttpService service = RetrofitManager.getInstance().create(HttpService.class);
        String url = "http://api.shop.example/rest/message/getCount/V14";
        // Only subscribeOn is applied. There is no progress bar or HttpTransformer, because no
        // Activity is involved.
        Observable<Root<MsgCenterEntity>> observable = service.getMsgCount(url).subscribeOn(Schedulers.io());
        // The anonymous observer overrides only onSuccess, so any other callbacks keep
        // HttpObserver's behaviour.
        HttpManager.request(observable, new HttpObserver<MsgCenterEntity>() {

            @Override
            public void onSuccess(Root<MsgCenterEntity> root) {
                // Null data still posts a count of 0, so subscribers always get an update on
                // success.
                if (root.getData()!= null){
                    //总的消息数量
                    int totalCount = root.getData().getBulletinCount() + root.getData().getOrderCount();
                    EventBus.getDefault().post(new MessageEvent.Count(totalCount));
                }else {
                    EventBus.getDefault().post(new MessageEvent.Count(0));
                }
            }
        });
    }


    public static String getAreaUrl(String id) {
        // The id is the last path segment; "110000" gives .../getlist/110000.
        return "http://api.shop.example/areas/getlist/" + id;
    }

    //取消下单前判断
    public static String getCancelHint(String orderId) {
        // Builds the URL checked before an order is cancelled, keyed by order id.
        return "http://api.shop.example/v19/monthcard/hint/" + orderId;
    }

    //再次购买
    public static String getBuyAgain(String orderId) {
        // The order id is appended so the server can add that order's items to the cart again.
        return "http://api.shop.example/rest/v20/cart/add/" + orderId;
    }

    //绑定支付宝
    public static String bindAlipy(){
        // Takes no parameters and always returns the same fixed URL.
        return "http://api.shop.example/rest/virtual/getUpdateCode";
    }

}
