/*
 * Shows a message center with two fixed category tiles, order messages and notices, each carrying
 * an unread badge, plus a list that holds at most one latest message from the server. Counts and
 * the latest message are fetched on every onResume. The right action-bar image calls the clear
 * endpoint, and a successful call zeroes both badges locally. Tapping a tile opens MsgListActivity
 * in mode 1 or 2, and tapping the message opens the store-station screen. A banner asking the user
 * to enable notifications is hidden when permission is already granted or when the user closes it;
 * its open button leads to the app's system settings page.
 */
package com.norreno.store.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.MessageCenterEntity;
import com.norreno.store.entity.MessageTypeEntity;
import com.norreno.store.entity.MsgCenterEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.DateUtil;
import com.norreno.store.utils.NotificationUtils;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.utils.ToastUtils;
import com.garleria.lcfn_library.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends ButtBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview_h)
    RecyclerView recyclerviewH;
    @BindView(R.id.recyclerview_v)
    RecyclerView recyclerviewV;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_close)
    ImageView tvClose;
    @BindView(R.id.ll_notification)
    LinearLayout llNotification;
    /**
     * Tile adapter; initViews puts orders at index 0 and notices at index 1, and the network
     * callbacks write counts by those indexes.
     */
    private BaseQuickAdapter<MessageTypeEntity, BaseViewHolder> baseQuickAdapter;
    /**
     * Message-list adapter; it is created empty and filled by getData.
     */
    private BaseQuickAdapter<MessageCenterEntity, BaseViewHolder> baseQuickAdapter2;

    @Override
    public boolean ShowRightImg() {
        return true;
    }

    @Override
    public void clickRightImg(View view) {
        super.clickRightImg(view);
        //清除
        clearMessage();

    }

    private void clearMessage() {
        // Unlike getData, this request also applies a progress indicator while it runs.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).clearMessage("http://user.shop.example/rest/message/clearMessage")
                        .compose(ProgressUtils.<Root<String>>applyProgressBar(MessageCenterActivity.this))
                        .compose(new HttpTransformer<Root<String>>(MessageCenterActivity.this))
                , new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> root) {
                        ToastUtils.show("全部已读");
                        List<MessageTypeEntity> dataList = baseQuickAdapter.getData();
                        // These indexes match the order in which initViews added the tiles;
                        // setting 0 hides each badge on the next redraw.
                        dataList.get(0).setCount(0);
                        dataList.get(1).setCount(0);
                        baseQuickAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onError(int code, int status, String msg) {

                    }
                });

    }

    @Override
    public int getResId() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        setTitle("消息中心");
        showActionBarBottomLine();
        tv_righ_img.setImageResource(R.drawable.news_centre_qingchu);
        // The banner starts visible and is hidden here only when notifications are already
        // allowed.
        if (NotificationUtils.isNotificationPermission(this)) {
            llNotification.setVisibility(View.GONE);
        }
        // Two columns, so the two tiles sit side by side.
        recyclerviewH.setLayoutManager(new GridLayoutManager(this, 2));
        List<MessageTypeEntity> messageTypeEntities = new ArrayList<>();
        messageTypeEntities.add(new MessageTypeEntity(0, R.drawable.news_centre_oder, "订单消息"));
        messageTypeEntities.add(new MessageTypeEntity(0, R.drawable.news_centre_notice, "公告"));
        baseQuickAdapter = new BaseQuickAdapter<MessageTypeEntity, BaseViewHolder>
                (R.layout.item_msg_types, messageTypeEntities) {
            @Override
            protected void convert(BaseViewHolder helper, MessageTypeEntity item) {
                ShowImageUtils.showImageView(mContext, -1, item.getResid(), (ImageView) helper.getView(R.id.iv_product));
                helper.setText(R.id.tv_product, item.getTypename());
                // The cap overwrites the item's own count, so both the badge and the stored value
                // stay at or below 99.
                if (item.getCount() >= 99) {
                    item.setCount(99);
                }
                helper.setText(R.id.tv_msg, String.valueOf(item.getCount()));
                // setGone shows the badge only for a nonzero count.
                helper.setGone(R.id.tv_msg, item.getCount() != 0);
            }
        };
        recyclerviewH.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(this);

        recyclerviewV.setLayoutManager(new LinearLayoutManager(this));
        baseQuickAdapter2 = new BaseQuickAdapter<MessageCenterEntity, BaseViewHolder>
                (R.layout.item_message_center) {
            @Override
            protected void convert(BaseViewHolder helper, MessageCenterEntity item) {
                helper.setText(R.id.tv_message, item.getTitle());
                ShowImageUtils.showImageView(mContext, Utils.getPartImg(item.getImageUrl()), (ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_title, item.getContent());
                // The unread dot is visible only when isRead is 0.
                helper.setGone(R.id.is_read, item.getIsRead() == 0);
                // Type 0 shows the order-number line, types 1 and 2 hide it, and any other type
                // leaves its visibility as it was.
                if (item.getMessageType() == 1) {
                    helper.setVisible(R.id.tv_order_id, false);
                } else {
                    if (item.getMessageType() == 0) {
                        helper.setVisible(R.id.tv_order_id, true);
                        helper.setText(R.id.tv_order_id, "订单编号：" + item.getSn());
                    } else {
                        if (item.getMessageType() == 2) {
                            helper.setVisible(R.id.tv_order_id, false);
                        }
                    }
                }
                // This is the age in ms. Over one hour shows the full date and time; otherwise it
                // shows whole minutes, so 90 000 ms gives "1分钟前", under 60 000 ms gives "刚刚", and
                // exactly 3 600 000 ms gives "60分钟前".
                long cha = (System.currentTimeMillis() - item.getCreateTime());
                if (cha > 1000 * 60 * 60) {
                    helper.setText(R.id.tv_date, DateUtil.longTostring(item.getCreateTime(), DateUtil.DatePattern.ALL_TIME));
                } else {
                    cha = cha / (1000 * 60);
                    helper.setText(R.id.tv_date, cha + "分钟前");
                    if (cha == 0) {
                        helper.setText(R.id.tv_date, "刚刚");
                    }
                }
            }
        };
        recyclerviewV.setAdapter(baseQuickAdapter2);

        baseQuickAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row opens the same screen with 2, whatever its position.
                ActivityJumpManager.startStoreStationActivity(MessageCenterActivity.this,2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume keeps the badges current after returning from the message lists.
        getData();
    }

    private void getData() {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getMsgCount("http://user.shop.example/rest/message/getCount/V14")
                        .compose(new HttpTransformer<Root<MsgCenterEntity>>(MessageCenterActivity.this))
                , new HttpObserver<MsgCenterEntity>() {
                    @Override
                    public void onSuccess(Root<MsgCenterEntity> root) {
                        super.onSuccess(root);
                        // When data is null, both adapters keep their previous contents.
                        if (root.getData() == null) {
                            return;
                        }
                        List<MessageTypeEntity> dataList = baseQuickAdapter.getData();
                        dataList.get(0).setCount(root.getData().getOrderCount());
                        dataList.get(1).setCount(root.getData().getBulletinCount());
                        baseQuickAdapter.notifyDataSetChanged();

                        // The list is replaced by this single message; when it is absent, the
                        // previous list stays.
                        if (root.getData().getResponseMessage() != null) {
                            List<MessageCenterEntity> data = new ArrayList<>();
                            data.add(root.getData().getResponseMessage());
                            baseQuickAdapter2.setNewData(data);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Positions follow the tile order: orders open mode 1 and notices open mode 2.
        switch (position) {
            case 0:
                bundle.putInt("mode", 1);
                startNext(bundle, MsgListActivity.class);
                break;
            case 1:
                bundle.putInt("mode", 2);
                startNext(bundle, MsgListActivity.class);
                break;
        }
    }

    @OnClick({R.id.tv_open, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                // Opens this app's details page in system settings; any failure to start it is
                // only logged.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_close:
                // Hides the banner for this screen instance only; nothing is saved.
                llNotification.setVisibility(View.GONE);
                break;
        }
    }
}
