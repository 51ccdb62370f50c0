/*
 * Collects an item's name and hours from two text fields. It sends them, together with the vehicle
 * and order ids taken from the arguments, to the server when submit is tapped. The returned
 * ServiceWorkinghourEntity is flagged with setUseradd(true) and handed back to the host activity
 * as the "data" extra with RESULT_OK, and then the activity finishes. Nothing is loaded when the
 * fragment opens.
 */
package com.norreno.store.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norreno.store.R;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.ServiceWorkinghourEntity;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.ui.base.ButtBaseFragment;

import java.util.HashMap;

public class ServiceAddPjFragment extends ButtBaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pj_name)
    EditText tvPjName;
    @BindView(R.id.tv_pj_time)
    EditText tvPjTime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    Unbinder unbinder;

    private String vehicleId;
    private String orderId;

    /**
     * These keys name both the argument bundle entries and the request parameters, so the server
     * receives the ids under "vehicleId" and "orderId".
     */
    private static String keyVehicleId = "vehicleId";
    private static String keyOrderId = "orderId";

    public static ServiceAddPjFragment newInstance(String vehicleId, String orderId) {
        Bundle bundle = new Bundle();
        ServiceAddPjFragment fragment = new ServiceAddPjFragment();
        bundle.putString(keyVehicleId, vehicleId);
        bundle.putString(keyOrderId, orderId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Without arguments both ids stay null and are sent as null values in the request map.
        if (getArguments() != null) {
            vehicleId = getArguments().getString(keyVehicleId);
            orderId = getArguments().getString(keyOrderId);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public int getResId() {
        return R.layout.fragment_service_add_pj;
    }


    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        HashMap<String, String> map = new HashMap<>();
        // The fields are sent exactly as typed, so empty input is submitted as empty strings.
        map.put("hours", tvPjTime.getText().toString());
        map.put("searchname", tvPjName.getText().toString());
        map.put(keyVehicleId, vehicleId);
        map.put(keyOrderId, orderId);

        // The request is subscribed directly rather than through HttpManager, and no progress bar
        // is applied.
        RetrofitManager.getInstance().create(HttpService.class).addSerivePjHourMoney(map).compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<ServiceWorkinghourEntity>(this) {
            @Override
            public void onSuccess(Root<ServiceWorkinghourEntity> root) {
                // Any exception thrown while returning the result, such as a null data payload or
                // a null activity, is caught and logged instead of crashing. In that case the
                // activity is not finished.
                try {
                    root.getData().setUseradd(true);
                    Intent intent = new Intent();
                    intent.putExtra("data", root.getData());
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                }
            }

            @Override
            public void onError(int code, int subCode, String message) {

            }
        });
    }
}
