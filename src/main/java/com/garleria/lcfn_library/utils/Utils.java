package com.garleria.lcfn_library.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide helpers: the application context (set once by init from the Application class),
 * image lists kept as comma-separated strings, phone formatting and the soft keyboard.
 */
public class Utils {

    private static Context context;

    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The first image of a comma-separated list, or "" when there is none.
     */
    public static String getPartImg(String images) {
        List<String> list = getPartImgList(images);
        return list.isEmpty() ? "" : list.get(0);
    }

    /**
     * The images of a comma-separated list; empty for null or "".
     */
    public static List<String> getPartImgList(String images) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(images)) {
            return list;
        }
        for (String image : images.split(",")) {
            if (!TextUtils.isEmpty(image.trim())) {
                list.add(image.trim());
            }
        }
        return list;
    }

    /**
     * Joins the list with commas, the form getPartImgList reads.
     */
    public static String listToString(List<String> list) {
        return TextUtils.join(",", list);
    }

    /**
     * A phone number in 3-4-4 groups separated by tabs ("138\t1234\t5678"), the form the phone
     * input fields keep while typing.
     */
    public static String getMobileFormat(String mobile) {
        StringBuilder builder = new StringBuilder(mobile);
        if (builder.length() > 7) {
            builder.insert(7, '\t');
        }
        if (builder.length() > 3) {
            builder.insert(3, '\t');
        }
        return builder.toString();
    }

    /**
     * Hides the soft keyboard of the view that has the focus in the activity.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(activity, view);
    }

    public static void hideSoftInput(Activity activity, EditText editText) {
        hideSoftInput(activity, (View) editText);
    }

    private static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
