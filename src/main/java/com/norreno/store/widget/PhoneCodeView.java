/*
 * Implements a four-box code entry. Every edit of the text field etCode is mirrored character by
 * character into the boxes tv1 to tv4, and the listener fires once the text reaches exactly four
 * characters. A 500 ms timer, started from the constructor, reads the same stored text s to find
 * the next empty box and blink a red cursor there. The timer keeps running until destroy() is
 * called, so the owner must call it when the view is no longer used.
 */
package com.norreno.store.widget;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norreno.store.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PhoneCodeView extends ConstraintLayout {
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv_4)
    TextView tv4;
    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * Latest text of the field. It is null until the first edit, and the timer reads it to place
     * the cursor.
     */
    private String s;
    /**
     * Cursor phase, flipped on every tick so the cursor box alternates between "|" and empty.
     */
    private boolean isShow=false;
    private OnCompleteListener onCompleteListener;
    public PhoneCodeView(Context context) {
        this(context, null);
    }

    public PhoneCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        // The timer starts only after init has bound the boxes, because each tick writes to tv1 to
        // tv4.
        textFlash();
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_phone_code, this, true);
        ButterKnife.bind(this);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit passes the whole current text, not just the change, so the boxes are
                // rebuilt from scratch each time.
                textChanged(editable.toString());
            }
        });
    }
    private void textChanged(String s){
        this.s = s;
        // Each box shows the character at its own index, or "" when the text is shorter. For
        // example, "12" gives "1", "2", "" and "". Characters past the fourth are not shown.
        String v1=null,v2=null,v3=null,v4=null;
        if (s.length()>=1){
           v1 =String.valueOf(s.charAt(0));
        }else {
            v1="";
        }
        if (s.length()>=2){
            v2 =String.valueOf(s.charAt(1));
        }else {
            v2="";
        }
        if (s.length()>=3){
            v3 =String.valueOf(s.charAt(2));
        }else {
            v3="";
        }
        if (s.length()>=4){
            v4 =String.valueOf(s.charAt(3));
        }else {
            v4="";
        }
        tv1.setText(v1);
        tv2.setText(v2);
        tv3.setText(v3);
        tv4.setText(v4);
        // This fires only at exactly four characters. Typing a fifth does not fire it again, but
        // deleting back to three and retyping does.
        if (s.length()==4){
            if (onCompleteListener!=null) {
                onCompleteListener.onComplete();
            }
        }
    }

    /**
     * Handle of the blink timer, kept so destroy() can stop it.
     */
    private Disposable subscribe;
    // Blinks a "|" cursor in the next empty digit box every 500 ms.
    private void textFlash(){
        // Observable.interval emits on a background scheduler, so observeOn moves each tick to the
        // main thread before any view is touched.
        subscribe = Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // All boxes are reset to black on each tick, so only the current cursor
                        // box stays red.
                        tv1.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                        tv2.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                        tv3.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                        tv4.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                        TextView ff = null;
                        // The cursor goes in the box whose index equals the text length. At four
                        // or more characters no box is chosen and the tick does nothing.
                        if (TextUtils.isEmpty(s)){
                            ff =tv1;
                        }else if (s.length()==1){
                            ff =tv2;
                        }else if (s.length()==2){
                            ff =tv3;
                        }else if (s.length()==3)
                            ff =tv4;
                        if (ff==null)return;
                        ff.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_fb1111));
                        // Typing into the cursor box is safe, because textChanged overwrites its
                        // "|" or "" with the real character.
                        if (isShow){
                            ff.setText("");
                        }else {
                            ff.setText("|");
                        }
                        isShow=!isShow;
                    }
                });
    }

    /**
     * Disposing stops the interval. Without this call, ticks keep arriving and writing to this
     * view's boxes.
     */
    public void destroy(){
        if (subscribe!=null)
        subscribe.dispose();
    }

    /**
     * Returns null if the user has not typed anything yet.
     */
    public String getText(){
        return s;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    public interface OnCompleteListener{
        void onComplete();
    }
}
