/*
 * Wraps a progress layout in a Dialog built by a nested Builder. The Builder inflates the layout
 * in its constructor, so setMessage writes into that view before the dialog exists. build picks
 * the themed constructor only when setTheme was called. onCreate then installs the prepared view
 * and applies the outside-touch setting.
 */
package com.norreno.store.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norreno.store.R;

public class CustomProgressDialog extends Dialog {

    private View mDialogView;
    private boolean cancelTouchOutside;


    /**
     * Uses the default dialog theme; build calls this constructor only when no theme was set.
     */
    public CustomProgressDialog(Builder builder) {
        super(builder.context);
        mDialogView = builder.mDialogView;
        cancelTouchOutside = builder.cancelTouchOutside;
    }

    private CustomProgressDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        mDialogView = builder.mDialogView;
        cancelTouchOutside = builder.cancelTouchOutside;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view already holds any message set through the Builder.
        setContentView(mDialogView);
        setCanceledOnTouchOutside(cancelTouchOutside);

    }

    /**
     * 使用建造者模式
     */
    public static final class Builder {
        Context context;
        private View mDialogView;
        /**
         * -1 means no theme was chosen; build tests for it.
         */
        private int resStyle = -1;
        private boolean cancelTouchOutside;

        public Builder(Context context) {
            this.context = context;
            // Inflated here so setMessage can fill it in before build.
            mDialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_progress, null);

        }

        public Builder setTheme(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        /**
         * 设置提示内容
         */
        public Builder setMessage(String message){
            // The text is set only if the layout contains tv_content; otherwise the message has no
            // effect.
            TextView tv= (TextView) mDialogView.findViewById(R.id.tv_content);
            if (tv!=null){
                tv.setText(message);
            }
            return this;
        }

        public Builder cancelTouchOutside(boolean cancel){
            cancelTouchOutside=cancel;
            return this;
        }

        public CustomProgressDialog build() {
            // Any value other than -1 is passed as the theme.
            if (resStyle != -1) {

                return new CustomProgressDialog(this, resStyle);
            } else {
                return new CustomProgressDialog(this);
            }
        }
    }
}
