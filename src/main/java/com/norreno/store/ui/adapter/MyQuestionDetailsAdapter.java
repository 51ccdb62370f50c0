/*
 * Binds a question-details list in which view type 22 renders the question itself and every other
 * type is treated as an answer. The constructor registers the two layouts and precomputes the
 * thumbnail size. convert then dispatches by view type to setTitle or setAnswer. The question row
 * nests an ImgAdapter grid of its pictures, and each answer with cart items nests a
 * QuestionGoodsAdapter list; both inner classes use the outer context, and ImgAdapter also uses
 * the shared imgwith size. Clicks on tv_showall go through the library's child-click mechanism to
 * whatever listener the host registers.
 */
package com.norreno.store.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norreno.store.R;
import com.norreno.store.entity.QuestionDetailsEntity;
import com.norreno.store.entity.QuestionListEntity;
import com.norreno.store.interfacepackage.ItemType;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.utils.DateUtil;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.utils.PriceUtils;
import com.norreno.store.utils.SpanUtils;
import com.norreno.store.widget.drawable.CircleDrawable;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.List;

/**
 * 我的问题详情
 */
public class MyQuestionDetailsAdapter extends BaseQuickAdapter<ItemType, BaseViewHolder> {

    /**
     * Side length in pixels of each square question thumbnail. It is fixed at construction from
     * the screen width, so every ImgAdapter cell in the list gets the same size.
     */
    private final int imgwith;

