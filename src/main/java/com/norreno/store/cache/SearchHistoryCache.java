/*
 * Keeps the search history as a JSON list of strings under one key in its own preferences file,
 * newest first. Each add reads the whole list, changes it and writes it back.
 */
package com.norreno.store.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录
 */
public class SearchHistoryCache {
    private static final String NAME = "searchhistory";
    private static final String KEY = "searchhistory";

    private SearchHistoryCache() {
    }

    public static List<String> getSearchHistoryData() {
        String dataString = getSpData();
        // Returns an empty mutable list when nothing is stored, so callers can add to it.
        if (TextUtils.isEmpty(dataString))
            return new ArrayList<>();
        else {

            List<String> datas = new Gson().fromJson(dataString, new TypeToken<List<String>>() {
            }.getType());
            return datas;
        }

    }

    private static String getSpData() {
        return SPUtils.getInstance(NAME).getString(KEY);
    }

    private static void setSPData(Object data) {
        SPUtils.getInstance(NAME).put(KEY, new Gson().toJson(data));
    }

    public static void addSearchData(String data) {
        List<String> hisData = getSearchHistoryData();
        // A term that is already present stays where it is and is not moved to the front.
        if (!hisData.contains(data)) {
            hisData.add(0, data);
            setSPData(hisData);
        }
    }

    /**
     * Prepends the whole batch in its given order without checking for terms that are already
     * present.
     */
    public static void addSearchData(List<String> data) {
        List<String> hisData = getSearchHistoryData();
        hisData.addAll(0, data);
        setSPData(hisData);
    }

    public static void clear() {
        SPUtils.getInstance(NAME).remove(KEY);
    }
}
