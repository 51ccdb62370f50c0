/*
 * Base for the order list fragments. A static factory creates a subclass by reflection and puts
 * the origin and status codes into its arguments. initViews reads those codes back into fields,
 * gives the swipe list's RecyclerView a vertical linear layout, and attaches whatever adapter the
 * subclass returns. Loading is left to subclasses, since loadData here is empty.
 */
package com.norreno.store.ui.fragment.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseFragment;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

public class BaseOrderFragment extends ButtBaseFragment {

    /**
     * Status codes passed as the "status" argument; subclasses pick the empty-list text and the
     * list query by them.
     */
    public static final int STATUS_PENDING_SERVICE = 0;
    public static final int STATUS_SERVICE_ING = 1;
    public static final int STATUS_COMPLETED = 2;
    @BindView(R.id.srv_service_order)
    protected SwipeRecyclerView srvServiceOrder;
    protected int status;
    protected int page=1;
    protected int fromWhere;

    public BaseOrderFragment() {
        // Required empty public constructor
    }

    /**
     * Returns null if clazz is not a BaseOrderFragment subtype or cannot be instantiated, and the
     * exception is only logged. The cast to T is unchecked.
     */
    public static  <T extends BaseOrderFragment> T newInstance(Class clazz, int fromWhere, int status) {
        T fragment = null;
        try {
            Object object = clazz.newInstance();
            if (object instanceof BaseOrderFragment) {
                fragment = (T) object;
                Bundle args = new Bundle();
                args.putInt("fromWhere", fromWhere);
                args.putInt("status", status);
                fragment.setArguments(args);
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
        return fragment;
    }

    @Override
    protected void initViews() {
        // Without arguments both fields stay 0, which is STATUS_PENDING_SERVICE for status.
        if (getArguments() != null) {
            fromWhere = getArguments().getInt("fromWhere", 0);
            status = getArguments().getInt("status", 0);
        }
        final RecyclerView rvServiceOrder = srvServiceOrder.getRecyclerView();
        rvServiceOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached only when non-null, so a subclass whose adapter is built later
        // must attach it itself.
        BaseQuickAdapter recyclerViewAdapter = getRecyclerViewAdapter();
        if (recyclerViewAdapter != null) {
            rvServiceOrder.setAdapter(recyclerViewAdapter);
        }

    }

    @Override
    protected void loadData() {

    }

    public BaseQuickAdapter getRecyclerViewAdapter() {
        return null;
    }

    @Override
    public int getResId() {
        return R.layout.fragment_base_order;
    }
}
