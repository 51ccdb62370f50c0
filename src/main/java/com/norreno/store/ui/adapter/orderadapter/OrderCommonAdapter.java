/*
 * Binds the order list. Each order row shows action buttons, a goods preview, a discount line, the
 * total, and the latest service action. Buttons are set first: orders of type 4 go by status and
 * step, all others by status alone. The bottom bar is then shown only if any of the three buttons
 * remains visible, so that check must run after the button step. The goods preview picks one of
 * four layouts from the item count. A tap on a preview is reported through the shared click
 * wrapper with the whole order and this adapter's status.
 */
package com.norreno.store.ui.adapter.orderadapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.OrderEntity;
import com.norreno.store.entity.OrderItemEntity;
import com.norreno.store.entity.OrderStatusEntity;
import com.norreno.store.utils.DateUtil;
import com.norreno.store.utils.ListUtils;
import com.norreno.store.utils.MathUtil;
import com.norreno.store.widget.PriceTextView;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 订单列表适配器
 */

public class OrderCommonAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {

    /**
     * Fixed at construction and passed to every preview click, so the host learns which order tab
     * the tap came from.
     */
    private int status;
    private List<OrderStatusEntity> orderStatusEntities;

    private RecyclerviewOverall.RvClickListener<OrderEntity> rvClickListener;

    public OrderCommonAdapter(int status, List<OrderStatusEntity> orderStatusEntities, @Nullable List<OrderEntity> data) {
        super(R.layout.item_my_order, data);
        this.orderStatusEntities = orderStatusEntities;
        this.status = status;
    }

    public void setRvClickListener(RecyclerviewOverall.RvClickListener<OrderEntity> rvClickListener) {
        this.rvClickListener = rvClickListener;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final OrderEntity item) {
        // Hidden up front because only the step path sets it again; otherwise a recycled row could
        // keep a visible servicing button.
        helper.setGone(R.id.tv_servicing, false);
        if (item.getType() == 4) {
            initViewWithSteps(helper, item);
        } else {
            initViewWithOrderStatus(helper, item);
        }
        View tv_servicing = helper.getView(R.id.tv_servicing);
        View tv_input_service_code = helper.getView(R.id.tv_input_service_code);
        View tv_receipt = helper.getView(R.id.tv_receipt);
        // Runs after the button step has set the three buttons, so the bottom bar is shown only
        // when at least one is visible.
        if (tv_servicing .getVisibility() == View.GONE && tv_input_service_code.getVisibility() == View.GONE && tv_receipt .getVisibility() == View.GONE){
            helper.setGone(R.id.ll_bottom, false);
        }else {
            helper.setGone(R.id.ll_bottom, true);
        }
        initViewInCommon(helper, item);
        helper.setText(R.id.tv_shop_title, "订单号：" + item.getSn());
        View ll_activity_container = helper.getView(R.id.ll_activity_container);
        int discount = item.getDiscount();
        // Discount in cents; 500 shows as -¥5.00 in the activity line, and 0 hides the line.
        if (discount == 0) {
            ll_activity_container.setVisibility(View.GONE);
        } else {
            ll_activity_container.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_activity_price, "-¥" + MathUtil.rount2(discount / 100d));
        }
        PriceTextView tv_price = helper.getView(R.id.tv_price);
        tv_price.setSkip0limit(true);
        helper.setText(R.id.tv_price, "¥" + MathUtil.rount2(item.getOrderAmount() / 100d));
        helper.setGone(R.id.cl_price_container, true);
        helper.setGone(R.id.line, true);
        // For type 4, the price block and its divider are hidden only when the order has no items
        // and a zero amount; any other case shows them.
        if (item.getType() == 4) {
            if (item.getItem() == null || ListUtils.isNull(item.getItem())) {
                if (item.getOrderAmount() == 0) {
                    helper.setGone(R.id.cl_price_container, false);
                    helper.setGone(R.id.line, false);
                } else {
                    helper.setGone(R.id.cl_price_container, true);
                    helper.setGone(R.id.line, true);
                }
            } else {
                helper.setGone(R.id.cl_price_container, true);
                helper.setGone(R.id.line, true);
            }

            // Only a type 4 order with a zero amount turns the zero limit off on the price view;
            // every other path turns it on.
            if (item.getOrderAmount() == 0){
                tv_price.setSkip0limit(false);
                helper.setText(R.id.tv_price, "¥" + MathUtil.rount2(item.getOrderAmount() / 100d));
            }else {
                tv_price.setSkip0limit(true);
                helper.setText(R.id.tv_price, "¥" + MathUtil.rount2(item.getOrderAmount() / 100d));
            }
        }else{
            tv_price.setSkip0limit(true);
            helper.setText(R.id.tv_price, "¥" + MathUtil.rount2(item.getOrderAmount() / 100d));
        }

        OrderEntity.ResponseOrderActionBean responseOrderAction = item.getResponseOrderAction();
        // With no latest action the service status block is hidden; otherwise it shows the action
        // note and its time in full date and time form.
        if (responseOrderAction == null) {
            helper.setGone(R.id.cl_service_status_container, false);
        } else {
            helper.setGone(R.id.cl_service_status_container, true);
            helper.setText(R.id.tv_service_order_status, responseOrderAction.getActionNote());
            helper.setText(R.id.tv_service_order_time, DateUtil.longTostring(responseOrderAction.getActionTime(), DateUtil.DatePattern.ALL_TIME));

        }

