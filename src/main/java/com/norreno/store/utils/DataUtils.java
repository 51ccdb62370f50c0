/*
 * Supplies fixed pick lists for the UI.
 */
package com.norreno.store.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地固定数据
 */
public class DataUtils {

    private DataUtils() {
    }

    /**
     * 门店排序方式，下标即请求里的 sequence
     */
    public static List<String> getDistanceItems() {
        // A new ArrayList is made on each call because Arrays.asList is fixed-size. Callers can
        // add or remove items without changing later results.
        return new ArrayList<>(Arrays.asList("距离最近", "评分最高", "销量最高"));
    }

    /**
     * 银行卡列表，最后一项是“添加银行卡”
     */
    public static List<String> getBanks() {
        return new ArrayList<>(Arrays.asList("中国工商银行", "中国建设银行", "添加银行卡"));
    }
}
