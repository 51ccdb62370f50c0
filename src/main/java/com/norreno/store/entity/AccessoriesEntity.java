/*
 * Holds the data of one goods item. It extends AccessoriesListEntity with stock, delivery mode,
 * specifications, comments, activity lists and group-buy fields, and it is Serializable along with
 * its nested types. Each field is read and written through its own getter and setter, with no
 * checks or conversions. The only derived values are three predicates over activityType, which
 * compare it with NORMAL_BUY or GROUP_BY or test one bit. Three static nested classes supply list
 * elements: activity labels, open group-buy entries and key/value specification rows.
 */
package com.norreno.store.entity;

import java.io.Serializable;
import java.util.List;

public class AccessoriesEntity extends AccessoriesListEntity implements Serializable {
    //私保
    public static final int GOODS_TYPE_SELFACCESSORIES = 3;
    //联运
    public static final int GOODSTYPE_EXTERNALACCESSORIE = 1;
    //一般
    public static final int GOODS_TYPE_GENERAL = 2;

    //送货到4S店
    public static final int GOOD_TO_STOREM = 0;
    //送货到家
    public static final int GOOD_TO_HOME = 1;


    //不参加拼团
    public static final int NORMAL_BUY = -1;
    //参加拼团
    public static final int GROUP_BY = 0;
    /**
     * 虚拟销量
     */
    private  int virtualSales;
    public int getVirtualSales() {
        return virtualSales;
    }
    public void setVirtualSales(int virtualSales) {
        this.virtualSales = virtualSales;
    }

    /**
     * Each element is one key/value row. The list stays null until its setter runs.
     */
    private List<Productspecifications> productspecifications;//商品规格

    public List<Productspecifications> getProductspecifications() {
        return productspecifications;
    }

    public void setProductspecifications(List<Productspecifications> productspecifications) {
        this.productspecifications = productspecifications;
    }

    /**
     * 配送方式 GOOD_TO_STOREM / GOOD_TO_HOME
     */
    private int deliver;
    /**
     * Stored as arrivalTime but exposed through getArrivaltime and setArrivaltime, so tools that
     * derive property names from accessors see a property named arrivaltime.
     */
    private String arrivalTime;
    private String headAvatar;
    /**
     * Read through isFromStore() and written through setFromStore, so the property name derived
     * from the accessors is fromStore.
     */
    private boolean isFromStore;
    /**
     * 好评率
     */
    private String praiseRate;
    /**
     * 商品评论
     */
    private List<EvaluationResponseEntity.ResponseCommentsBean> commentsBeans;

    private int type;//货品类型
    private String videoImg;//小视频缩略图
    private int count;//库存
    private String specifications;//具体规格
    private String desc;
    private String details;
    private String service;
    private int clickNumbers;//点击量
    private String microvideo;
    private String vehicleId;//车辆ID
    private String couponName;//优惠券
    /**
     * Activity code read by isGroupBy, isNormal and isSkipe; NORMAL_BUY and GROUP_BY are the
     * values two of them compare against.
     */
    private int activityType;//拼团活动
    private int userJoinActivity;//用户参加活动
    private int groupById;//拼团订单ID
    /**
     * Each element is one open group a buyer can join (see GroupBuyList).
     */
    private List<GroupBuyList> collageDtoList;//拼团列表
    /**
     * groupPrice, serviceFee and marketPrice are plain ints, and this class applies no unit or
     * scale to them.
     */
    private int groupPrice;//拼团价格
    private int number;//拼团需要团员人数
    private int serviceFee;
    private int marketPrice;
    private boolean match;
    private List<GoodsActivity> goodsActivityList;
    private List<GoodsActivity> favourableActivityList;

    public String getArrivaltime() {
        return arrivalTime;
    }

