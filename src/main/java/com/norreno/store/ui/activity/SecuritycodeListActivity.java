/*
 * Shows the code strings returned by getAcCode for an sn, narrowed by goods sn or goods id, in a
 * two-column grid loaded 40 at a time. One parameter map is built once in initViews and reused for
 * every request, with only its page entry rewritten before each call. Refresh and retry restart at
 * page 1, load-more asks for the next page, and a failed later page steps the counter back.
 */
package com.norreno.store.ui.activity;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.ProgressUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.DisplayUtil;
import com.garleria.lcfn_library.swipe.OnLoadListener;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import java.util.HashMap;
import java.util.List;

public class SecuritycodeListActivity extends ButtBaseActivity {
    @BindView(R.id.swiperecyclerview)
    SwipeRecyclerView swipeRecyclerView;
    private BaseQuickAdapter<String, BaseViewHolder> quickAdapter;
    private int width;

    /**
     * Request parameters shared by every getData call. The sn, the goods filter and pageSize stay
     * fixed, while page changes.
     */
    private HashMap<String, String> map;
    int page = 1;
    int pagesize = 40;

    @Override
    public int getResId() {
        return R.layout.activity_securitycode_list;
    }

    @Override
    protected void initViews() {
        setTitle("防伪码");
        showActionBarBottomLine();
        map = new HashMap<>();
        String sn = getIntent().getStringExtra("sn");
        String goodsSn = getIntent().getStringExtra("goodsSn");
        int goodsId = getIntent().getIntExtra("goodsId", 0);
        map.put("sn", sn);
        // A non-empty goodsSn wins. goodsId is sent only when goodsSn is empty and goodsId is not
        // the default 0. With neither present, only sn and the paging values go out.
        if (!TextUtils.isEmpty(goodsSn)) {
            map.put("goodsSn", String.valueOf(goodsSn));
        } else if (goodsId != 0) {
            map.put("goodsId", String.valueOf(goodsId));
        }
        map.put("pageSize", String.valueOf(pagesize));
        swipeRecyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(SecuritycodeListActivity.this, 2));
        swipeRecyclerView.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(true);
            }

            @Override
            public void onLoadMore() {
                page++;
                getData(false);
            }

            @Override
            public void onRetry() {
                onRefresh();
            }

            @Override
            public void onEmpty() {

            }
        });
        // Each code cell is 40% of the screen width, for example 432 px on a 1080 px screen.
        width = (int) (DisplayUtil.getScreenWidth(this) * 0.4);
        quickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_confirmreceipt_securitycode_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Sets the code text, then aligns the cell. Even positions fall in the left column
                // of the two-span grid and align right, while odd ones align left, so each pair
                // sits towards the middle.
                helper.setText(R.id.tv_code, item);
                ((LinearLayout) helper.getView(R.id.linearlayout)).setGravity(helper.getAdapterPosition() % 2 == 0 ? Gravity.RIGHT : Gravity.LEFT);
                // The fixed width is written into the text view's layout params on every bind,
                // because the adapter reuses views.
                View view = helper.getView(R.id.tv_code);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.width = width;
                view.setLayoutParams(layoutParams);
            }
        };
        swipeRecyclerView.getRecyclerView().setAdapter(quickAdapter);

    }
    @Override
    protected void loadData() {
        page = 1;
        getData(true);
    }

    private void getData(boolean isFirst) {
        // The page is written into the shared map right before each request, so the map always
        // carries the page being asked for.
        map.put("page", String.valueOf(page));
        // The progress bar is composed in before HttpTransformer. The observer gets isFirst, the
        // page, the list view and the adapter, and its onError override only adjusts the page.
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                        .getAcCode("http://user.store-api.example/rest/order/v13/getAcCode", map)
                        .compose(ProgressUtils.applyProgressBar(SecuritycodeListActivity.this))
                        .compose(new HttpTransformer<>(this))
                , new HttpObserver<List<String>>(isFirst, page, swipeRecyclerView, quickAdapter) {
                    @Override
                    public void onError(int code, int subCode, String msg) {
                        // A failed later page is asked for again on the next load-more.
                        if (page > 1) page--;
                    }
                });
    }
}
