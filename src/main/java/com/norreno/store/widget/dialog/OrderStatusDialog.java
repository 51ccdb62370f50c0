/*
 * Lists an order's status actions as a vertical timeline in a dialog that is 80% of the screen
 * width. The constructor reverses its copy of the list, and the layout manager uses reverse
 * layout, which puts position 0 at the bottom. For input A, B, C the stored list is C, B, A, and
 * the screen shows A, B, C from top to bottom. Each row shows the action's date, its clock time
 * and its note. Touching outside the dialog or tapping the close icon dismisses it.
 */
package com.norreno.store.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.OrderEntity;
import com.norreno.store.utils.DateUtil;
import com.norreno.store.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrderStatusDialog extends AppCompatDialog {
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.img_close)
    ImageView imgclose;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private List<OrderEntity.ResponseOrderActionBean> actions;
    private Context context;

    public OrderStatusDialog(Context context, List<OrderEntity.ResponseOrderActionBean> actions) {
        super(context, R.style.CustomStyle);
        this.actions = new ArrayList<>(actions);
        // Reverses a private copy, so the caller's list keeps its order.
        Collections.reverse(this.actions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_status);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtil.getScreenWidth(getContext()) * 80 / 100;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        BaseQuickAdapter adapter = new BaseQuickAdapter<OrderEntity.ResponseOrderActionBean, BaseViewHolder>(R.layout.dialog_item_order_status, actions) {
            @Override
            protected void convert(BaseViewHolder helper, OrderEntity.ResponseOrderActionBean item) {
                // The same timestamp is formatted twice, once as month and day and once as hour
                // and minute.
                helper.setText(R.id.tv_date, DateUtil.longTostring(item.getActionTime(), DateUtil.DatePattern.ONLY_MONTH_DAY));
                helper.setText(R.id.tv_time, DateUtil.longTostring(item.getActionTime(), DateUtil.DatePattern.ONLY_HOUR_MINUTE));
                helper.setText(R.id.tv_status_content, item.getActionNote());
                // Position 0 is the bottom row, so its lower connector is hidden, and the last
                // position is the top row, so its upper connector is hidden. This makes the line
                // stop at both ends, and a single action hides both connectors.
                helper.setVisible(R.id.line_bottom,helper.getAdapterPosition()!=0);
                helper.setVisible(R.id.line_top,helper.getAdapterPosition()!=getItemCount()-1);
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }

    @OnClick( R.id.img_close)
    public void onViewClicked() {
        dismiss();
    }
}
