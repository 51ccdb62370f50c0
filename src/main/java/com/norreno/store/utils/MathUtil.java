/*
 * Formats doubles to fixed decimals and splits amounts in cents into yuan and fraction parts.
 */
package com.norreno.store.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数值格式化
 */
public class MathUtil {

    private MathUtil() {
    }

    /**
     * 四舍五入保留 1 位小数，如 4.25 得 "4.3"
     */
    public static String rount1(double value) {
        // BigDecimal.valueOf works from the double's shortest decimal text, so 4.25 is rounded as
        // written. toPlainString never uses exponent form.
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 四舍五入保留 2 位小数，如 123.456 得 "123.46"
     */
    public static String rount2(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 以分为单位的金额拆成元和小数两部分，如 12345 得 {"123", ".45"}
     */
    public static String[] getMoneyDecimal2(int cents) {
        String money = rount2(cents / 100.0);
        int dot = money.indexOf('.');
        // rount2 always gives two decimals, so a dot is always present: 5 cents gives {"0",
        // ".05"}.
        return new String[]{money.substring(0, dot), money.substring(dot)};
    }
}
