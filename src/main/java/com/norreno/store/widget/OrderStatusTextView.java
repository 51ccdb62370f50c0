/*
 * Text view that acts as the action label on an order, changing its text, border background,
 * padding and visibility to match an order state. A status read from the layout attributes is
 * applied once at construction. Later setStatus calls map a state code to one of the label styles.
 * The status field records which action the label currently stands for, using the three constants.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.norreno.store.R;
import com.norreno.store.utils.DisplayUtil;

public class OrderStatusTextView extends android.support.v7.widget.AppCompatTextView {

//    0待支付 1服务中 2完成 4取消订单 6再次购买

    public static final int STATUS_TO_BE_PAY = 0;
    public static final int STATUS_CANCEL = 4;
    public static final int STATUS_BUY_AGAIN = 6;
    private Context context;
    /**
     * Holds the action code set by the label methods: 4 after setToBePaidStatus, 0 after setPayNow
     * and 6 after setBuyAgAin.
     */
    private int status;

    public OrderStatusTextView(Context context) {
        this(context, null);
    }

    public OrderStatusTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderStatusTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderStatusTextView);
        if (typedArray != null) {
            // Index 0 is the first attribute of the styleable and defaults to 0, so a view
            // declared without it starts out showing the cancel label.
            int statu = typedArray.getInt(0, 0);
            typedArray.recycle();
            setStatus(statu, "0");
        }
    }

    /**
     *设置订单的状态
     */
    public void setStatus(int status, String shopType) {
        setStatus(status,0,shopType);
    }

    public void setStatus(int status,int isevaluted, String shopType) {
        // Codes 1 and 2 hide the label but keep its space. Any other code, such as 4 or 6, leaves
        // the label as it was.
        switch (status) {
            case 0:
                setToBePaidStatus();
                break;
            case 1:
                setInServiceStatus(shopType);
                break;
            case 2:
                setCompletedStatus(isevaluted);
                break;
            default:
                break;
        }
    }

    public void setToBePaidStatus() {
        // An unpaid order's label offers cancelling, so its code is STATUS_CANCEL rather than
        // STATUS_TO_BE_PAY.
        this.status = STATUS_CANCEL;
        setVisibility(VISIBLE);
        setBackgroundResource(R.drawable.shape_radius14_border_ddd);
        setText("取消订单");
        setPadding(DisplayUtil.dip2px(context,11),DisplayUtil.dip2px(context,5),
                DisplayUtil.dip2px(context,11),DisplayUtil.dip2px(context,5));
    }
    /**
     * Unlike setToBePaidStatus, this does not change visibility, so a label hidden earlier stays
     * hidden.
     */
    public void setPayNow(){
        this.status = STATUS_TO_BE_PAY;
        setBackgroundResource(R.drawable.shape_radius14_border_ddd);
        setText("立即支付");
        setPadding(DisplayUtil.dip2px(context,11),DisplayUtil.dip2px(context,5),
                DisplayUtil.dip2px(context,11),DisplayUtil.dip2px(context,5));
    }
    public void setBuyAgAin(){
        setBackgroundResource(R.drawable.shape_radius14_border_ddd);
        setText("再次购买");
        setPadding(DisplayUtil.dip2px(context,11),DisplayUtil.dip2px(context,5),
                DisplayUtil.dip2px(context,11),DisplayUtil.dip2px(context,5));
        this.status = STATUS_BUY_AGAIN;
    }

    public void setInServiceStatus(String shoptype) {
        setVisibility(INVISIBLE);
    }

    public void setCompletedStatus(int isevaluted) {
        setVisibility(INVISIBLE);
    }
}
