/*
 * A repair service fee card. It lists service work-hour entries, and rows the user added can be
 * removed by tapping the row or its icon. Each add or remove posts the adapter's resulting list on
 * the default EventBus. The add and purchase buttons start the project search screen for a result,
 * passing the vehicle and order ids, and the host must hand the chosen entry back through
 * onActivityResult(entity). The header can list, in colour, the items still missing.
 */
package com.norreno.store.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.ServiceWorkinghourEntity;
import com.norreno.store.ui.activity.ServiceProjecSearchActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RepairServiceFeeView extends CardView {
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.rv_service_project)
    RecyclerView rvServiceProject;

    private BaseQuickAdapter<ServiceWorkinghourEntity, BaseViewHolder> baseQuickAdapter;
    /**
     * Sent as an intent extra when the search screen opens. If it is not set before the click, the
     * extra is null.
     */
    private String orderId;
    private String vehicleId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public RepairServiceFeeView(Context context) {
        this(context, null);
    }

    public RepairServiceFeeView(Context context,  @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RepairServiceFeeView(Context context,  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_repair_service_fee,this,true);
        ButterKnife.bind(this);
        rvServiceProject.setLayoutManager(new LinearLayoutManager(getContext()));
        rvServiceProject.setNestedScrollingEnabled(false);
        // Each row shows the project name and hours. The icon picks its enabled or disabled
        // drawable from whether the user added that row.
        baseQuickAdapter = new BaseQuickAdapter<ServiceWorkinghourEntity, BaseViewHolder>(R.layout.item_service_fee_project) {
            @Override
            protected void convert(BaseViewHolder helper, ServiceWorkinghourEntity item) {
                helper.setText(R.id.tv_name, item.getMaintanenceProject());
                helper.setText(R.id.tv_hour, String.valueOf(item.getHours()));
                if (item.isUseradd()) {
                    helper.setImageResource(R.id.iv_delete_or_add, R.drawable.repair_creat_list_sub_enable);
                } else {
                    helper.setImageResource(R.id.iv_delete_or_add, R.drawable.repair_creat_list_sub_disable);
                }
                // Registers the icon so taps on it reach the child-click listener below, not only
                // the row-click listener.
                helper.addOnClickListener(R.id.iv_delete_or_add);
            }
        };
        rvServiceProject.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceWorkinghourEntity item = baseQuickAdapter.getItem(position);
                // Only user-added rows can be removed; taps on other rows do nothing. The icon
                // handler below applies the same rule.
                if (item.isUseradd()) {
                    baseQuickAdapter.remove(position);
                    // Posts the list as it stands after the removal, so subscribers see the
                    // remaining entries.
                    EventBus.getDefault().post(baseQuickAdapter.getData());
                }
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceWorkinghourEntity item = baseQuickAdapter.getItem(position);
                if (item.isUseradd()) {
                    baseQuickAdapter.remove(position);
                    EventBus.getDefault().post(baseQuickAdapter.getData());
                }
            }
        });
    }

    /**
     * Both buttons open the same search screen with request code 100. The cast means this view
     * must be hosted directly in an Activity context, or the click throws ClassCastException.
     */
    @OnClick({R.id.tv_purchase, R.id.iv_add})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getContext(), ServiceProjecSearchActivity.class);
        intent.putExtra("vehicleId", vehicleId);
        intent.putExtra("orderId", orderId);
        ((Activity)getContext()).startActivityForResult(intent, 100);
    }

    public void setData(List<ServiceWorkinghourEntity> data){
        // Replaces the whole list and posts no EventBus event.
        baseQuickAdapter.setNewData(data);
    }

    public void setHeadText(String headText) {
        // Empty or null input shows the fixed prompt and skips the coloured form.
        if (TextUtils.isEmpty(headText)){
            this.tvHead.setText("若还未添加维修项目，请手动添加！");
            return;
        }
        try{
            // With headText "AB", ft is "还有AB未添…". Characters 0–2 ("还有") get the first colour, 2–4
            // ("AB") the second, and 4 to the end the first again.
            String ft = "还有" + headText + "未添加到维修项目，请手动添加！";
            SpannableString spannableString = new SpannableString(ft);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FDA762")),0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#5274F4")),2,headText.length()+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FDA762")),headText.length()+2,ft.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.tvHead.setText(spannableString);
        }catch (Exception e){
            // If building the spans fails, the header keeps its previous text.
            Log.e("Error",e.getMessage());
        }

    }

    public void onActivityResult(ServiceWorkinghourEntity entity){
        // A null result, for example when nothing was chosen, is ignored. Otherwise the entry is
        // appended at the end and the full list is posted.
        if (entity!=null) {
            baseQuickAdapter.addData(entity);
            EventBus.getDefault().post(baseQuickAdapter.getData());
        }
    }

}
