/*
 * Key-value cache for login state, user info, order contact, order statuses and the saved vehicle,
 * all kept in the default SPUtils instance. Objects go through put and get, which store them as
 * Gson JSON strings, while flags and plain strings are stored directly. requestOrderStatus fetches
 * order statuses from the server and writes them under their own key, and getOrderStatus reads
 * them back, so cached data exists only after a successful request. Address data comes from a
 * bundled assets JSON file, not from preferences.
 */
package com.norreno.store.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norreno.store.BuildConfig;
import com.norreno.store.entity.CityData;
import com.norreno.store.entity.OrderStatusEntity;
import com.norreno.store.entity.Root;
import com.norreno.store.entity.UserInfoEntity;
import com.norreno.store.entity.VehicleBean;
import com.norreno.store.http.ActivityLifecycleProvider;
import com.norreno.store.http.HttpManager;
import com.norreno.store.http.HttpObserver;
import com.norreno.store.http.HttpService;
import com.norreno.store.http.HttpTransformer;
import com.norreno.store.http.RetrofitManager;
import com.norreno.store.utils.LogUtils;
import com.garleria.lcfn_library.utils.Utils;
import com.garleria.lcfn_library.widget.status.IStatusViewContainer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 键值对缓存管理
 */
public class CacheManager {

    /**
     * Prefix for every CacheTag key, so USERINFO becomes "CacheManagerUserInfo".
     */
    public static final String NAME = CacheManager.class.getSimpleName();

    private CacheManager() {
    }

    public static final class CacheTag {
        public static final String USERINFO = NAME + "UserInfo";
        public static final String LOCATION = NAME + "location";
        public static final String ISLOGIN = NAME + "islogin";
        public static final String ORDERCONTACT = NAME + "ordercontact";
        public static final String CAR_TAG = NAME + "CAR_TAG";

        private CacheTag() {
        }

    }

    /**
     * Serializes any object to JSON, and the value is read back through get with the matching
     * class.
     */
    public static void put(String key, Object entity) {
        Gson gson = new Gson();
        SPUtils.getInstance().put(key, gson.toJson(entity), false);
    }

    /**
     * Returns null when nothing is stored under key; otherwise it deserializes the JSON into cls.
     */
    public static <T> T get(String key, Class<T> cls) {
        SPUtils spUtils = SPUtils.getInstance();
        String value = spUtils.getString(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            Gson gson = new Gson();
            return gson.fromJson(value, cls);
        }
    }

    /**
     * Stored as raw text with no JSON wrapping, so read it with getString, not get.
     */
    public static void putString(String key, String entity) {
        SPUtils.getInstance().put(key, entity, false);
    }

    public static String getString(String key) {
        SPUtils spUtils = SPUtils.getInstance();
        return spUtils.getString(key);
    }

    /**
     * 获取登录状态
     *
     * @return true，已登录
     */
    public static boolean isLogin() {
        // Counts as logged in only while the flag equals the string "1", so a missing flag means
        // logged out.
        return TextUtils.equals(SPUtils.getInstance().getString(CacheTag.ISLOGIN), "1");
    }

    /**
     * 登录成功
     */
    public static void setLoginSuccess() {
        SPUtils.getInstance().put(CacheTag.ISLOGIN, "1", true);
    }

    /**
     * 登出时动作
     */
    public static void loginOut() {
        // Clears the flag and the cached user info only; the token kept by TokenManager is left as
        // it is.
        SPUtils.getInstance().remove(CacheTag.ISLOGIN);
        removeUserinfo();
    }


    /**
     * userinfo
     */
    public static void setUserInfo(UserInfoEntity entity) {
        put(CacheTag.USERINFO, entity);
    }

    public static UserInfoEntity getUserInfo() {
        return get(CacheTag.USERINFO, UserInfoEntity.class);
    }

    public static void removeUserinfo() {
        SPUtils.getInstance().remove(CacheTag.USERINFO);
    }

    public static void setOrdercontact(String contact) {
        SPUtils.getInstance().put(CacheTag.ORDERCONTACT, contact);
    }

    public static String getOrderConTact() {
        // Returns an empty string, not null, when no contact has been saved.
        return SPUtils.getInstance().getString(CacheTag.ORDERCONTACT, "");
    }


    /**
     * Not prefixed with NAME, unlike the CacheTag keys.
     */
    private static final String CACHE_ORDERSTATUS_KEY = "orderStatus";

    /**
     * The activity must implement both ActivityLifecycleProvider and IStatusViewContainer, or the
     * casts throw ClassCastException. On success the list is cached and the optional callback
     * runs. Errors are ignored, so the callback does not run and any earlier cached list stays.
     */
    public static void requestOrderStatus(Activity activity, final OnGetOrderStatusCallback onGetOrderStatusCallback) {
        HttpManager.request(RetrofitManager.getInstance().create(HttpService.class)
                .getOrderStatus(BuildConfig.BASE_URL_CAR + "orderStatus/getOrderStatus")
                .compose(new HttpTransformer<Root<ArrayList<OrderStatusEntity>>>((ActivityLifecycleProvider) activity)),
                new HttpObserver<ArrayList<OrderStatusEntity>>((IStatusViewContainer) activity) {
                    @Override
                    public void onSuccess(Root<ArrayList<OrderStatusEntity>> root) {
                        put(CACHE_ORDERSTATUS_KEY, root.getData());
                        if (onGetOrderStatusCallback != null) {
                            onGetOrderStatusCallback.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int status, int code, String message) {
                    }
                });
    }

    /**
     * Reads the list cached by requestOrderStatus. The generic TypeToken lets Gson build
     * OrderStatusEntity elements instead of plain maps.
     */
    public static List<OrderStatusEntity> getOrderStatus() {
        String value = getString(CACHE_ORDERSTATUS_KEY);
        return new Gson().fromJson(value,
                new TypeToken<ArrayList<OrderStatusEntity>>() {
                }.getType());
    }

    public interface OnGetOrderStatusCallback {
        void onSuccess();
    }

    /**
     * Parses the bundled pca-code.json asset into a list of city records.
     */
    public static ArrayList<CityData> getAddressData() {
        String json = getJson("pca-code.json");
        return new Gson().fromJson(json,
                new TypeToken<ArrayList<CityData>>() {
                }.getType());
    }

    /**
     * Reads an asset file as one string with line breaks dropped, which suits JSON. On IOException
     * it logs the error and returns whatever was read before the failure, which may be an empty
     * string.
     */
    public static String getJson(String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    Utils.getContext().getAssets().open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            LogUtils.e(e.getMessage());
        } finally {
            // Closes the reader whether or not reading failed; a failure while closing is only
            // logged.
            try {
                if (bf != null)
                    bf.close();
            } catch (IOException e) {
                LogUtils.e(e.getMessage());
            }
        }
        return stringBuilder.toString();
    }


    /**
     * Passing null deletes the saved vehicle instead of storing JSON null.
     */
    public static void saveCar(VehicleBean data) {
        if (data == null) {
            SPUtils.getInstance().remove(CacheTag.CAR_TAG);
        } else {
            put(CacheTag.CAR_TAG, data);
        }
    }

    public static VehicleBean getCacehCar() {
        return get(CacheTag.CAR_TAG, VehicleBean.class);
    }

}
