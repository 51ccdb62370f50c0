/*
 * Bottom-sheet dialog for choosing a time range, where one pair of hour and minute wheels serves
 * both the start and the end value. A radio group selects which value the wheels edit, and
 * onCheckedChanged saves the wheel position into the value being left and loads the other one.
 * onViewClicked saves the wheels into the checked value, validates the range and passes it to the
 * TimeCallBack as "HH:mm-HH:mm".
 */
package com.norreno.store.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.view.WheelView;
import com.norreno.store.R;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.LogUtils;
import com.garleria.lcfn_library.utils.ToastUtils;

public class TimeRangPicker extends AppCompatDialog implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.hour)
    WheelView hour;
    @BindView(R.id.min)
    WheelView min;
    @BindView(R.id.rb_start)
    RadioButton rbStart;
    @BindView(R.id.rb_end)
    RadioButton rbEnd;
    @BindView(R.id.rg_timerang)
    RadioGroup rgTimerang;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private Context context;
    private TimeCallBack timeCallBack;
    private String time;
    private int starthour;
    private int startmin;
    private int endhour;
    private int endmin;

    public TimeRangPicker(Context context, String time, TimeCallBack timeCallBack) {
        super(context, R.style.CustomStyle);
        this.context = context;
        this.timeCallBack = timeCallBack;
        this.time = time;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_timerang_picker);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtil.getScreenWidth(getContext());
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(false);
        hour.setTextColorOut(ContextCompat.getColor(context, R.color.tcolor_999));
        min.setTextColorOut(ContextCompat.getColor(context, R.color.tcolor_999));
        hour.setTextColorCenter(ContextCompat.getColor(context, R.color.black));
        min.setTextColorCenter(ContextCompat.getColor(context, R.color.black));
        hour.setTextSize(18);
        min.setTextSize(18);
        // Both adapters start at 0, so a wheel's item index equals the hour or minute it shows,
        // and the fields can be read and set directly as indexes.
        hour.setAdapter(new NumericWheelAdapter(0, 23));
        min.setAdapter(new NumericWheelAdapter(0, 59));
        // When no time is given, the range defaults to 08:30 to 18:00.
        if (TextUtils.isEmpty(time)) {
            starthour = 8;
            startmin = 30;
            endhour = 18;
            endmin = 0;
        } else {
            try {
                // Expected format: "HH:mm-HH:mm"
                String[] strings = time.split("-");
                String[] startHourMin = strings[0].split(":");
                String[] endHourMin = strings[1].split(":");
                starthour = Integer.valueOf(startHourMin[0]);
                startmin = Integer.valueOf(startHourMin[1]);
                endhour = Integer.valueOf(endHourMin[0]);
                endmin = Integer.valueOf(endHourMin[1]);
            } catch (Exception e) {
                starthour = 8;
                startmin = 30;
                endhour = 18;
                endmin = 0;
            }
        }

        hour.setCurrentItem(starthour);
        min.setCurrentItem(startmin);
        rgTimerang.setOnCheckedChangeListener(this);
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        if (timeCallBack != null) {
            // The wheel value is saved into whichever button is checked, because onCheckedChanged
            // saves only on a switch and the last edit would otherwise be lost.
            if (rbStart.isChecked()) {
                starthour = hour.getCurrentItem();
                startmin = min.getCurrentItem();
            } else {
                endhour = hour.getCurrentItem();
                endmin = min.getCurrentItem();
            }
            if (starthour == endhour && startmin == endmin) {
                ToastUtils.show("开始时间与结束时间不可一致,请修改");
                return;
            } else {
                // Both times become minutes since midnight, so 08:30 is 510, 18:00 is 1080 and
                // that range passes. Equal times were caught above, so this branch rejects only an
                // end before the start, such as 18:00 to 08:30.
                int i = starthour * 60 + startmin;
                int j = endhour * 60 + endmin;
                if (i < j) {
                    // The dialog closes before the callback runs and only for a valid range, while
                    // both error branches leave it open with a toast.
                    dismiss();
                    timeCallBack.timeRestlt(getTimeString());
                } else {
                    ToastUtils.show("结束时间不能小于开始时间");
                }
            }
            LogUtils.e("--" + starthour + "----" + startmin);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rb_start:
                // Switching to start saves the wheels as the end time before loading the saved
                // start, and the end case below does the reverse.
                endhour = hour.getCurrentItem();
                endmin = min.getCurrentItem();
                hour.setCurrentItem(starthour);
                min.setCurrentItem(startmin);
                break;
            case R.id.rb_end:
                starthour = hour.getCurrentItem();
                startmin = min.getCurrentItem();
                hour.setCurrentItem(endhour);
                min.setCurrentItem(endmin);
                break;
        }
    }

    public interface TimeCallBack {
        void timeRestlt(String s);
    }

    private String getTimeString() {
        return inttoString(starthour) + ":" + inttoString(startmin) + "-" + inttoString(endhour) + ":" + inttoString(endmin);
    }

    /**
     * Pads single digits with a leading zero, so 5 becomes "05" and 18 stays "18".
     */
    private String inttoString(int i) {
        if (i < 10)
            return 0 + "" + i;
        else
            return String.valueOf(i);
    }
}
