/*
 * Shows a bottom sheet that lists a brand's vehicle families in one list and the engines of the
 * selected family in the other. onCreate sizes the window, sets up both adapters and fires one
 * request keyed by goodsid and brandid. Its result fills the brand name, the family list and, when
 * families exist, the first family's engines. Tapping a family stores its row in position, redraws
 * the selection and swaps the engine list. The request's Disposable is kept so that dismiss can
 * cancel a call still in flight.
 */
package com.norreno.store.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.VehicleDetailsEntity;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.HttpUtils;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.ListUtils;

import io.reactivex.disposables.Disposable;

public class VehicleDialog extends AppCompatDialog {
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_parent)
    RecyclerView rvParent;
    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    private BaseQuickAdapter<VehicleDetailsEntity.FamilyOfBrandDtoListBean, BaseViewHolder> quickAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> childAdapter;
    /**
     * Row of the selected family. It starts at 0, which matches the first family's engines shown
     * when data arrives.
     */
    private int position;
    private int goodsid;
    private String brandid;

    public VehicleDialog(Context context, int goodsid, String brandid) {
        super(context, R.style.CustomStyle);
        this.goodsid = goodsid;
        this.brandid = brandid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_vehicle);
        ButterKnife.bind(this);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DisplayUtil.getScreenWidth(getContext());
        // Multiplying before dividing keeps integer precision: a 1920 px screen gives 1920 * 59 /
        // 100 = 1132 px.
        params.height = DisplayUtil.getScreenHeight(getContext()) * 59 / 100;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvParent.setLayoutManager(manager);
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        rvChild.setLayoutManager(manager1);
        quickAdapter = new BaseQuickAdapter<VehicleDetailsEntity.FamilyOfBrandDtoListBean, BaseViewHolder>(R.layout.dialog_get_vehicle_item1) {
            @Override
            protected void convert(BaseViewHolder helper, VehicleDetailsEntity.FamilyOfBrandDtoListBean item) {
                helper.setText(R.id.tv_title, item.getFamilyName());
                // Each rebind sets the selected state from the stored position, so only the stored
                // row is selected.
                helper.getView(R.id.tv_title).setSelected(helper.getLayoutPosition() == VehicleDialog.this.position);
            }
        };
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VehicleDialog.this.position = position;
                // All rows are redrawn because the previously selected row also has to lose its
                // selected state.
                adapter.notifyDataSetChanged();
                // childAdapter is assigned further down in onCreate, but that happens before any
                // tap can arrive.
                childAdapter.setNewData(quickAdapter.getItem(position).getEngineList());
            }
        });
        rvParent.setAdapter(quickAdapter);

        childAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_get_vehicle_item2) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_title, item);
            }
        };
        rvChild.setAdapter(childAdapter);
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class).getFamilyAdapter(HttpUtils.getFamilyAdapter(goodsid, brandid)).compose(new HttpTransformer<>()), new HttpObserver<VehicleDetailsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Stored so that dismiss can cancel this request if the dialog closes before the
                // response arrives.
                VehicleDialog.this.disposable = d;
            }

            @Override
            public void onSuccess(Root<VehicleDetailsEntity> root) {
                tvName.setText(root.getData().getBrandName());
                quickAdapter.setNewData(root.getData().getFamilyOfBrandDtoList());
                // When ListUtils.isNull returns true, the engine list is left untouched, which on
                // first load means it stays empty.
                if (!ListUtils.isNull(root.getData().getFamilyOfBrandDtoList())) {
                    childAdapter.setNewData(root.getData().getFamilyOfBrandDtoList().get(0).getEngineList());
                }
            }
        });


    }

    @OnClick(R.id.img_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Null until the request subscribes. Disposing it stops the callbacks from touching views of a
     * closed dialog.
     */
    private Disposable disposable;

    @Override
    public void dismiss() {
        // The null check covers a dismiss that runs before the request subscribes, and a
        // disposable that is already disposed is skipped.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.dismiss();
    }
}
