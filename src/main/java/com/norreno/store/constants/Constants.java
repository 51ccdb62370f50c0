/*
 * Shared constants held in an interface: int codes, string keys and Chinese hint texts shown to
 * the user, all read by name from other code. The int codes are all distinct: 1 to 23 in one run,
 * then 35, the pay modes 100, 200 and 300, and 1000 to 1003.
 */
package com.norreno.store.constants;

public interface Constants {

    int STOREITEM = 1;
    int CarMOdelITem = 2;
    int GoodsITem = 3;
    int NameAndPhone = 4;
    int CouponItem = 5;
    int Leavemessage = 6;
    int Bottomprice = 7;
    int Buynow = 8;
    int Address = 9;
    int StoreInfo = 10;
    int GoodsPrice = 11;
    int GoodsBanner = 12;
    int GoodTitle = 13;
    int GoodDetailsTitle = 14;
    int GoodDetailsContent = 15;
    int GoodEvaluation = 16;
    int GroupbuyNListNumber = 17;
    int GoodsPriceGroupBy = 18;
    int JoinGroupbuy = 19;
    String submitdata = "submitdata";
    String data = "data";
    String result = "result";
    /**
     * ArrivalTime continues the first run at 20 even though it sits among the string keys, so a
     * new code in that run must skip every value up to 23.
     */
    int ArrivalTime = 20;
    String ID = "Id";
    String StoreID = "StoreID";
    String Status = "status";
    String TITLE = "TITLE";
    int Hint = 1003;
    /**
     * The three pay-mode codes are distinct hundreds, so a stored mode can be matched against each
     * one with ==.
     */
    int BankMode = 100;
    int WxPayMode = 300;
    int AliPayMode = 200;
    String Storedata = "Storedata";
    int CONFIRM_RECEIPT = 1000;
    int CONFIRM_GOOD = 1001;
    int CIRCLE_RADIUS = 1002;
    int Productspecifications = 21;
    String mainphoto="mainphoto";
    String requestCode="requestCode";
    int Question = 22;
    int QUestionAnswer = 23;
    int GOODS_vehicleAdapter = 35;
    String imgUrl="imgUrl";
    String DividingWord="lcfnAndroid";
    String PageMoed="PageMode";
    String isOK="isOK";
    String mode="MODE";
    String IDCARD="IDCARD";
    String BusinessLicense="BusinessLicense";
    String Titlecertificate="Titlecertificate";
    String MaintenancePermit="maintenancePermit";
    String phone="phone";
    String NoNetHint="加载失败，请点击重试";
    String LoginHint="您还未登陆，请点击登陆";
    String NoBindCarHint="您还未绑定车辆，请点击绑定车辆";


    /************************* 空置页面显示文案**********************************/
    String Empty_Text_Shop_Car="去逛逛商城吧，为车主上新品";
    String Empty_Text_Mall="积极上新中，敬请期待";
    String Empty_Text_Service="非常抱歉，给您带来不便，\n服务网点正在建设中";
    String Empty_Text_My_Collection_Service="您还未收藏门店";
    String Empty_Text_My_Collection_Accessories="您还未收藏配件";
    String Empty_Text_My_Car="您还未绑定车辆，点击\"添加爱车\"绑定吧";
    String Empty_Text_My_Order="暂无订单";
    String Empty_Text_Accessories_Detail_Evaluation="此配件暂时无人评论";

    //测试订单号
    long TEST_ORDER_ID = 1231234235L;

    /**
     * Every field in an interface is implicitly public, static and final, so this is a constant
     * even without the final modifier.
     */
    public static  String PriceZERONOTPAY="价格为0 不能支付";

}
