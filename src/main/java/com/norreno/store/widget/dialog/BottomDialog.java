/*
 * Creates one AddressSelector per dialog and uses its root view as the content, so the dialog owns
 * that selector for its whole life. Each setter here forwards straight to the selector.
 */
package com.norreno.store.widget.dialog;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.WindowManager;

import com.norreno.store.R;

/**
 * Bottom sheet holding an {@link AddressSelector}; the setters are passed on to it.
 */
public class BottomDialog extends AppCompatDialog {

    private final AddressSelector selector;

    public BottomDialog(Context context) {
        super(context, R.style.CustomStyle);
        selector = new AddressSelector(context);
        setContentView(selector.getView());

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // Height is three fifths of the screen, e.g. 1152 px on a 1920 px tall screen; the list
        // scrolls within that.
        lp.height = context.getResources().getDisplayMetrics().heightPixels * 3 / 5;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    /**
     * The listener runs when the selector's close button is tapped. The selector does not dismiss
     * this dialog, so the listener has to.
     */
    public void setDialogDismisListener(AddressSelector.OnDialogCloseListener listener) {
        selector.setOnDialogCloseListener(listener);
    }

    public void setTextSize(float sp) {
        selector.setTextSize(sp);
    }

    public void setIndicatorBackgroundColor(int colorRes) {
        selector.setIndicatorBackgroundColor(colorRes);
    }

    public void setTextSelectedColor(int colorRes) {
        selector.setTextSelectedColor(colorRes);
    }

    public void setTextUnSelectedColor(int colorRes) {
        selector.setTextUnSelectedColor(colorRes);
    }
}
