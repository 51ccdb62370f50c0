package com.norreno.store.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;

import com.norreno.store.R;

/**
 * =====文件描述：价格转换=====
 *
 */
public class PriceUtils {

    private PriceUtils() {
    }

    /**
     * 价格格式
     *
     * @param context 上下文
     * @param price   价格
     * @param color   颜色
     * @param size    大小
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder setPrice(Context context, int price, int color, int... size) {

        // split[0] and split[1] are styled as two separate parts, so the result must have at least
        // two elements.
        String[] split = MathUtil.getMoneyDecimal2(price);

        SpanUtils spanUtils = new SpanUtils();

        // size must hold at least three sp values, in this order: the ¥ sign, split[0], split[1].
        // Fewer values throws ArrayIndexOutOfBoundsException.
        spanUtils.append("\u00A5").setFontSize(DisplayUtil.sp2px(context, size[0]))
                .setForegroundColor(color);
        spanUtils.append(split[0]).setFontSize(DisplayUtil.sp2px(context, size[1]))
                .setForegroundColor(color);
        spanUtils.append(split[1]).setFontSize(DisplayUtil.sp2px(context, size[2]))
                .setForegroundColor(color);

        return spanUtils.create();

    }


    /**
     * 价格格式
     *
     * @param context 上下文
     * @param price   价格
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder setPrice(Context context, int price) {

        // The defaults make split[0] 16sp, with the sign and split[1] at 12sp.
        return setPrice(context, price, ContextCompat.getColor(context, R.color.bg_fb1111),
                12, 16, 12);

    }


    /**
     * 价格格式
     *
     * @param context 上下文
     * @param price   价格
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder setPriceBlack(Context context, int price) {

        return setPrice(context, price, ContextCompat.getColor(context, R.color.black),
                12, 16, 12);

    }

}
