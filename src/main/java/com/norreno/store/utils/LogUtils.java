/*
 * Writes messages, and objects as pretty-printed JSON, to the error log under one tag.
 */
package com.norreno.store.utils;

import android.util.Log;

import com.google.gson.GsonBuilder;

/**
 * 日志工具
 */
public class LogUtils {

    private static final String TAG = "store";

    private LogUtils() {
    }

    public static void e(String msg) {
        // String.valueOf turns null into "null", since Log needs a non-null message.
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * 以格式化的 JSON 打印对象
     */
    public static void json(Object object) {
        // Builds a new Gson on each call.
        Log.e(TAG, new GsonBuilder().setPrettyPrinting().create().toJson(object));
    }
}