    public void setArrivaltime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }




    public List<GoodsActivity> getFavourableActivityList() {
        return favourableActivityList;
    }

    public void setFavourableActivityList(List<GoodsActivity> favourableActivityList) {
        this.favourableActivityList = favourableActivityList;
    }

    /**
     * A label pair of typeName and name. It is the element type of both goodsActivityList and
     * favourableActivityList.
     */
    public static class GoodsActivity implements Serializable{

        private String typeName;
        private String name;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    public String getHeadAvatar() {
        return headAvatar;
    }

    public void setHeadAvatar(String headAvatar) {
        this.headAvatar = headAvatar;
    }

    public int getGroupById() {
        return groupById;
    }

    public void setGroupById(int groupById) {
        this.groupById = groupById;
    }

    public List<GroupBuyList> getCollageDtoList() {
        return collageDtoList;
    }

    public void setCollageDtoList(List<GroupBuyList> collageDtoList) {
        this.collageDtoList = collageDtoList;
    }

    public int getGroupPrice() {
        return groupPrice;
    }

    public void setGroupPrice(int groupPrice) {
        this.groupPrice = groupPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getUserJoinActivity() {
        return userJoinActivity;
    }

    public void setUserJoinActivity(int userJoinActivity) {
        this.userJoinActivity = userJoinActivity;
    }

    /**
     * True only when activityType equals GROUP_BY, which is exactly 0.
     */
    public boolean isGroupBy(){
        return activityType==GROUP_BY;
    }
    /**
     * Masks bit 1 (value 2), so the masked result is either 0 or 2, and ">=2" means that bit is
     * set. For example, activityType 2, 3 or 6 gives true, while 0, 1 or 4 gives false.
     */
    public boolean isSkipe(){
        return (activityType&2)>=2;
    }
    /**
     * True only when activityType equals NORMAL_BUY, -1, so this and isGroupBy are never both
     * true.
     */
    public boolean isNormal(){
        return activityType==NORMAL_BUY;
    }
    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    /**
     * One open group-buy entry. The constructor fills the id, avatar, remaining-member number and
     * countdown time. nickname, createTime and overdueTime keep 0 or null until their setters run,
     * and isrepeat starts as false.
     */
    public static class GroupBuyList implements Serializable {
        private boolean isrepeat=false;

        public boolean isIsrepeat() {
            return isrepeat;
        }

        public void setIsrepeat(boolean isrepeat) {
            this.isrepeat = isrepeat;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * There is no no-argument constructor, so Java code that creates an entry must supply all
         * four of these values.
         */
        public GroupBuyList(int groupBuyingId, String avatar, int number, long time){
            this.groupBuyingId=groupBuyingId;
            this.avatar=avatar;
            this.number=number;
            this.time=time;
        }

        /**
         * 昵称
         */
        private String nickname;
        /**
         * 距离该团倒计时
         */
        private long time;
        /**
         * 头像
         */
        private String avatar;
        /**
         * 团还需人数
         */
        private int number;
        /**
         * 创建的时间
         */
        private long createTime;
        /**
         * 订单号
         */
        private int groupBuyingId;
        /**
         * 失效时间
         */
        private long overdueTime;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getGroupBuyingId() {
            return groupBuyingId;
        }

        public void setGroupBuyingId(int groupBuyingId) {
            this.groupBuyingId = groupBuyingId;
        }

        public long getOverdueTime() {
            return overdueTime;
        }

        public void setOverdueTime(long overdueTime) {
            this.overdueTime = overdueTime;
        }
    }

    public boolean isFromStore() {
        return isFromStore;
    }

    public void setFromStore(boolean fromStore) {
        isFromStore = fromStore;
    }

    public int getDeliver() {
        return deliver;
    }

    public void setDeliver(int deliver) {
        this.deliver = deliver;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public List<EvaluationResponseEntity.ResponseCommentsBean> getCommentsBeans() {
        return commentsBeans;
    }

    public void setCommentsBeans(List<EvaluationResponseEntity.ResponseCommentsBean> commentsBeans) {
        this.commentsBeans = commentsBeans;
    }

    public int getType() {
        return type;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSpecifications() {
        return specifications;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }


    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public int getClickNumbers() {
        return clickNumbers;
    }

    public void setClickNumbers(int clickNumbers) {
        this.clickNumbers = clickNumbers;
    }

    public String getMicrovideo() {
        return microvideo;
    }

    public void setMicrovideo(String microvideo) {
        this.microvideo = microvideo;
    }





    public int getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(int serviceFee) {
        this.serviceFee = serviceFee;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public boolean isMatch() {
        return match;
    }

    public void setMatch(boolean match) {
        this.match = match;
    }

    public List<GoodsActivity> getGoodsActivityList() {
        return goodsActivityList;
    }

    public void setGoodsActivityList(List<GoodsActivity> goodsActivityList) {
        this.goodsActivityList = goodsActivityList;
    }

    /**
     * A single specification row. The constructor takes both key and value, and either one can
     * later be replaced through its setter.
     */
    public static class Productspecifications implements Serializable {



        private String key;
        private String value;

        public Productspecifications(String key,String value){
            this.key=key;
            this.value=value;
        }
        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
