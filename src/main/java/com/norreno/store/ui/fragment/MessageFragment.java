/*
 * Shows one of two paged lists in a swipe list view: the user's messages (mode 1) or the role's
 * announcements (mode 2), picked by the mode argument that the two factory methods store.
 * initViews reads the mode, builds the matching adapter and wires item clicks and the refresh and
 * load-more callbacks. loadData, those callbacks and the refresh event all call requestData, which
 * passes the page, list view and adapter to an HTTP observer. The page field is shared by these
 * paths: refresh and the event reset it to 1, load-more raises it, and a failed later page steps
 * it back. Clicking an item marks it read locally; for messages, the server is also told and a
 * screen is opened by message type.
 */
package com.norreno.store.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.cache.CacheManager;
import com.norreno.store.entity.AnnouncementEntity;
import com.norreno.store.entity.MessageCenterEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.event.EventClass;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.activity.AnnouncementDetailsActivity;
import com.norreno.store.ui.base.ButtBaseFragment;
import com.norreno.store.utils.DateUtil;
import com.norreno.store.utils.ListUtils;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.garleria.lcfn_library.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends ButtBaseFragment {

    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView srvMessage;
    /**
     * Holds whichever adapter initViews built for the mode; it is also handed to every
     * HttpObserver, so it must exist before requestData runs.
     */
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * 1 lists messages, 2 lists announcements; read from the arguments in initViews.
     */
    private int mode;
    /**
     * Number of the last requested page, starting at 1.
     */
    private int page;
    /**
     * Role code for announcements: 2 for a store manager, 3 for either kind of technician, left 0
     * otherwise; set only in mode 2.
     */
    private int type;

    /**
     * Mode 1: the message list of the user.
     */
    public static MessageFragment newInstanceMsg() {
        Bundle args = new Bundle();
        args.putInt("mode", 1);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mode 2: the announcement list of the user's role.
     */
    public static MessageFragment newInstanceAnnouncement() {
        Bundle args = new Bundle();
        args.putInt("mode", 2);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped while
        // it is already active; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null)
            mode = getArguments().getInt("mode");
        // Only modes 1 and 2 create baseQuickAdapter, which the lines after this branch use, so
        // the mode argument must be one of them.
        if (mode == 1) {
            srvMessage.setEmptyText("没有新的订单，\n到汽修专家去抢单");
            setMessageAdapter();
        } else if (mode == 2) {
            srvMessage.setEmptyText("没有新的公告");
            UserInfoEntity userInfoEntity = CacheManager.getUserInfo();
            List<UserInfoEntity.UserAuth> userAuthList = userInfoEntity.getUserAuth();
            // Only the first auth entry decides the role, and a store-manager flag on it wins over
            // a technician flag.
            if (!ListUtils.isNull(userAuthList)) {
                if (userAuthList.get(0).isStoreManager()) {
                    type = 2;
                } else if (userAuthList.get(0).isTechnician() || userAuthList.get(0).isPlatformTechnician()) {
                    type = 3;
                }
            }
            setAnnouncementAdapter();
        }
        RecyclerView recyclerView = srvMessage.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mode == 1) {
                    setMsgClick(adapter, position);
                } else {
                    // Marking the item read and calling notifyItemChanged redraws just this row,
                    // so its unread marker goes away at once; no read request is sent for
                    // announcements here.
                    AnnouncementEntity entity = (AnnouncementEntity) baseQuickAdapter.getItem(position);
                    if (entity != null && entity.getIsRead() == 0) {
                        entity.setIsRead(1);
                        adapter.notifyItemChanged(position);
                    }

                    // The details screen gets the announcement id under the key Id.
                    Bundle bundle = new Bundle();
                    bundle.putInt("Id", entity.getId());
                    startNext(bundle, AnnouncementDetailsActivity.class);
                }
            }
        });

        srvMessage.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1; onRetry and onEmpty both reuse it.
                MessageFragment.this.page = 1;
                requestData(false, page);
            }

            @Override
            public void onLoadMore() {
                // Load-more asks for the next page, e.g. 2 after the first load; onError in
                // requestData steps it back if that request fails.
                MessageFragment.this.page++;
                requestData(false, page);
            }

            @Override
            public void onRetry() {
                onRefresh();
            }

            @Override
            public void onEmpty() {
                onRefresh();
            }
        });
    }


    /**
     * Type 1 opens the store station screen with 2, type 0 opens the order details for the
     * message's sn, type 2 opens nothing; in each case the server is then told the message is
     * read, even if it was already read locally.
     */
    private void setMsgClick(BaseQuickAdapter adapter, int position) {
        MessageCenterEntity entity = (MessageCenterEntity) baseQuickAdapter.getData().get(position);
        if (entity.getIsRead() == 0) {
            entity.setIsRead(1);
            adapter.notifyItemChanged(position);
        }
        if (entity.getMessageType() == 1) {
            ActivityJumpManager.startStoreStationActivity(getContext(), 2);
        } else if (entity.getMessageType() == 0) {   //进入订单详情页面
            ActivityJumpManager.startOrderDetailActivity(getContext(), ((MessageCenterEntity) adapter.getData().get(position)).getSn());
        } else if (entity.getMessageType() == 2) {
        }
        setMessageRead(entity.getId());
    }

    private void setMessageAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<MessageCenterEntity, BaseViewHolder>(R.layout.item_message_center) {
            @Override
            protected void convert(BaseViewHolder helper, MessageCenterEntity item) {
                helper.setText(R.id.tv_message, item.getTitle());
                ShowImageUtils.showImageView(mContext, Utils.getPartImg(item.getImageUrl()), (ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_title, item.getContent());
                // setGone shows the is_read marker only while the item is unread and removes it
                // from the layout otherwise.
                helper.setGone(R.id.is_read, item.getIsRead() == 0);
                if (item.getMessageType() == 1) {
                    // setVisible hides with INVISIBLE, so the order number keeps its space in the
                    // row; only type 0 shows it, after the order-number label.
                    helper.setVisible(R.id.tv_order_id, false);
                } else if (item.getMessageType() == 0) {
                    helper.setVisible(R.id.tv_order_id, true);
                    helper.setText(R.id.tv_order_id, "订单编号：" + item.getSn());
                } else if (item.getMessageType() == 2) {
                    helper.setVisible(R.id.tv_order_id, false);
                }
                // Age in milliseconds: over one hour shows the full date; otherwise whole minutes,
                // e.g. 5 min 40 s gives 340000 / 1000 / 60 = 5 and the minutes-ago text, and under
                // 60 s gives 0 and the just-now text. Exactly 3600000 ms is not above the limit
                // and shows 60 minutes.
                long minut = System.currentTimeMillis() - item.getCreateTime();
                if (minut > 1000 * 60 * 60) {
                    helper.setText(R.id.tv_date, DateUtil.longTostring(item.getCreateTime(), DateUtil.DatePattern.ALL_TIME));
                } else {
                    helper.setText(R.id.tv_date, minut / 1000 / 60 + "分钟前");
                    if (minut / 1000 / 60 == 0) {
                        helper.setText(R.id.tv_date, "刚刚");
                    }
                }
            }
        };
    }

    private void setAnnouncementAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<AnnouncementEntity, BaseViewHolder>(R.layout.item_message_center) {
            @Override
            protected void convert(BaseViewHolder helper, AnnouncementEntity item) {
                helper.setGone(R.id.is_read, item.getIsRead() == 0);
                // Every announcement row gets the fixed notice icon and headline, with the
                // announcement name as the second line.
                ShowImageUtils.showImageView(mContext, 0, Integer.valueOf(R.drawable.info_notice), ((ImageView) helper.getView(R.id.iv_icon)));
                helper.setText(R.id.tv_message, "你有新的公告");
                helper.setText(R.id.tv_title, item.getName());
                helper.setVisible(R.id.tv_order_id, false);
                // Same age rule as the message rows.
                long minut = System.currentTimeMillis() - item.getCreateTime();
                if (minut > 1000 * 60 * 60) {
                    helper.setText(R.id.tv_date, DateUtil.longTostring(item.getCreateTime(), DateUtil.DatePattern.ALL_TIME));
                } else {
                    helper.setText(R.id.tv_date, minut / 1000 / 60 + "分钟前");
                    if (minut / 1000 / 60 == 0) {
                        helper.setText(R.id.tv_date, "刚刚");
                    }
                }
            }
        };
    }

    @Override
    protected void loadData() {
        // The first load starts at page 1 and is the only call that asks for the loading progress.
        page = 1;
        requestData(true, page);
    }

    /**
     * 获取消息列表
     */
    public void requestData(boolean isLoadingProgress, final int page) {
        // Mode 1 puts the page into the URL path. Mode 2 builds the URL from page and rows. Each
        // call creates a new HttpObserver tied to the current list view and adapter.
        if (mode == 1) {
            HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                            .getMessage("http://user.shop.example/rest/message/getMessage/" + page)
                            .compose(new HttpTransformer<>(this)),
                    new HttpObserver<List<MessageCenterEntity>>(isLoadingProgress, page, srvMessage, baseQuickAdapter) {
                    // Writes the field, not the final parameter page, which shadows it inside
                    // requestData.
                    @Override
                    public void onError(int code, int subCode, String msg) {
                        // A failed later page is asked for again on the next load-more.
                        if (MessageFragment.this.page > 1) MessageFragment.this.page--;
                    }
                });
        } else {
            HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                            .getAnnouncementList(HttpUtils.getAnnouncementListUrl(page, 10))
                            .compose(new HttpTransformer<>(this)),
                    new HttpObserver<List<AnnouncementEntity>>(isLoadingProgress, page, srvMessage, baseQuickAdapter) {
                    @Override
                    public void onError(int code, int subCode, String msg) {
                        // A failed later page is asked for again on the next load-more.
                        if (MessageFragment.this.page > 1) MessageFragment.this.page--;
                    }
                });
        }

    }

    /**
     * 设置已读
     */
    public void setMessageRead(String messageId) {
        // Both callbacks are empty, so a failed request leaves the row marked read locally and is
        // not retried.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                        .setMessageRead("http://user.shop.example/rest/message/updateIsRead/V4/" + messageId)
                        .compose(new HttpTransformer<>(this)),
                new HttpObserver<String>(this) {
                    @Override
                    public void onSuccess(Root<String> data) {

                    }

                    @Override
                    public void onError(int erroCode, int netCode, String errorMsg) {

                    }
                });
    }


    /**
     * Any MsgRefresh posted on the default bus reloads page 1 on the main thread without the
     * loading progress.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void msgRefrsh(EventClass.MsgRefresh refresh) {
        page = 1;
        requestData(false, page);
    }

    @Override
    public int getResId() {
        // This layout must contain the swiperecyclerview view that the binding looks up.
        return R.layout.fragmemt_msgcenter;
    }
}
