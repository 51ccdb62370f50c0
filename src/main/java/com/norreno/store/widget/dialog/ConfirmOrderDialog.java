/*
 * Shows a full-width sheet at the bottom of the screen where the user picks a quantity of one
 * accessory and confirms a purchase. Three paths keep the count field in step: the minus and plus
 * buttons change it by one, typing in the EditText is clamped through afterTextChanged to between
 * 1 and maxlimit, and show() resets it to 1 each time the dialog appears. Views are bound in
 * onCreate, so setAccessories and setDataWithData skip view work until then. When buy is pressed,
 * the typed number is parsed and handed to CommitCallBack together with isToHome.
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
import com.norreno.store.entity.AccessoriesEntity;
import com.norreno.store.utils.DisplayUtil;
import com.norreno.store.utils.MathUtil;
import com.garleria.lcfn_library.glide.ShowImageUtils;

public class ConfirmOrderDialog extends AppCompatDialog implements TextWatcher {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.btn_buy)
    AppCompatButton btnBuy;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_num)
    EditText   tvNum;
    @BindView(R.id.tv_name)
    TextView   tvName;
    @BindView(R.id.tv_price)
    TextView   tvPrice;
    @BindView(R.id.iv_less)
    AppCompatImageButton ivLess;
    @BindView(R.id.iv_add)
    AppCompatImageButton ivAdd;

    /**
     * Upper bound for the quantity. The plus button stops here, and any typed value of 300 or more
     * is replaced by it.
     */
    private int maxlimit = 300;
    /**
     * Current quantity. The buttons and the text watcher keep it at 1 or more; for example, typing
     * 0 sets it back to 1.
     */
    private int count = 1;
    /**
     * Passed as is to CommitCallBack.onCommit; nothing in this class assigns it.
     */
    private boolean isToHome = false;

    private CommitCallBack      callBack;
    private AccessoriesEntity   accessoriesEntity;

    /**
     * Stores only the callback and the entity. Views do not exist until onCreate, so nothing is
     * drawn here.
     */
    public ConfirmOrderDialog(@NonNull Context context, CommitCallBack callBack, AccessoriesEntity accessoriesEntity) {
        super(context, R.style.CustomStyle);
        this.callBack = callBack;
        this.accessoriesEntity = accessoriesEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_order);
        ButterKnife.bind(this);
        // The thumbnail loads only after binding, because ivImage is null before ButterKnife.bind.
        ShowImageUtils.showImageView(getContext(), -1, accessoriesEntity.getThumb(), ivImage);
        // Sets the width to the screen width and the gravity to bottom, so the dialog spans the
        // screen at its lower edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DisplayUtil.getScreenWidth(getContext());
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        setDataWithData();

        // The watcher is attached after setDataWithData writes the first count, so that first
        // write does not run afterTextChanged.
        tvNum.addTextChangedListener(this);
    }

    /** 设置附件 */
    public void setAccessories(AccessoriesEntity accessories) {
        // Can be called before onCreate: setDataWithData returns early while tvNum is null, and
        // the image load is guarded, so onCreate later draws the new entity.
        this.accessoriesEntity = accessories;
        setDataWithData();
        if (ivImage != null) ShowImageUtils.showImageView(getContext(), -1, accessoriesEntity.getThumb(), ivImage);
    }

    /** 加载数据 */
    private void setDataWithData() {
        // tvNum stays null until onCreate binds the views; returning here lets setAccessories run
        // earlier.
        if (tvNum == null) return;

        tvNum.setText(String.valueOf(count));
        // Moves the cursor after the last digit, for example to index 2 for "12".
        tvNum.setSelection(String.valueOf(count).length());
        tvName.setText(accessoriesEntity.getTitle());
        // 检测是否参加了团购活动
        if (accessoriesEntity.getUserJoinActivity() == -1) {
            // The price is divided by 100.0 before rounding; 12345 becomes ¥ plus rount2(123.45).
            // A value of -1 shows the regular price, 0 shows the group price, and any other value
            // leaves the price text unchanged.
            tvPrice.setText("¥" + MathUtil.rount2(accessoriesEntity.getPrice() / 100.0D));
        } else if (accessoriesEntity.getUserJoinActivity() == 0) {
            tvPrice.setText("¥" + MathUtil.rount2(accessoriesEntity.getGroupPrice() / 100.0D));
        }
        // A selected minus button means the count is above 1, so it starts unselected.
        ivLess.setSelected(false);
    }

    @OnClick({R.id.iv_close, R.id.iv_less, R.id.iv_add, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_less:
                // The count never drops below 1; pressing minus at 1 only rewrites the text.
                if (count > 1) {
                    count--;
                }
                // Minus is selected only while the count is above 1; going from 2 to 1 clears it.
                // Writing the text runs afterTextChanged, which derives count from the text again.
                ivLess.setSelected(count != 1);
                tvNum.setText(String.valueOf(count));
                tvNum.setSelection(String.valueOf(count).length());
                break;
            case R.id.iv_add:
                // Plus stops at maxlimit: at 300, a press leaves count at 300.
                if (count < maxlimit) {
                    count++;
                }
                ivLess.setSelected(count != 1);
                tvNum.setText(String.valueOf(count));
                tvNum.setSelection(String.valueOf(count).length());
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_buy:
                // An empty field stops the purchase, and the dialog stays open. Otherwise count is
                // read again from the field before the callback; the dialog is not dismissed here.
                if (tvNum.getText().length() <= 0) return;
                count = Integer.parseInt(tvNum.getText().toString());
                if (callBack != null) callBack.onCommit(count, isToHome);
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        // super.show() must come first: on the first show it runs onCreate, which binds ivLess and
        // tvNum. Each show resets the quantity to 1, and setting the text runs afterTextChanged.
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
        // Empty text, such as a cleared field, is left alone, and count keeps its previous value.
        if (s.length() <= 0) return;
        int num = Integer.parseInt(s.toString());
        // At or above the limit, the text is rewritten to maxlimit, so typing 450 shows 300. The
        // listener is removed around setText so that this rewrite does not enter afterTextChanged
        // again.
        if (num >= maxlimit) {
            ivAdd.setSelected(false);
            count = maxlimit;
            tvNum.removeTextChangedListener(this);
            tvNum.setText(String.valueOf(maxlimit));
            tvNum.setSelection(String.valueOf(maxlimit).length());
            tvNum.addTextChangedListener(this);
        } else if (num <= 0) {
            ivLess.setSelected(false);
            count = 1;
            tvNum.removeTextChangedListener(this);
            tvNum.setText("1");
            tvNum.setSelection(1);
            tvNum.addTextChangedListener(this);
        } else {
            // Within range, count follows the text and the cursor moves to the end; typing 25 sets
            // count to 25 and selects minus.
            ivLess.setSelected(num != 1);
            count = num;
            tvNum.setSelection(s.length());
        }
    }

    /**
     * Receives the chosen quantity and the isToHome flag when buy is pressed with a non-empty
     * field.
     */
    public interface CommitCallBack {
        void onCommit(int count, boolean isToHome);
    }
}
