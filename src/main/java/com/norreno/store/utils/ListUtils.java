package com.norreno.store.utils;

import java.util.List;

/**
 * 列表工具
 */
public class ListUtils {

    private ListUtils() {
    }

    /**
     * @return 列表为 null 或没有元素时为 true
     */
    public static boolean isNull(List<?> list) {
        return list == null || list.isEmpty();
    }
}
