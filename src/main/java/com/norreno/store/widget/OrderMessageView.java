/*
 * Card that shows the message left for the vehicle owner: a block of text and a three-column grid
 * of attached photos. One adapter is built in the constructor and kept for the card's lifetime.
 * setData decides whether the card is shown at all, then passes the text and the comma-separated
 * photo list to the two setters. Tapping a photo opens all current photos in the large-image
 * viewer at the tapped position.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.BaseOrderDetailsEntity;
import com.norreno.store.manager.ActivityJumpManager;
import com.garleria.lcfn_library.glide.ShowImageUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Describe:给车主留言view
 */
public class OrderMessageView extends CardView {

    @BindView(R.id.tv_content)
    TextView tvcontent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * A single adapter is reused by every setleaveImage call, which swaps its data instead of
     * creating a new adapter.
     */
    private BaseQuickAdapter<String, BaseViewHolder> quickAdapter;

    public OrderMessageView(Context context) {
        this(context, null);
    }

    public OrderMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderMessageView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_owner_message, this, true);
        ButterKnife.bind(this);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        quickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ordermessage) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                ImageView view = helper.getView(R.id.img);
                ShowImageUtils.showImageView(mContext, -1, item, view);
            }
        };
        recyclerView.setAdapter(quickAdapter);

        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's list at tap time, so it reflects the latest setleaveImage
                // call.
                ActivityJumpManager.startLargerImage(context,
                        quickAdapter.getData().toArray(new String[quickAdapter.getData().size()]), position);
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void setTvcontent(String string) {
        tvcontent.setText(string);
    }

    public void setleaveImage(String images) {
        // Empty or null input only hides the grid; the adapter keeps its earlier photos until new
        // ones are set.
        if (TextUtils.isEmpty(images)) {
            recyclerView.setVisibility(GONE);
            return;
        }
        recyclerView.setVisibility(VISIBLE);
        // A value such as a.jpg,b.jpg becomes two grid cells; trailing commas add no empty cells.
        List<String> strings = Arrays.asList(images.split(","));
        quickAdapter.setNewData(strings);
    }

    public void setData(BaseOrderDetailsEntity.ReparilMessage entity) {
        if (entity == null) {
            setVisibility(GONE);
        } else {
            // The card is hidden only when both the text and the photos are empty. Either one
            // alone keeps it visible, and a missing text is still passed to setTvcontent.
            if (TextUtils.isEmpty(entity.getLeaveImage()) && TextUtils.isEmpty(entity.getLeaveMessage())) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                //留言内容
                setTvcontent(entity.getLeaveMessage());
                setleaveImage(entity.getLeaveImage());
            }
        }
    }
}
