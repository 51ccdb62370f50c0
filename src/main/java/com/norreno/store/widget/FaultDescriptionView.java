/*
 * A card that shows a repair order's car model, mileage and fault description, inflated from
 * view_fault_description and bound in the constructor. setData fills all three fields and sets the
 * card's visibility according to whether an order is given; the three setters each write one field
 * and leave visibility alone.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norreno.store.R;
import com.norreno.store.entity.BaseOrderDetailsEntity;

public class FaultDescriptionView extends CardView {
    @BindView(R.id.tv_model)
    TextView tvModel;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.description)
    TextView description;

    public FaultDescriptionView(Context context) {
        this(context, null);
    }

    public FaultDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaultDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_fault_description, this, true);
        ButterKnife.bind(this);
    }

    public void setData(BaseOrderDetailsEntity.RepariOrderInfo repariOrderInfo) {
        if (repariOrderInfo != null) {
            this.setVisibility(View.VISIBLE);
            tvModel.setText(repariOrderInfo.getModel());
            // Mileage gets a "KM" suffix with no space, so 1200 reads "1200KM".
            tvDistance.setText(repariOrderInfo.getMileage() + "KM");
            description.setText(repariOrderInfo.getDescription());
        } else {
            this.setVisibility(View.GONE);
        }
    }

    /**
     * Text set here only shows while the card is visible, so after setData(null) it stays hidden.
     */
    public void setCar(String car) {
        tvModel.setText(car);
    }

    public void setMile(String mile) {
        tvDistance.setText(mile);
    }

    public void setDesc(String desc) {
        description.setText(desc);
    }

}
