/*
 * Shows either order messages or announcements in a swipe list that pages, chosen by the intent's
 * "mode" extra. initViews sets the title, builds the adapter for that mode, and wires item clicks
 * and the refresh and load-more callbacks. loadData makes the first request. requestData picks the
 * endpoint by mode and passes results to an HttpObserver together with the list view and the
 * adapter. The page field is shared by refresh, load-more and the error handlers. Tapping an order
 * message marks it read on screen and on the server.
 */
package com.norreno.store.ui.activity;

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
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.manager.ActivityJumpManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.DateUtil;
import com.norreno.store.utils.ListUtils;
import com.garleria.lcfn_library.glide.ShowImageUtils;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;
import com.garleria.lcfn_library.utils.Utils;

import java.util.List;

/**
 * 描述：消息列表
 */
public class MsgListActivity extends ButtBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView srvMessage;

    /**
     * Read once in initViews. The request and item-click code test only for 1, so any other value
     * takes the announcement path.
     */
    private int mode = 0;//1订单消息 2公告
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * A page index that starts at 1. Refresh and retry reset it to 1, load-more increments it, and
     * a failed later page steps it back.
     */
    private int page = 1;
    /**
     * Stays 0 when the user has no auth entries, or when the first entry is neither store manager
     * nor technician. The announcement URL does not carry it: the server knows the user.
     */
    private int type;//公告类型  2店主 3 汽修

    @Override
    protected void initViews() {
        // Defaults to 0 when the extra is absent.
        mode = getIntent().getIntExtra("mode", 0);
        if (mode == 1) {
            setTitle("订单消息");
            srvMessage.setEmptyText("没有新的订单，\n到汽修专家去抢单");
            setMessageAdapter();
        } else if (mode == 2) {
            setTitle("公告");
            srvMessage.setEmptyText("没有新的公告");
            UserInfoEntity userInfoEntity = CacheManager.getUserInfo();
            List<UserInfoEntity.UserAuth> list = userInfoEntity.getUserAuth();
            if (!ListUtils.isNull(list)) {
                // Only the first auth entry is checked, and the store manager test comes first. A
                // first entry that is both store manager and technician therefore gets type 2.
                if (list.get(0).isStoreManager()) {
                    type = 2;
                } else if (list.get(0).isTechnician() || list.get(0).isPlatformTechnician()) {
                    type = 3;
                }
            }
            setAnnouncementAdapter();
        }

        // setAdapter relies on baseQuickAdapter having been built in the mode branch above.
        RecyclerView recyclerView = srvMessage.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mode == 1) {
                    setMsgClick(adapter, position);
                } else {
                    // Marks the announcement read only on screen. Unlike order messages, nothing
                    // is sent to the server here.
                    AnnouncementEntity announcementEntity = (AnnouncementEntity) baseQuickAdapter.getItem(position);
                    if (announcementEntity != null && announcementEntity.getIsRead() == 0) {
                        announcementEntity.setIsRead(1);
                        adapter.notifyItemChanged(position);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("Id", announcementEntity.getId());
                    startNext(bundle, AnnouncementDetailsActivity.class);
                }

            }
        });
        // Retry and empty both fall back to a full refresh from page 1.
        srvMessage.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Requests driven by the list pass false. Only loadData passes true, for the first
                // load.
                requestData(false, page);
            }

            @Override
            public void onLoadMore() {
                page++;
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

    private void setMessageAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<MessageCenterEntity, BaseViewHolder>(R.layout.item_message_center) {
            @Override
            protected void convert(BaseViewHolder helper, MessageCenterEntity item) {
                helper.setText(R.id.tv_message, item.getTitle());
                ShowImageUtils.showImageView(mContext, Utils.getPartImg(item.getImageUrl()), (ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_title, item.getContent());
                // The read marker is visible while the item is unread (isRead 0) and removed once
                // it is read.
                helper.setGone(R.id.is_read, item.getIsRead() == 0);
                // Only message type 0 shows the order number. Types 1 and 2 make it invisible,
                // which keeps its space in the row.
                if (item.getMessageType() == 1) {
                    helper.setVisible(R.id.tv_order_id, false);
                } else if (item.getMessageType() == 0) {
                    helper.setVisible(R.id.tv_order_id, true);
                    helper.setText(R.id.tv_order_id, "订单编号：" + item.getSn());
                } else if (item.getMessageType() == 2) {
                    helper.setVisible(R.id.tv_order_id, false);
                }

                // Items older than one hour (3,600,000 ms) show a full date. Newer items show
                // whole minutes, for example 150,000 ms gives 2 and "2分钟前". Anything under 60,000
                // ms gives 0 and shows "刚刚".
                long time = System.currentTimeMillis() - item.getCreateTime();
                if (time > 1000 * 60 * 60) {
                    helper.setText(R.id.tv_date, DateUtil.longTostring(item.getCreateTime(), DateUtil.DatePattern.ALL_TIME));
                } else {
                    long mTime = time / (60 * 1000);
                    helper.setText(R.id.tv_date, mTime + "分钟前");
                    if (mTime == 0) {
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
                // Every announcement row uses the same fixed notice icon and heading text. Only
                // the name and the date vary.
                ShowImageUtils.showImageView(mContext, 0, R.drawable.info_notice, (ImageView) helper.getView(R.id.iv_icon));
                helper.setText(R.id.tv_message, "你有新的公告");
                helper.setText(R.id.tv_title, item.getName());
                helper.setVisible(R.id.tv_order_id, false);
                long time = System.currentTimeMillis() - item.getCreateTime();
                if (time > 1000 * 60 * 60) {
                    helper.setText(R.id.tv_date, DateUtil.longTostring(item.getCreateTime(), DateUtil.DatePattern.ALL_TIME));
                } else {
                    long mTime = time / (60 * 1000);
                    helper.setText(R.id.tv_date, mTime + "分钟前");
                    if (mTime == 0) {
                        helper.setText(R.id.tv_date, "刚刚");
                    }
                }
            }
        };
    }

    @Override
    protected void loadData() {
        // On the first load page is still 1.
        requestData(true, page);
    }

    @Override
    public void requestData(boolean isFrist, int pageIndex) {
        if (mode == 1) {
            // The page index is appended as the last path segment. Only onError is overridden, so
            // success handling stays with the observer, which gets the list view and the adapter.
            HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getMessage("http://user.store.example/rest/message/getMessage/" + pageIndex)
                    .compose(new HttpTransformer<>(this)), new HttpObserver<List<MessageCenterEntity>>(isFrist, pageIndex, srvMessage, baseQuickAdapter) {
                    @Override
                    public void onError(int code, int subCode, String msg) {
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) page--;
                    }
                });
        } else {
            // Announcements are requested 10 to a page.
            HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getAnnouncementList(HttpUtils.getAnnouncementListUrl(pageIndex, 10)).compose(new HttpTransformer<>(this)),
                    new HttpObserver<List<AnnouncementEntity>>(isFrist, pageIndex, srvMessage, baseQuickAdapter) {
                    @Override
                    public void onError(int code, int subCode, String msg) {
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) page--;
                    }
                });
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onReTry() {
        // Retry starts again from the first page.
        page = 1;
        requestData(false, page);
    }

    @Override
    public int getResId() {
        return R.layout.activity_msg_list;
    }

    private void setMsgClick(BaseQuickAdapter adapter, int position) {
        // Takes the item from the adapter's data, so position must lie within the rows currently
        // loaded.
        MessageCenterEntity messageCenterEntity = (MessageCenterEntity) baseQuickAdapter.getData().get(position);
        if (messageCenterEntity.getIsRead() == 0) {
            messageCenterEntity.setIsRead(1);
            adapter.notifyItemChanged(position);
        }
        // Type 1 opens the store station screen with 2, and type 0 opens the order detail for the
        // item's sn. Type 2 opens nothing but is still marked read below.
        if (messageCenterEntity.getMessageType() == 1) {
            ActivityJumpManager.startStoreStationActivity(MsgListActivity.this, 2);
        } else if (messageCenterEntity.getMessageType() == 0) {
            MessageCenterEntity messageCenterEntity1 = (MessageCenterEntity) adapter.getData().get(position);
            ActivityJumpManager.startOrderDetailActivity(MsgListActivity.this, messageCenterEntity1.getSn());
        } else if (messageCenterEntity.getMessageType() == 2) {

        }
        // Sent on every tap, even for messages that were already read.
        setMessageRead(messageCenterEntity.getId());
    }

    /**
     * The message id is appended to the path. Both callbacks are empty, so a failed call leaves
     * the local read flag set and shows nothing.
     */
    public void setMessageRead(String tip) {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).setMessageRead("http://user.store.example/rest/message/updateIsRead/V4/" + tip)
                .compose(new HttpTransformer<Root<String>>(this)), new HttpObserver<String>(this) {
            @Override
            public void onSuccess(Root<String> formBean) {
            }

            @Override
            public void onError(int code, int subCode, String message) {
            }
        });
    }

}
