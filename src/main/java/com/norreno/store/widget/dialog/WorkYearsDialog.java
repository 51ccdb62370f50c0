/*
 * Lets the user pick a work-experience length from a wheel of 50 entries and reports the picked
 * text through WorkYearListener. onCreate fills the wheel from 50 down to 1, each with a 年 suffix,
 * and preselects the current value. Tapping the confirm text reads the centered entry and hands it
 * to the listener.
 */
package com.norreno.store.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.norreno.store.R;

import java.util.ArrayList;
import java.util.List;

public class WorkYearsDialog extends AppCompatDialog {

    @BindView(R.id.wheelview)
    WheelView wheelview;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private WorkYearListener workYearListener;
    private String currentdata;

    public WorkYearsDialog(Context context, String currentdata, WorkYearListener workYearListener) {
        super(context, R.style.CustomStyle);
        this.currentdata = currentdata;
        this.workYearListener = workYearListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_workyears);
        ButterKnife.bind(this);
        List<String> mOptionsItems = new ArrayList<>();
        // Descending order puts "50年" at index 0 and "1年" at index 49.
        for (int i = 50; i > 0; i--) {
            mOptionsItems.add(i + "年");
        }
        wheelview.setCyclic(false);
        wheelview.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        if (!TextUtils.isEmpty(currentdata)) {
            // currentdata must equal an entry exactly; for example "12年" sits at index 38 (50 -
            // 12).
            wheelview.setCurrentItem(mOptionsItems.indexOf(currentdata));
        } else {
            // With no current value, the wheel starts on index 49, the last entry, "1年".
            wheelview.setCurrentItem(49);
        }
        wheelview.setLineSpacingMultiplier(2.3f);
        wheelview.setTextColorOut(ContextCompat.getColor(getContext(), R.color.tcolor_999));
        wheelview.setTextColorCenter(ContextCompat.getColor(getContext(), R.color.black));
        wheelview.setTextSize(18);
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        String data = (String) wheelview.getAdapter().getItem(wheelview.getCurrentItem());
        // With no listener, the tap does nothing and the dialog stays open.
        if (null != workYearListener) {
            workYearListener.workYearData(data);
            dismiss();
        }
    }

    public interface WorkYearListener {
        void workYearData(String data);
    }
}
