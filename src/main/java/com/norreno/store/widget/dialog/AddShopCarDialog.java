/*
 * Bottom-anchored, full-width dialog for choosing a quantity of one accessory before handing it to
 * a CommitCallBack. onCreate binds the views, loads the thumbnail and fills name, price and the
 * quantity field; setAccessories can swap the item later. Quantity lives in count and is kept
 * between 1 and maxlimit both by the minus and plus buttons and by afterTextChanged, which clamps
 * typed values and rewrites the field. Each show resets the quantity to 1, and the buy button
 * passes the field's number to onCommit.
 */
package com.norreno.store.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norreno.store.R;
import com.norreno.store.entity.AccessoriesListEntity;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;

public class AddShopCarDialog extends AppCompatDialog implements TextWatcher {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_less)
    AppCompatImageButton ivLess;
    @BindView(R.id.iv_add)
    AppCompatImageButton ivAdd;
    @BindView(R.id.btn_buy)
    AppCompatButton btnBuy;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    /**
     * Upper bound for the quantity, used by the plus button and by typed input.
     */
    private int maxlimit = 300;
    private CommitCallBack callBack;
    private AccessoriesListEntity accessoriesListEntity;

    /**
     * Current quantity; starts at 1 and is reset to 1 by show.
     */
    private int count = 1;

    public AddShopCarDialog(@NonNull Context context, CommitCallBack callBack, AccessoriesListEntity accessoriesListEntity) {
        super(context, R.style.CustomStyle);
        this.callBack = callBack;
        this.accessoriesListEntity=accessoriesListEntity;
    }

    public AccessoriesListEntity getAccessoriesListEntity() {
        return accessoriesListEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_order);
        ButterKnife.bind(this);
        ShowImageUtils.showImageView(getContext(),-1,accessoriesListEntity.getThumb(),ivImage);

        // Full screen width and bottom gravity make the dialog span the screen along its lower
        // edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DisplayUtil.getScreenWidth(getContext());
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(true);

        setDataWithData();
        // The watcher is added after setDataWithData, so the initial text does not run
        // afterTextChanged.
        tvNum.addTextChangedListener(this);
    }

    /**
     * Can be called before onCreate: setDataWithData returns early and the image load is skipped
     * while the views are unbound, and onCreate then fills them from the stored entity.
     */
    public void setAccessories(AccessoriesListEntity accessoriesListEntity) {
        this.accessoriesListEntity = accessoriesListEntity;
        setDataWithData();
        if (ivImage != null) ShowImageUtils.showImageView(getContext(), -1, accessoriesListEntity.getThumb(), ivImage);
    }

    private void setDataWithData() {
        // tvNum is null until ButterKnife binds the views in onCreate.
        if (tvNum == null) {
            return;
        }

        tvNum.setText(String.valueOf(count));
        tvNum.setSelection(String.valueOf(count).length());

        tvName.setText(accessoriesListEntity.getTitle());
        // The price is divided by 100 before MathUtil.rount2, so 1999 becomes 19.99 ahead of that
        // call.
        tvPrice.setText("¥" + MathUtil.rount2(((double) accessoriesListEntity.getPrice() / 100)));
        ivLess.setSelected(false);
    }

    @OnClick({R.id.iv_close, R.id.iv_less, R.id.iv_add, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_less:
                if (count > 1) {
                    count--;
                }
                // The minus button is selected only while count is above 1.
                ivLess.setSelected(count == 1 ? false : true);
                // This setText also runs afterTextChanged, which sets count to the same value.
                tvNum.setText(String.valueOf(count));
                tvNum.setSelection(String.valueOf(count).length());
                break;
            case R.id.iv_add:
                if (count < maxlimit) {
                    count++;
                }
                ivLess.setSelected(count == 1 ? false : true);
                tvNum.setText(String.valueOf(count));
                tvNum.setSelection(String.valueOf(count).length());
                break;
            case R.id.btn_buy:
                // An empty field commits nothing; otherwise its text, already clamped by
                // afterTextChanged, is the quantity sent.
                if (tvNum.getText().length() <= 0) {
                    return;
                }
                count = Integer.parseInt(tvNum.getText().toString());
                if (callBack != null) {
                    callBack.onCommit(count);
                }
                break;
        }
    }

    @Override
    public void show() {
        // super.show() comes first because the first show runs onCreate, which binds the ivLess
        // and tvNum used below.
        super.show();
        count = 1;
        ivLess.setSelected(false);
        tvNum.setText(String.valueOf(count));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is left as is and count keeps its last value.
        if (s.length() <= 0) {
            return;
        }
        int i = Integer.parseInt(s.toString());
        // Values at or above maxlimit are rewritten to it, e.g. typing 350 shows 300; the watcher
        // is removed around setText so the rewrite does not re-enter this method.
        if (i >= maxlimit) {
            ivAdd.setSelected(false);
            count = maxlimit;
            tvNum.removeTextChangedListener(this);
            tvNum.setText(String.valueOf(maxlimit));
            tvNum.setSelection(String.valueOf(maxlimit).length());
            tvNum.addTextChangedListener(this);
        } else if (i <= 0) {
            ivLess.setSelected(false);
            count = 1;
            tvNum.removeTextChangedListener(this);
            tvNum.setText("1");
            tvNum.setSelection(1);
            tvNum.addTextChangedListener(this);
        } else {
            // In-range values, e.g. 25, become count directly and the cursor is moved to the end.
            ivLess.setSelected(i == 1 ? false : true);
            count = i;
            tvNum.setSelection(s.length());
        }
    }

    public interface CommitCallBack {
        void onCommit(int number);
    }
}
