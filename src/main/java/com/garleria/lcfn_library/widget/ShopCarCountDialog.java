/*
 * Keeps a quantity within 1 and max, shared between the text field and the plus / minus buttons.
 * The buttons only rewrite the text. The TextWatcher is the one place that bounds the value,
 * updates count and reports onChange, so typed and tapped changes take the same path.
 */
package com.garleria.lcfn_library.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.garleria.lcfn_library.R;
import com.norreno.store.interfacepackage.ShopCarCountDialogData;

/**
 * Edits a cart quantity between 1 and max with minus / plus buttons or by typing. Each change
 * is reported to onChange; "确定" hands the quantity to onConfirm, which closes the dialog itself.
 */
public class ShopCarCountDialog extends Dialog implements View.OnClickListener {

    private final int max;
    private final ShopCarCountDialogData data;
    /**
     * Changed only inside the watcher, never by the buttons directly.
     */
    private int count;
    private EditText etCount;

    public ShopCarCountDialog(Context context, int count, int max, ShopCarCountDialogData data) {
        super(context);
        this.count = count;
        this.max = max;
        this.data = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lcfn_dialog_shop_car_count);
        etCount = (EditText) findViewById(R.id.lcfn_et_count);
        etCount.setText(String.valueOf(count));
        etCount.setSelection(etCount.length());
        // Added after the first setText, so showing the starting count does not call onChange.
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                int typed;
                try {
                    typed = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    // Text that is no int, such as a number too long for int, counts as max.
                    typed = max;
                }
                // Out-of-range or zero-led input is replaced by its bounded form, which calls
                // this again.
                int bounded = Math.max(1, Math.min(max, typed));
                // Example with max 5: typing "9" gives bounded 5. "9" differs from "5", so the
                // text becomes "5". The watcher runs again, finds the text equal but count
                // different, sets count to 5 and calls onChange(5).
                if (!s.toString().equals(String.valueOf(bounded))) {
                    setCount(bounded);
                } else if (bounded != ShopCarCountDialog.this.count) {
                    ShopCarCountDialog.this.count = bounded;
                    data.onChange(bounded);
                }
            }
        });
        findViewById(R.id.lcfn_tv_minus).setOnClickListener(this);
        findViewById(R.id.lcfn_tv_plus).setOnClickListener(this);
        findViewById(R.id.lcfn_tv_cancel).setOnClickListener(this);
        findViewById(R.id.lcfn_tv_confirm).setOnClickListener(this);
    }

    private void setCount(int count) {
        etCount.setText(String.valueOf(count));
        etCount.setSelection(etCount.length());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lcfn_tv_minus) {
            // At 1 the tap is ignored. Otherwise the watcher applies the new value and reports it.
            if (count > 1) {
                setCount(count - 1);
            }
        } else if (id == R.id.lcfn_tv_plus) {
            if (count < max) {
                setCount(count + 1);
            }
        } else if (id == R.id.lcfn_tv_cancel) {
            dismiss();
        } else if (id == R.id.lcfn_tv_confirm) {
            // The dialog stays open here. The value passed is count, not the text, so an empty
            // field sends the last accepted quantity.
            data.onConfirm(count);
        }
    }
}