    public MyQuestionDetailsAdapter(Context context) {
        // Starts with no data, so rows must be supplied afterwards through the base adapter's data
        // methods as a mix of QuestionListEntity and ReplyQuestionsBean items.
        super(null);

        // The delegate has to be set before the layouts are registered on it below. Each item's
        // own getItemType value selects its layout.
        setMultiTypeDelegate(new MultiTypeDelegate<ItemType>() {
            @Override
            protected int getItemType(ItemType entity) {
                //根据你的实体类来判断布局类型
                return entity.getItemType();
            }
        });

        // Type 22 must come from a QuestionListEntity and type 23 from a ReplyQuestionsBean,
        // because convert casts each item according to its view type.
        getMultiTypeDelegate()
                .registerItemType(22, R.layout.item_question_details_title)
                .registerItemType(23, R.layout.item_my_question_details);
        // Subtracts DisplayUtil.dip2px(context, 90) from the screen width and splits the rest into
        // six columns, matching the six-span grid in setTitle. For example, a 1080 px width with
        // 270 px for the margin gives 135 px per thumbnail. Integer division drops any remainder.
        imgwith = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(context, 90)) / 6;

    }

    @Override
    protected void convert(BaseViewHolder helper, ItemType item) {
        // Any view type other than 22 goes to setAnswer, so every item reaching that branch must
        // be a ReplyQuestionsBean instance.
        switch (helper.getItemViewType()) {
            case 22:
                setTitle(helper, ((QuestionListEntity) item));
                break;
            default:
                setAnswer(helper, (QuestionDetailsEntity.ReplyQuestionsBean) item);
                break;
        }
    }

    protected void setTitle(BaseViewHolder helper, QuestionListEntity item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        // The content text's line height is passed to setLineHeight for the leading icon.
        int textSize = tvContent.getLineHeight();
        SpanUtils spanUtils = new SpanUtils();
        // Builds a single run: points icon, a gap, the points value in orange, another gap, then
        // the question text.
        spanUtils.appendImage(R.drawable.jifen,2)
                .setLineHeight(textSize,2)
                .appendSpace(15)
                .append(item.getIntegral()+"")
                .setForegroundColor(ContextCompat.getColor(mContext,R.color.bg_ff8a2c))
                .appendSpace(15)
                .append(item.getQuestion());
        tvContent.setText(spanUtils.create());

        // When the image list is null or empty, the grid is set to GONE so that a recycled holder
        // does not keep showing another question's pictures.
        List<String> listPartImg = Utils.getPartImgList(item.getImage());
        RecyclerView rv = helper.getView(R.id.imgRv);

        if (ListUtils.isNull(listPartImg)){
            rv.setVisibility(View.GONE);
        }else {
            rv.setVisibility(View.VISIBLE);
            // A fresh layout manager and ImgAdapter are attached on every bind because the holder
            // may be reused for a different question. The six spans match the imgwith calculation.
            rv.setLayoutManager(new GridLayoutManager(mContext, 6));
            rv.setNestedScrollingEnabled(false);
            ImgAdapter adapter = new ImgAdapter(listPartImg);
            rv.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the large-image viewer with the whole image list and the tapped index.
                    ActivityJumpManager.startLargerImage(mContext, adapter.getData(), position);

                }
            });
        }

        // Loads the avatar URL as a circle and passes a circular default-avatar drawable along
        // with it.
        ShowImageUtils.showImageViewToCircle(mContext, new CircleDrawable(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_defalut_avater)), item.getAvatar(), ((ImageView) helper.getView(R.id.img_avatar)));
        helper.setText(R.id.tv_phone, item.getPhone());
        helper.setText(R.id.time,DateUtil.longTostring(item.getCreatetime(), DateUtil.DatePattern.ONLY_MONTH_SEC_CN));
        // The show-all link is hidden when getIsAny() is 0. Its clicks reach the adapter's
        // item-child click listener.
        helper.setGone(R.id.tv_showall,item.getIsAny()==0);
        helper.addOnClickListener(R.id.tv_showall);
    }

    protected void setAnswer(BaseViewHolder helper, QuestionDetailsEntity.ReplyQuestionsBean item) {
        ShowImageUtils.showImageViewToCircle(mContext, new CircleDrawable(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_technician_default_avatar_1)), item.getAvatar(), ((ImageView) helper.getView(R.id.avatar)));
        // A null or empty nickname shows blank text. A nickname longer than five characters is cut
        // to four characters plus an ellipsis, so "abcdef" shows "abcd..." while a five-character
        // name shows in full.
        if (TextUtils.isEmpty(item.getNickname())) {
            helper.setText(R.id.name, "");
        } else {
            if (item.getNickname().length() > 5) {
                helper.setText(R.id.name, item.getNickname().substring(0, 4) + "...");
            } else {
                helper.setText(R.id.name, item.getNickname());
            }
        }

        // Only a goldMedal value of exactly "1" shows the expert badge. The badge is built as
        // label text, a gap of 5 dp converted by dip2px, then the gold icon.
        if (TextUtils.equals("1", item.getGoldMedal())) {
            helper.setGone(R.id.expert_grade, true);

            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("金牌专家");
            spanUtils.appendSpace(DisplayUtil.dip2px(mContext, 5));
            spanUtils.appendImage(R.drawable.professor_on_line_gold);

            helper.setText(R.id.expert_grade, spanUtils.create());
        } else {
            helper.setGone(R.id.expert_grade, false);
        }

        // Status 0 shows the adoption button. Statuses 1 and 3 show the answer-status label, each
        // with its own caption. Any other status hides both views.
        if (item.getStatus() == 0) {

            helper.setGone(R.id.tv_immediate_adoption, true);
            helper.setGone(R.id.tv_answer_status, false);
        } else if (item.getStatus() == 1) {
            helper.setGone(R.id.tv_immediate_adoption, false);
            helper.setGone(R.id.tv_answer_status, true);
            helper.setText(R.id.tv_answer_status, "--推荐答案");
        }else if (item.getStatus() == 3){
            helper.setGone(R.id.tv_immediate_adoption, false);
            helper.setGone(R.id.tv_answer_status, true);
            helper.setText(R.id.tv_answer_status, "--采纳答案");
        } else {
            helper.setGone(R.id.tv_immediate_adoption, false);
            helper.setGone(R.id.tv_answer_status, false);
        }

        // This runs after the status branch, so the adoption button ends up hidden for every
        // status, including 0.
        helper.setGone(R.id.tv_immediate_adoption,false);
        helper.setText(R.id.tv_program_content, item.getSolution());
        helper.setText(R.id.time, DateUtil.longTostring(item.getCreatimeTime(), DateUtil.DatePattern.ONLY_MONTH_SEC_CN));


        // A non-empty cart reveals the vehicle, goods list, total and store rows. Otherwise all
        // six views are hidden together, so a recycled holder does not keep another answer's
        // goods.
        if (!ListUtils.isNull(item.getCart())) {
            helper.setGone(R.id.tv_hint_good, true);
            helper.setGone(R.id.tv_VehicleName, true);
            helper.setGone(R.id.goodsrecyclerview, true);
            helper.setGone(R.id.tv_total, true);
            helper.setGone(R.id.tv_storeName_hint, true);
            helper.setGone(R.id.ll_stroe, true);

            RecyclerView rv = helper.getView(R.id.goodsrecyclerview);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            // A new goods adapter is created on each bind, backed directly by this answer's cart
            // list.
            QuestionGoodsAdapter adapter = new QuestionGoodsAdapter(item.getCart());
            rv.setAdapter(adapter);

            helper.setText(R.id.tv_VehicleName, item.getVehicleName());
            // allprice is divided by 100 before rounding, so a value of 12345 reaches rount2 as
            // 123.45. The total is labelled as excluding the service fee.
            helper.setText(R.id.tv_total, "合计:¥" + MathUtil.rount2(item.getAllprice() / 100.00) + "(不含服务费)");
            helper.setText(R.id.tv_storeName, item.getStoreName());

            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("选购商品").setForegroundColor(ContextCompat.getColor(mContext, R.color.black));
            spanUtils.append(":").setForegroundColor(ContextCompat.getColor(mContext, R.color.black));

            helper.setText(R.id.tv_hint_good, spanUtils.create());
        } else {
            helper.setGone(R.id.tv_hint_good, false);
            helper.setGone(R.id.tv_VehicleName, false);
            helper.setGone(R.id.goodsrecyclerview, false);
            helper.setGone(R.id.tv_total, false);
            helper.setGone(R.id.tv_storeName_hint, false);
            helper.setGone(R.id.ll_stroe, false);
        }


    }

    /**
     * Fills the question's picture grid and forces each cell to the outer imgwith square with a 12
     * dp right margin.
     */
    class ImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ImgAdapter(List<String> data) {
            super(R.layout.question_item_images, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ImageView ivImage = helper.getView(R.id.iv_image1);
            // The cast requires the image view to be the row's root, so that it carries
            // RecyclerView layout params.
            RecyclerView.LayoutParams pams = (RecyclerView.LayoutParams) ivImage.getLayoutParams();
            pams.width = imgwith;
            pams.height = imgwith;
            pams.rightMargin = DisplayUtil.dip2px(mContext, 12);
            ivImage.setLayoutParams(pams);
            ShowImageUtils.showImageView(mContext, -1, item, ivImage);
        }
    }

    /**
     * Lists an answer's cart lines with goods price, goods count, service fee and service-fee
     * count.
     */
    class QuestionGoodsAdapter extends BaseQuickAdapter<QuestionDetailsEntity.ReplyQuestionsBean.CartBean, BaseViewHolder> {

        public QuestionGoodsAdapter(@Nullable List<QuestionDetailsEntity.ReplyQuestionsBean.CartBean> data) {
            super(R.layout.item_my_question_details_goods, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionDetailsEntity.ReplyQuestionsBean.CartBean item) {
            helper.setText(R.id.tv_title, item.getGoodsName());
            helper.setText(R.id.tv_goodsprice, PriceUtils.setPriceBlack(mContext, item.getGoodsPrice()));
            helper.setText(R.id.tv_goodsNum, "X" + item.getGoodsNumber());
            // Group status 0 shows the service fee count as X1, and status 1 shows it once per
            // goods unit. Any other value leaves tv_servicefeeNum untouched.
            if (item.getGroupStatus() == 0) {
                helper.setText(R.id.tv_servicefeeNum, "X1");
            } else if (item.getGroupStatus() == 1) {
                helper.setText(R.id.tv_servicefeeNum, "X" + item.getGoodsNumber());
            }
            helper.setText(R.id.tv_servicefee, PriceUtils.setPriceBlack(mContext, item.getServiceCharge()));

        }
    }
}
