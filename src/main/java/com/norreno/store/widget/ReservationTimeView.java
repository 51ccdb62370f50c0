/*
 * A card that inflates its reservation layout into itself and shows a date, a weekday and a time
 * in three text views. Each constructor chains to the three-argument form, which inflates and then
 * binds. Binding has to come second because it looks the fields up among the children the
 * inflation just added. Callers pass either three separate strings or one comma-separated string.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norreno.store.R;

public class ReservationTimeView extends CardView {
    @BindView(R.id.tv_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_week)
    TextView tvWeek;
    @BindView(R.id.time)
    TextView time;




    public ReservationTimeView(Context context) {
        this(context, null);
    }

    public ReservationTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReservationTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Passing true attaches the inflated views as children of this card rather than returning
        // a detached tree.
        LayoutInflater.from(context).inflate(R.layout.view_reservationtime,this,true);
        ButterKnife.bind(this);
    }

    public void setTime(String data, String week, String time) {
        this.tvData.setText(data);
        this.tvWeek.setText(week);
        this.time.setText(time);
    }

    // Expects "date,week,time"; shorter input is ignored.
    public void setTime(String time) {
        if (!TextUtils.isEmpty(time)){
            // split drops trailing empty parts, so "a,b," gives only two pieces and is skipped,
            // while "a,b,c,d" uses the first three and ignores the rest.
            String[] s = time.split(",");
            if (s.length >= 3){
                setTime(s[0],s[1],s[2]);
            }
        }
    }
}
