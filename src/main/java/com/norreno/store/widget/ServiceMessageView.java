/*
 * A card that inflates its message layout into itself and exposes a title, an editable message
 * with a hint, and a RecyclerView for images. Callers fill the image list through getRecyclerView
 * and read the typed text back with getMessage.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norreno.store.R;

/**
 * 消息view,包含图片
 */
public class ServiceMessageView extends CardView {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.rcv_img)
    RecyclerView rcvImg;

    public ServiceMessageView(Context context) {
        this(context, null);
    }

    public ServiceMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // attachToRoot true makes the layout's views children of this card. The bind call must run
        // after this line so the three fields can be found among those children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_service_message, this, true);
        ButterKnife.bind(this);
    }

    public RecyclerView getRecyclerView() {
        return this.rcvImg;
    }

    public String getMessage() {
        // Leading and trailing whitespace is dropped, so input of only spaces returns an empty
        // string.
        return etMessage.getText().toString().trim();
    }

    public void setTitle(String title) {
        tv1.setText(title);
    }

    public void setContentHint(String hint) {
        etMessage.setHint(hint);
    }
}
