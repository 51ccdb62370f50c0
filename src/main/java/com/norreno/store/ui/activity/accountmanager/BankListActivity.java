/*
 * Shows a bank-card list built from DataUtils.getBanks() and opens BankUntiedDialog from a card
 * row's tv_untied child. The adapter assigns view types by position. Every position except the
 * last is type 1 with item_bank_list, and the last is type 2 with item_bank_list_addbank. Only
 * type 1 rows register the child click that onItemChildClick handles.
 */
package com.norreno.store.ui.activity.accountmanager;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.norreno.store.R;
import com.norreno.store.ui.base.ButtBaseActivity;
import com.norreno.store.utils.DataUtils;
import com.norreno.store.widget.dialog.BankUntiedDialog;
import com.garleria.lcfn_library.swipe.SwipeRecyclerView;

import java.util.List;

public class BankListActivity extends ButtBaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recyclerview)
    SwipeRecyclerView swipeRecyclerView;

    @Override
    public int getResId() {
        return R.layout.activity_bank_list;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        swipeRecyclerView.setDisnable();
        this.setTitle("银行卡管理");
        RecyclerView recyclerView = swipeRecyclerView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each string from DataUtils.getBanks() is one row. The last string is shown as the
        // add-card row, not as a card.
        BanKAdapter bankAdapter = new BanKAdapter(DataUtils.getBanks());
        recyclerView.setAdapter(bankAdapter);
        bankAdapter.setOnItemChildClickListener(this);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Checking the type means only card rows open the dialog, never the add-card row.
        if (adapter.getItemViewType(position) == 1) {
            new BankUntiedDialog(this, new BankUntiedDialog.ChooseCallBack() {
                @Override
                public void untied() {

                }
            }).show();
        }
    }


    class BanKAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public BanKAdapter(@Nullable List<String> data) {
            super(R.layout.item_bank_list, data);

            // Each row's type comes from the getItemViewType override below. The registrations
            // here map type 1 and type 2 to their layouts.
            MultiTypeDelegate multiTypeDelegate = new MultiTypeDelegate<String>() {
                @Override
                protected int getItemType(String data) {
                    return 1;
                }
            };
            this.setMultiTypeDelegate(multiTypeDelegate);
            multiTypeDelegate.registerItemType(1, R.layout.item_bank_list).
                    registerItemType(2, R.layout.item_bank_list_addbank);
        }

        @Override
        protected void convert(final BaseViewHolder helper, String item) {

            // Only card rows get a click listener on tv_untied. The add-card row gets no bindings
            // here.
            switch (helper.getItemViewType()) {
                case 1:
                    helper.addOnClickListener(R.id.tv_untied);
                    break;
            }
        }

        // The last item is the "add bank card" entry
        @Override
        public int getItemViewType(int position) {
            // Example: with 3 strings, positions 0 and 1 are type 1 cards and position 2 is type
            // 2. With a single string, that one row is the add-card row.
            if (getData().size() - 1 == position) {
                return 2;
            } else {
                return 1;
            }
        }
    }
}
