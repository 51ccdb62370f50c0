/*
 * Drives a three-tab filter bar (distance, area, brand) above a list, with the choices shown in
 * one shared PopupWindow. initViews builds the popup and its three adapters, loadData fills the
 * area list from the network, and onViewClicked puts the chosen adapter into the popup's single
 * RecyclerView. popStatus records which tab is open and changePopStatus paints the tabs to match.
 * Item clicks store the new condition and set isConditionsChanged before dismissing. The dismiss
 * listener then resets the tabs and, only if something changed, resets page to 1 and calls the
 * subclass's refreshData.
 */
package com.norreno.store.ui.fragment;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.AreaEntity;
import com.norreno.store.entity.BrandSection;
import com.norreno.store.entity.Root;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.adapter.ServiceBrandSectionAdapter;
import com.norreno.store.ui.base.ButtLazyLoadBaseFragment;
import com.norreno.store.utils.DataUtils;
import com.norreno.store.utils.DisplayUtil;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFilterFragment extends ButtLazyLoadBaseFragment {
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_license_plate)
    TextView tvLicensePlate;
    @BindView(R.id.iv_arrow1)
    ImageView ivArrow1;
    @BindView(R.id.iv_arrow2)
    ImageView ivArrow2;
    @BindView(R.id.iv_arrow3)
    ImageView ivArrow3;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.ll_license_plate)
    LinearLayout llLicensePlate;
    @BindView(R.id.rv_services)
    SwipeRecyclerView rvServices;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Single list inside the popup, shared by all three tabs; onViewClicked swaps its adapter and
     * height each time a tab is opened.
     */
    RecyclerView popRecyclerView;

    private PopupWindow popupWindow;
    /**
     * Paging index for the subclass; set back to 1 whenever a filter change triggers refreshData.
     */
    protected int page = 1;

    private BaseQuickAdapter<String, BaseViewHolder> distanceAdapter;
    private BaseQuickAdapter<AreaEntity, BaseViewHolder> areaAdapter;
    private ServiceBrandSectionAdapter brandSectionAdapter;

    /**
     * Selected row index for each tab, used to highlight the row and to scroll back to it when the
     * popup reopens; all start at 0, the first row.
     */
    private int currentDistancePosition;
    private int currentAreaPosition;
    private int currentBrandPosition;

    //当前PopRecyclerView的状态，0-未显示，1-距离，2-区域，3-品牌
    private int popStatus = 0;
    private List<AreaEntity> areaEntities = new ArrayList<>();
    private List<BrandSection> brandList = new ArrayList<>();
    /**
     * Set by any item click and cleared after the refresh on dismiss, so closing the popup without
     * choosing anything does not reload data.
     */
    private boolean isConditionsChanged = false;
    protected String provinceCode = "";
    /**
     * Index of the chosen distance row, copied directly from the clicked position.
     */
    protected int sequence = 0;
    /**
     * Empty when no brand is chosen or the chosen brand has id 0, otherwise the brand id as a
     * string.
     */
    protected String brandid = "";

    @Override
    protected void initViews() {
        // initPop must run before any tab click or item click, since those all use popupWindow and
        // popRecyclerView.
        initPop();
    }

    /**
     * 隐藏车牌筛选
     */
    public void setServiceStoreStatus() {
        llLicensePlate.setVisibility(View.GONE);
    }

    /**
     * 隐藏距离筛选
     */
    public void setExpertOnlineStatus() {
        llDistance.setVisibility(View.GONE);
    }

    private void initPop() {
        View view = getLayoutInflater().inflate(R.layout.layout_popwindow_service_choose, null);
        // Taps on the popup's root view close it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popRecyclerView = view.findViewById(R.id.rv_pop);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initDistanceAdapter();
        initAreaAdapter();
        initBrandSectionAdapter();
        // Leaves room for the top bars above the popup, e.g. with a 1920px screen, 126px and 174px
        // for the two dp values and a 72px bar height, popHeight is 1920-126-174-72 = 1548px.
        int popHeight = DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.dip2px(getContext(), 42) - DisplayUtil.dip2px(getContext(), 58) - DisplayUtil.getBarHeight(getContext());
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, popHeight);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way of closing the popup goes through here, so resetting popStatus to 0
                // keeps a later tap on the same tab from being read as a second tap that closes
                // it.
                popStatus = 0;
                changePopStatus();
                if (isConditionsChanged) {
                    page = 1;
                    refreshData();
                    isConditionsChanged = false;
                }
            }
        });
    }

    public PopupWindow getPopWindow() {
        return popupWindow;
    }

    private void changePopStatus() {
        // Resets all three tabs to black text and the default arrow, then highlights only the tab
        // for the current popStatus; popStatus 0 leaves them all plain.
        tvArea.setTextColor(Color.BLACK);
        tvDistance.setTextColor(Color.BLACK);
        tvLicensePlate.setTextColor(Color.BLACK);
        ivArrow1.setImageResource(R.drawable.screen_pull_default);
        ivArrow2.setImageResource(R.drawable.screen_pull_default);
        ivArrow3.setImageResource(R.drawable.screen_pull_default);
        switch (popStatus) {
            case 0:
                break;
            case 1:
                tvDistance.setTextColor(ContextCompat.getColor(getContext(), R.color.red_main));
                ivArrow1.setImageResource(R.drawable.screen_pull_pressed);
                break;
            case 2:
                tvArea.setTextColor(ContextCompat.getColor(getContext(), R.color.red_main));
                ivArrow2.setImageResource(R.drawable.screen_pull_pressed);
                break;
            case 3:
                tvLicensePlate.setTextColor(ContextCompat.getColor(getContext(), R.color.red_main));
                ivArrow3.setImageResource(R.drawable.screen_pull_pressed);
                break;
            default:
                break;
        }
    }

    private void initBrandSectionAdapter() {
        brandSectionAdapter = new ServiceBrandSectionAdapter(brandList);
        brandSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The position is stored before the null check, so a tap on an entry without t
                // still moves the remembered position but changes no filter and leaves the popup
                // open.
                currentBrandPosition = i;
                BrandSection brandSection = (BrandSection) adapter.getData().get(i);
                if (brandSection.t == null) return;
                tvLicensePlate.setText(brandSection.t.getBrandName());
                // Id 0 becomes an empty brandid rather than "0".
                if (brandSection.t.getId() == 0) {
                    brandid = "";
                } else {
                    brandid = String.valueOf(brandSection.t.getId());
                }
                isConditionsChanged = true;
                popupWindow.dismiss();
            }
        });
    }

    private void initDistanceAdapter() {
        distanceAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_service_choose_pop, DataUtils.getDistanceItems()) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_content, item);
                // Highlights the row whose position matches the remembered selection and clears
                // the highlight on other rows, since recycled holders keep old colours and
                // visibility.
                if (helper.getLayoutPosition() == currentDistancePosition) {
                    helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.red_main));
                    helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                } else {
                    helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.black));
                    helper.getView(R.id.iv_check).setVisibility(View.GONE);
                }
            }
        };
        distanceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                currentDistancePosition = i;
                tvDistance.setText((CharSequence) adapter.getData().get(i));
                isConditionsChanged = true;
                // sequence is the row index itself, so it follows the order of
                // DataUtils.getDistanceItems().
                sequence = i;
                popupWindow.dismiss();
            }
        });
    }

    private void initAreaAdapter() {
        areaAdapter = new BaseQuickAdapter<AreaEntity, BaseViewHolder>(R.layout.item_service_choose_pop, areaEntities) {
            @Override
            protected void convert(BaseViewHolder helper, AreaEntity item) {
                helper.setText(R.id.tv_content, item.getName());
                if (helper.getLayoutPosition() == currentAreaPosition) {
                    helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.red_main));
                    helper.getView(R.id.iv_check).setVisibility(View.VISIBLE);
                } else {
                    helper.setTextColor(R.id.tv_content, ContextCompat.getColor(getContext(), R.color.black));
                    helper.getView(R.id.iv_check).setVisibility(View.GONE);
                }
            }
        };
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                currentAreaPosition = i;
                // Reads from areaEntities, the same list the adapter shows, so index i matches the
                // row tapped, including index 0 for the leading entry.
                AreaEntity item = areaEntities.get(i);
                setAreaText(item.getName());
                provinceCode = item.getCode();
                isConditionsChanged = true;
                popupWindow.dismiss();
            }
        });
    }

    private void setAreaText(String name) {
        // Names longer than five characters are cut to four plus "...", e.g. "ABCDEF" shows as
        // "ABCD..."; a name of exactly five is kept whole.
        if (name.length() > 5) {
            name = name.substring(0, 4) + "...";
        }
        tvArea.setText(name);
    }

    @Override
    public int getResId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void loadData() {
        // The area list is fetched only here; until it arrives the area tab opens with an empty
        // list.
        getAreas();
    }

    /**
     * 获取区域列表
     */
    private void getAreas() {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getAreas(HttpUtils.getAreaUrl("500000"))
                .compose(new HttpTransformer<Root<List<AreaEntity>>>(this)), new HttpObserver<List<AreaEntity>>(this) {

            @Override
            public void onSuccess(Root<List<AreaEntity>> listRoot) {
                // Clears and refills the shared list in place because areaAdapter holds that same
                // list object; a new list would not be seen by the adapter.
                areaEntities.clear();
                // This entry sits at index 0, so each server area appears one row below its index
                // in the response.
                areaEntities.add(new AreaEntity("全部"));
                areaEntities.addAll(listRoot.getData());
                areaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Implemented by subclasses to reload their list using page, provinceCode, sequence and
     * brandid.
     */
    abstract void refreshData();

    @OnClick({R.id.ll_distance, R.id.ll_area, R.id.ll_license_plate})
    public void onViewClicked(View view) {
        // Saved so that tapping the tab that is already open closes the popup instead of reopening
        // it.
        int old_popStatus = popStatus;
        int position = 0;
        switch (view.getId()) {
            case R.id.ll_distance:
                popRecyclerView.setAdapter(distanceAdapter);
                // Setting the height directly on the layout params has no effect until
                // requestLayout runs in the else branch below.
                popRecyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                popRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                popStatus = 1;
                position = currentDistancePosition;
                break;
            case R.id.ll_area:
                //高度固定477dp
                popRecyclerView.setAdapter(areaAdapter);
                popRecyclerView.getLayoutParams().height = DisplayUtil.dip2px(getContext(), 477);
                popRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
                popStatus = 2;
                findArea();
                position = currentAreaPosition;
                break;
            case R.id.ll_license_plate:
                //高度固定477dp
                popRecyclerView.setAdapter(brandSectionAdapter);
                popRecyclerView.getLayoutParams().height = DisplayUtil.dip2px(getContext(), 477);
                popRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_container));
                popStatus = 3;
                position = currentBrandPosition;
                // The brand adapter is told the selected position itself, since its highlighting
                // is handled in ServiceBrandSectionAdapter rather than here.
                brandSectionAdapter.setSelectPosition(currentBrandPosition);
                break;
            default:
                break;
        }
        if (old_popStatus == popStatus) {
            popupWindow.dismiss();
        } else {
            // Applies the height just set, then scrolls so the remembered row is visible, shows
            // the popup under llTop and recolours the tabs.
            popRecyclerView.requestLayout();
            popRecyclerView.scrollToPosition(position);
            popupWindow.showAsDropDown(llTop, 0, 0);
            changePopStatus();
        }
    }

    /**
     * 查找上次选择的区域并定位
     */
    private void findArea() {
        // With no areas loaded there is nothing to match and currentAreaPosition stays as it is.
        if (areaEntities.isEmpty()){
            return;
        }
        // Relies on currentAreaPosition being a valid index in areaEntities; if the label already
        // matches that row, no search is needed.
        if (tvArea.getText().equals(areaEntities.get(currentAreaPosition).getName())) {
            return;
        }
        // If several areas share the label's name, the last one wins; a label cut down by
        // setAreaText matches no name, so the position is left unchanged.
        for (int i = 0; i < areaEntities.size(); i++) {
            if (areaEntities.get(i).getName().equals(tvArea.getText())) {
                currentAreaPosition = i;
            }
        }
    }
}
