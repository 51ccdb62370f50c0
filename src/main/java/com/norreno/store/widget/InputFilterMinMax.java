/*
 * An InputFilter that accepts an edit only if the whole resulting text parses as an int between
 * the two bounds, inclusive, given in either order. filter returns null to keep the edit and "" to
 * drop it.
 */
package com.norreno.store.widget;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min, max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        // A non-numeric bound makes parseInt throw NumberFormatException, so construction fails.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The candidate is the text the field will hold once source replaces dstart..dend, so
            // typing 3 before "12" is checked as 312.
            String sourceInput = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString(); //合并之前输入的和此次输入的
            int input = Integer.parseInt(sourceInput);
            if (isInRange(min, max, input)) //判断是否在输入范围内
                return null;
        } catch (NumberFormatException nfe) {
        }
        // Reached when the value is out of range or the text does not parse, which includes an
        // edit that leaves the field empty or holding only "-".
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Bounds may come in either order: min 10 with max 1 accepts 1 through 10.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