        // Child clicks go to the listener the host sets for child views, apart from the preview
        // list, which reports through the click wrapper.
        helper.addOnClickListener(R.id.tv_input_service_code);
        helper.addOnClickListener(R.id.tv_servicing);
        helper.addOnClickListener(R.id.tv_check_detail);
        helper.addOnClickListener(R.id.cl_service_status_container);
        helper.addOnClickListener(R.id.cl_container);
        helper.addOnClickListener(R.id.tv_receipt);
        // setVisible makes the count invisible rather than gone when it is 0, so the row keeps its
        // layout space.
        helper.setVisible(R.id.tv_num, item.getNum() != 0);
        helper.setText(R.id.tv_num, "共 " + item.getNum() + " 件");
    }

    /**
     * Step path for type 4 orders. It resets all three buttons and sets them by status. The final
     * line sets the service code button from the step alone, so the status cases end up deciding
     * only the servicing button. Example: status 0 with step 3 shows servicing and hides the code
     * button. The receipt button is never shown on this path.
     */
    private void initViewWithSteps(BaseViewHolder helper, OrderEntity item) {
        helper.setGone(R.id.tv_servicing, false);
        helper.setGone(R.id.tv_input_service_code, false);
        helper.setGone(R.id.tv_receipt, false);
        switch (item.getOrderStatus()) {
            case -1:
                helper.setGone(R.id.tv_input_service_code, true);
                break;
            case 0:
                helper.setGone(R.id.tv_servicing, true);
                helper.setGone(R.id.tv_input_service_code, true);
                break;
            case 2:
                helper.setGone(R.id.tv_servicing, false);
                helper.setGone(R.id.tv_input_service_code, false);
                break;
            case 4:
                helper.setGone(R.id.tv_servicing, true);
                helper.setGone(R.id.tv_input_service_code, true);
                break;
            case 5:
                helper.setGone(R.id.tv_input_service_code, false);
                break;
        }
        // 最终由步骤决定是否显示输入服务码
        helper.setGone(R.id.tv_input_service_code,item.getSteps() == 4);
    }


    /**
     * Status path for other order types. Status -1 shows the code button. Status 4 shows the
     * receipt button when the step is 8 and the code button otherwise. Any other status leaves
     * both hidden. The servicing button is not touched here and stays hidden from the reset in
     * convert.
     */
    private void initViewWithOrderStatus(BaseViewHolder helper, OrderEntity item) {
        helper.setGone(R.id.tv_input_service_code, false);
        helper.setGone(R.id.tv_receipt, false);
        switch (item.getOrderStatus()) {
            case -1:
                helper.setGone(R.id.tv_input_service_code, true);
                break;
            case 4:
                if (item.getSteps() == 8) {
                    helper.setGone(R.id.tv_input_service_code, false);
                    helper.setGone(R.id.tv_receipt, true);
                } else {
                    helper.setGone(R.id.tv_input_service_code, true);
                    helper.setGone(R.id.tv_receipt, false);
                }
                break;
        }
    }

    /**
     * Picks the goods preview. A type 4 order with no items shows its own service title and time
     * in a vertical list. More than one item shows a horizontal strip of thumbnails. Exactly one
     * item shows a single image and name. No items hides both views.
     */
    private void initViewInCommon(final BaseViewHolder helper, final OrderEntity item) {

        RecyclerView rv_commodity = helper.getView(R.id.rv_commodity);
        helper.setGone(R.id.rv_commodity, true);
        helper.setGone(R.id.ll_single_commodity, true);
        BaseQuickAdapter adapter = null;

        if (item.getType() == 4 && ListUtils.isNull(item.getItem())) {
            rv_commodity.setLayoutManager(new LinearLayoutManager(mContext));
            // The order itself is wrapped as a one-element list so the service layout can show its
            // title and time.
            adapter = new OrderServiceAdapter(R.layout.item_service_order, Arrays.asList(item));
            rv_commodity.setAdapter(adapter);
            helper.setGone(R.id.ll_single_commodity, false);
        } else {
            if (item.getItem().size() > 1) {
                helper.setGone(R.id.ll_single_commodity, false);
                // Horizontal so the thumbnails lie in one strip across the row.
                rv_commodity.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                adapter = new BaseQuickAdapter<OrderItemEntity, BaseViewHolder>(
                        R.layout.item_order_image, item.getItem()) {
                    @Override
                    protected void convert(BaseViewHolder helper, OrderItemEntity item) {
                        ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, item.getThumb(), (ImageView) helper.getView(R.id.iv_duo_image));
                    }
                };
                rv_commodity.setAdapter(adapter);
            } else if (item.getItem().size() == 1) {
                OrderItemEntity orderItemEntity = item.getItem().get(0);
                // A null single item returns before the name is set, so that row keeps the views
                // as reset above.
                if (null == orderItemEntity) {
                    return;
                }
                helper.setGone(R.id.rv_commodity, false);
                ShowImageUtils.showImageView(mContext, R.drawable.pic_default_goods_list, orderItemEntity.getThumb(), (ImageView) helper.getView(R.id.iv_single_img));
                helper.setText(R.id.tv_single_name, orderItemEntity.getGoodsName());
            } else {

                helper.setGone(R.id.rv_commodity, false);
                helper.setGone(R.id.ll_single_commodity, false);
            }
        }
        // Only the list layouts get the wrapper; the single-item layout has no adapter, and its
        // taps go through the child click ids.
        if (adapter != null)
            adapter.setOnItemClickListener(new RecyclerviewOverall<OrderEntity>(item, status, rvClickListener));
    }


}
