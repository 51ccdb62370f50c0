/*
 * Stores one Data record per numeric id, as Gson JSON, in a preferences file named after this
 * class. The key is MD5Utils.ecode of the id's decimal text, so add, remove and get must all build
 * it the same way.
 */
package com.norreno.store.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.norreno.store.utils.MD5Utils;

/**
 * 问题缓存
 */
public class QuestionCache {


    private static String filname = QuestionCache.class.getSimpleName();

    private QuestionCache() {
    }

    public static void addQuestionCache(int id, Data question) {
        SPUtils.getInstance(filname).put(MD5Utils.ecode("" + id), new Gson().toJson(question), true);
    }

    public static void removeQuestionCache(int id) {
        SPUtils.getInstance(filname).remove(MD5Utils.ecode("" + id), true);
    }

    public static Data getQuestionById(int id) {
        SPUtils instance = SPUtils.getInstance(filname);
        String string = instance.getString(MD5Utils.ecode("" + id));
        // A missing entry yields a fresh Data with null strings and zero numbers, never null.
        if (TextUtils.isEmpty(string)) {
            return new Data();
        } else {
            return new Gson().fromJson(string, Data.class);
        }

    }


    /**
     * Gson uses these field names directly as JSON keys, so renaming a field makes records already
     * stored lose that value.
     */
    public static class Data {

        private String program;
        private int storeid;
        private String storename;
        private int shopNum;



        public String getProgram() {
            return program;
        }

        public void setProgram(String program) {
            this.program = program;
        }

        public int getStoreId() {
            return storeid;
        }

        public void setStoreId(int storeid) {
            this.storeid = storeid;
        }

        public String getStoreName() {
            return storename;
        }

        public void setStoreName(String storename) {
            this.storename = storename;
        }

        public int getShopNum() {
            return shopNum;
        }

        public void setShopNum(int shopNum) {
            this.shopNum = shopNum;
        }

    }
}
